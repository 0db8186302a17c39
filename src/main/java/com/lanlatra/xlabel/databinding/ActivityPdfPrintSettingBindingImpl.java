/*
 * Keeps the PDF print-settings screen's views in step with a PdfPrintSettingViewModel and sends
 * taps on them to a PdfPrintSettingActivity.ProxyClick. Each observable the layout reads from the
 * view model is registered under a local field id from 0 to 20. When one of them changes,
 * onFieldChange sets that id's bit in mDirtyFlags, and the androidx data binding runtime later
 * calls executeBindings. That method reads and clears the flags and rewrites only the views whose
 * bits are set. Every click listener carries a numeric source id and calls back into
 * _internalCallbackOnClick, which reads the current click handler at tap time.
 */
package com.lanlatra.xlabel.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalvemex.base.callback.databing.BooleanObservableField;
import com.jalvemex.base.callback.databing.IntObservableField;
import com.jalvemex.base.callback.databing.StringObservableField;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit;
import com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity;
import com.lanlatra.xlabel.vm.PdfPrintSettingViewModel;

/**
 * Binds one layout of 71 view slots to two variables, mClick and mViewmodel, which the setters
 * below assign on the superclass. It implements the Listener interface so that one shared listener
 * type can report taps from 26 different views, told apart only by their source ids.
 */
public class ActivityPdfPrintSettingBindingImpl extends ActivityPdfPrintSettingBinding implements com.lanlatra.xlabel.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts for mapBindings to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have an id but no binding expression to fixed slots in
     * the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 48 to 70 are taken here, after the bound views at slots 0 to 47. The highest slot,
        // 70, is why the constructor asks mapBindings for an array of 71.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 48);
        sViewsWithIds.put(R.id.title_bar, 49);
        sViewsWithIds.put(R.id.tv_width, 50);
        sViewsWithIds.put(R.id.tv_height, 51);
        sViewsWithIds.put(R.id.tv_print_direction, 52);
        sViewsWithIds.put(R.id.tv_label_paper_type, 53);
        sViewsWithIds.put(R.id.tv_label_gap, 54);
        sViewsWithIds.put(R.id.ll_label_gap, 55);
        sViewsWithIds.put(R.id.tv_black_label_height_title, 56);
        sViewsWithIds.put(R.id.ll_black_label_height, 57);
        sViewsWithIds.put(R.id.tv_black_label_offset_title, 58);
        sViewsWithIds.put(R.id.ll_black_label_offset, 59);
        sViewsWithIds.put(R.id.tv_label_machine_type, 60);
        sViewsWithIds.put(R.id.tv_print_mode, 61);
        sViewsWithIds.put(R.id.tv_paper_tearing_method, 62);
        sViewsWithIds.put(R.id.tv_watermark_settings, 63);
        sViewsWithIds.put(R.id.sb_watermark, 64);
        sViewsWithIds.put(R.id.rl_pdf_bitmap, 65);
        sViewsWithIds.put(R.id.iv_pdf_bitmap, 66);
        sViewsWithIds.put(R.id.ll_label_width, 67);
        sViewsWithIds.put(R.id.view_label_width, 68);
        sViewsWithIds.put(R.id.ll_label_height, 69);
        sViewsWithIds.put(R.id.view_label_height, 70);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Root-level container whose tap calls hideSoftKeyboardClick, through source id 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the 270° icon. mboundView5, mboundView7 and mboundView9 show the 0°, 90° and 180°
     * icons, and all four are redrawn together when printDirection changes.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    /**
     * Its text switches between the collapse and open strings from moreSettingsEnabled, and a tap
     * on it calls moreSettings through source id 6.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Visibility follows moreSettingsEnabledVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Visibility follows labelGapVisible. It holds mboundView20 and mboundView21, whose taps call
     * labelGap(-1) and labelGap(1).
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    @NonNull
    private final android.widget.ImageView mboundView20;
    @NonNull
    private final android.widget.ImageView mboundView21;
    /**
     * Visibility follows blackLabelVisible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    /**
     * Taps on this view and on mboundView25 call blackLabelGap(-1) and blackLabelGap(1). Taps on
     * mboundView27 and mboundView28 call blackLabelOffset(-1) and blackLabelOffset(1).
     */
    @NonNull
    private final android.widget.ImageView mboundView24;
    @NonNull
    private final android.widget.ImageView mboundView25;
    @NonNull
    private final android.widget.ImageView mboundView27;
    @NonNull
    private final android.widget.ImageView mboundView28;
    /**
     * Visibility follows machineTypeVisible, an IntObservableField, unlike the ObservableInt
     * fields used for the other sections.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView29;
    /**
     * This view and mboundView35 both take the same printModeVisible value in one step, so they
     * always show or hide together.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView32;
    @NonNull
    private final android.view.View mboundView35;
    /**
     * This view and mboundView40 both take paperTearingMethodVisible in the same step.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView36;
    @NonNull
    private final android.view.View mboundView40;
    /**
     * Shows labelWidthText as-is, while mboundView42 shows labelHeightText.
     */
    @NonNull
    private final android.widget.TextView mboundView41;
    @NonNull
    private final android.widget.TextView mboundView42;
    /**
     * A tap here calls pdfUpperPage (source id 24). The next-page control llNext calls
     * pdfLowerPage (source id 25).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView43;
    /**
     * Shows pdfCurrentPageNumber, while mboundView45 shows pdfTotalPageNumber, both as plain
     * strings.
     */
    @NonNull
    private final android.widget.TextView mboundView44;
    @NonNull
    private final android.widget.TextView mboundView45;
    /**
     * A tap here calls savePrintSetting (source id 26).
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView47;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView9;
    /**
     * Each mCallbackN wraps this binding with source id N minus 31. For example, mCallback39
     * carries 8, which _internalCallbackOnClick turns into paperType(1). All 26 are built once in
     * the constructor and reused for the binding's whole life.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    /**
     * Bit layout: bits 0 to 20 (0x1 to 0x100000) mark the observable with that local field id, bit
     * 21 (0x200000) marks the click variable, bit 22 (0x400000) marks the view model, and bit 23
     * (0x800000) marks a full invalidate. It starts with every bit set, so hasPendingBindings
     * reports true even before the constructor's invalidateAll narrows it to bit 23. All reads and
     * writes go through synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 71-slot array. It finds bound views by their
     * layout tags and the others through sViewsWithIds.
     */
    public ActivityPdfPrintSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below must match the actual view type at that slot, or the constructor throws
     * ClassCastException.
     */
    private ActivityPdfPrintSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 is the number of local observable ids. It must match the cases 0 to 20 in
        // onFieldChange and the ids passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 21
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[4]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[8]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[10]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[65]
            , (com.lanlatra.xlabel.widget.SwitchBtn) bindings[64]
            , (com.hjq.shape.view.ShapeView) bindings[48]
            , (com.lanlatra.xlabel.widget.TitleBarLayout) bindings[49]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[53]
            , (com.hjq.shape.view.ShapeTextView) bindings[30]
            , (com.hjq.shape.view.ShapeTextView) bindings[31]
            , (com.hjq.shape.view.ShapeTextView) bindings[39]
            , (android.widget.TextView) bindings[62]
            , (com.hjq.shape.view.ShapeTextView) bindings[38]
            , (com.hjq.shape.view.ShapeTextView) bindings[37]
            , (com.hjq.shape.view.ShapeTextView) bindings[17]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[61]
            , (com.hjq.shape.view.ShapeTextView) bindings[33]
            , (com.hjq.shape.view.ShapeTextView) bindings[34]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[68]
            );
        // Clears the tags only after mapBindings has used them to locate the views, so the views
        // carry no leftover layout tags.
        this.editBlackLabelHeight.setTag(null);
        this.editBlackLabelOffset.setTag(null);
        this.editLabelGap.setTag(null);
        this.editLabelHeight.setTag(null);
        this.editLabelWidth.setTag(null);
        this.frPrint0.setTag(null);
        this.frPrint180.setTag(null);
        this.frPrint270.setTag(null);
        this.frPrint90.setTag(null);
        this.ivSetVisible.setTag(null);
        this.llNext.setTag(null);
        // Views that have no field on the superclass are kept here, so that executeBindings and
        // the listener setup can reach them.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView20 = (android.widget.ImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.ImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ImageView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.ImageView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.LinearLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView32 = (android.widget.LinearLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.LinearLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView40 = (android.view.View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView41 = (android.widget.TextView) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView43 = (android.widget.LinearLayout) bindings[43];
        this.mboundView43.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView45 = (android.widget.TextView) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView47 = (com.hjq.shape.view.ShapeTextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvMachineTypeLabel.setTag(null);
        this.tvMachineTypeReceipt.setTag(null);
        this.tvPaperTearingCutting.setTag(null);
        this.tvPaperTearingStripping.setTag(null);
        this.tvPaperTearingTearOff.setTag(null);
        this.tvPaperTypeBlack.setTag(null);
        this.tvPaperTypeCont.setTag(null);
        this.tvPaperTypeGap.setTag(null);
        this.tvPrintModeTsc.setTag(null);
        this.tvPrintModeZpl.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 8);
        // The numbering is what links each view to its action. After invalidateAll,
        // executeBindings attaches each listener to its view, and a tap arrives in
        // _internalCallbackOnClick with that number.
        mCallback49 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 18);
        mCallback37 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 6);
        mCallback38 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 7);
        mCallback47 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 16);
        mCallback35 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 4);
        mCallback36 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 5);
        mCallback48 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 17);
        mCallback45 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 14);
        mCallback57 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 26);
        mCallback33 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 15);
        mCallback43 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 12);
        mCallback55 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 24);
        mCallback42 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 11);
        mCallback56 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 25);
        mCallback32 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 13);
        mCallback52 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 21);
        mCallback40 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 9);
        mCallback54 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 23);
        mCallback41 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 10);
        mCallback53 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 22);
        mCallback50 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 19);
        mCallback51 = new com.lanlatra.xlabel.generated.callback.OnClickListener(this, 20);
        // Comes last so that the first scheduled pass sees every view and listener already
        // assigned. Bit 23 makes that pass both read every observable and attach the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800000 is part of every block mask in
                // executeBindings, so this bit alone already forces a full rebind.
                mDirtyFlags = 0x800000L;
        }
        // Schedules executeBindings for later rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bit 21 from setClick, even though that bit triggers no
            // view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 1 or 13 and changes nothing, so a caller can tell that
     * the layout has no such variable. A value of the wrong type for id 1 or 13 throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: click, 13: viewmodel
        if (1 == variableId) {
            setClick((com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewmodel((com.lanlatra.xlabel.vm.PdfPrintSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 21 lies outside the 0xdfffff mask in executeBindings, so a new click handler
            // recomputes no view. It still takes effect, because each listener reads mClick at the
            // moment of the tap.
            mDirtyFlags |= 0x200000L;
        }
        // Tells observers of this binding that variable 1 has changed, separately from the rebind
        // requested on the next line.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.lanlatra.xlabel.vm.PdfPrintSettingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 22 is part of every block mask, so a new view model makes the next pass reread
            // all 21 observables. That pass also moves each listener registration onto the new
            // model's fields.
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the id the observable was registered under in updateRegistration. A true
     * result means a bit was marked, and the runtime then schedules a rebind, while false leaves
     * everything as it was.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case n always marks bit 1<<n. For example, case 11 (printDirection) marks 0x800, which
        // later selects the block guarded by 0xc00800.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPrintModeVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewmodelBlackLabelOffset((com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 2 :
                return onChangeViewmodelLabelWidthText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelMoreSettingsEnabled((com.jalvemex.base.callback.databing.BooleanObservableField) object, fieldId);
            case 4 :
                return onChangeViewmodelPdfTotalPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 5 :
                return onChangeViewmodelMachineTypeVisible((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 6 :
                return onChangeViewmodelBlackLabelVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewmodelLabelWidth((com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 8 :
                return onChangeViewmodelLabelGapVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewmodelLabelGap((com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 10 :
                return onChangeViewmodelLabelHeight((com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 11 :
                return onChangeViewmodelPrintDirection((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 12 :
                return onChangeViewmodelPrintMode((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 13 :
                return onChangeViewmodelPaperTearingMethodVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewmodelLabelHeightText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewmodelBlackLabelHeight((com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit) object, fieldId);
            case 16 :
                return onChangeViewmodelMoreSettingsEnabledVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewmodelPdfCurrentPageNumber((com.jalvemex.base.callback.databing.StringObservableField) object, fieldId);
            case 18 :
                return onChangeViewmodelMachineType((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 19 :
                return onChangeViewmodelPaperTearingMethod((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
            case 20 :
                return onChangeViewmodelPaperType((com.jalvemex.base.callback.databing.IntObservableField) object, fieldId);
        }
        // An id outside 0 to 20 marks nothing and causes no rebind.
        return false;
    }
    /**
     * Marks bit 0, which feeds the visibility of mboundView32 and mboundView35.
     */
    private boolean onChangeViewmodelPrintModeVisible(androidx.databinding.ObservableInt ViewmodelPrintModeVisible, int fieldId) {
        // fieldId 0 is the whole-value change that an observable field reports when its value is
        // set. Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 1, which refreshes the text of editBlackLabelOffset.
     */
    private boolean onChangeViewmodelBlackLabelOffset(com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit ViewmodelBlackLabelOffset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 2, which refreshes mboundView41.
     */
    private boolean onChangeViewmodelLabelWidthText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelWidthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 3, which refreshes both the arrow rotation and the toggle text.
     */
    private boolean onChangeViewmodelMoreSettingsEnabled(com.jalvemex.base.callback.databing.BooleanObservableField ViewmodelMoreSettingsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfTotalPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfTotalPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMachineTypeVisible(com.jalvemex.base.callback.databing.IntObservableField ViewmodelMachineTypeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBlackLabelVisible(androidx.databinding.ObservableInt ViewmodelBlackLabelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 7, which refreshes editLabelWidth.
     */
    private boolean onChangeViewmodelLabelWidth(com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit ViewmodelLabelWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabelGapVisible(androidx.databinding.ObservableInt ViewmodelLabelGapVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabelGap(com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit ViewmodelLabelGap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabelHeight(com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit ViewmodelLabelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 11 (0x800), which refreshes all four direction icons at once.
     */
    private boolean onChangeViewmodelPrintDirection(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPrintDirection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrintMode(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPrintMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPaperTearingMethodVisible(androidx.databinding.ObservableInt ViewmodelPaperTearingMethodVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLabelHeightText(androidx.databinding.ObservableField<java.lang.String> ViewmodelLabelHeightText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBlackLabelHeight(com.lanlatra.xlabel.callback.databing.FloatObservableFieldToUnit ViewmodelBlackLabelHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMoreSettingsEnabledVisible(androidx.databinding.ObservableInt ViewmodelMoreSettingsEnabledVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPdfCurrentPageNumber(com.jalvemex.base.callback.databing.StringObservableField ViewmodelPdfCurrentPageNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMachineType(com.jalvemex.base.callback.databing.IntObservableField ViewmodelMachineType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPaperTearingMethod(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPaperTearingMethod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 20 (0x100000). Its block mask 0xd00000 is this bit plus 0xc00000, the view-model
     * and invalidate bits.
     */
    private boolean onChangeViewmodelPaperType(com.jalvemex.base.callback.databing.IntObservableField ViewmodelPaperType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the runtime's schedule after requestRebind. Each observable has one block that runs
     * only if its mask matches the flags: the block reads the value, computes the view values and
     * re-registers the listener, and a matching guarded setter below then writes the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while views are being written therefore sets fresh bits and schedules another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so a setter running on another thread cannot
        // swap them in the middle of a pass.
        PdfPrintSettingActivity.ProxyClick click = mClick;
        PdfPrintSettingViewModel viewmodel = mViewmodel;
        // These defaults reach the views only when a block runs with a null view model or field.
        // Ints then stay 0, which equals View.VISIBLE for the visibility values, and strings stay
        // null, so the text views show nothing.
        int viewmodelPrintModeVisibleGet = 0;
        String viewmodelBlackLabelOffsetValue = null;
        String viewmodelLabelWidthTextGet = null;
        int moreSettingsRotation = 0;
        String moreSettingsText = null;
        String viewmodelPdfTotalPageNumberGet = null;
        int viewmodelMachineTypeVisibleGet = 0;
        int viewmodelBlackLabelVisibleGet = 0;
        String viewmodelLabelWidthValue = null;
        int viewmodelLabelGapVisibleGet = 0;
        String viewmodelLabelGapValue = null;
        String viewmodelLabelHeightValue = null;
        Drawable rotate0Drawable = null;
        Drawable rotate90Drawable = null;
        Drawable rotate180Drawable = null;
        Drawable rotate270Drawable = null;
        int printModeTscTextColor = 0;
        int printModeZplTextColor = 0;
        int viewmodelPaperTearingMethodVisibleGet = 0;
        String viewmodelLabelHeightTextGet = null;
        String viewmodelBlackLabelHeightValue = null;
        int viewmodelMoreSettingsEnabledVisibleGet = 0;
        String viewmodelPdfCurrentPageNumberGet = null;
        int machineTypeLabelTextColor = 0;
        int machineTypeReceiptTextColor = 0;
        int paperTearingStrippingTextColor = 0;
        int paperTearingTearOffTextColor = 0;
        int paperTearingCuttingTextColor = 0;
        int paperTypeBlackTextColor = 0;
        int paperTypeContTextColor = 0;
        int paperTypeGapTextColor = 0;

        // 0xdfffff covers bits 0 to 23 except bit 21. A pass triggered only by setClick therefore
        // skips every read.
        if ((dirtyFlags & 0xdfffffL) != 0) {

            // 0xc00001 combines bit 23 (invalidate), bit 22 (view model) and bit 0 (this field).
            // Each block below uses the same pattern with its own field bit.
            if ((dirtyFlags & 0xc00001L) != 0) {
                // read viewmodel.printModeVisible
                ObservableInt viewmodelPrintModeVisible = null;
                if (viewmodel != null) {
                    viewmodelPrintModeVisible = viewmodel.getPrintModeVisible();
                }
                // Called even when the observable is null. This moves or drops the listener held
                // under id 0, so a field from a replaced view model no longer triggers rebinds.
                updateRegistration(0, viewmodelPrintModeVisible);
                if (viewmodelPrintModeVisible != null) {
                    viewmodelPrintModeVisibleGet = viewmodelPrintModeVisible.get();
                }
            }
            if ((dirtyFlags & 0xc00002L) != 0) {
                // read String.valueOf(viewmodel.blackLabelOffset.get())
                FloatObservableFieldToUnit viewmodelBlackLabelOffset = null;
                if (viewmodel != null) {
                    viewmodelBlackLabelOffset = viewmodel.getBlackLabelOffset();
                }
                updateRegistration(1, viewmodelBlackLabelOffset);
                // safeUnbox turns a missing field or view model into the zero of the unboxed type
                // instead of throwing, and String.valueOf turns the number into text for the edit
                // box.
                viewmodelBlackLabelOffsetValue = String.valueOf(ViewDataBinding.safeUnbox(viewmodelBlackLabelOffset != null ? viewmodelBlackLabelOffset.get() : null));
            }
            if ((dirtyFlags & 0xc00004L) != 0) {
                // read viewmodel.labelWidthText.get()
                ObservableField<String> viewmodelLabelWidthText = null;
                if (viewmodel != null) {
                    viewmodelLabelWidthText = viewmodel.getLabelWidthText();
                }
                updateRegistration(2, viewmodelLabelWidthText);
                if (viewmodelLabelWidthText != null) {
                    viewmodelLabelWidthTextGet = viewmodelLabelWidthText.get();
                }
            }
            if ((dirtyFlags & 0xc00008L) != 0) {
                // read viewmodel.moreSettingsEnabled.get()
                BooleanObservableField viewmodelMoreSettingsEnabled = null;
                if (viewmodel != null) {
                    viewmodelMoreSettingsEnabled = viewmodel.getMoreSettingsEnabled();
                }
                updateRegistration(3, viewmodelMoreSettingsEnabled);
                // True gives a rotation of 180 and the collapse string. False, or a missing field
                // or view model, gives 0 and the open string.
                boolean viewmodelMoreSettingsEnabledGet = ViewDataBinding.safeUnbox(viewmodelMoreSettingsEnabled != null ? viewmodelMoreSettingsEnabled.get() : null);
                if (viewmodelMoreSettingsEnabledGet) {
                        // These higher bits change only the local copy, never mDirtyFlags, so they
                        // cannot affect hasPendingBindings or later passes.
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                        dirtyFlags |= 0x40000000000L;
                }

                // read viewmodel.moreSettingsEnabled.get() ? 180 : 0
                moreSettingsRotation = ((viewmodelMoreSettingsEnabledGet) ? (180) : (0));

                // read viewmodel.moreSettingsEnabled.get() ? @string/tx_click_to_collapse : @string/pdf_set_open
                moreSettingsText = ((viewmodelMoreSettingsEnabledGet) ? (mboundView12.getResources().getString(R.string.tx_click_to_collapse)) : (mboundView12.getResources().getString(R.string.pdf_set_open)));
            }
            // The total page count is passed through as a string with no formatting.
            if ((dirtyFlags & 0xc00010L) != 0) {
                // read viewmodel.pdfTotalPageNumber.get()
                StringObservableField viewmodelPdfTotalPageNumber = null;
                if (viewmodel != null) {
                    viewmodelPdfTotalPageNumber = viewmodel.getPdfTotalPageNumber();
                }
                updateRegistration(4, viewmodelPdfTotalPageNumber);
                if (viewmodelPdfTotalPageNumber != null) {
                    viewmodelPdfTotalPageNumberGet = viewmodelPdfTotalPageNumber.get();
                }
            }
            if ((dirtyFlags & 0xc00020L) != 0) {
                // read viewmodel.machineTypeVisible.get()
                IntObservableField viewmodelMachineTypeVisible = null;
                if (viewmodel != null) {
                    viewmodelMachineTypeVisible = viewmodel.getMachineTypeVisible();
                }
                updateRegistration(5, viewmodelMachineTypeVisible);
                // The unboxed int goes straight to setVisibility, so the view model must hold
                // View.VISIBLE, INVISIBLE or GONE. If it is missing, the value is 0, which keeps
                // the section visible.
                viewmodelMachineTypeVisibleGet = ViewDataBinding.safeUnbox(viewmodelMachineTypeVisible != null ? viewmodelMachineTypeVisible.get() : null);
            }
            if ((dirtyFlags & 0xc00040L) != 0) {
                // read viewmodel.blackLabelVisible.get()
                ObservableInt viewmodelBlackLabelVisible = null;
                if (viewmodel != null) {
                    viewmodelBlackLabelVisible = viewmodel.getBlackLabelVisible();
                }
                updateRegistration(6, viewmodelBlackLabelVisible);
                if (viewmodelBlackLabelVisible != null) {
                    viewmodelBlackLabelVisibleGet = viewmodelBlackLabelVisible.get();
                }
            }
            // Feeds editLabelWidth the same way the offset block feeds editBlackLabelOffset.
            if ((dirtyFlags & 0xc00080L) != 0) {
                // read String.valueOf(viewmodel.labelWidth.get())
                FloatObservableFieldToUnit viewmodelLabelWidth = null;
                if (viewmodel != null) {
                    viewmodelLabelWidth = viewmodel.getLabelWidth();
                }
                updateRegistration(7, viewmodelLabelWidth);
                viewmodelLabelWidthValue = String.valueOf(ViewDataBinding.safeUnbox(viewmodelLabelWidth != null ? viewmodelLabelWidth.get() : null));
            }
            if ((dirtyFlags & 0xc00100L) != 0) {
                // read viewmodel.labelGapVisible.get()
                ObservableInt viewmodelLabelGapVisible = null;
                if (viewmodel != null) {
                    viewmodelLabelGapVisible = viewmodel.getLabelGapVisible();
                }
                updateRegistration(8, viewmodelLabelGapVisible);
                if (viewmodelLabelGapVisible != null) {
                    viewmodelLabelGapVisibleGet = viewmodelLabelGapVisible.get();
                }
            }
            if ((dirtyFlags & 0xc00200L) != 0) {
                // read String.valueOf(viewmodel.labelGap.get())
                FloatObservableFieldToUnit viewmodelLabelGap = null;
                if (viewmodel != null) {
                    viewmodelLabelGap = viewmodel.getLabelGap();
                }
                updateRegistration(9, viewmodelLabelGap);
                viewmodelLabelGapValue = String.valueOf(ViewDataBinding.safeUnbox(viewmodelLabelGap != null ? viewmodelLabelGap.get() : null));
            }
            if ((dirtyFlags & 0xc00400L) != 0) {
                // read String.valueOf(viewmodel.labelHeight.get())
                FloatObservableFieldToUnit viewmodelLabelHeight = null;
                if (viewmodel != null) {
                    viewmodelLabelHeight = viewmodel.getLabelHeight();
                }
                updateRegistration(10, viewmodelLabelHeight);
                viewmodelLabelHeightValue = String.valueOf(ViewDataBinding.safeUnbox(viewmodelLabelHeight != null ? viewmodelLabelHeight.get() : null));
            }
            // Direction values are compared with 0, 90, 180 and 270, the same numbers the
            // direction taps pass to printDirection.
            if ((dirtyFlags & 0xc00800L) != 0) {
                // read viewmodel.printDirection.get()
                IntObservableField viewmodelPrintDirection = null;
                if (viewmodel != null) {
                    viewmodelPrintDirection = viewmodel.getPrintDirection();
                }
                updateRegistration(11, viewmodelPrintDirection);
                // With no view model this is 0, so the 0° icon is highlighted by default. A value
                // such as 45 matches none of the four, and every icon shows its plain version.
                int viewmodelPrintDirectionGet = ViewDataBinding.safeUnbox(viewmodelPrintDirection != null ? viewmodelPrintDirection.get() : null);
                boolean viewmodelPrintDirection270 = viewmodelPrintDirectionGet == 270;
                boolean viewmodelPrintDirection0 = viewmodelPrintDirectionGet == 0;
                boolean viewmodelPrintDirection180 = viewmodelPrintDirectionGet == 180;
                boolean viewmodelPrintDirection90 = viewmodelPrintDirectionGet == 90;
                dirtyFlags |= viewmodelPrintDirection270 ? 0x200000000L : 0x100000000L;
                dirtyFlags |= viewmodelPrintDirection0 ? 0x80000000000000L : 0x40000000000000L;
                dirtyFlags |= viewmodelPrintDirection180 ? 0x2000000L : 0x1000000L;
                dirtyFlags |= viewmodelPrintDirection90 ? 0x200000000000L : 0x100000000000L;

                // the selected direction shows its highlighted icon
                rotate270Drawable = AppCompatResources.getDrawable(mboundView11.getContext(), ((viewmodelPrintDirection270) ? (R.drawable.rotate270_p) : (R.drawable.rotate270)));
                // Each drawable is loaded with its own icon view's context, choosing the _p
                // version for the selected direction.
                rotate0Drawable = AppCompatResources.getDrawable(mboundView5.getContext(), ((viewmodelPrintDirection0) ? (R.drawable.rotate0_p) : (R.drawable.rotate0)));
                rotate180Drawable = AppCompatResources.getDrawable(mboundView9.getContext(), ((viewmodelPrintDirection180) ? (R.drawable.rotate180_p) : (R.drawable.rotate180)));
                rotate90Drawable = AppCompatResources.getDrawable(mboundView7.getContext(), ((viewmodelPrintDirection90) ? (R.drawable.rotate90_p) : (R.drawable.rotate90)));
            }
            // Mode 1 and mode 2 are the values the taps with source ids 19 and 20 pass to
            // printMode, so the tapped option is the one drawn white.
            if ((dirtyFlags & 0xc01000L) != 0) {
                // read viewmodel.printMode.get()
                IntObservableField viewmodelPrintMode = null;
                if (viewmodel != null) {
                    viewmodelPrintMode = viewmodel.getPrintMode();
                }
                updateRegistration(12, viewmodelPrintMode);
                int viewmodelPrintModeGet = ViewDataBinding.safeUnbox(viewmodelPrintMode != null ? viewmodelPrintMode.get() : null);
                boolean viewmodelPrintModeTsc = viewmodelPrintModeGet == 1;
                boolean viewmodelPrintModeZpl = viewmodelPrintModeGet == 2;
                dirtyFlags |= viewmodelPrintModeTsc ? 0x8000000000L : 0x4000000000L;
                dirtyFlags |= viewmodelPrintModeZpl ? 0x20000000000L : 0x10000000000L;

                // Example: a value of 2 makes the ZPL text white and the TSC text black. Any value
                // other than 1 or 2, including the 0 from a missing field, leaves both black.
                printModeTscTextColor = ((viewmodelPrintModeTsc) ? (getColorFromResource(tvPrintModeTsc, R.color.white_color)) : (getColorFromResource(tvPrintModeTsc, R.color.black_color)));
                printModeZplTextColor = ((viewmodelPrintModeZpl) ? (getColorFromResource(tvPrintModeZpl, R.color.white_color)) : (getColorFromResource(tvPrintModeZpl, R.color.black_color)));
            }
            // The int goes to both mboundView36 and mboundView40.
            if ((dirtyFlags & 0xc02000L) != 0) {
                // read viewmodel.paperTearingMethodVisible.get()
                ObservableInt viewmodelPaperTearingMethodVisible = null;
                if (viewmodel != null) {
                    viewmodelPaperTearingMethodVisible = viewmodel.getPaperTearingMethodVisible();
                }
                updateRegistration(13, viewmodelPaperTearingMethodVisible);
                if (viewmodelPaperTearingMethodVisible != null) {
                    viewmodelPaperTearingMethodVisibleGet = viewmodelPaperTearingMethodVisible.get();
                }
            }
            // Passed to mboundView42 unchanged, and null shows no text.
            if ((dirtyFlags & 0xc04000L) != 0) {
                // read viewmodel.labelHeightText.get()
                ObservableField<String> viewmodelLabelHeightText = null;
                if (viewmodel != null) {
                    viewmodelLabelHeightText = viewmodel.getLabelHeightText();
                }
                updateRegistration(14, viewmodelLabelHeightText);
                if (viewmodelLabelHeightText != null) {
                    viewmodelLabelHeightTextGet = viewmodelLabelHeightText.get();
                }
            }
            // Feeds editBlackLabelHeight, with zero as the fallback when the field or view model
            // is missing.
            if ((dirtyFlags & 0xc08000L) != 0) {
                // read String.valueOf(viewmodel.blackLabelHeight.get())
                FloatObservableFieldToUnit viewmodelBlackLabelHeight = null;
                if (viewmodel != null) {
                    viewmodelBlackLabelHeight = viewmodel.getBlackLabelHeight();
                }
                updateRegistration(15, viewmodelBlackLabelHeight);
                viewmodelBlackLabelHeightValue = String.valueOf(ViewDataBinding.safeUnbox(viewmodelBlackLabelHeight != null ? viewmodelBlackLabelHeight.get() : null));
            }
            // Controls the section around mboundView14, separately from moreSettingsEnabled, which
            // only drives the arrow and its text.
            if ((dirtyFlags & 0xc10000L) != 0) {
                // read viewmodel.moreSettingsEnabledVisible.get()
                ObservableInt viewmodelMoreSettingsEnabledVisible = null;
                if (viewmodel != null) {
                    viewmodelMoreSettingsEnabledVisible = viewmodel.getMoreSettingsEnabledVisible();
                }
                updateRegistration(16, viewmodelMoreSettingsEnabledVisible);
                if (viewmodelMoreSettingsEnabledVisible != null) {
                    viewmodelMoreSettingsEnabledVisibleGet = viewmodelMoreSettingsEnabledVisible.get();
                }
            }
            // The current page number is passed through as a string with no formatting.
            if ((dirtyFlags & 0xc20000L) != 0) {
                // read viewmodel.pdfCurrentPageNumber.get()
                StringObservableField viewmodelPdfCurrentPageNumber = null;
                if (viewmodel != null) {
                    viewmodelPdfCurrentPageNumber = viewmodel.getPdfCurrentPageNumber();
                }
                updateRegistration(17, viewmodelPdfCurrentPageNumber);
                if (viewmodelPdfCurrentPageNumber != null) {
                    viewmodelPdfCurrentPageNumberGet = viewmodelPdfCurrentPageNumber.get();
                }
            }
            // Value 1 selects the label option (source id 17) and value 2 selects the receipt
            // option (source id 18). Any other value leaves both black.
            if ((dirtyFlags & 0xc40000L) != 0) {
                // read viewmodel.machineType.get()
                IntObservableField viewmodelMachineType = null;
                if (viewmodel != null) {
                    viewmodelMachineType = viewmodel.getMachineType();
                }
                updateRegistration(18, viewmodelMachineType);
                int viewmodelMachineTypeGet = ViewDataBinding.safeUnbox(viewmodelMachineType != null ? viewmodelMachineType.get() : null);
                boolean viewmodelMachineTypeLabel = viewmodelMachineTypeGet == 1;
                boolean viewmodelMachineTypeReceipt = viewmodelMachineTypeGet == 2;
                dirtyFlags |= viewmodelMachineTypeLabel ? 0x8000000000000L : 0x4000000000000L;
                dirtyFlags |= viewmodelMachineTypeReceipt ? 0x80000000L : 0x40000000L;

                machineTypeLabelTextColor = ((viewmodelMachineTypeLabel) ? (getColorFromResource(tvMachineTypeLabel, R.color.white_color)) : (getColorFromResource(tvMachineTypeLabel, R.color.black_color)));
                machineTypeReceiptTextColor = ((viewmodelMachineTypeReceipt) ? (getColorFromResource(tvMachineTypeReceipt, R.color.white_color)) : (getColorFromResource(tvMachineTypeReceipt, R.color.black_color)));
            }
            // Values 1, 2 and 3 select tear-off, stripping and cutting, matching source ids 21, 22
            // and 23. At most one option turns white.
            if ((dirtyFlags & 0xc80000L) != 0) {
                // read viewmodel.paperTearingMethod.get()
                IntObservableField viewmodelPaperTearingMethod = null;
                if (viewmodel != null) {
                    viewmodelPaperTearingMethod = viewmodel.getPaperTearingMethod();
                }
                updateRegistration(19, viewmodelPaperTearingMethod);
                int viewmodelPaperTearingMethodGet = ViewDataBinding.safeUnbox(viewmodelPaperTearingMethod != null ? viewmodelPaperTearingMethod.get() : null);
                boolean viewmodelPaperTearingStripping = viewmodelPaperTearingMethodGet == 2;
                boolean viewmodelPaperTearingTearOff = viewmodelPaperTearingMethodGet == 1;
                boolean viewmodelPaperTearingCutting = viewmodelPaperTearingMethodGet == 3;
                dirtyFlags |= viewmodelPaperTearingStripping ? 0x2000000000L : 0x1000000000L;
                dirtyFlags |= viewmodelPaperTearingTearOff ? 0x20000000L : 0x10000000L;
                dirtyFlags |= viewmodelPaperTearingCutting ? 0x20000000000000L : 0x10000000000000L;

                paperTearingStrippingTextColor = ((viewmodelPaperTearingStripping) ? (getColorFromResource(tvPaperTearingStripping, R.color.white_color)) : (getColorFromResource(tvPaperTearingStripping, R.color.black_color)));
                paperTearingTearOffTextColor = ((viewmodelPaperTearingTearOff) ? (getColorFromResource(tvPaperTearingTearOff, R.color.white_color)) : (getColorFromResource(tvPaperTearingTearOff, R.color.black_color)));
                paperTearingCuttingTextColor = ((viewmodelPaperTearingCutting) ? (getColorFromResource(tvPaperTearingCutting, R.color.white_color)) : (getColorFromResource(tvPaperTearingCutting, R.color.black_color)));
            }
            // Values 1, 2 and 3 select gap, continuous and black-mark paper, matching source ids
            // 8, 9 and 10. For example, 3 turns only tvPaperTypeBlack white.
            if ((dirtyFlags & 0xd00000L) != 0) {
                // read viewmodel.paperType.get()
                IntObservableField viewmodelPaperType = null;
                if (viewmodel != null) {
                    viewmodelPaperType = viewmodel.getPaperType();
                }
                updateRegistration(20, viewmodelPaperType);
                int viewmodelPaperTypeGet = ViewDataBinding.safeUnbox(viewmodelPaperType != null ? viewmodelPaperType.get() : null);
                boolean viewmodelPaperTypeBlack = viewmodelPaperTypeGet == 3;
                boolean viewmodelPaperTypeCont = viewmodelPaperTypeGet == 2;
                boolean viewmodelPaperTypeGap = viewmodelPaperTypeGet == 1;
                dirtyFlags |= viewmodelPaperTypeBlack ? 0x8000000L : 0x4000000L;
                dirtyFlags |= viewmodelPaperTypeCont ? 0x2000000000000L : 0x1000000000000L;
                dirtyFlags |= viewmodelPaperTypeGap ? 0x800000000000L : 0x400000000000L;

                paperTypeBlackTextColor = ((viewmodelPaperTypeBlack) ? (getColorFromResource(tvPaperTypeBlack, R.color.white_color)) : (getColorFromResource(tvPaperTypeBlack, R.color.black_color)));
                paperTypeContTextColor = ((viewmodelPaperTypeCont) ? (getColorFromResource(tvPaperTypeCont, R.color.white_color)) : (getColorFromResource(tvPaperTypeCont, R.color.black_color)));
                paperTypeGapTextColor = ((viewmodelPaperTypeGap) ? (getColorFromResource(tvPaperTypeGap, R.color.white_color)) : (getColorFromResource(tvPaperTypeGap, R.color.black_color)));
            }
        }
        // Each setter uses the same mask as its read, so a view is written only when its value was
        // just recomputed. TextViewBindingAdapter.setText skips the write when the text is
        // unchanged, which keeps the cursor in place while the user types.
        if ((dirtyFlags & 0xc08000L) != 0) {
            TextViewBindingAdapter.setText(this.editBlackLabelHeight, viewmodelBlackLabelHeightValue);
        }
        if ((dirtyFlags & 0xc00002L) != 0) {
            TextViewBindingAdapter.setText(this.editBlackLabelOffset, viewmodelBlackLabelOffsetValue);
        }
        if ((dirtyFlags & 0xc00200L) != 0) {
            TextViewBindingAdapter.setText(this.editLabelGap, viewmodelLabelGapValue);
        }
        if ((dirtyFlags & 0xc00400L) != 0) {
            TextViewBindingAdapter.setText(this.editLabelHeight, viewmodelLabelHeightValue);
        }
        if ((dirtyFlags & 0xc00080L) != 0) {
            TextViewBindingAdapter.setText(this.editLabelWidth, viewmodelLabelWidthValue);
        }
        // Listeners are attached only on a full invalidate, such as the one from the constructor.
        // setViewmodel and setClick do not reattach them, because each listener reads mClick when
        // tapped.
        if ((dirtyFlags & 0x800000L) != 0) {
            this.frPrint0.setOnClickListener(mCallback33);
            this.frPrint180.setOnClickListener(mCallback35);
            this.frPrint270.setOnClickListener(mCallback36);
            this.frPrint90.setOnClickListener(mCallback34);
            this.ivSetVisible.setOnClickListener(mCallback38);
            this.llNext.setOnClickListener(mCallback56);
            this.mboundView1.setOnClickListener(mCallback32);
            this.mboundView12.setOnClickListener(mCallback37);
            this.mboundView20.setOnClickListener(mCallback42);
            this.mboundView21.setOnClickListener(mCallback43);
            this.mboundView24.setOnClickListener(mCallback44);
            this.mboundView25.setOnClickListener(mCallback45);
            this.mboundView27.setOnClickListener(mCallback46);
            this.mboundView28.setOnClickListener(mCallback47);
            this.mboundView43.setOnClickListener(mCallback55);
            this.mboundView47.setOnClickListener(mCallback57);
            this.tvMachineTypeLabel.setOnClickListener(mCallback48);
            this.tvMachineTypeReceipt.setOnClickListener(mCallback49);
            this.tvPaperTearingCutting.setOnClickListener(mCallback54);
            this.tvPaperTearingStripping.setOnClickListener(mCallback53);
            this.tvPaperTearingTearOff.setOnClickListener(mCallback52);
            this.tvPaperTypeBlack.setOnClickListener(mCallback41);
            this.tvPaperTypeCont.setOnClickListener(mCallback40);
            this.tvPaperTypeGap.setOnClickListener(mCallback39);
            this.tvPrintModeTsc.setOnClickListener(mCallback50);
            this.tvPrintModeZpl.setOnClickListener(mCallback51);
        }
        // The rotation and the toggle text come from the same moreSettingsEnabled read, so they
        // always flip together.
        if ((dirtyFlags & 0xc00008L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                // The SDK check on the line above guards this call, since View.setRotation exists
                // only from API 11.
                this.ivSetVisible.setRotation(moreSettingsRotation);
            }
            TextViewBindingAdapter.setText(this.mboundView12, moreSettingsText);
        }
        // All four icons are set together so that exactly the selected direction, or none, shows
        // as highlighted.
        if ((dirtyFlags & 0xc00800L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView11, rotate270Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, rotate0Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, rotate90Drawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView9, rotate180Drawable);
        }
        // Visibility ints are applied as read, so each section follows its own view-model field
        // independently of the others.
        if ((dirtyFlags & 0xc10000L) != 0) {
            this.mboundView14.setVisibility(viewmodelMoreSettingsEnabledVisibleGet);
        }
        if ((dirtyFlags & 0xc00100L) != 0) {
            this.mboundView18.setVisibility(viewmodelLabelGapVisibleGet);
        }
        if ((dirtyFlags & 0xc00040L) != 0) {
            this.mboundView22.setVisibility(viewmodelBlackLabelVisibleGet);
        }
        if ((dirtyFlags & 0xc00020L) != 0) {
            this.mboundView29.setVisibility(viewmodelMachineTypeVisibleGet);
        }
        // One value drives two views here, so they cannot end up with different visibility.
        if ((dirtyFlags & 0xc00001L) != 0) {
            this.mboundView32.setVisibility(viewmodelPrintModeVisibleGet);
            this.mboundView35.setVisibility(viewmodelPrintModeVisibleGet);
        }
        if ((dirtyFlags & 0xc02000L) != 0) {
            this.mboundView36.setVisibility(viewmodelPaperTearingMethodVisibleGet);
            this.mboundView40.setVisibility(viewmodelPaperTearingMethodVisibleGet);
        }
        // Label width and height text are shown as given, apart from the number boxes above, which
        // are built from the numeric fields.
        if ((dirtyFlags & 0xc00004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView41, viewmodelLabelWidthTextGet);
        }
        if ((dirtyFlags & 0xc04000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView42, viewmodelLabelHeightTextGet);
        }
        // Both page strings go to their text views unchanged, and a null string shows nothing.
        if ((dirtyFlags & 0xc20000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView44, viewmodelPdfCurrentPageNumberGet);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView45, viewmodelPdfTotalPageNumberGet);
        }
        // The colour pair was chosen in the machine-type block. The selected option is white and
        // the other is black.
        if ((dirtyFlags & 0xc40000L) != 0) {
            this.tvMachineTypeLabel.setTextColor(machineTypeLabelTextColor);
            this.tvMachineTypeReceipt.setTextColor(machineTypeReceiptTextColor);
        }
        if ((dirtyFlags & 0xc80000L) != 0) {
            this.tvPaperTearingCutting.setTextColor(paperTearingCuttingTextColor);
            this.tvPaperTearingStripping.setTextColor(paperTearingStrippingTextColor);
            this.tvPaperTearingTearOff.setTextColor(paperTearingTearOffTextColor);
        }
        // Three colours from the paper-type block. Unless the value is 1, 2 or 3, all three stay
        // black.
        if ((dirtyFlags & 0xd00000L) != 0) {
            this.tvPaperTypeBlack.setTextColor(paperTypeBlackTextColor);
            this.tvPaperTypeCont.setTextColor(paperTypeContTextColor);
            this.tvPaperTypeGap.setTextColor(paperTypeGapTextColor);
        }
        if ((dirtyFlags & 0xc01000L) != 0) {
            this.tvPrintModeTsc.setTextColor(printModeTscTextColor);
            this.tvPrintModeZpl.setTextColor(printModeZplTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Source ids 1 to 26 each belong to one view. Both 6 and 7 call moreSettings, one from the
        // text and one from the arrow, and an unknown id does nothing.
        switch(sourceId) {
            // Each case copies mClick into a local and null-checks it, so a tap before setClick,
            // or after it was set to null, is ignored.
            case 8: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Value 1 is the one the paper-type block highlights on tvPaperTypeGap.
                    click.paperType(1);
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Value 2 is the one the machine-type block highlights on
                    // tvMachineTypeReceipt.
                    click.machineType(2);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from a tap on the toggle text mboundView12.
                    click.moreSettings();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from a tap on the arrow ivSetVisible, which executeBindings rotates
                    // by 180 while the extra settings are open.
                    click.moreSettings();
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // +1 comes from mboundView28, and case 15 passes -1 from mboundView27.
                    click.blackLabelOffset(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // 180 matches the value the direction block compares with for the frPrint180
                    // icon.
                    click.printDirection(180);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.printDirection(270);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.machineType(1);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // +1 comes from mboundView25, and case 13 passes -1 from mboundView24.
                    click.blackLabelGap(1);
                }
                break;
            }
            case 26: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Tapping mboundView47 calls this save handler. The other cases above update
                    // one setting each.
                    click.savePrintSetting();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // 0 is also the direction a missing view model displays as selected.
                    click.printDirection(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.printDirection(90);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.blackLabelOffset(-1);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // +1 comes from mboundView21, and case 11 passes -1 from mboundView20.
                    click.labelGap(1);
                }
                break;
            }
            case 24: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from mboundView43. The page text it affects is shown by mboundView44
                    // and mboundView45.
                    click.pdfUpperPage();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.labelGap(-1);
                }
                break;
            }
            case 25: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from llNext.
                    click.pdfLowerPage();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // Reached from the root-level container mboundView1.
                    click.hideSoftKeyboardClick();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.blackLabelGap(-1);
                }
                break;
            }
            case 21: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // 1, 2 and 3 here line up with tear-off, stripping and cutting in the
                    // highlight block.
                    click.paperTearingMethod(1);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.paperType(2);
                }
                break;
            }
            case 23: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.paperTearingMethod(3);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // 3 is the value that turns tvPaperTypeBlack white.
                    click.paperType(3);
                }
                break;
            }
            case 22: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.paperTearingMethod(2);
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // 1 is the value the print-mode block highlights on tvPrintModeTsc, and case
                    // 20 passes 2 for tvPrintModeZpl.
                    click.printMode(1);
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.lanlatra.xlabel.page.pdf.PdfPrintSettingActivity.ProxyClick click = mClick;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.printMode(2);
                }
                break;
            }
        }
    }

}
