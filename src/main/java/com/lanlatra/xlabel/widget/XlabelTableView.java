/*
 * A label-template control that hosts a table view (`btv`) and passes table and text edits on to
 * it. Most setters that change rows, columns, border or text wrap the change in
 * `runWithTemplateEdit`, while row height, column width, selection, merge and split calls go
 * straight to the table. Text styling reaches only the table's current edit cell, so it does
 * nothing while no cell is being edited. Saving adds border width (stored in millimetres), row
 * heights, column widths and cells to the base JSON, and restoring reads them back and then
 * re-runs `initShow`.
 */
package com.lanlatra.xlabel.widget;

import android.util.Log;
import android.widget.RelativeLayout;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeTableModuleFragment;
import com.lanlatra.xlabel.util.ConvertUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTableView extends BaseControlView {
    /**
     * Assigned from the inflated layout in both constructors; every method below dereferences it
     * without a null check.
     */
    private BaseTableView btv = null;

    /**
     * Constructor for a new control: after wiring the table, it sizes the grid from the root
     * layout params and calls `updateView`, both of which the restore constructor leaves out.
     */
    public XlabelTableView(TemplatePageView templatePageView, float density) {
        super(templatePageView, density);
        btv = findViewById(R.id.table_view);
        btv.initShow(ConvertUtil.geType());
        btv.setControlView(this);
        // Any cell edit refreshes the attribute panel. The inherited `attributeModuleFragment`
        // field is read when the edit fires, not when the listener is built, so it must be set by
        // `createAttributeModule` before the first edit.
        btv.setOnEditChangedListener(new BaseTableView.OnEditChangedListener() {
            @Override
            public void onChanged(BaseTextView baseTextView) {
                attributeModuleFragment.refreshAttribute();
            }
        });
        RelativeLayout.LayoutParams params = getRootParams();
        // The initial grid takes the root params' width and height, so a new table fills the
        // control's frame.
        btv.initView(params.width, params.height);
        updateView();
    }

    /**
     * Constructor for restoring a saved control: `isRecover` is not read. It skips `initView` and
     * `updateView`, leaving the table's layout to `recoverFromJson`.
     */
    public XlabelTableView(TemplatePageView templatePageView, float density, boolean isRecover) {
        super(templatePageView, density);
        btv = findViewById(R.id.table_view);
        btv.initShow(ConvertUtil.geType());
        btv.setControlView(this);
        btv.setOnEditChangedListener(new BaseTableView.OnEditChangedListener() {
            @Override
            public void onChanged(BaseTextView baseTextView) {
                attributeModuleFragment.refreshAttribute();
            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_table_view;
    }

    @Override
    protected int defaultWidth() {
        // A new table control starts 600 wide and 360 high, as reported to the base class.
        return 600;
    }

    @Override
    protected int defaultHeight() {
        return 360;
    }

    @Override
    protected int elementType() {
        return 10;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        // Kept in the inherited field as well as returned, because the edit listener and
        // `onSizeChanged` call `refreshAttribute` on it.
        attributeModuleFragment = new AttributeTableModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void onSizeChanged(int width, int height) {
        Log.e("绘制狂傲", width + "width" + height);
        // Rebuilds the grid for the new size first, then refreshes the panel so the row and column
        // values it shows match the resized table.
        btv.reSizeTable(width, height);
        attributeModuleFragment.refreshAttribute();
    }

    @Override
    public String getContent() {
        // Returns `null` when no cell is being edited; otherwise it returns only that cell's text,
        // not the whole table's.
        return btv.getEditView() == null ? null : btv.getEditView().getContent();
    }

    public void setRow(final int count) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setRowNumber(count);
            }
        });
    }

    public void clearEditView() {
        btv.clearEditView();
    }

    public void setRowH(int heigh) {
        btv.setRowNewHeight(heigh);
    }

    public void setCloumnW(int width) {
        btv.setColumnNewWidth(width);
    }

    public boolean eidtviewEmpty() {
        return btv.eidtviewEmpty();
    }

    public void reset() {
        btv.reset();
    }

    public void resetSingle() {
        btv.resetSingle();
    }

    public void setColumn(final int count) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setColumnNumber(count);
            }
        });
    }

    public void setSelectMode(int mode) {
        btv.setSelectMode(mode);
    }

    public void setColumnWidth(final int i, final int w) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setColumnWidth(i, w);
            }
        });
    }

    public void setBorderWidth(final int borderWidth) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setBorderWidth(borderWidth);
            }
        });
    }

    @Override
    public void setContent(final String content) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                // Stores the string in the base control and also passes the same string to the
                // table's `setAllText`, so both hold it.
                XlabelTableView.super.setContent(content);
                btv.setAllText(content);
            }
        });
    }

    public void setFontType(final int index) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                // Font and style changes touch only the cell being edited; with no such cell the
                // task runs but changes nothing.
                if (btv.getEditView() != null) {
                    btv.getEditView().setFontType(index);
                }
            }
        });
    }

    @Override
    public float getTextSize() {
        // With no cell being edited the reported size is 0 rather than any table-wide value.
        if (btv.getEditView() == null) {
            return 0;
        }
        return btv.getEditView().getTextSize();
    }

    @Override
    public void setTextSize(final float value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                if (btv.getEditView() == null) {
                    return;
                }
                btv.getEditView().setTextSize(value);
            }
        });
    }

    public void sethAlignment(final int hAlignment) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                if (btv.getEditView() == null) {
                    return;
                }
                btv.getEditView().sethAlignment(hAlignment);
                // Alignment changes are followed by `updateView` to redraw the control, which the
                // bold, italic, underline and strikethrough setters do not do.
                updateView();
            }
        });
    }

    public void setvAlignment(final int vAlignment) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                if (btv.getEditView() == null) {
                    return;
                }
                btv.getEditView().setvAlignment(vAlignment);
                updateView();
            }
        });
    }

    public void setBold(final boolean isBold) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                if (btv.getEditView() != null) {
                    btv.getEditView().setBold(isBold);
                }
            }
        });
    }

    public void setItalic(final boolean isItalic) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                if (btv.getEditView() != null) {
                    btv.getEditView().setItalic(isItalic);
                }
            }
        });
    }

    public void setUnderline(final boolean isUnderline) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                if (btv.getEditView() != null) {
                    btv.getEditView().setUnderline(isUnderline);
                }
            }
        });
    }

    public void setStrikethrough(final boolean isStrikethrough) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                if (btv.getEditView() != null) {
                    btv.getEditView().setStrikethrough(isStrikethrough);
                }
            }
        });
    }

    public void merge() {
        btv.merge();
    }

    public void split() {
        btv.split();
    }

    public boolean isSplit() {
        return btv.isSplit();
    }

    public int getRowNumber() {
        return btv.getRowNumber();
    }

    public List<Integer> getRowHeights() {
        return btv.getRowHeights();
    }

    public int getColumnNumber() {
        return btv.getColumnNumber();
    }

    public List<Integer> getColumnWidths() {
        return btv.getColumnWidths();
    }

    public int getBorderWidth() {
        return btv.getBorderWidth();
    }

    public int getSelectMode() {
        return btv.getSelectMode();
    }

    public BaseTextView getEditView() {
        return btv.getEditView();
    }

    @Override
    public void updateView() {
        Log.e("绘制狂傲", "updateView");
        // Control type 2 is set again before every base redraw, so it holds even if something else
        // changed it in between.
        setControlType(2);
        super.updateView();
    }

    @Override
    public void hiddenBorder() {
        super.hiddenBorder();
        // Hiding the border also hides the table's selection marks, and `resetBorder` restores
        // both together.
        btv.hiddenSelected();
    }

    @Override
    public void resetBorder() {
        super.resetBorder();
        btv.resetSelected();
    }

    protected final String KEY_BORDER_WIDTH = "borderWidth";
    protected final String KEY_ROW_HEIGHTS = "rowHeights";
    protected final String KEY_COLUMN_WIDTHS = "columnWidths";
    protected final String KEY_CELLS = "cells";

    @Override
    public JSONObject getJson() {
        // `super.getJson` fills `saveObject` first; the table keys are added to that same object.
        // If a `put` throws, the error is logged and the object is returned with only the keys
        // written before the failure.
        super.getJson();
        try {
            // Border width is kept in pixels but saved as a string in millimetres via
            // `px2mmWithScale`. `recoverFromJson` reverses this with `mm2pxWithScale`.
            saveObject.put(KEY_BORDER_WIDTH, String.valueOf(ConvertUtil.px2mmWithScale(btv.getBorderWidth())));
            saveObject.put(KEY_ROW_HEIGHTS, btv.getRowHeightsJson());
            saveObject.put(KEY_COLUMN_WIDTHS, btv.getColumnWidthsJson());
            saveObject.put(KEY_CELLS, btv.getCells());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // A missing border key falls back to 0 mm, so the table is restored with no border
            // instead of failing.
            btv.setBorderWidth(ConvertUtil.mm2pxWithScale(getObjectFloat(jsonObject, KEY_BORDER_WIDTH, 0.0F)), false);
            // `getJSONArray` throws if a key is absent or is not an array; the rest of the
            // restore, including `initShow`, is then skipped and only the error is logged.
            btv.setRowHeightsJson(jsonObject.getJSONArray(KEY_ROW_HEIGHTS));
            btv.setColumnWidthsJson(jsonObject.getJSONArray(KEY_COLUMN_WIDTHS));
            btv.setCells(jsonObject.getJSONArray(KEY_CELLS));
            // `initShow` runs again after the cells are loaded, so the display mode applies to the
            // restored cells.
            btv.initShow(ConvertUtil.geType());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
    }
}
