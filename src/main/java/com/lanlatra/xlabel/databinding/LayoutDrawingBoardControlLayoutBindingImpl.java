/*
 * Concrete binding for the drawing-board control panel: it pulls nine views out of the inflated
 * roots, hands the named ones to the parent class, and wires the four translate arrows to click
 * callbacks. The constructor calls invalidateAll, which sets the listener bit and asks for a
 * rebind; executeBindings later consumes the dirty bits and installs the listeners. Each listener
 * calls back into _internalCallbackOnClick with its own id. That method reads the current mClick
 * at tap time and forwards the tapped view to translate. Because the handler is read on every tap,
 * setClick only marks its bit and no listener is reinstalled.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public class LayoutDrawingBoardControlLayoutBindingImpl extends LayoutDrawingBoardControlLayoutBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id are placed at these fixed indices of the binding array. Indices 0
        // to 5 are filled from binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flex_layer, 6);
        sViewsWithIds.put(R.id.flex_align_first_line, 7);
        sViewsWithIds.put(R.id.flex_align_second_line, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutDrawingBoardControlLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Resolves nine slots: 0 is the LinearLayout and 1 the RelativeLayout. Slots 2 to 5 are
        // the left, top, right and bottom arrows, and 6 to 8 are the three flex rows.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private LayoutDrawingBoardControlLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 0
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (com.hjq.shape.view.ShapeImageView) bindings[5]
            , (com.hjq.shape.view.ShapeImageView) bindings[2]
            , (com.hjq.shape.view.ShapeImageView) bindings[4]
            , (com.hjq.shape.view.ShapeImageView) bindings[3]
            );
        // Clears the binding tags that were used to locate these views.
        this.ivTranslateBottom.setTag(null);
        this.ivTranslateLeft.setTag(null);
        this.ivTranslateRight.setTag(null);
        this.ivTranslateTop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Records this binding on the roots so DataBindingUtil.getBinding can look it up from a
        // root view.
        setRootTag(roots);
        // listeners
        mCallback9 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial flags with only the listener bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings acts on, so this single bit is enough to
                // reinstall all four listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until the next pass clears the field. That includes
            // the click bit, which executeBindings never reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: click
        if (1 == variableId) {
            setClick((com.lanlatra.xlabel.widget.drawingboard.ControlLayout.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.lanlatra.xlabel.widget.drawingboard.ControlLayout.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 only keeps the binding marked pending. executeBindings installs nothing for
            // it, since taps read mClick when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Copy and clear under the lock. A setter that runs during this pass then sets a fresh
            // bit and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanlatra.xlabel.widget.drawingboard.ControlLayout.ProxyClick click = mClick;
        // This is true only after invalidateAll. A pass triggered by setClick alone sees 0x1 and
        // leaves the listeners as they were.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivTranslateBottom.setOnClickListener(mCallback9);
            this.ivTranslateLeft.setOnClickListener(mCallback6);
            this.ivTranslateRight.setOnClickListener(mCallback8);
            this.ivTranslateTop.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1:
            case 2:
            case 3:
            case 4: {
                // localize variables for thread safety
                // click
                com.lanlatra.xlabel.widget.drawingboard.ControlLayout.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                // The check and the call both use the local copy, and a null handler means the tap
                // is ignored.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {



                    // The tapped arrow view is the only thing passed on that distinguishes the
                    // four arrows.
                    click.translate(callbackArg_0);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
