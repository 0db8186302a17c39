/*
 * Connects an XLabelExcelFolderViewModel to the Excel folder layout. setVm stores the model and
 * sets bit 0x80. executeBindings then reads seven observable fields from the model, registers a
 * listener on each, and pushes their values onto the back icon, open button, select-all text,
 * cancel text and delete text. When a registered observable changes, onFieldChange maps its local
 * id 0–6 to dirty bit 0x1–0x40, and the library schedules another pass. Each block in
 * executeBindings is guarded by its own bit plus 0x180, so a new vm or a full refresh rewrites
 * every view, while a single field change rewrites only its own view.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class ActivityExcelFolderBindingImpl extends ActivityExcelFolderBinding   {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The table lists only views that have ids but no bindings,
        // in slots 6–12; slots 0–5 are the tagged views with binding expressions.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.bar_layout, 7);
        sViewsWithIds.put(R.id.rv_doc, 8);
        sViewsWithIds.put(R.id.ll_empty, 9);
        sViewsWithIds.put(R.id.img_qq, 10);
        sViewsWithIds.put(R.id.img_wechat, 11);
        sViewsWithIds.put(R.id.img_ding_talk, 12);
    }
    /**
     * The root LinearLayout at slot 0, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityExcelFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: tagged views 0–5 plus slots 6–12 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityExcelFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of watched observables, local ids 0 through 6 in onFieldChange. The casts
        // read by slot; for example, ivBack is slot 2 and txtDelete is slot 5.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find the bound views, then marks everything dirty so
        // the first pass applies the vm state.
        this.ivBack.setTag(null);
        this.llOpen.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtAll.setTag(null);
        this.txtCancel.setTag(null);
        this.txtDelete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-refresh bit; when it is set alone, every mask in
                // executeBindings still matches because each mask includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including right after invalidateAll or setVm.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id this binding uses for vm, the same id setVm reports through
        // notifyPropertyChanged; any other id returns false.
        if (15 == variableId) {
            setVm((com.lanlatra.xlabel.vm.XLabelExcelFolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lanlatra.xlabel.vm.XLabelExcelFolderViewModel Vm) {
        // Only marks bit 0x80 and does not read fields yet. The old model's observables stay
        // registered until executeBindings calls updateRegistration with the new ones.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies property listeners on this binding that vm changed, then schedules a pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local id to the observable registered under it in executeBindings: 0
        // deleteAlpha, 1 backVisibility, 2 cancelVisibility, 3 openFileVisibility, 4
        // deleteClickable, 5 deleteVisibility, 6 editTextStr. An unknown id returns false, and
        // nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangeVmDeleteAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 1 :
                return onChangeVmBackVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmCancelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeVmOpenFileVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeVmDeleteClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmDeleteVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeVmEditTextStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << localId only for fieldId 0, the whole-value change these
     * observable types report. Returning true makes the library request a rebind.
     */
    private boolean onChangeVmDeleteAlpha(androidx.databinding.ObservableFloat VmDeleteAlpha, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmBackVisibility(androidx.databinding.ObservableInt VmBackVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmCancelVisibility(androidx.databinding.ObservableInt VmCancelVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmOpenFileVisibility(androidx.databinding.ObservableInt VmOpenFileVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmDeleteClickable(androidx.databinding.ObservableBoolean VmDeleteClickable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmDeleteVisibility(androidx.databinding.ObservableInt VmDeleteVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x40 belongs only to editTextStr, and its mask 0x1c0 drives txtAll's text.
     */
    private boolean onChangeVmEditTextStr(androidx.databinding.ObservableField<java.lang.String> VmEditTextStr, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so the work below sees a fixed snapshot and
        // later changes accumulate for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so a concurrent setVm cannot switch models mid-pass. With vm
        // null, every value keeps its default: visibility 0, alpha 0f, clickable false, text null.
        com.lanlatra.xlabel.vm.XLabelExcelFolderViewModel vm = mVm;
        int vmBackVisibilityGet = 0;
        float vmDeleteAlphaGet = 0f;
        java.lang.String vmEditTextStrGet = null;
        int vmOpenFileVisibilityGet = 0;
        androidx.databinding.ObservableInt vmDeleteVisibility = null;
        int vmCancelVisibilityGet = 0;
        androidx.databinding.ObservableFloat vmDeleteAlpha = null;
        int vmDeleteVisibilityGet = 0;
        androidx.databinding.ObservableInt vmBackVisibility = null;
        androidx.databinding.ObservableBoolean vmDeleteClickable = null;
        androidx.databinding.ObservableInt vmCancelVisibility = null;
        androidx.databinding.ObservableInt vmOpenFileVisibility = null;
        java.lang.String vmEditTextStrVmEditTextStrGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmEditTextStr = null;
        boolean vmDeleteClickableGet = false;

        // 0x1ff covers all nine bits; when none is set, nothing is read and every apply block
        // below is skipped too.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Worked mask: 0x181 is deleteAlpha's bit 0x1 plus 0x80 for a new vm and 0x100 for a
            // full refresh. A change only to deleteVisibility (0x20) therefore skips this block
            // and leaves txtDelete's alpha alone.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (vm != null) {
                        // read vm.deleteAlpha
                        vmDeleteAlpha = vm.deleteAlpha;
                    }
                    // Registration runs even when vm or the field is null, which drops the
                    // listener held in slot 0 for the previous observable.
                    updateRegistration(0, vmDeleteAlpha);


                    if (vmDeleteAlpha != null) {
                        // read vm.deleteAlpha.get()
                        vmDeleteAlphaGet = vmDeleteAlpha.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vm != null) {
                        // read vm.backVisibility
                        vmBackVisibility = vm.backVisibility;
                    }
                    updateRegistration(1, vmBackVisibility);


                    if (vmBackVisibility != null) {
                        // read vm.backVisibility.get()
                        vmBackVisibilityGet = vmBackVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vm != null) {
                        // read vm.cancelVisibility
                        vmCancelVisibility = vm.cancelVisibility;
                    }
                    updateRegistration(2, vmCancelVisibility);


                    if (vmCancelVisibility != null) {
                        // read vm.cancelVisibility.get()
                        vmCancelVisibilityGet = vmCancelVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (vm != null) {
                        // read vm.openFileVisibility
                        vmOpenFileVisibility = vm.openFileVisibility;
                    }
                    updateRegistration(3, vmOpenFileVisibility);


                    if (vmOpenFileVisibility != null) {
                        // read vm.openFileVisibility.get()
                        vmOpenFileVisibilityGet = vmOpenFileVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (vm != null) {
                        // read vm.deleteClickable
                        vmDeleteClickable = vm.deleteClickable;
                    }
                    updateRegistration(4, vmDeleteClickable);


                    if (vmDeleteClickable != null) {
                        // read vm.deleteClickable.get()
                        vmDeleteClickableGet = vmDeleteClickable.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vm != null) {
                        // read vm.deleteVisibility
                        vmDeleteVisibility = vm.deleteVisibility;
                    }
                    updateRegistration(5, vmDeleteVisibility);


                    if (vmDeleteVisibility != null) {
                        // read vm.deleteVisibility.get()
                        vmDeleteVisibilityGet = vmDeleteVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (vm != null) {
                        // read vm.editTextStr
                        vmEditTextStr = vm.editTextStr;
                    }
                    updateRegistration(6, vmEditTextStr);


                    if (vmEditTextStr != null) {
                        // read vm.editTextStr.get()
                        vmEditTextStrVmEditTextStrGet = vmEditTextStr.get();
                    }
                    // Copied separately so the text stays null when editTextStr is missing.
                    vmEditTextStrGet = vmEditTextStrVmEditTextStrGet;
            }
        }
        // The apply phase runs after all reads, and each view update uses the same mask that
        // guarded the read of its value, so a value is never applied without being read in this
        // pass.
        if ((dirtyFlags & 0x182L) != 0) {

            // The int goes straight to setVisibility, so the observable must hold View.VISIBLE,
            // INVISIBLE or GONE.
            this.ivBack.setVisibility(vmBackVisibilityGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.llOpen.setVisibility(vmOpenFileVisibilityGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Uses the library adapter rather than setText directly, so text that has not changed
            // is not reassigned.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAll, vmEditTextStrGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.txtCancel.setVisibility(vmCancelVisibilityGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // setAlpha exists only from API 11, so on older platforms the call is skipped even
            // though the value was read.
            if(getBuildSdkInt() >= 11) {
                this.txtDelete.setAlpha(vmDeleteAlphaGet);
            }
        }
        // The three txtDelete updates are independent: clickability, alpha and visibility each
        // follow their own bit.
        if ((dirtyFlags & 0x190L) != 0) {

            this.txtDelete.setClickable(vmDeleteClickableGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.txtDelete.setVisibility(vmDeleteVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.deleteAlpha
        flag 1 (0x2L): vm.backVisibility
        flag 2 (0x4L): vm.cancelVisibility
        flag 3 (0x8L): vm.openFileVisibility
        flag 4 (0x10L): vm.deleteClickable
        flag 5 (0x20L): vm.deleteVisibility
        flag 6 (0x40L): vm.editTextStr
        flag 7 (0x80L): vm
    flag mapping end*/
}
