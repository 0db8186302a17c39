/*
 * Maps the shape type set on the binding to the visibility of four of its seven rows.
 * setShapeType, or setVariable with id 9, stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings then snapshots and clears the flags
 * under the lock and, if either bit is set, recomputes every bound visibility from the current
 * value. Type 4 shows the combined width-height row in place of the separate width and height
 * rows, type 2 adds the corners row, and the shape, fill-type and border-width rows keep their
 * layout visibility.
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

public class XlabelInputLayoutShapeBindingImpl extends XlabelInputLayoutShapeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The shape, fill-type and border-width rows are found by id in slots 5 to 7 and get no bound
    // visibility; slots 1 to 4 hold the tagged width, height, width-height and corners rows.
    sViewsWithIds.put(R.id.view_shape, 5);
    sViewsWithIds.put(R.id.view_fill_type, 6);
    sViewsWithIds.put(R.id.view_border_width, 7);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public XlabelInputLayoutShapeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots hold the root at index 0, the four tagged rows and the three id-only rows.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private XlabelInputLayoutShapeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[7]
        , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[4]
        , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[6]
        , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[2]
        , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[5]
        , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[1]
        , (com.lanlatra.xlabel.widget.drawingboard.input.view.LabelAttributeFunctionView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the rows that executeBindings writes carry a binding tag, so only those rows and the
    // root are cleared.
    this.viewCorners.setTag(null);
    this.viewHeight.setTag(null);
    this.viewWidth.setTag(null);
    this.viewWidthHeight.setTag(null);
    setRootTag(root);
    // Forces a first pass so the visibilities match the initial null type, read as 0: width and
    // height are shown, while width-height and corners are hidden.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Id 9 is the only variable here; a value that is not an Integer fails the cast, and any other
    // id returns false.
    if (9 == variableId) {
      setShapeType((java.lang.Integer) variable);
    }    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setShapeType(@Nullable java.lang.Integer ShapeType) {
    this.mShapeType = ShapeType;
    synchronized(this) {
      // ORing keeps any pending invalidate-all bit next to the change bit.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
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
        // The snapshot and the clear happen under one lock, so a concurrent setShapeType marks a
        // new pass and its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer shapeType = mShapeType;
    int shapeTypeInt4 = 0;
    boolean shapeTypeInt4Boolean2 = false;
    int viewWidthAndroidVisibleViewGONE = 0;
    int shapeTypeInt2 = 0;
    boolean shapeTypeInt2Boolean20 = false;
    boolean shapeTypeInt2Boolean10 = false;
    int shapeTypeInt42 = 0;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null value leaves 0, which equals neither 2 nor 4.
                if (shapeType != null) {
                    // read shapeType.intValue()
                    shapeTypeInt42 = shapeType.intValue();
                }


                // read shapeType.intValue() != 4
                shapeTypeInt4Boolean2 = (shapeTypeInt42) != (4);
                // read shapeType.intValue() == 4
                shapeTypeInt2Boolean20 = (shapeTypeInt42) == (4);
                // read shapeType.intValue() == 2
                shapeTypeInt2Boolean10 = (shapeTypeInt42) == (2);
            if((dirtyFlags & 0x3L) != 0) {
                if(shapeTypeInt4Boolean2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(shapeTypeInt2Boolean20) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(shapeTypeInt2Boolean10) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read shapeType.intValue() != 4 ? View.GONE : View.VISIBLE
                if (shapeTypeInt4Boolean2) {
                    // 8 is the value of View.GONE, so this branch hides the width-height row for
                    // every type except 4.
                    shapeTypeInt4 = 8;
                }
                else {
                    shapeTypeInt4 = 0;
                }
                // read shapeType.intValue() == 4 ? View.GONE : View.VISIBLE
                viewWidthAndroidVisibleViewGONE = (shapeTypeInt2Boolean20) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                // read shapeType.intValue() == 2 ? View.VISIBLE : View.GONE
                shapeTypeInt2 = (shapeTypeInt2Boolean10) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, type 2 gives corners VISIBLE, width and height VISIBLE and width-height
            // GONE, while type 4 gives corners GONE, width and height GONE and width-height
            // VISIBLE.
            this.viewCorners.setVisibility(shapeTypeInt2);
            this.viewHeight.setVisibility(viewWidthAndroidVisibleViewGONE);
            this.viewWidth.setVisibility(viewWidthAndroidVisibleViewGONE);
            this.viewWidthHeight.setVisibility(shapeTypeInt4);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
