/*
 * Provides the bottom editing toolbar of the template editor. It inflates view_insert, binds its
 * views with ButterKnife, and hosts an InsertView1 insertion panel as the single page of a
 * ViewPager with an indicator. Clicks are sent to the TemplatePageView for undo/redo, text size
 * and deletion, and to the InsertCallBack for save, print, edit, delete and alignment. The view
 * subscribes to EventBus so the undo and redo icons are tinted active or grey whenever a
 * BackForwardEvent arrives, including the one it posts itself after a deletion. setAttribute must
 * run before any click, since the page and callback start out null and are used without checks.
 */
package com.lanlatra.xlabel.widget;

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
import com.lanlatra.xlabel.dialog.RecognitionChooseDialog;
import com.lanlatra.xlabel.event.BackForwardEvent;
import com.lanlatra.xlabel.event.ChangTextSizeEvent;
import com.lanlatra.xlabel.util.XlabelToastUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsertView extends LinearLayout {


    @BindView(R.id.txt_print)
    TextView txtPrint;
    @BindView(R.id.txt_svae)
    TextView txtSave;
    @BindView(R.id.flayout)
    FrameLayout flayout;
    @BindView(R.id.img_show)
    ImageView imgShow;
    @BindView(R.id.img_hidden)
    ImageView imgHidden;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.ll_align_top)
    LinearLayout llAlignTop;
    @BindView(R.id.img_align)
    ImageView imgAlign;
    @BindView(R.id.ll_align)
    LinearLayout llAlign;
    @BindView(R.id.ll_align_bottom)
    LinearLayout llAligbBottom;

    public InsertCallBack insertCallBack;
    @BindView(R.id.shortcutPager)
    ViewPager mShortcutPager;
    @BindView(R.id.shortcutPagerIndicator)
    ViewPagerIndicator mShortcutPagerIndicator;
    @BindView(R.id.img_enlarge)
    ImageView imgEnlarge;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.img_back)
    ImageView ImgBack;
    @BindView(R.id.img_forward)
    ImageView imgForward;

    /**
     * Controls only save and print; disableClick blocks both while the other buttons keep working.
     */
    private Boolean enableClick = true;
    private TemplatePageView templatePage = null;
    private RecognitionChooseDialog recognitionChooseDialog = null;
    private InsertView1 view1;
    private Context mContext;


    /**
     * Registers with EventBus here and again on attach when not already registered, so a view
     * detached and then re-attached keeps receiving back/forward events.
     */
    public InsertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_insert, this));
        view1 = new InsertView1(context, new InsertView1.OnThingClickInterface() {
            @Override
            public void editCount(int count) {

            }
        });

        ShortcutPagerAdapter shortcutPagerAdapter = new ShortcutPagerAdapter(context, view1);

        mShortcutPager.setAdapter(shortcutPagerAdapter);
        mShortcutPagerIndicator.setViewPager(mShortcutPager);
        EventBus.getDefault().register(this);

    }

    /**
     * Passes the same page, callback and dialog on to the insertion panel, so both panels act on
     * one template.
     */
    public void setAttribute(TemplatePageView templatePage, InsertCallBack insertCallBack, RecognitionChooseDialog recognitionChooseDialog) {
        this.templatePage = templatePage;
        this.insertCallBack = insertCallBack;
        this.recognitionChooseDialog = recognitionChooseDialog;
        view1.setAttribute(templatePage, insertCallBack, recognitionChooseDialog);
    }

    /**
     * The same tag goes on both size buttons; no handler in this view reads it.
     */
    public void setSizeTag(Object title) {
        imgEnlarge.setTag(title);
        imgReduce.setTag(title);
    }

    /**
     * The delete handler reads this tag as a Boolean to decide whether the selected element is
     * really removed.
     */
    public void setDeleteTag(Object title) {
        imgDelete.setTag(title);
    }

    @OnClick({R.id.ll_alignment, R.id.img_show, R.id.txt_svae, R.id.ll_back,
            R.id.ll_forward, R.id.ll_enlarge, R.id.txt_print, R.id.ll_reduce,
            R.id.ll_input, R.id.ll_delete, R.id.ll_align_left, R.id.ll_align_right,
            R.id.ll_align_vertical, R.id.ll_align_horizontally, R.id.ll_align_top, R.id.ll_align_bottom,
            R.id.ll_align_hide, R.id.img_hidden, R.id.ll_align_vertical_equidistant})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_svae:
                if (!enableClick)
                    return;
                //判断空模板
                if (templatePage.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    return;
                }
                insertCallBack.save();
                break;
            case R.id.txt_print:
                if (!enableClick)
                    return;
                //判断空模板
                if (!templatePage.detectionPrint()) {
                    XlabelToastUtil.show(R.string.ThePrintTemplateCannotBeEmpty);
                    return;
                }
                insertCallBack.print();
                break;
            case R.id.ll_back:
                UMDataBurialPointUtil.editTemplateToolbarAction("撤销");
                templatePage.goBack();
                break;
            case R.id.ll_forward:
                UMDataBurialPointUtil.editTemplateToolbarAction("恢复");
                templatePage.goForward();
                break;
            case R.id.ll_enlarge:
                UMDataBurialPointUtil.editTemplateToolbarAction("放大");
                // Growing is refused with a toast when the selection is a barcode and
                // ChangTextSizeEvent does not currently allow size changes; shrinking has no such
                // check.
                BaseControlView controlView = templatePage.hasSelectedElement().getControlView();
                if (!ChangTextSizeEvent.getISChangSize() && (controlView instanceof XlabelBarCodeView)) {
                    XlabelToastUtil.show();
                    return;
                }

                // The size event type is reset to 0 before the page grows the text.
                ChangTextSizeEvent.setType(0);
                templatePage.addTextSize();
                break;
            case R.id.ll_reduce:
                UMDataBurialPointUtil.editTemplateToolbarAction("缩小");
                templatePage.subTextSize();
                break;
            case R.id.ll_input:
                UMDataBurialPointUtil.editTemplateToolbarAction("展示属性");
                insertCallBack.edit();
                break;
            case R.id.ll_delete:
                UMDataBurialPointUtil.editTemplateToolbarAction("删除");
                // A missing tag counts as false. The callback and the back/forward event run even
                // when nothing is deleted, so the listener and the undo/redo icons still update.
                boolean enable = imgDelete.getTag() != null ? (boolean) imgDelete.getTag() : false;
                if (enable) {
                    templatePage.deleteSelectedElement();
                }
                insertCallBack.delete();
                EventBus.getDefault().post(new BackForwardEvent(templatePage.getEditPos(), templatePage.getLemplateEditslistSize()));
                break;
            case R.id.ll_align_left:
                // Alignment is passed to the callback as codes 1 to 7: left, right, top, bottom,
                // vertical, horizontal, and vertical equal spacing.
                insertCallBack.align(1);
                break;
            case R.id.ll_align_right:
                insertCallBack.align(2);
                break;
            case R.id.ll_align_top:
                insertCallBack.align(3);
                break;
            case R.id.ll_align_bottom:
                insertCallBack.align(4);
                break;
            case R.id.ll_align_vertical:
                insertCallBack.align(5);
                break;
            case R.id.ll_align_horizontally:
                insertCallBack.align(6);
                break;
            case R.id.ll_align_vertical_equidistant:
                insertCallBack.align(7);
                break;
            case R.id.ll_alignment:
                UMDataBurialPointUtil.editTemplateToolbarAction("对齐");
                // Opens the alignment row and switches its icon to the pressed drawable;
                // ll_align_hide reverses both.
                imgAlign.setImageResource(R.drawable.other_align_press);
                llAlign.setVisibility(VISIBLE);
                break;
            case R.id.ll_align_hide:
                imgAlign.setImageResource(R.drawable.other_align);
                llAlign.setVisibility(GONE);
                break;
            case R.id.img_hidden:
                // When the main grid is showing, the whole panel and its frame are hidden and the
                // hide icon is swapped for the show icon. When the image sub-panel is showing
                // instead, the click only returns to the main grid.
                if (view1.isMainShow()) {
                    view1.hide();
                    flayout.setVisibility(GONE);
                    imgHidden.setVisibility(View.GONE);
                    imgShow.setVisibility(View.VISIBLE);
                    break;
                }
                view1.show();
                break;
            case R.id.img_show:
                view1.show();
                flayout.setVisibility(VISIBLE);
                imgHidden.setVisibility(View.VISIBLE);
                imgShow.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the view leaves the window, so EventBus keeps no reference to a
        // detached toolbar.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void enableClick() {
        enableClick = true;
    }

    public void disableClick() {
        enableClick = false;
    }

    public boolean isEnable() {
        return enableClick;
    }

    public interface InsertCallBack {
        void save();

        void print();

        void selectLogo();

        void insertImg();

        void insertExcel();

        void align(int flag);

        void delete();

        void edit();
    }

    /**
     * Exactly one page, and it is the same InsertView1 instance each time, so destroyItem must
     * remove it before it can be added to a container again.
     */
    private static class ShortcutPagerAdapter extends PagerAdapter {
        private Context mContext;
        private InsertView1 view1;
        View.OnClickListener mShortcutItemClickListener;

        ShortcutPagerAdapter(Context context, InsertView1 view1) {
            this.mContext = context;
            this.view1 = view1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(view1);
            return view1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {

            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent event) {
        // Undo is active when editPos is a valid index of the edit list, and redo is active when
        // editPos + 1 is. For example, with a list of 3, editPos 2 leaves undo black and redo
        // grey, while editPos -1 leaves undo grey and redo black.
        if (event.getEditPos() >= 0 && event.getEditPos() < event.getListSize()) {
            // setImageTintList needs API 21, so older devices keep the default icon colour.
            if (Build.VERSION.SDK_INT >= 21) {
                ImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                ImgBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_757575)));
            }
        }

        if (event.getEditPos() + 1 >= 0 && event.getEditPos() + 1 < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= 21) {
                imgForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 21) {
                imgForward.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_757575)));
            }
        }

    }
}
