/*
 * Presents the edit toolbar for a template page: nudging, copying, select-all, single/multiple
 * selection mode and locking of the selected controls. Every click arrives in onClick, which
 * records an analytics action through UMDataBurialPointUtil and passes the operation to the
 * TemplatePageViewImpact given by setAttribute. The mode label, the two mode icons and the
 * select-all check are kept in step by hand. refreshLockState derives the lock label from the page
 * and broadcasts a LockEvent over EventBus. setAttribute must run before the fragment resumes or
 * any button is clicked, because those paths dereference the page without a null check.
 */
package com.lanlatra.xlabel.page.impact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.XlabelFragment;
import com.lanlatra.xlabel.event.LockEvent;
import com.lanlatra.xlabel.event.ZoomingImpactEvent;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.CheckableOperateBtn;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

public class OperateModuleFragmentImpact extends XlabelFragment implements CustomAdapt {
    /**
     * In each mode branch exactly one of btnModeMultiple and btnModeSingle is made visible, so the
     * pair acts as the mode indicator beside txtMode.
     */
    @BindView(R.id.btn_mode_multiple)
    ImageView btnModeMultiple;
    @BindView(R.id.btn_mode_single)
    ImageView btnModeSingle;
    @BindView(R.id.txt_mode)
    TextView txtMode;
    @BindView(R.id.txt_lock)
    TextView txtLock;
    @BindView(R.id.txt_all)
    CheckableOperateBtn txtAll;
    /**
     * Stays null until setAttribute is called; onResume and onClick assume it has been set.
     */
    private TemplatePageViewImpact templatePage = null;
    /**
     * Mirrors templatePage.isSomeLock() as of the last refreshLockState call, and decides whether
     * the lock button locks or unlocks.
     */
    private Boolean lock = false;
    public SetEventListener eventListener;

    @Override
    protected int layoutId() {
        return R.layout.fragment_operate_module;
    }

    @Override
    protected void refreshUI() {

    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the lock label and the select-all check with the page each time the fragment
        // resumes, because the page's selection can change while the fragment is hidden.
        refreshLockState();
        if (templatePage.isAllChoose()) {
            txtAll.setChecked(true);
        } else {
            txtAll.setChecked(false);
        }
    }

    private void refreshLockState() {
        // Assigns lock and tests it in one step: any locked control makes the button read unlock,
        // otherwise it reads lock.
        if ((lock = templatePage.isSomeLock())){
            txtLock.setText(getContext().getString(R.string.unlock));
        }else{
            txtLock.setText(getContext().getString(R.string.operate_lock));
        }
        // Posted on every refresh, even when the lock state did not change.
        EventBus.getDefault().post(new LockEvent(lock));
    }

    public void setAttribute(TemplatePageViewImpact templatePageView) {
        templatePage = templatePageView;
    }

    @OnClick({R.id.image_down, R.id.image_left, R.id.image_right, R.id.image_up, R.id.txt_rotate, R.id.txt_copy, R.id.txt_all, R.id.txt_mode, R.id.txt_lock})
    public void onClick(View view) {
        switch (view.getId()) {
            // The direction codes passed to the page are 1 for up, 2 for down, 3 for left and 4
            // for right.
            case R.id.image_up:
                UMDataBurialPointUtil.editTemplateOperationAction("上移");
                templatePage.moveSelectedControlViewIndex(1);
                break;
            case R.id.image_down:
                UMDataBurialPointUtil.editTemplateOperationAction("下移");
                templatePage.moveSelectedControlViewIndex(2);
                break;
            case R.id.image_left:
                UMDataBurialPointUtil.editTemplateOperationAction("左移");
                templatePage.moveSelectedControlViewIndex(3);
                break;
            case R.id.image_right:
                UMDataBurialPointUtil.editTemplateOperationAction("右移");
                templatePage.moveSelectedControlViewIndex(4);
                break;
            case R.id.txt_rotate:
                // Rotation is not performed here; the button only shows a toast.
                Toaster.show(getString(R.string.no_rotate));
                break;
            case R.id.txt_copy:
                UMDataBurialPointUtil.editTemplateOperationAction("复制");
                templatePage.copyAllSelect();
                break;
            case R.id.txt_all:
                refreshLockState();
                // txtAll's checked flag is the toggle: unchecked means switch to multiple mode and
                // select everything, checked means clear the selection and return to single mode.
                if (!txtAll.isChecked()) {
                    templatePage.setMultipleMode(true);
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                    templatePage.selectAll();
                    txtAll.setChecked(true);
                    UMDataBurialPointUtil.editTemplateOperationAction("全选");
                } else {
                    txtAll.setChecked(false);
                    templatePage.deSelectAll();
                    templatePage.setMultipleMode(false);
                    txtMode.setText(R.string.module_btn_single_choice);
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);
                }
                // Sent after either branch, once the selection has changed.
                EventBus.getDefault().post(new ZoomingImpactEvent());
                break;
            case R.id.txt_mode:
                // Toggles the selection mode; when leaving multiple mode, only the page's current
                // view stays selected and the select-all check is cleared.
                Boolean isMultiple = templatePage.isMultipleMode();
                if(isMultiple) {
                    UMDataBurialPointUtil.editTemplateOperationAction("单选");
                    txtMode.setText(R.string.module_btn_single_choice);
                    txtAll.setChecked(false);
                    templatePage.deselectOtherControlView(templatePage.getCurrentView());
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);
                } else {
                    UMDataBurialPointUtil.editTemplateOperationAction("多选");
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                }
                // The page's mode flag is flipped last, after the labels and icons have been set
                // from the old value.
                templatePage.setMultipleMode(!isMultiple);
                break;
            case R.id.txt_lock:
                UMDataBurialPointUtil.editTemplateOperationAction("锁定");
                // Locks the selection when nothing is locked and unlocks it when something is;
                // refreshLockState then re-reads lock from the page, so the label follows the
                // page's actual state.
                templatePage.lockAllSelect(!lock);
                lock = !lock;
                refreshLockState();
                break;
        }
    }

    public interface SetEventListener {
        void close();
    }

    /**
     * CustomAdapt hooks for AndroidAutoSize: layout sizes are scaled by screen width against a
     * design 375 dp wide.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }
}
