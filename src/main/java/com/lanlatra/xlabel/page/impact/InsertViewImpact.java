/*
 * Hosts the label-template editing toolbar: a show/hide toggle, print and save buttons, an
 * alignment panel, and delete, zoom and undo/redo buttons, plus a pager that shows an InsertView3.
 * Every button runs through onClick. Most actions act on the TemplatePageViewImpact passed to
 * setAttribute or are forwarded to the host through InsertCallBack. The view also listens on the
 * default EventBus. BackForwardEvent recolours the undo/redo icons and ZoomingImpactEvent
 * recolours the enlarge/reduce icons, and the delete action posts both events itself, so the
 * toolbar refreshes its own state.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.ElementSelectedResult;
import com.lanlatra.xlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.xlabel.event.BackForwardEvent;
import com.lanlatra.xlabel.event.ZoomingImpactEvent;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.ViewPagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Before any click or event arrives, setAttribute must have supplied templatePage and
 * insertCallBack, because onClick and the zoom handler use both without null checks.
 */
public class InsertViewImpact extends LinearLayout {
    @BindView(R.id.img_enlarge)
    ImageView imgEnlarge;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.img_hidden)
    ImageView imgHidden;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.img_align)
    ImageView imgAlign;
    @BindView(R.id.txt_print)
    TextView txtPrint;
    @BindView(R.id.txt_svae)
    TextView txtSave;
    @BindView(R.id.ll_align_top)
    LinearLayout llAlignTop;
    @BindView(R.id.ll_align_bottom)
    LinearLayout llAligbBottom;
    @BindView(R.id.ll_align)
    LinearLayout llAlign;
    @BindView(R.id.shortcutPager)
    ViewPager mShortcutPager;
    @BindView(R.id.flayout)
    FrameLayout flayout;
    @BindView(R.id.shortcutPagerIndicator)
    ViewPagerIndicator mShortcutPagerIndicator;
    @BindView(R.id.img_back)
    ImageView ImgBack;
    @BindView(R.id.img_forward)
    ImageView imgForward;

    /**
     * Only print and save check this flag. Every other button keeps working while clicks are
     * disabled.
     */
    private Boolean enableClick = true;

    /**
     * Created once in the constructor around the single view3 instance.
     */
    private ShortcutPagerAdapter  adapter;
    private Context mContext;
    public InsertCallBack insertCallBack;
    /**
     * Stays null until setAttribute runs. It is the source of the element selection, text size,
     * child count and undo/redo position used below.
     */
    private TemplatePageViewImpact  templatePage = null;
    private RecognitionChooseDialog recognitionChooseDialog = null;
    private InsertView3 view3;

    /**
     * Reports num pages (2 by default). Every position is backed by the same InsertView3 instance.
     */
    private static class ShortcutPagerAdapter extends PagerAdapter {
        private int num = 2;
        private Context mContext;
        private InsertView3 view3;
        View.OnClickListener mShortcutItemClickListener;

        ShortcutPagerAdapter(Context context,InsertView3 view3) {
            mContext = context;
            this.view3 = view3;

        }

        public int getNum() {
            return num;
        }

        public void setNum(int num){
            this.num = num;
        }

        @Override
        public int getCount() {
            return getNum();
        }

        /**
         * The shared view3 is attached only when it has no parent. A second position therefore
         * returns the already attached view instead of adding it twice, which would throw.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (view3.getParent() == null) {
                container.addView(view3);
            }
            return view3;
        }

        /**
         * Removes whatever object was instantiated, which is always view3. The next
         * instantiateItem then sees no parent and re-adds it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * The order matters. The bound fields are null until ButterKnife.bind runs, and the indicator
     * needs the pager to have its adapter before setViewPager.
     */
    public InsertViewImpact(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // inflate with a root returns the root, so the binding is applied to this view and fills
        // every @BindView field.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_insert_impact, this));
        view3 = new InsertView3(context);
        adapter = new ShortcutPagerAdapter(context,view3);
        // The top and bottom align rows start hidden. They are hidden in this file and never made
        // visible here.
        llAlignTop.setVisibility(GONE);
        llAligbBottom.setVisibility(GONE);
        mShortcutPager.setAdapter(adapter);
        mShortcutPagerIndicator.setViewPager(mShortcutPager);
        // Subscribes straight away so events posted before the view is attached still update it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered, and EventBus rejects a second registration of the
        // same subscriber. This check only re-registers after a detach has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on every detach. A later re-attach registers again through
        // onAttachedToWindow.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Shares the same dialog with view3 and keeps its own reference. Call this before the toolbar
     * is used.
     */
    public void setAttribute(TemplatePageViewImpact templatePageView, InsertCallBack insertCallBack, RecognitionChooseDialog dialog) {
        templatePage = templatePageView;
        view3.setAttribute(templatePage,dialog);
        this.insertCallBack = insertCallBack;
        recognitionChooseDialog = dialog;
    }

    /**
     * Puts the same tag on both zoom icons. onClick decides enabled state from their tint, not
     * from these tags.
     */
    public void setSizeTag(Object object) {
        imgEnlarge.setTag(object);
        imgReduce.setTag(object);
    }

    /**
     * The delete branch of onClick reads this tag as a Boolean. Null means "do not delete the
     * selected element", and a non-Boolean object would fail the cast.
     */
    public void setDeleteTag(Object object) {
        imgDelete.setTag(object);
    }

    /**
     * Takes clicks from all sixteen bound ids and dispatches on the id. Branches that leave with
     * return instead of break behave the same, because nothing follows the switch.
     */
    @OnClick({R.id.img_show, R.id.img_hidden, R.id.txt_print, R.id.txt_svae, R.id.ll_alignment, R.id.ll_delete, R.id.ll_enlarge, R.id.ll_forward, R.id.ll_back, R.id.ll_reduce, R.id.ll_align_top, R.id.ll_align_right, R.id.ll_align_left, R.id.ll_align_bottom, R.id.ll_input, R.id.ll_align_hide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_show:
                flayout.setVisibility(VISIBLE);
                imgHidden.setVisibility(VISIBLE);
                imgShow.setVisibility(GONE);
                break;
            case R.id.img_hidden:
                flayout.setVisibility(GONE);
                imgHidden.setVisibility(GONE);
                imgShow.setVisibility(VISIBLE);
                break;
            case R.id.txt_print:
                // Shared with the save branch. While disableClick is in effect, the tap is ignored
                // without any message.
                if(!enableClick){
                    break;
                }
                // Printing is refused with a toast when templatePage reports nothing printable,
                // and print is then never called on the callback.
                if(!templatePage.detectionPrint()){
                    XlabelToastUtil.show(R.string.ThePrintTemplateCannotBeEmpty);
                    break;
                }
                insertCallBack.print();
                break;
            case R.id.txt_svae:
                if(!enableClick){
                    break;
                }
                // Saving needs more than five children in templatePage. Five or fewer shows the
                // empty-template toast. For example, six children reaches save().
                if(templatePage.getChildCount()<=5){
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    break;
                }
                insertCallBack.save();
                break;
            case R.id.ll_align_top:
                // Each button maps to a fixed code passed to align: left 1, right 2, top 3, bottom
                // 4.
                insertCallBack.align(3);
                break;
            case R.id.ll_align_right:
                insertCallBack.align(2);
                break;
            case R.id.ll_align_left:
                insertCallBack.align(1);
                break;
            case R.id.ll_align_bottom:
                insertCallBack.align(4);
                break;
            // Opening the panel swaps in the pressed icon, and ll_align_hide reverses both
            // changes.
            case R.id.ll_alignment:
                UMDataBurialPointUtil.editTemplateToolbarAction("对齐");
                imgAlign.setImageResource(R.drawable.other_align_press);
                llAlign.setVisibility(VISIBLE);
                break;
            case R.id.ll_align_hide:
                imgAlign.setImageResource(R.drawable.other_align);
                llAlign.setVisibility(GONE);
                break;
            case R.id.ll_input:
                UMDataBurialPointUtil.editTemplateToolbarAction("展示属性");
                insertCallBack.edit();
                break;
            case R.id.ll_delete:
                UMDataBurialPointUtil.editTemplateToolbarAction("删除");
                // The selected element is removed only when the delete tag is Boolean true. The
                // callback and the two events fire either way.
                if (imgDelete.getTag() != null ? (Boolean) imgDelete.getTag() : false) {
                    templatePage.deleteSelectedElement();
                }
                insertCallBack.delete();
                // The undo position and list size are read after the deletion, so
                // onBackForwardEvent recolours undo/redo from the updated history.
                EventBus.getDefault().post(new BackForwardEvent(templatePage.getEditPos(),templatePage.getLemplateEditslistSize()));
                // Triggers onZoomingImpactEventEvent on this same view so the zoom icons reflect
                // the new selection.
                EventBus.getDefault().post(new ZoomingImpactEvent());
                break;
            case R.id.ll_enlarge:
                UMDataBurialPointUtil.editTemplateToolbarAction("放大");
                // a grey tint marks the button as disabled
                if(imgEnlarge.getImageTintList().equals(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)))){
                    return;
                }
                // Enlarge always sets size 16 with true. The zoom handler then greys this button
                // whenever a single element is at 16.
                templatePage.setTextSize(16,true);
                break;
            case R.id.ll_back:
                UMDataBurialPointUtil.editTemplateToolbarAction("撤销");
                templatePage.goBack();
                break;
            case R.id.ll_reduce:
                UMDataBurialPointUtil.editTemplateToolbarAction("缩小");
                // The same grey-tint test as enlarge. A reduce button greyed by the zoom handler
                // does nothing.
                if(imgReduce.getImageTintList().equals(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)))){
                    return;
                }
                // 8.2f here must match the 8.2f literal in onZoomingImpactEventEvent exactly,
                // since the handler compares with ==.
                templatePage.setTextSize(8.2f,false);
                break;
            case R.id.ll_forward:
                UMDataBurialPointUtil.editTemplateToolbarAction("恢复");
                templatePage.goForward();
                break;

        }
    }

    /**
     * Re-enables print and save after disableClick.
     */
    public void enableClick(){
        enableClick = true;
    }

    public void disableClick(){
        enableClick = false;
    }

    public boolean isEnable() {
        return enableClick;
    }

    /**
     * Runs on the main thread because it changes view tints. Black means available, and the grey
     * color_757575 means unavailable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent backForwardEvent) {
        // Undo is available when editPos is a valid index into the list. Example: editPos 2 and
        // listSize 3 give black, while editPos -1 gives grey.
        if(backForwardEvent.getEditPos()>=0&&backForwardEvent.getEditPos()<backForwardEvent.getListSize()){
            // Below Lollipop neither tint is changed, so the icons keep whatever colour they had.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black_color)));
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_757575)));
            }
        }

        // Redo is available when editPos + 1 is still inside the list. Example: editPos 2 and
        // listSize 3 gives 3, which is not below 3, so grey. editPos -1 gives 0, so black.
        if(backForwardEvent.getEditPos()+1>=0&&backForwardEvent.getEditPos()+1<backForwardEvent.getListSize()){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black_color)));
            }
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_757575)));
            }
        }
    }

    /**
     * Re-tints the enlarge/reduce icons from the current selection. onClick later reads these
     * tints to decide whether a zoom tap is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoomingImpactEventEvent(ZoomingImpactEvent zoomingImpactEvent) {
        ElementSelectedResult elementSelectedResult = templatePage.hasSelectedElement();
        // A single selected element at 8.2 can only grow. The two sides of the || are identical,
        // so this is the single-element, small-size case.
        if(elementSelectedResult.getCount()==1&&templatePage.getTextSize()==8.2f||elementSelectedResult.getCount()==1&&templatePage.getTextSize()==8.2f){
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        } else if(elementSelectedResult.getCount()==1&&templatePage.getTextSize()==16){
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if(elementSelectedResult.getCount()>1&&templatePage.isMultipleMode()){
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if(elementSelectedResult.getCount()==0){
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        }
    }

    /**
     * Host-side actions. onClick in this file calls print, delete, save, align and edit.
     */
    public interface InsertCallBack {
        void print();

        void delete();

        void save();

        /**
         * Receives 1 for left, 2 for right, 3 for top or 4 for bottom, as mapped in onClick.
         */
        void align(int position);

        void selectLogo();

        void insertImg();

        void insertExcel();

        void edit();
    }

}
