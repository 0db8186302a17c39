/*
 * Represents a barcode element on a template page, wrapping a `BaseBarcodeView` from
 * `xlabel_barcode_view` that holds all content and text styling. Setters pass their change to the
 * inner view inside a `TemplateEditTask` run by `runWithTemplateEdit`; getters read straight from
 * the inner view. `getJson` adds barcode fields to the inherited `saveObject`, mostly as strings,
 * and `recoverFromJson` reads them back into the inner view with one `setInit` call, then
 * refreshes the view and any attribute panel. Content is stored with `prefix` and `suffix` around
 * it and returned without them by `getContent`.
 */
package com.lanlatra.xlabel.widget;

import android.text.TextUtils;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.widget.drawingboard.BaseBarcodeView;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeBarcodeModuleFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 条形码元素
 */
public class XlabelBarCodeView extends IDTControlView {

    /**
     * 条码转换数据源类型
     */
    public static final String KEY_INPUTDATATYPE = "inputDataType";
    public static final String KEY_TRANSMUTATION_VALUE = "transmutationValue";
    public static final String KEY_EXCEL_KEY = "excelKey";
    public static final String KEY_CONTENT = "content";

    //涉及到视觉才需要保存的字段
    public static final String KEY_FONTTYPE = "fontType";//字体类型
    public static final String KEY_TEXTSIZE = "textSize";//文字大小
    public static final String KEY_SHOW_TEXT = "showText";//是否显示文字
    public static final String KEY_BARCODE_TYPE = "barcodeType";//条码格式
    public static final String KEY_HORIZONTALALIGNMENT = "horizontalAlignment";//是否允许横向对齐  true or false
    public static final String KEY_BOLD = "bold";//是否允许加粗  true or false
    public static final String KEY_ITALIC = "italic";//是否允许斜体  true or false
    public static final String KEY_UNDERLINE = "underline";//是否允许底部横线  true or false
    public static final String KEY_STRIKETHROUGH = "strikethrough";//是否允许中间横线  true or false
    public static final String KEY_TEXT_ALIGNMENT = "textAlignment";//对齐方式

    public static final String EXCEL_POS = "excelPos";
    /**
     * The inner drawing view; it must be found after `super` inflates the layout, and every getter
     * below depends on it.
     */
    private BaseBarcodeView bbv = null;


    public XlabelBarCodeView(TemplatePageView templatePage, float ratio) {
        super(templatePage, ratio);
        bbv = findViewById(R.id.iv_barcode);
        bbv.setAlignment(1);
        updateView();
    }

    /**
     * Uses the two-argument `setAlignment` and skips `updateView`; `recoverFromJson` ends with
     * `updateView`, so an element built this way and then restored still gets it.
     */
    public XlabelBarCodeView(TemplatePageView templatePage, float ratio, boolean blank) {
        super(templatePage, ratio);
        bbv = findViewById(R.id.iv_barcode);
        bbv.setAlignment(1, false);
    }

    /**
     * The default content is set before `updateView`, so the first render already shows it.
     */
    public XlabelBarCodeView(TemplatePageView templatePage, String defaultContent, float ratio) {
        super(templatePage, ratio);
        bbv = findViewById(R.id.iv_barcode);
        bbv.setContent(defaultContent);
        bbv.setAlignment(1);
        updateView();
    }

    @Override
    protected void setControlViewContent(String alignmentCurrentString) {
        super.setContent(alignmentCurrentString);
        if (!TextUtils.isEmpty(alignmentCurrentString)) {
            bbv.setContent(alignmentCurrentString);
        }
    }

    @Override
    public String getControlViewContent() {
        return bbv.getContent();
    }

    @Override
    public void setContent(final String string) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelBarCodeView.super.setContent(string);
                // The barcode encodes the decorated text, e.g. prefix "A", string "123" and suffix
                // "B" give "A123B".
                bbv.setContent(prefix+string+suffix);
            }
        });
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public String getContent() {
        return getRealContent();
    }

    /**
     * `replace` removes every occurrence of `prefix` and `suffix`, not only those at the ends;
     * with prefix "A", suffix "B" and stored "A1A2B", the result is "12".
     */
    public String getRealContent() {
        try {
            return bbv.getContent().replace(prefix, "").replace(suffix, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception in the lookup or the replacements ends here and returns this fixed text.
        return "12345678";
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        // Kept in the inherited field so that `recoverFromJson` can refresh the panel after a
        // restore.
        attributeModuleFragment = new AttributeBarcodeModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        // Control type 2 matches `elementType()` and is set before the base class redraws.
        setControlType(2);
        super.updateView();
    }

    @Override
    protected int elementType() {
        return 2;
    }

    /**
     * @return layout id
     */
    @Override
    protected int layoutId() {
        return R.layout.xlabel_barcode_view;
    }

    /**
     * Each styling setter follows the same pattern as `setContent`: the inner-view change runs
     * inside `runWithTemplateEdit`, and nothing is stored on this class.
     */
    public void setShowText(final int showText) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setShowText(showText);
            }
        });
    }

    public void setFontType(final int fontType) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setFontType(fontType);
            }
        });
    }

    public void setHorizontalAlignment(final boolean horizontalAlignment) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setHorizontalAlignment(horizontalAlignment);
            }
        });
    }

    public void setAlignment(final int alignment) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setAlignment(alignment);
            }
        });
    }

    public void setBold(final boolean bold) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setBold(bold);
            }
        });
    }

    public void setItalic(final boolean italic) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setItalic(italic);
            }
        });
    }

    public void setUnderline(final boolean underline) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setUnderline(underline);
            }
        });
    }

    public void setStrikethrough(final boolean strikethrough) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setStrikethrough(strikethrough);
            }
        });
    }

    @Override
    public void setTextSize(final float textSize) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setTextSize(textSize);
            }
        });
    }

    public void setBarcodeType(final int barcodeType) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                bbv.setBarcodeType(barcodeType);
            }
        });
    }

    public int getShowText() {
        return bbv.getShowText();
    }

    public int getFontType() {
        return bbv.getFontType();
    }

    public boolean isHorizontalAlignment() {
        return bbv.isHorizontalAlignment();
    }

    public boolean isBold() {
        return bbv.isBold();
    }

    public boolean isItalic() {
        return bbv.isItalic();
    }

    public boolean isUnderline() {
        return bbv.isUnderline();
    }

    public boolean isStrikethrough() {
        return bbv.isStrikethrough();
    }

    @Override
    public float getTextSize() {
        return bbv.getTextSize();
    }

    public int getBarcodeType() {
        return bbv.getBarcodeType();
    }

    @Override
    public int getAlignment() {
        return bbv.getAlign();
    }



    @Override
    public JSONObject getJson() {
        // The return value is ignored because the base call fills the shared `saveObject` field,
        // which is extended here.
        super.getJson();

        try {
            // Most values are written as strings. On reading, `getInt` converts numeric strings,
            // so "3" comes back as 3.
            saveObject.put(KEY_INPUTDATATYPE, String.valueOf(inputDataType));
            saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
            saveObject.put(KEY_EXCEL_KEY, excelKey);
            // The raw inner content is saved, with `prefix` and `suffix` included, unlike what
            // `getContent` returns.
            saveObject.put(KEY_CONTENT, bbv.getContent());
            saveObject.put(KEY_FONTTYPE, String.valueOf(bbv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(bbv.getTextSize()));
            saveObject.put(KEY_SHOW_TEXT, String.valueOf(bbv.getShowText()));
            saveObject.put(KEY_BARCODE_TYPE, String.valueOf(bbv.getBarcodeType()));
            saveObject.put(KEY_HORIZONTALALIGNMENT, String.valueOf(bbv.isHorizontalAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(bbv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(bbv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(bbv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(bbv.isStrikethrough()));
            saveObject.put(EXCEL_POS, getExcelPosition());
            // Alignment is stored as a number, not a string.
            saveObject.put(KEY_TEXT_ALIGNMENT, bbv.getAlign());
        } catch (JSONException e) {
            // If a put fails, the keys after it are skipped and a partly filled object is
            // returned.
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject object) {
        super.recoverFromJson(object);
        try {
            // `getInt` throws when a required key is missing, which jumps to the catch and skips
            // `setInit` and the excel position.
            inputDataType = object.getInt(KEY_INPUTDATATYPE);
            transmutationValue = object.getInt(KEY_TRANSMUTATION_VALUE);
            if (object.has(KEY_EXCEL_KEY)) {
                excelKey = object.getString(KEY_EXCEL_KEY);
            }
            if (object.has(KEY_TEXT_ALIGNMENT)) {
                // Alignment is applied before `setInit` so that the restored content is laid out
                // with it.
                bbv.setAlignment(object.getInt(KEY_TEXT_ALIGNMENT), false);
            }
            // A missing text size falls back to the inner view's current size.
            bbv.setInit(object.getString(KEY_CONTENT),
                    object.getInt(KEY_FONTTYPE),
                    object.getInt(KEY_BARCODE_TYPE),
                    object.getInt(KEY_SHOW_TEXT),
                    getObjectFloat(object, KEY_TEXTSIZE, bbv.getTextSize()),
                    getObjectBoolean(object, KEY_HORIZONTALALIGNMENT),
                    getObjectBoolean(object, KEY_BOLD),
                    getObjectBoolean(object, KEY_ITALIC),
                    getObjectBoolean(object, KEY_UNDERLINE),
                    getObjectBoolean(object, KEY_STRIKETHROUGH));
            // `optInt` gives 0 when the key is absent.
            setExcelPosition(object.optInt(EXCEL_POS, 0));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // Runs even after a `JSONException`, so the view is redrawn with whatever was restored.
        updateView();
        // The panel exists only after `createAttributeModule` has been called.
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    @Override
    protected int defaultWidth() {
        return 500;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }
}
