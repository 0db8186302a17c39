/*
 * Concrete binding for the rectangle input layout, which has no variables or expressions, so it
 * only locates views and keeps the dirty-flag bookkeeping. The constructor maps the nine
 * id-bearing views into slots 1 to 9 and passes them to the parent. It then invalidates, so
 * hasPendingBindings reports work until executeBindings clears the flags.
 */
package com.lanlatra.xlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.xlabel.R;

public class XlabelInputLayoutRectangleBindingImpl extends XlabelInputLayoutRectangleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Every child view is found by id, and each slot number is the index the constructor casts
    // below; for example, ad_line_width goes to slot 5 and becomes adLineWidth.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_line_s, 1);
    sViewsWithIds.put(R.id.iv_s_line, 2);
    sViewsWithIds.put(R.id.ll_line_d, 3);
    sViewsWithIds.put(R.id.iv_d_line, 4);
    sViewsWithIds.put(R.id.ad_line_width, 5);
    sViewsWithIds.put(R.id.ad_line_heigh, 6);
    sViewsWithIds.put(R.id.ll_radus, 7);
    sViewsWithIds.put(R.id.ad_line_rote, 8);
    sViewsWithIds.put(R.id.ad_line_line, 9);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public XlabelInputLayoutRectangleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Ten slots hold the root at index 0 plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private XlabelInputLayoutRectangleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[6]
        , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[9]
        , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[8]
        , (com.lanlatra.xlabel.widget.drawingboard.AdJustNumberInputView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root carries a binding tag to clear, because the children were found by id.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there is nothing to recompute; it keeps hasPendingBindings
        // true until the first pass.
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
        // With no bound expressions, a pass has nothing to apply except clearing the pending flag.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
