/*
 * Concrete binding for the text-attribute layout. One pass of mapBindings over the root fills a
 * 7-entry array: slot 0 is the root LinearLayout and slots 1 to 6 are the controls listed in the
 * id table. The constructor hands the six controls to the superclass in its parameter order,
 * clears the root's tag and then registers this binding on the root. The layout binds no data, so
 * the dirty flag is the only state, and executeBindings merely clears it.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutMultipleChoiceBindingImpl extends XlabelInputLayoutMultipleChoiceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Six ids take slots 1 to 6; with slot 0 for the root, this gives the count of 7 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.view_font_style, 1);
        sViewsWithIds.put(R.id.view_alignment, 2);
        sViewsWithIds.put(R.id.view_typeface, 3);
        sViewsWithIds.put(R.id.view_font_size, 4);
        sViewsWithIds.put(R.id.view_word_spacing, 5);
        sViewsWithIds.put(R.id.view_line_spacing, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public XlabelInputLayoutMultipleChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private XlabelInputLayoutMultipleChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, which differs from the slot order.
        // For example, slot 1 (view_font_style) is the third argument, and slot 6
        // (view_line_spacing) is the fourth.
        super(bindingComponent, root, 0
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[2]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[4]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[1]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[6]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[3]
            , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag held the marker that mapBindings used to find it. Clearing the tag here
        // frees it before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        // After this call, the binding can be looked up again from the root view, which is what a
        // later bind or getBinding on the same view relies on.
        setRootTag(root);
        // This must come last, after every field is set, because requestRebind may lead to
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
