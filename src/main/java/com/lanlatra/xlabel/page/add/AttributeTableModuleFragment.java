/*
 * Drives the attribute panel for a table element: image buttons, seek bars and the text box write
 * straight into relatedView or into the cell it is currently editing, and most changes are also
 * passed to tableAttributeChange. bindAttribute copies the current cell's font size, spacing,
 * style, alignment, row height, column width and border width into the controls, then attaches
 * fresh seek bar callbacks. onStop removes those callbacks and the text watcher, and onStart puts
 * the watcher back. Text set from code always has the watcher detached around it, so only typing
 * reaches the table. EventBus events force single selection and switch the split/merge icon, and a
 * font chosen in FontManagementActivity returns through onActivityResult with request code 1.
 */
package com.lanlatra.xlabel.page.add;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.config.XlabelConstant;
import com.lanlatra.xlabel.event.SingleModeEvent;
import com.lanlatra.xlabel.event.SplitEvent;
import com.lanlatra.xlabel.page.setting.FontManagementActivity;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;
import com.lanlatra.xlabel.widget.AdJustProcessView;
import com.lanlatra.xlabel.widget.AdJustProcessViewMM;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.AdjustmentBtn;
import com.lanlatra.xlabel.widget.BaseTextView;
import com.lanlatra.xlabel.widget.SelectorBtn;
import com.lanlatra.xlabel.widget.SwitchBtn;
import com.lanlatra.xlabel.widget.TextSizeAdjustmentBtn;
import com.lanlatra.xlabel.widget.XlabelTableView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttributeTableModuleFragment extends AttributeModuleFragment<XlabelTableView> {

    @BindView(R.id.selector_btn_select_mode)
    SelectorBtn mSelectorBtnSelectMode;
    @BindView(R.id.btn_edit_current_content)
    LinearLayout mBtnEditCurrentContent;
    @BindView(R.id.layout_row_height)
    LinearLayout mLayoutRowHeight;
    @BindView(R.id.layout_column_width)
    LinearLayout mLayoutColumnWidth;
    @BindView(R.id.btn_merge)
    Button mBtnMerge;
    @BindView(R.id.btn_split)
    Button mBtnSplit;
    @BindView(R.id.adjbtn_border_width)
    AdjustmentBtn mAdjbtnBorderWidth;
    @BindView(R.id.switch_btn_italic)
    SwitchBtn mSwitchBtnItalic;
    @BindView(R.id.switch_btn_bold)
    SwitchBtn mSwitchBtnBold;
    @BindView(R.id.switch_btn_strikethrough)
    SwitchBtn mSwitchBtnStrikethrough;
    @BindView(R.id.switch_btn_underline)
    SwitchBtn mSwitchBtnUnderline;
    @BindView(R.id.text_size_adjbtn)
    TextSizeAdjustmentBtn mTextSizeAdjbtn;
    @BindView(R.id.btn_font_type_selected)
    LinearLayout mBtnFontTypeSelected;
    @BindView(R.id.btn_location_center_ver)
    Button mBtnLocationCenterVer;
    @BindView(R.id.btn_location_center_hor)
    Button mBtnLocationCenterHor;
    @BindView(R.id.switch_btn_take_print)
    SwitchBtn mSwitchBtnTakePrint;
    @BindView(R.id.switch_btn_lock_location)
    SwitchBtn mSwitchBtnLockLocation;
    @BindView(R.id.layout_cell)
    LinearLayout mLayoutCell;
    @BindView(R.id.adjbtn_row_number)
    AdjustmentBtn mAdjbtnRowNumber;
    @BindView(R.id.adjbtn_column_number)
    AdjustmentBtn mAdjbtnColumnNumber;
    @BindView(R.id.tv_text_size)
    TextView mTvTextSize;
    @BindView(R.id.tv_font_type)
    TextView mTvFontType;
    @BindView(R.id.tv_border_width)
    TextView mTvBorderWidth;
    @BindView(R.id.tv_current_content)
    TextView mTvCurrentContent;
    @BindView(R.id.tv_row_number)
    TextView mTvRowNumber;
    @BindView(R.id.tv_column_number)
    TextView mTvColumnNumber;
    @BindView(R.id.selector_btn_h_alignment)
    SelectorBtn mSelectorBtnHAlignment;
    @BindView(R.id.selector_btn_v_alignment)
    SelectorBtn mSelectorBtnVAlignment;
    @BindView(R.id.selector_btn_rotation_angle)
    SelectorBtn mSelectorBtnRotationAngle;
    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.iv_multiple)
    ImageView ivMultiple;

    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;
    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;

    /**
     * seekBarRow and seekBarCloumn work in tenths of a millimetre with a maximum of 600.
     * seekBorderBar takes the border width unscaled with a maximum of 60. These limits are set in
     * bindAttribute.
     */
    @BindView(R.id.seek_bar_row)
    AdJustProcessViewMM seekBarRow;
    @BindView(R.id.seek_bar_cloumn)
    AdJustProcessViewMM seekBarCloumn;
    @BindView(R.id.seek_border_row)
    AdJustProcessView seekBorderBar;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;
    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;
    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;

    @BindView(R.id.txt_font)
    TextView txtFont;

    @BindView(R.id.iv_split)
    ImageView ivSplit;

    @BindView(R.id.txt_border)
    TextView txtBorder;
    @BindView(R.id.txt_row)
    TextView txtRow;


    @BindView(R.id.txt_column)
    TextView txtColumn;


    /**
     * Each alignment icon sends a fixed value, 1, 2 or 3, to sethAlignment and lights only its own
     * icon. The three style icons toggle bold, underline and italic.
     */
    @OnClick({R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3, R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3, R.id.rl_font})
    public void onStyleClick(View view) {
        // All cases here, the font picker included, do nothing while no cell is being edited.
        if (relatedView.getEditView() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_align_1:
                relatedView.sethAlignment(1);
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);

                UMDataBurialPointUtil.tableAttributeChange("对齐方式", "", "", "左对齐", "", "", "", "", "", "", "", "");
                break;

            case R.id.iv_align_2:
                relatedView.sethAlignment(2);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);

                UMDataBurialPointUtil.tableAttributeChange("对齐方式", "", "", "居中对齐", "", "", "", "", "", "", "", "");
                break;

            case R.id.iv_align_3:
                relatedView.sethAlignment(3);
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);

                UMDataBurialPointUtil.tableAttributeChange("对齐方式", "", "", "右对齐", "", "", "", "", "", "", "", "");
                break;

            case R.id.iv_style_1:

                // The icon is chosen from the flag before it flips, so a true flag shows the plain
                // icon because bold is about to turn off. The view then receives the new value.
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                relatedView.setBold(isStyle1);

                UMDataBurialPointUtil.tableAttributeChange("粗体", "", "", "", "", "", isStyle1 ? "是" : "否", "", "", "", "", "");
                break;

            case R.id.iv_style_2:

                // Same toggle order as bold, applied to underline.
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                relatedView.setUnderline(isStyle2);

                UMDataBurialPointUtil.tableAttributeChange("下划线", "", "", "", "", "", "", "", isStyle2 ? "是" : "否", "", "", "");
                break;

            case R.id.iv_style_3:

                // Same toggle order as bold, applied to italic.
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                relatedView.setItalic(isStyle3);

                UMDataBurialPointUtil.tableAttributeChange("斜体", "", "", "", "", "", "", isStyle3 ? "是" : "否", "", "", "", "");
                break;

            case R.id.rl_font:
                // Request code 1 must match the check in onActivityResult, which applies the
                // returned font type.
                android.os.Bundle intent = FontManagementActivity.Companion.createSelectFont();
                gotoActivityForResult(1, FontManagementActivity.class, intent);

                break;
        }
    }

    /**
     * Mirror the edited cell's bold, underline and italic state so each tap can toggle it.
     * bindAttribute reloads them from the cell.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;


    /**
     * Changes the table structure and selection mode. Unlike onStyleClick, these cases run even
     * when no cell is being edited.
     */
    @OnClick({R.id.iv_add_column, R.id.iv_add_row, R.id.iv_dec_column, R.id.iv_dec_row, R.id.iv_multiple, R.id.iv_split})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_add_column:
                int columnNumber = relatedView.getColumnNumber();
                relatedView.setColumn(columnNumber + 1);

                UMDataBurialPointUtil.tableAttributeChange("列数", "", "", "", "", "", "", "", "", "", "增加", "");
                break;

            case R.id.iv_add_row:
                int rowNumber = relatedView.getRowNumber();
                relatedView.setRow(rowNumber + 1);

                UMDataBurialPointUtil.tableAttributeChange("行数", "", "", "", "", "", "", "", "", "", "增加", "");
                break;

            case R.id.iv_dec_column:
                int columnNumberDec = relatedView.getColumnNumber();
                // Removal is refused at one column, so the table keeps at least one. Adding has no
                // upper limit here.
                if (columnNumberDec > 1) {
                    relatedView.setColumn(columnNumberDec - 1);

                    UMDataBurialPointUtil.tableAttributeChange("列数", "", "", "", "", "", "", "", "", "", "减少", "");
                }
                break;

            case R.id.iv_dec_row:
                int rowNumberDec = relatedView.getRowNumber();
                // Same lower bound of one, applied to rows.
                if (rowNumberDec > 1) {
                    relatedView.setRow(rowNumberDec - 1);

                    UMDataBurialPointUtil.tableAttributeChange("行数", "", "", "", "", "", "", "", "", "", "减少", "");
                }
                break;

            case R.id.iv_multiple:
                // The icon is picked from the mode before the toggle: mode 1 shows table_more. The
                // next line flips the mode between 1 and 2.
                ivMultiple.setImageResource(relatedView.getSelectMode() == 1 ? R.drawable.table_more : R.drawable.table_sigle);
                relatedView.setSelectMode(relatedView.getSelectMode() == 1 ? 2 : 1);
                // The row height and column width bars can be used only in mode 1.
                if (relatedView.getSelectMode() == 2) {
                    seekBarCloumn.setEnabled(false);
                    seekBarRow.setEnabled(false);
                } else {
                    seekBarCloumn.setEnabled(true);
                    seekBarRow.setEnabled(true);
                }

                // Returning to mode 1 calls resetSingle on the table.
                if (relatedView.getSelectMode() == 1) {
                    relatedView.resetSingle();
                }
                break;

            case R.id.iv_split:
                // In mode 1 this always splits. In mode 2 the table's isSplit decides between
                // split and merge, and only that path reports the change.
                if (relatedView.getSelectMode() == 1) {
                    relatedView.split();
                } else {
                    if (relatedView.isSplit()) {
                        relatedView.split();

                        UMDataBurialPointUtil.tableAttributeChange("拆分单元格", "", "", "", "", "", "", "", "", "", "", "拆分");
                    } else {
                        relatedView.merge();

                        UMDataBurialPointUtil.tableAttributeChange("合并单元格", "", "", "", "", "", "", "", "", "", "", "合并");
                    }
                }

                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_table_module;
    }

    @Override
    protected void initComponent() {
        // The watcher is added here and hasLinner is set, so the first onStart does not add it a
        // second time. The EventBus registration pairs with the unregister in onDestroy.
        super.initComponent();

        editName.addTextChangedListener(textWatcher);
        hasLinner = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // After the first start, each restart re-adds the watcher that onStop removed.
        if (hasLinner) {
            hasLinner = false;
        } else {
            editName.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The seek bar callbacks are dropped together with the watcher. bindAttribute installs new
        // ones.
        editName.removeTextChangedListener(textWatcher);

        seekBarRow.operateLisnnter = null;
        seekBarCloumn.operateLisnnter = null;
        seekBorderBar.operateLisnnter = null;
    }

    DecimalFormat df = new DecimalFormat("#.0");

    @Override
    public void bindAttribute() {
        BaseTextView editView = relatedView.getEditView();
        try {
            // With no text the default of 5 is used. Otherwise the stored size is divided by 1.8,
            // which undoes the ×1.8 in the seekBar callback, so a text size of 18 gives 10. The
            // label changes only when DP_FONT_MAPPING has that key, and any exception here is
            // swallowed.
            float fontSize = 5;
            if (!TextUtils.isEmpty(editView.getContent())) {
                fontSize = (float) (editView.getTextSize() / 1.8);
            }
            if (XlabelConstant.DP_FONT_MAPPING.containsKey(ConvertUtil.floatToInt(fontSize))) {
                seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(ConvertUtil.floatToInt(fontSize)), ConvertUtil.floatToInt(fontSize));
            }
        } catch (Exception e) {

        }
        int borderWidth = relatedView.getBorderWidth();

        // These callbacks capture editView as it is now, so they write to that cell until
        // bindAttribute runs again. Word spacing is 0.2 per step, so progress 5 sets 1.0.
        adTextspace.operateLisnnter = (progressRipple, progress) -> {
            if (editView == null) {
                return;
            }

            editView.setWordSpace((float) (progress * 0.2));

            UMDataBurialPointUtil.tableAttributeChange("字间距", "", "", "", String.valueOf(progress), "", "", "", "", "", "", "");
        };

        adLineSpace.operateLisnnter = (progressRipple, progress) -> {
            if (editView == null) {
                return;
            }
            // Progress counts half millimetres. progress/2 mm is converted to pixels, divided by
            // the table's text size converted from points, and 1 is added, so progress 0 gives a
            // multiplier of 1. The alins calculation below reverses this.
            editView.setLinesSpace(((ConvertUtil.mm2pxWithScale(progress / 2) / ConvertUtil.pt2pxWithScale(
                    relatedView.getTextSize())) + 1));

            UMDataBurialPointUtil.tableAttributeChange("行间距", "", "", "", "", String.valueOf(progress), "", "", "", "", "", "");
        };

        seekBar.operateLisnnter = progress -> {
            if (editView == null) {
                return;
            }

            editView.setTextSize((float) (progress * 1.8));

            // Progress above 20 is moved down by one before the lookup, so 20 and 21 read the same
            // DP_FONT_MAPPING entry. The text size itself is still progress × 1.8.
            int index = progress > 20 ? progress - 1 : progress;
            String size = XlabelConstant.DP_FONT_MAPPING.get(index);
            seekBar.setSeekText(size);

            UMDataBurialPointUtil.tableAttributeChange("字体大小", "", size, "", "", "", "", "", "", "", "", "");
        };

        // The cell tag holds "row,column", so "2,3" selects row height 2 and column width 3. With
        // no edited cell, both stay 0.
        int h = 0, w = 0;
        if (editView != null) {
            String tag = (String) editView.getTag();
            String[] arr = tag.split(",");
            w = Integer.parseInt(arr[1]);
            h = Integer.parseInt(arr[0]);
        }
        // Sizes are shown in tenths of a millimetre. A row of 12.34 mm becomes 123.4, is rounded
        // half up to one decimal, and is then truncated by intValue to 123.
        int hh = (new BigDecimal(ConvertUtil.px2mmWithScale(relatedView.getRowHeights().get(h)) * 10)).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
        int ww = (new BigDecimal(ConvertUtil.px2mmWithScale(relatedView.getColumnWidths().get(w)) * 10)).setScale(1, BigDecimal.ROUND_HALF_UP).intValue();
        // Callbacks are cleared before the maxima and initial values are set, so a callback raised
        // during initialisation finds no listener and writes nothing back.
        seekBarRow.operateLisnnter = null;
        seekBarCloumn.operateLisnnter = null;
        seekBorderBar.operateLisnnter = null;
        // 600 tenths allows up to 60 mm for rows and columns.
        seekBarRow.setMax(600);
        seekBorderBar.setMax(60);
        seekBarCloumn.setMax(600);
        Log.e("test", "我的宽高" + hh + "-----" + ConvertUtil.px2mmWithScale(relatedView.getRowHeights().get(h)));
        seekBarRow.setInitDataTable(hh, true);
        seekBarCloumn.setInitDataTable(ww, true);
        seekBorderBar.setInitDataTable(borderWidth, true);

        // Does nothing when eidtviewEmpty is true. The converted value is divided by 10 to undo
        // the tenths scale used at initialisation, then truncated to whole pixels for setRowH.
        seekBarRow.operateLisnnter = progress -> {
            if (relatedView.eidtviewEmpty()) {
                return;
            }
            float rowHeightPx = (ConvertUtil.mm2pxWithScaleFloat(progress)) / 10;
            Log.e("test", "seekBarRow高===" + progress + "-----" + rowHeightPx);
            relatedView.setRowH((int) (rowHeightPx));

            UMDataBurialPointUtil.tableAttributeChange("行高", "", "", "", "", "", "", "", "", "", "", "");
        };

        // Same conversion as the row bar, applied to the column width through setCloumnW.
        seekBarCloumn.operateLisnnter = progress -> {
            Log.e("test", "seekBarCloumn");
            if (relatedView.eidtviewEmpty()) {
                return;
            }
            float columnWidthPx = (ConvertUtil.mm2pxWithScaleFloat(progress)) / 10;
            Log.e("gaodu", "我现在得到的调整是" + columnWidthPx);
            relatedView.setCloumnW((int) (columnWidthPx));

            UMDataBurialPointUtil.tableAttributeChange("列宽", "", "", "", "", "", "", "", "", "", "", "");
        };

        // Unlike the size bars, this has no empty-cell check. Progress goes to setBorderWidth in
        // the same units that getBorderWidth supplied at initialisation.
        seekBorderBar.operateLisnnter = progress -> {
            Log.e("test", "seekBorderBar" + relatedView.getBorderWidth() + "-----" + progress);
            relatedView.setBorderWidth(progress);

            UMDataBurialPointUtil.tableAttributeChange("线粗", "", "", "", "", "", "", "", "", "", "", "");
        };

        // With no edited cell the table is reset and the text, style, font and spacing controls
        // keep their old values.
        if (editView == null) {
            relatedView.reset();
            return;
        }

        // The watcher is detached so that loading the cell's text does not call setContent on the
        // table or report an input change. The cursor is then placed at the end.
        editName.removeTextChangedListener(textWatcher);
        editName.setText(editView.getContent());
        editName.setSelection(editView.getContent().length());
        editName.addTextChangedListener(textWatcher);
        txtFont.setText(fontDataManager.getFontName(getContext(), editView.getFontType()));

        if (editView != null) {

            // Flags are reloaded so the next tap in onStyleClick toggles from the cell's real
            // state.
            isStyle1 = editView.isBold();
            isStyle2 = editView.isUnderline();
            isStyle3 = editView.isItalic();

            if (!isStyle1) {
                ivStyle1.setImageResource(R.drawable.txt_iv1);
            } else {
                ivStyle1.setImageResource(R.drawable.txt_iv1_p);
            }

            if (!isStyle2) {
                ivStyle2.setImageResource(R.drawable.txt_iv2);
            } else {
                ivStyle2.setImageResource(R.drawable.txt_iv2_p);
            }

            if (!isStyle3) {
                ivStyle3.setImageResource(R.drawable.txt_iv3);
            } else {
                ivStyle3.setImageResource(R.drawable.txt_iv3_p);
            }

            // Any value other than 1 or 2 lights the third icon.
            int hAligen = editView.gethAlignment();
            if (hAligen == 1) {
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
            } else if (hAligen == 2) {
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
            } else {
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
            }

            // Reverses the adLineSpace formula: (multiplier − 1) × text height in px × 2 ÷ pixels
            // per millimetre gives half-millimetre steps, so a multiplier of 1 gives 0.
            float alins = (float) ((editView.getLinesSpace() - 1.0f) * ConvertUtil.pt2pxWithScale(
                    relatedView.getTextSize()) * 2 / ConvertUtil.mm2pxWithScaleFloat(1));
            adLineSpace.setInitData(ConvertUtil.floatToInt(alins));
            // The cast truncates, so a word space of 0.5 gives 2 steps, not 2.5.
            int wordSpaceSteps = (int) (editView.getWordSpace() / 0.2);
            adTextspace.setInitData(wordSpaceSteps);

        }

    }

    /**
     * Only afterTextChanged acts. It is attached and detached at several points so that only user
     * edits reach the table.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Each edit sends the whole text to the table and reports an input change.
            relatedView.setContent(editable.toString());

            UMDataBurialPointUtil.tableAttributeChange("输入内容", "", "", "", "", "", "", "", "", "", "", "");
        }
    };

    /**
     * Set only by initComponent and cleared by the first onStart, so the watcher is not added
     * twice at startup.
     */
    private boolean hasLinner = false;

    /**
     * Sets text from code without it passing back through the watcher. text must not be null,
     * because its length puts the cursor at the end.
     */
    @Override
    public void setContent(String text) {
        editName.removeTextChangedListener(textWatcher);
        editName.setText(text);
        editName.setSelection(text.length());
        editName.addTextChangedListener(textWatcher);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Font type 1 is used when the result has no data_font_type extra. The label text
            // comes from fontDataManager for the chosen type.
            int fontType = data.getIntExtra("data_font_type", 1);
            relatedView.setFontType(fontType);
            String fontName = fontDataManager.getFontName(getContext(), fontType);
            txtFont.setText(fontName);

            UMDataBurialPointUtil.tableAttributeChange("字体", fontName, "", "", "", "", "", "", "", "", "", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initComponent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forces single selection whatever the current mode. The icon is reset, the mode ends at 1 and
     * both size bars are enabled again. resetSingle runs only when the mode was 2 before the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleEvent(SingleModeEvent event) {
        Log.e("test", "onSingleEvent");
        boolean wasMultiple = relatedView.getSelectMode() == 2;
        ivMultiple.setImageResource(R.drawable.table_sigle);
        ivMultiple.setBackgroundResource(R.drawable.bg_no_select_radius);
        relatedView.setSelectMode(relatedView.getSelectMode() == 1 ? 2 : 1);
        relatedView.setSelectMode(1);
        seekBarCloumn.setEnabled(true);
        seekBarRow.setEnabled(true);
        if (wasMultiple) {
            relatedView.resetSingle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splitEvent(SplitEvent event) {
        ivSplit.setImageResource(event.isSplit() ? R.drawable.split : R.drawable.merge);
    }
}
