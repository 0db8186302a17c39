/*
 * Binds the cable-labels layout by mapping nine views from the inflated tree, wiring two click
 * listeners that forward to the ProxyClick variable, and applying the visibility variable to four
 * views that have no ids. Each setter stores a variable, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears the flags under the lock and touches only the
 * views whose bits are set. Clicks arrive through OnClickListener callbacks tagged 1 and 2, which
 * land in _internalCallbackOnClick. That method reads mClick when the click happens rather than at
 * bind time.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.generated.callback.OnClickListener;

public class LayoutCableLabelsBindingImpl extends LayoutCableLabelsBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are indexes into the bindings array that mapBindings fills. Slots 5 to 8 hold
        // the views with ids that go to the superclass, and slots 0 to 4 hold the views bound
        // without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switch_btn, 5);
        sViewsWithIds.put(R.id.tv_direction, 6);
        sViewsWithIds.put(R.id.edit_length, 7);
        sViewsWithIds.put(R.id.tv_unit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public LayoutCableLabelsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one more than the highest slot index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCableLabelsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. The arguments follow the superclass parameter order, not
        // slot order: editLength comes from slot 7 and switchBtn from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (com.lanlatra.xlabel.widget.SwitchBtn) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets the initial bit so that the first executeBindings installs the listeners and
        // applies visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. That is harmless because 0x4 matches
                // both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 14 are the only variables accepted. Any other id changes nothing and returns
        // false. An object of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setClick((com.lanlatra.xlabel.widget.CableLabelsLayout.ProxyClick) variable);
        }
        else if (14 == variableId) {
            setVisibility((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.xlabel.widget.CableLabelsLayout.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 matches neither 0x4 nor 0x6, so a new click handler updates no view. The
            // existing listeners pick it up because they read mClick on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setVisibility(@Nullable java.lang.Integer Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            // Bit 0x2 falls inside 0x6. For example, after setVisibility(View.GONE) the flags are
            // 0x2, so the next pass reapplies visibility and skips the listener branch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and resetting under the lock means a setter that runs concurrently
            // sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.xlabel.widget.CableLabelsLayout.ProxyClick click = mClick;
        java.lang.Integer visibility = mVisibility;
        int visibilityInt = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // null visibility unboxes to 0
            visibilityInt = safeUnbox(visibility);
        }

        // Listeners are installed only on the initial pass. They never need replacing because they
        // delegate to mClick dynamically.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same int goes to all four views. For example, a null visibility becomes 0 and
            // all four are shown.
            this.mboundView1.setVisibility(visibilityInt);
            this.mboundView2.setVisibility(visibilityInt);
            this.mboundView3.setVisibility(visibilityInt);
            this.mboundView4.setVisibility(visibilityInt);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        // Reads mClick once into a local so that the null check and the call use the same object.
        com.lanlatra.xlabel.widget.CableLabelsLayout.ProxyClick click = mClick;
        // click != null
        clickJavaLangObjectNull = (click) != (null);
        // Any other source id matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                if (clickJavaLangObjectNull) {
                    // click.setDirection()
                    click.setDirection();
                }
                break;
            }
            case 2: {
                if (clickJavaLangObjectNull) {
                    // click.getEditFocus()
                    click.getEditFocus();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): visibility
        flag 2 (0x4L): null
    flag mapping end*/
}
