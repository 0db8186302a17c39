/*
 * Routes clicks on the function-table layout's six buttons to a ProxyClick handler. The
 * constructor maps the root linear layout and the six images out of the inflated views, creates
 * one click listener per button with ids 1 to 6, and calls invalidateAll so that the first
 * executeBindings attaches them. A long of dirty bits, shared under this object's lock, records
 * what must be rebound: 0x1 when the handler changes and 0x2 for a full rebind. Each listener
 * reads mClick only when a click arrives, so replacing the handler does not require the listeners
 * to be reattached.
 */
package com.lanlatra.xlabel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutFunctionTableViewBindingImpl extends LayoutFunctionTableViewBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final com.hjq.shape.layout.ShapeLinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback65;
  @Nullable
  private final android.view.View.OnClickListener mCallback66;
  @Nullable
  private final android.view.View.OnClickListener mCallback63;
  @Nullable
  private final android.view.View.OnClickListener mCallback64;
  @Nullable
  private final android.view.View.OnClickListener mCallback61;
  @Nullable
  private final android.view.View.OnClickListener mCallback62;
  /**
   * invalidateAll overwrites this with 0x2 at the end of the constructor, so the starting value
   * matters only before that call.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutFunctionTableViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Seven slots: index 0 is the root layout and 1 to 6 are the image buttons, in the order the
    // private constructor reads them.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
  }
  private LayoutFunctionTableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // A local field count of 0 means no observable objects are watched, which is why onFieldChange
    // always returns false; for example, ivVAdd comes from slot 1 and ivMerge from slot 6.
    super(bindingComponent, roots[0]
            , 0
            , (com.hjq.shape.view.ShapeImageView) bindings[2]
            , (com.hjq.shape.view.ShapeImageView) bindings[4]
            , (com.hjq.shape.view.ShapeImageView) bindings[6]
            , (com.hjq.shape.view.ShapeImageView) bindings[5]
            , (com.hjq.shape.view.ShapeImageView) bindings[1]
            , (com.hjq.shape.view.ShapeImageView) bindings[3]
            );
    // Clears the tags the library used to locate these views while mapping.
    this.ivHAdd.setTag(null);
    this.ivHDec.setTag(null);
    this.ivMerge.setTag(null);
    this.ivSelectMode.setTag(null);
    this.ivVAdd.setTag(null);
    this.ivVDec.setTag(null);
    this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(roots);
    // listeners
    mCallback65 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 5);
    mCallback66 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 6);
    mCallback63 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 3);
    mCallback64 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 4);
    mCallback61 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
    mCallback62 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
    // Must come after the listeners are created, because the rebind it schedules is what attaches
    // them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing; bit 0x2 is the only bit executeBindings checks before it
        // attaches the listeners.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending work, including the handler bit 0x1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 1 is the only variable handled here, the click handler; any other id returns false, which
    // tells the caller the value was not applied.
    if (1 == variableId) {
      setClick((com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionTableView.ProxyClick) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionTableView.ProxyClick Click) {
    this.mClick = Click;
    synchronized(this) {
      // Sets only bit 0x1, so the rebind does not reattach the listeners and the new handler is
      // used from the next click on; for example, after setClick(null) a tap on ivMerge does
      // nothing.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property id 1, the same id that setVariable accepts.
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
      // Reading and clearing the bits in one locked step means that a setClick running during
      // binding sets new bits for the next pass, and its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionTableView.ProxyClick click = mClick;
    // Listeners are attached only on a full rebind, with these pairings: ivVAdd 1, ivHAdd 2,
    // ivVDec 3, ivHDec 4, ivSelectMode 5, ivMerge 6.
    if ((dirtyFlags & 0x2L) != 0) {

      this.ivHAdd.setOnClickListener(mCallback62);
      this.ivHDec.setOnClickListener(mCallback64);
      this.ivMerge.setOnClickListener(mCallback66);
      this.ivSelectMode.setOnClickListener(mCallback65);
      this.ivVAdd.setOnClickListener(mCallback61);
      this.ivVDec.setOnClickListener(mCallback63);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // All six ids take the same path and call cellMoreActions with the clicked view, so that view
    // is the only thing that tells the buttons apart; any other id does nothing.
    switch(sourceId) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6: {
        // localize variables for thread safety
        // click
        com.lanlatra.xlabel.widget.drawingboard.input.view.FunctionTableView.ProxyClick click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        // A click that arrives while no handler is set is dropped without any effect.
        if (clickJavaLangObjectNull) {

          click.cellMoreActions(callbackArg_0);
        }
        break;
      }
    }
  }
}
