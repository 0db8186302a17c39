/*
 * Concrete binding for the date/time format view: it maps four views from the roots, pushes the
 * date and time strings into two text views, and routes taps on both rows to one click handler.
 * Each setter stores its value, sets one dirty bit and requests a rebind. executeBindings
 * snapshots and clears the bits, then updates only the views whose mask intersects them. The
 * listener bit 0x8 is also part of both text masks, so a full invalidation refreshes every view at
 * once. Taps read mClick at the moment of the click, so replacing the handler needs no listener
 * reinstall.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutFunctionDateFormatViewBindingImpl extends LayoutFunctionDateFormatViewBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped; all four views are found through binding tags, which the constructor
        // then clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFunctionDateFormatViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots: 0 is the date row and 1 its text view, 2 is the time row and 3 its text
        // view.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFunctionDateFormatViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[0]
            , (com.hjq.shape.layout.ShapeRelativeLayout) bindings[2]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlDate.setTag(null);
        this.rlTime.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback10 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit: each of the three masks in executeBindings includes
                // it, so every view is rebound on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // 3: date, 1: click, 11: time
        if (3 == variableId) {
            setDate((String) variable);
        }
        else if (1 == variableId) {
            setClick((com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionDateFormatView.ProxyClick) variable);
        }
        else if (11 == variableId) {
            setTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(@Nullable String Date) {
        this.mDate = Date;
        synchronized(this) {
            // Example: setDate alone leaves dirty at 0x1. In executeBindings, 0x1 & 0x9 is
            // nonzero, so the date text updates. Both 0x1 & 0xc and 0x1 & 0x8 are zero, so the
            // time text and the listeners are untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setClick(@Nullable com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionDateFormatView.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Nothing in executeBindings tests 0x2, so this bit only keeps hasPendingBindings true
            // until the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            // Pairs with mask 0xc, which is this bit plus the catch-all 0x8.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. A setter racing with this pass then sets a new
            // bit and schedules another pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;
        com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionDateFormatView.ProxyClick click = mClick;
        java.lang.String time = mTime;

        if ((dirtyFlags & 0x9L) != 0) {

            // String.valueOf turns a null date into the text "null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, java.lang.String.valueOf(date));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, java.lang.String.valueOf(time));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Installed only on full invalidation; later passes keep these listeners.
            this.rlDate.setOnClickListener(mCallback10);
            this.rlTime.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // click
                com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionDateFormatView.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // A null handler makes the tap a no-op.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click
                com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionDateFormatView.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // Same path as the date row. The row view passed to onClick is the only thing that
                // tells the two rows apart.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): click
        flag 2 (0x4L): time
        flag 3 (0x8L): null
    flag mapping end*/
}
