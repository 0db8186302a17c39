/*
 * Connects a table-attribute fragment's fields and click handlers to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each required view by resource id
 * under the source view, casts it to the field's declared type and stores it on the target
 * fragment. It then attaches debouncing click listeners that forward to the fragment's
 * onStyleClick or onClick. Views that carry a listener are also kept in this object so unbind can
 * detach them. The constructor runs first, and unbind may run only once; a second call throws.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.AdJustProcessViewMM;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.AdjustmentBtn;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;
import com.lanlatra.xlabel.widget.TextSizeAdjustmentBtn;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this instance and calls unbind when the
 * fragment's views go away, after which the fragment's view fields are null again.
 */
public class AttributeTableModuleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null state to detect a repeated call.
   */
  private AttributeTableModuleFragment target;

  // Views with click listeners, kept so unbind() can detach them
  private View viewIvStyle1;
  private View viewIvStyle2;
  private View viewIvStyle3;
  private View viewIvAlign1;
  private View viewIvAlign2;
  private View viewIvAlign3;
  private View viewIvMultiple;
  private View viewIvSplit;
  private View viewRlFont;
  private View viewIvAddRow;
  private View viewIvAddColumn;
  private View viewIvDecRow;
  private View viewIvDecColumn;

  /**
   * source is the root of the inflated layout, and every id below must exist under it with a
   * compatible type. Otherwise the ButterKnife lookup throws and the constructor stops at that
   * view, leaving the fields assigned before it set and the rest untouched.
   */
  public AttributeTableModuleFragment_ViewBinding(final AttributeTableModuleFragment target,
      View source) {
    this.target = target;

    // Reused for each view that gets a click listener, so one lookup result can feed both the
    // fragment field and the listener.
    View view;
    // The quoted text only appears in the exception message when the id is missing or the view has
    // the wrong class, so it names the field that failed.
    target.mTvRowNumber = Utils.findRequiredViewAsType(source, R.id.tv_row_number, "field 'mTvRowNumber'", TextView.class);
    target.mAdjbtnRowNumber = Utils.findRequiredViewAsType(source, R.id.adjbtn_row_number, "field 'mAdjbtnRowNumber'", AdjustmentBtn.class);
    target.mSwitchBtnLockLocation = Utils.findRequiredViewAsType(source, R.id.switch_btn_lock_location, "field 'mSwitchBtnLockLocation'", SwitchBtn.class);
    target.mSwitchBtnTakePrint = Utils.findRequiredViewAsType(source, R.id.switch_btn_take_print, "field 'mSwitchBtnTakePrint'", SwitchBtn.class);
    target.mLayoutRowHeight = Utils.findRequiredViewAsType(source, R.id.layout_row_height, "field 'mLayoutRowHeight'", LinearLayout.class);
    target.mBtnLocationCenterHor = Utils.findRequiredViewAsType(source, R.id.btn_location_center_hor, "field 'mBtnLocationCenterHor'", Button.class);
    target.mBtnLocationCenterVer = Utils.findRequiredViewAsType(source, R.id.btn_location_center_ver, "field 'mBtnLocationCenterVer'", Button.class);
    target.mTvBorderWidth = Utils.findRequiredViewAsType(source, R.id.tv_border_width, "field 'mTvBorderWidth'", TextView.class);
    target.mAdjbtnBorderWidth = Utils.findRequiredViewAsType(source, R.id.adjbtn_border_width, "field 'mAdjbtnBorderWidth'", AdjustmentBtn.class);
    target.mTvColumnNumber = Utils.findRequiredViewAsType(source, R.id.tv_column_number, "field 'mTvColumnNumber'", TextView.class);
    target.mAdjbtnColumnNumber = Utils.findRequiredViewAsType(source, R.id.adjbtn_column_number, "field 'mAdjbtnColumnNumber'", AdjustmentBtn.class);
    target.mLayoutColumnWidth = Utils.findRequiredViewAsType(source, R.id.layout_column_width, "field 'mLayoutColumnWidth'", LinearLayout.class);
    target.mSelectorBtnSelectMode = Utils.findRequiredViewAsType(source, R.id.selector_btn_select_mode, "field 'mSelectorBtnSelectMode'", SelectorBtn.class);
    target.mBtnMerge = Utils.findRequiredViewAsType(source, R.id.btn_merge, "field 'mBtnMerge'", Button.class);
    target.mBtnSplit = Utils.findRequiredViewAsType(source, R.id.btn_split, "field 'mBtnSplit'", Button.class);
    target.mTvCurrentContent = Utils.findRequiredViewAsType(source, R.id.tv_current_content, "field 'mTvCurrentContent'", TextView.class);
    target.mBtnEditCurrentContent = Utils.findRequiredViewAsType(source, R.id.btn_edit_current_content, "field 'mBtnEditCurrentContent'", LinearLayout.class);
    target.mTvFontType = Utils.findRequiredViewAsType(source, R.id.tv_font_type, "field 'mTvFontType'", TextView.class);
    target.mBtnFontTypeSelected = Utils.findRequiredViewAsType(source, R.id.btn_font_type_selected, "field 'mBtnFontTypeSelected'", LinearLayout.class);
    target.mTvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'mTvTextSize'", TextView.class);
    target.mTextSizeAdjbtn = Utils.findRequiredViewAsType(source, R.id.text_size_adjbtn, "field 'mTextSizeAdjbtn'", TextSizeAdjustmentBtn.class);
    target.mSwitchBtnBold = Utils.findRequiredViewAsType(source, R.id.switch_btn_bold, "field 'mSwitchBtnBold'", SwitchBtn.class);
    target.mSwitchBtnItalic = Utils.findRequiredViewAsType(source, R.id.switch_btn_italic, "field 'mSwitchBtnItalic'", SwitchBtn.class);
    target.mSwitchBtnUnderline = Utils.findRequiredViewAsType(source, R.id.switch_btn_underline, "field 'mSwitchBtnUnderline'", SwitchBtn.class);
    target.mSwitchBtnStrikethrough = Utils.findRequiredViewAsType(source, R.id.switch_btn_strikethrough, "field 'mSwitchBtnStrikethrough'", SwitchBtn.class);
    target.mLayoutCell = Utils.findRequiredViewAsType(source, R.id.layout_cell, "field 'mLayoutCell'", LinearLayout.class);
    target.mSelectorBtnHAlignment = Utils.findRequiredViewAsType(source, R.id.selector_btn_h_alignment, "field 'mSelectorBtnHAlignment'", SelectorBtn.class);
    target.mSelectorBtnVAlignment = Utils.findRequiredViewAsType(source, R.id.selector_btn_v_alignment, "field 'mSelectorBtnVAlignment'", SelectorBtn.class);
    target.mSelectorBtnRotationAngle = Utils.findRequiredViewAsType(source, R.id.selector_btn_rotation_angle, "field 'mSelectorBtnRotationAngle'", SelectorBtn.class);
    // Looked up as a plain View first and then cast, because the same view serves both as a field
    // and as a click source. The description names both uses, so a failure points at either.
    view = Utils.findRequiredView(source, R.id.iv_style_1, "field 'ivStyle1' and method 'onStyleClick'");
    target.ivStyle1 = Utils.castView(view, R.id.iv_style_1, "field 'ivStyle1'", ImageView.class);
    viewIvStyle1 = view;
    // The anonymous listener captures the final target parameter, so it keeps the fragment
    // reachable until unbind removes it. DebouncingOnClickListener drops clicks that arrive before
    // an earlier debounced click has finished, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onStyleClick receives ivStyle1's view here. The
        // same handler also serves ivStyle2, ivStyle3, the three alignment images and rl_font,
        // seven views in all.
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_2, "field 'ivStyle2' and method 'onStyleClick'");
    target.ivStyle2 = Utils.castView(view, R.id.iv_style_2, "field 'ivStyle2'", ImageView.class);
    viewIvStyle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style_3, "field 'ivStyle3' and method 'onStyleClick'");
    target.ivStyle3 = Utils.castView(view, R.id.iv_style_3, "field 'ivStyle3'", ImageView.class);
    viewIvStyle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // The alignment images share onStyleClick with the style images rather than having a handler
    // of their own.
    view = Utils.findRequiredView(source, R.id.iv_align_1, "field 'ivAlign1' and method 'onStyleClick'");
    target.ivAlign1 = Utils.castView(view, R.id.iv_align_1, "field 'ivAlign1'", ImageView.class);
    viewIvAlign1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_2, "field 'ivAlign2' and method 'onStyleClick'");
    target.ivAlign2 = Utils.castView(view, R.id.iv_align_2, "field 'ivAlign2'", ImageView.class);
    viewIvAlign2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_align_3, "field 'ivAlign3' and method 'onStyleClick'");
    target.ivAlign3 = Utils.castView(view, R.id.iv_align_3, "field 'ivAlign3'", ImageView.class);
    viewIvAlign3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // From here on, ivMultiple and ivSplit, and later the four add and remove row and column
    // views, go to onClick instead, six views in total.
    view = Utils.findRequiredView(source, R.id.iv_multiple, "field 'ivMultiple' and method 'onClick'");
    target.ivMultiple = Utils.castView(view, R.id.iv_multiple, "field 'ivMultiple'", ImageView.class);
    viewIvMultiple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_split, "field 'ivSplit' and method 'onClick'");
    target.ivSplit = Utils.castView(view, R.id.iv_split, "field 'ivSplit'", ImageView.class);
    viewIvSplit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener, so nothing for them is stored in this object.
    target.txtFont = Utils.findRequiredViewAsType(source, R.id.txt_font, "field 'txtFont'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.adTextspace = Utils.findRequiredViewAsType(source, R.id.ad_txt_space, "field 'adTextspace'", AdJustView.class);
    target.adLineSpace = Utils.findRequiredViewAsType(source, R.id.ad_line_space, "field 'adLineSpace'", AdJustView.class);
    // seekBar and seekBorderBar use AdJustProcessView, while the row and column bars use
    // AdJustProcessViewMM. Each field must match the class declared for its id in the layout, or
    // the cast fails.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.ad_seek_bar, "field 'seekBar'", AdJustProcessView.class);
    target.seekBarRow = Utils.findRequiredViewAsType(source, R.id.seek_bar_row, "field 'seekBarRow'", AdJustProcessViewMM.class);
    target.seekBarCloumn = Utils.findRequiredViewAsType(source, R.id.seek_bar_cloumn, "field 'seekBarCloumn'", AdJustProcessViewMM.class);
    target.seekBorderBar = Utils.findRequiredViewAsType(source, R.id.seek_border_row, "field 'seekBorderBar'", AdJustProcessView.class);
    target.txtRow = Utils.findRequiredViewAsType(source, R.id.txt_row, "field 'txtRow'", TextView.class);
    target.txtColumn = Utils.findRequiredViewAsType(source, R.id.txt_column, "field 'txtColumn'", TextView.class);
    target.txtBorder = Utils.findRequiredViewAsType(source, R.id.txt_border, "field 'txtBorder'", TextView.class);
    // rl_font has no field on the fragment and is bound only for its click listener, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_font, "method 'onStyleClick'");
    viewRlFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStyleClick(p0);
      }
    });
    // Tapping iv_add_row, for example, calls target.onClick with the iv_add_row view, the same
    // entry point used by iv_dec_row and the column views; the handler gets the tapped view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.iv_add_row, "method 'onClick'");
    viewIvAddRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_column, "method 'onClick'");
    viewIvAddColumn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dec_row, "method 'onClick'");
    viewIvDecRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dec_column, "method 'onClick'");
    viewIvDecColumn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local and clears the field before any other work, so a second call sees
   * null and throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    AttributeTableModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references into the view hierarchy. Fragment
    // code that reads these fields after unbind will find null.
    target.mTvRowNumber = null;
    target.mAdjbtnRowNumber = null;
    target.mSwitchBtnLockLocation = null;
    target.mSwitchBtnTakePrint = null;
    target.mLayoutRowHeight = null;
    target.mBtnLocationCenterHor = null;
    target.mBtnLocationCenterVer = null;
    target.mTvBorderWidth = null;
    target.mAdjbtnBorderWidth = null;
    target.mTvColumnNumber = null;
    target.mAdjbtnColumnNumber = null;
    target.mLayoutColumnWidth = null;
    target.mSelectorBtnSelectMode = null;
    target.mBtnMerge = null;
    target.mBtnSplit = null;
    target.mTvCurrentContent = null;
    target.mBtnEditCurrentContent = null;
    target.mTvFontType = null;
    target.mBtnFontTypeSelected = null;
    target.mTvTextSize = null;
    target.mTextSizeAdjbtn = null;
    target.mSwitchBtnBold = null;
    target.mSwitchBtnItalic = null;
    target.mSwitchBtnUnderline = null;
    target.mSwitchBtnStrikethrough = null;
    target.mLayoutCell = null;
    target.mSelectorBtnHAlignment = null;
    target.mSelectorBtnVAlignment = null;
    target.mSelectorBtnRotationAngle = null;
    target.ivStyle1 = null;
    target.ivStyle2 = null;
    target.ivStyle3 = null;
    target.ivAlign1 = null;
    target.ivAlign2 = null;
    target.ivAlign3 = null;
    target.ivMultiple = null;
    target.ivSplit = null;
    target.txtFont = null;
    target.editName = null;
    target.adTextspace = null;
    target.adLineSpace = null;
    target.seekBar = null;
    target.seekBarRow = null;
    target.seekBarCloumn = null;
    target.seekBorderBar = null;
    target.txtRow = null;
    target.txtColumn = null;
    target.txtBorder = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener, and then the stored view reference is dropped too. The constructor sets
    // these fields unconditionally, so they are non-null here whenever construction completed.
    viewIvStyle1.setOnClickListener(null);
    viewIvStyle1 = null;
    viewIvStyle2.setOnClickListener(null);
    viewIvStyle2 = null;
    viewIvStyle3.setOnClickListener(null);
    viewIvStyle3 = null;
    viewIvAlign1.setOnClickListener(null);
    viewIvAlign1 = null;
    viewIvAlign2.setOnClickListener(null);
    viewIvAlign2 = null;
    viewIvAlign3.setOnClickListener(null);
    viewIvAlign3 = null;
    viewIvMultiple.setOnClickListener(null);
    viewIvMultiple = null;
    viewIvSplit.setOnClickListener(null);
    viewIvSplit = null;
    // rl_font and the row and column buttons have no fragment field, so these stored references
    // are this class's only handle for detaching their listeners.
    viewRlFont.setOnClickListener(null);
    viewRlFont = null;
    viewIvAddRow.setOnClickListener(null);
    viewIvAddRow = null;
    viewIvAddColumn.setOnClickListener(null);
    viewIvAddColumn = null;
    viewIvDecRow.setOnClickListener(null);
    viewIvDecRow = null;
    viewIvDecColumn.setOnClickListener(null);
    viewIvDecColumn = null;
  }
}
