/*
 * Hosts the operation buttons (move, rotate, copy, lock, select all, selection mode) that act on
 * the selected controls of a TemplatePageView handed in through setAttribute; each click is logged
 * through UMDataBurialPointUtil and then forwarded to the page. setAttribute must be called before
 * the fragment resumes or any button is clicked, because onResume and onClick use templatePage
 * without a null check. The page owns the lock and selection-mode state: refreshLockState copies
 * the lock state into lock, relabels the lock button and posts a LockEvent, while the mode
 * branches mirror the page's mode in txtMode's text and in which of the two mode icons is visible.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.event.LockEvent;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.CheckableOperateBtn;
import com.lanlatra.xlabel.widget.TemplatePageView;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public class OperateModuleFragment extends XlabelFragment implements CustomAdapt {
    /**
     * 添加模块：锁定按钮
     */
    @BindView(R.id.txt_lock)
    TextView txtLock;
    /**
     * 添加模块：全选按钮
     */
    @BindView(R.id.txt_all)
    CheckableOperateBtn txtAll;

    /**
     * Null until setAttribute runs; every handler dereferences it directly.
     */
    private TemplatePageView templatePage = null;
    /**
     * Local copy of the page's lock state, reread from isSomeLock() each time refreshLockState() runs.
     */
    private Boolean lock = false;

    @BindView(R.id.txt_mode)
    TextView txtMode;
    @BindView(R.id.btn_mode_single)
    ImageView btnModeSingle;
    @BindView(R.id.btn_mode_multiple)
    ImageView btnModeMultiple;

    public SetEventListener eventListener;

    /**
     * Stores the page reference that all button handlers act on; call it before the fragment
     * reaches onResume.
     */
    public void setAttribute(TemplatePageView templateViewPage){
        templatePage = templateViewPage;
    }

    @Override
    public float getSizeInDp() {
        // Together with isBaseOnWidth returning true, AutoSize scales this fragment's layout so
        // the screen width counts as 375 dp.
        return 375f;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_operate_module;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * 处理点击事件
     */
    @OnClick({R.id.image_up, R.id.image_down, R.id.image_left, R.id.image_right,
            R.id.txt_rotate, R.id.txt_copy, R.id.txt_lock, R.id.txt_all, R.id.txt_mode})
    public void onClick(View v) {
        // The four arrow buttons pass codes 1 (up), 2 (down), 3 (left) and 4 (right) to
        // moveSelectedControlViewIndex.
        switch (v.getId()) {
            case R.id.image_up:
                UMDataBurialPointUtil.editTemplateOperationAction("上移");
                templatePage.moveSelectedControlViewIndex( 1 );
                break;
            case R.id.image_down:
                UMDataBurialPointUtil.editTemplateOperationAction("下移");
                templatePage.moveSelectedControlViewIndex( 2 );
                break;
            case R.id.image_left:
                UMDataBurialPointUtil.editTemplateOperationAction("左移");
                templatePage.moveSelectedControlViewIndex( 3 );
                break;
            case R.id.image_right:
                UMDataBurialPointUtil.editTemplateOperationAction("右移");
                templatePage.moveSelectedControlViewIndex( 4 );
                break;
            case R.id.txt_rotate:
                // Rotation is skipped while lock is true; lock is only as fresh as the last
                // refreshLockState call, and copy and the arrow moves are not gated this way.
                if(!lock) {
                    UMDataBurialPointUtil.editTemplateOperationAction("旋转");
                    templatePage.roteAllSelect();
                }
                break;
            case R.id.txt_copy:
                UMDataBurialPointUtil.editTemplateOperationAction("复制");
                templatePage.copyAllSelect();
                break;
            case R.id.txt_lock:
                UMDataBurialPointUtil.editTemplateOperationAction("锁定");
                // The flipped value goes to the page, then refreshLockState() rereads lock from the page,
                // so the page's state wins.
                templatePage.lockAllSelect(!lock);
                lock = !lock;
                refreshLockState();
                break;
            case R.id.txt_all:
                // The lock state is resynced before the selection changes, and the branch follows
                // the button's current checked state: unchecked turns multiple mode on before
                // selectAll, checked deselects everything before multiple mode is turned off.
                refreshLockState();
                if(!txtAll.isChecked()) {
                    templatePage.setMultipleMode(true);
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                    templatePage.selectAll();
                    txtAll.setChecked(true);
                    UMDataBurialPointUtil.editTemplateOperationAction("全选");
                }else{
                    txtAll.setChecked(false);
                    templatePage.deSelectAll();
                    templatePage.setMultipleMode(false);
                    txtMode.setText(R.string.module_btn_single_choice);
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.txt_mode:
                Boolean isMultipleMode = templatePage.isMultipleMode();
                if(isMultipleMode) {
                    UMDataBurialPointUtil.editTemplateOperationAction("单选");
                    txtMode.setText(R.string.module_btn_single_choice);
                    txtAll.setChecked(false);
                    templatePage.deselectOtherControlView(templatePage.getCurrentView());
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);
                }
                else {
                    UMDataBurialPointUtil.editTemplateOperationAction("多选");
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                }
                templatePage.setMultipleMode(!isMultipleMode);
                break;
            default:
                break;
        }
    }

    /**
     * 修改锁定按钮的名字
     */
    private void refreshLockState() {
        // lock takes whatever isSomeLock returns; true switches the button label to the unlock
        // text, false to the lock text.
        lock = templatePage.isSomeLock();
        if(lock) {
            txtLock.setText(getContext().getString(R.string.unlock));
        }else{
            txtLock.setText(getContext().getString(R.string.operate_lock));
        }
        // Posted on every refresh, even when the value did not change, so subscribers receive the
        // current state each time.
        EventBus.getDefault().post(new LockEvent(lock));
    }

    @Override
    protected void refreshUI() {

    }

    @Override
    public void onResume(){
        super.onResume();
        // Each resume pulls the lock state and the all-chosen flag from the page, so the buttons
        // show the page's state rather than what this fragment last set.
        refreshLockState();
        if(templatePage.isAllChoose()) txtAll.setChecked(true);
        else txtAll.setChecked(false);
    }

    public interface SetEventListener
    {
        void close();
    }
}
