/*
 * A text element on a template page that wraps a child text view and keeps its own layout in step
 * with it. The formatting setters run their change through runWithTemplateEdit and then call
 * updateView, which picks the child's height mode and the control type before the base refresh.
 * Each constructor sets up one kind of element: plain, preset content, auto-sized new, serial
 * counter, or a field bound to a spreadsheet column. getJson adds the child's text state to the
 * saveObject filled by the base class, and recoverFromJson reads it back into the child in a
 * single setInit call.
 */
package com.lanlatra.xlabel.page.impact;

import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTextViewImpact extends IDTControlViewImpact {
    /**
     * Set only by recoverFromJson from the "fontScale" entry, falling back to "2", and passed to
     * the child's setInit.
     */
    private String fontScale;
    private BaseTextViewImpact btv = null;

    /**
     * Stays -1 until setLineSpaceMM is called; it is only stored and returned, and never applied
     * to the child view.
     */
    private float lineSpaceMM = -1;
    /**
     * Set only by the serial constructor; createAttributeModule uses it to choose the serial
     * attribute panel over the plain text panel.
     */
    private boolean isIncrease = false;

    /**
     * Read by updateView: true lets the child wrap its content height, false stretches it to the
     * element's height. It is also saved and restored with the JSON.
     */
    private boolean automaticHeightCalculation = true;

    public XlabelTextViewImpact(TemplatePageViewImpact page, float proportion) {
        super(page, proportion);
        btv = findViewById(R.id.btv_content);
        updateView();
    }

    /**
     * Serial element: input data type 2, a default content of "0" and a transmutation value of 1.
     */
    public XlabelTextViewImpact(TemplatePageViewImpact page, float proportion, boolean isIncrease) {
        super(page, proportion);
        this.isIncrease = isIncrease;
        btv = findViewById(R.id.btv_content);
        setInputDataType(2);
        btv.setDefaultContent("0");
        setTransmutationValue(1);
        updateView();
    }

    public XlabelTextViewImpact(TemplatePageViewImpact page, String s, float proportion) {
        super(page, proportion);
        btv = findViewById(R.id.btv_content);
        btv.setContent(s);

        updateView();
    }

    /**
     * Spreadsheet-bound element: input data type 3, plus the column key and position used to fill
     * its value.
     */
    public XlabelTextViewImpact(TemplatePageViewImpact page, String value, String key, boolean isShowKey, int pos, float proportion) {
        super(page, proportion, true);
        btv = findViewById(R.id.btv_content);
        btv.setContent(value);
        setShowKeyName(isShowKey);
        setInputDataType(3);
        setExcelPosition(pos);
        setExcelKey(key);
        updateView();
    }

    /**
     * The Boolean is unboxed here, so a null isNew throws a NullPointerException.
     */
    public XlabelTextViewImpact(TemplatePageViewImpact page, Boolean isNew, float proportion) {
        super(page, proportion);
        btv = findViewById(R.id.btv_content);
        if (isNew) {
            // Waits 5 ms so the child has measured its text, then sets the width to the text width
            // plus 5 dp.
            btv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLWith(getStartTextW() + DimensionUtil.dpToPx(5));
                }
            }, 5);
        }
        updateView();
    }

    @Override
    public void setContent(final String content) {
        // Only the content change goes through the edit task. The width check below runs outside
        // it, right after the task.
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                XlabelTextViewImpact.super.setContent(content);
                btv.setContent(content);
            }
        });
        // The width only grows to fit the content and never shrinks. For example, a measured
        // content of 300 px plus a 25 dp margin of 50 px gives 350. A current width of 400 stays;
        // a current width of 320 becomes 350.
        int w = btv.getContentWidh(content) + DimensionUtil.dpToPx(25);
        if (w > getLWith()) {
            setLWith(w);
        }
        //  放在队列最后执行
        btv.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveOther(XlabelTextViewImpact.this);
            }
        }, 100);
    }

    @Override
    void setControlViewContent(String content) {
        super.setContent(content);
        btv.setContent(content);
    }

    @Override
    String getControlViewContent() {
        return btv.getContent();
    }

    @Override
    protected int elementType() {
        return 1;
    }

    @Override
    public String getContent() {
        return btv.getContent();
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_text_view_impact;
    }

    @Override
    protected AttributeModuleFragmentImpact createAttributeModule() {
        if (isIncrease) {
            attributeModuleFragment = new Attribute76SerialTextModuleFragment();
        } else {
            attributeModuleFragment = new Attribute76TextModuleFragment();
        }
        return attributeModuleFragment;
    }

    @Override
    protected int defaultHeight() {
        return 100;
    }

    @Override
    protected int defaultWidth() {
        return 800;
    }

    @Override
    protected void updateView() {
        // The layout params must be on the child before super.updateView runs, so the base refresh
        // lays out with the chosen height mode.
        int type;
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        // Auto height: the child wraps its content height and the control type is 3. Fixed height:
        // the child fills the element and the type is 2.
        if (automaticHeightCalculation) {
            param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            type = 3;
        } else {
            param.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            type = 2;
        }
        btv.setLayoutParams(param);
        setControlType(type);
        super.updateView();
    }

    public void setWordSpace(final float value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(value);
                updateView();
            }
        });
    }

    public void setLinesSpace(final float value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(value);
                updateView();
            }
        });
    }

    public void setLineWrap(final boolean value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLineWrap(value);
                updateView();
            }
        });
    }

    @Override
    public int getOneWordWidh() {
        return btv.getOneWordWidh(0);
    }

    /**
     * Uses the paint of the child's StaticLayout, so the result follows its current size and
     * style; the fraction is truncated to an int.
     */
    public int getWordWidth(String c) {
        TextPaint paint = btv.getStaticLayout().getPaint();
        return (int) paint.measureText(c);
    }

    public void setAutomaticHeightCalculation(final boolean value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                automaticHeightCalculation = value;
                updateView();
            }
        });
    }

    public void setFontType(final int value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(value);
                updateView();
            }
        });
    }

    @Override
    public void setTextSize(final float value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(value);
                updateView();
            }
        });
    }

    public void sethAlignment(final int value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(value);
                updateView();
            }
        });
    }

    public void setBold(final boolean value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(value);
                updateView();
            }
        });
    }

    public void setItalic(final boolean value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(value);
                updateView();
            }
        });
    }

    public void setUnderline(final boolean value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(value);
                updateView();
            }
        });
    }

    public void setStrikethrough(final boolean value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setStrikethrough(value);
                updateView();
            }
        });
    }

    /**
     * Unlike the other setters, this one only stores the value: no edit task, no call to the child
     * and no updateView.
     */
    public void setLineSpaceMM(float lineSpaceMM) {
        this.lineSpaceMM = lineSpaceMM;
    }

    public float getWordSpace() {
        return btv.getWordSpace();
    }

    /**
     * Maps the child's line-spacing multiplier to an index from 1 to 5 by exact float equality.
     * For example, 1.5 gives 3, while any value not in the list, such as 1.3, falls through to 5.
     */
    public int getLinesSpace() {
        float value = btv.getLinesSpace();
        if (value == 1f) {
            return 1;
        } else if (value == 1.2f) {
            return 2;
        } else if (value == 1.5f) {
            return 3;
        } else if (value == 2f) {
            return 4;
        } else {
            return 5;
        }
    }

    public float getLineSpaceMM() {
        return lineSpaceMM;
    }

    public boolean isLineWrap() {
        return btv.isLineWrap();
    }

    public boolean isAutomaticHeightCalculation() {
        return automaticHeightCalculation;
    }

    public int getFontType() {
        // Returns -1 if the child throws while reading its font type.
        int ret = -1;
        try {
            ret = btv.getFontType();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    @Override
    public float getTextSize() {
        return btv.getTextSize();
    }

    public int gethAlignment() {
        return btv.gethAlignment();
    }

    public boolean isBold() {
        return btv.isBold();
    }

    public boolean isItalic() {
        return btv.isItalic();
    }

    public boolean isUnderline() {
        return btv.isUnderline();
    }

    public boolean isStrikethrough() {
        return btv.isStrikethrough();
    }

    @Override
    public int getAlignment() {
        return btv.gethAlignment();
    }

    @Override
    public int getTextWidth() {
        return btv.getWidth() - getTextW();
    }

    private int getTextW() {
        TextPaint paint = btv.getStaticLayout().getPaint();
        String content = btv.getContent();
        return (int) paint.measureText(content);
    }

    public int getStartTextW() {
        return btv.getTextWidh();
    }

    @Override
    public Boolean isTextBold() {
        return btv.isBold();
    }

    @Override
    public Boolean isTextUnderLine() {
        return btv.isUnderline();
    }

    public final static String KEY_WORDSPACE = "wordSpace";
    public final static String KEY_LINESSPACE = "linesSpace";
    public final static String KEY_LINEWRAP = "lineWrap";
    public final static String KEY_FONTTYPE = "fontType";
    public final static String KEY_TEXTSIZE = "textSize";
    public final static String KEY_H_ALALIGNMENT = "hAlignment";
    public final static String KEY_BOLD = "bold";
    public final static String KEY_ITALIC = "italic";
    public final static String KEY_UNDERLINE = "underline";
    public final static String KEY_STRIKETHROUGH = "strikethrough";
    public static final String KEY_SHOW_KEY_NAME = "showKeyName";
    public static final String KEY_PREFIX = "prefix";
    public static final String KEY_SUFFIX = "suffix";
    public final static String KEY_TRANSMUTATION_VALUE = "transmutationValue";
    public final static String KEY_CONTENT = "content";
    public final static String KEY_AUTOMATICHEIGHTCALCULATION = "automaticHeightCalculation";
    public final static String KEY_INPUTDATATYPE = "inputDataType";
    public static final String KEY_EXCEL_KEY = "excelKey";
    public static final String EXCEL_POS = "excelPos";

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            saveObject.put(KEY_INPUTDATATYPE, String.valueOf(inputDataType));
            saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
            saveObject.put(KEY_EXCEL_KEY, excelKey);
            saveObject.put(EXCEL_POS, getExcelPosition());
            saveObject.put(KEY_CONTENT, btv.getSaveContent());
            saveObject.put(KEY_WORDSPACE, String.valueOf(btv.getWordSpace()));
            saveObject.put(KEY_LINESSPACE, String.valueOf(btv.getLinesSpace()));
            saveObject.put(KEY_LINEWRAP, String.valueOf(btv.isLineWrap()));
            saveObject.put(KEY_AUTOMATICHEIGHTCALCULATION, String.valueOf(automaticHeightCalculation));
            saveObject.put(KEY_FONTTYPE, String.valueOf(btv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(btv.getTextSize()));
            saveObject.put(KEY_H_ALALIGNMENT, String.valueOf(btv.gethAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(btv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(btv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(btv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(btv.isStrikethrough()));
            saveObject.put(KEY_SHOW_KEY_NAME, getShowKeyName());
            saveObject.put(KEY_PREFIX, prefix);
            saveObject.put(KEY_SUFFIX, suffix);
            float textSize = btv.getTextSize();
            // 3 when the text size is exactly 16, otherwise 2.
            saveObject.put("font_scale", textSize == 16F ? 3 : 2);
        } catch (Exception ex) {
            LogUtil.e(TAG, ex.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject object) {
        // The base state is restored first. Here, JSONObject.getInt converts the numeric strings
        // written by getJson, so "2" becomes 2.
        super.recoverFromJson(object);
        try {
            // These two keys are required: if either is missing, a JSONException skips everything
            // else in this block.
            inputDataType = object.getInt(KEY_INPUTDATATYPE);
            transmutationValue = object.getInt(KEY_TRANSMUTATION_VALUE);
            if (object.has(KEY_EXCEL_KEY)) {
                excelKey = object.getString(KEY_EXCEL_KEY);
            }
            if (object.has(KEY_AUTOMATICHEIGHTCALCULATION)) {
                automaticHeightCalculation = getObjectBoolean(object, KEY_AUTOMATICHEIGHTCALCULATION);
            }
            // getString throws when "fontScale" is absent, so the "2" fallback comes from the
            // catch.
            try {
                if (object.getString("fontScale") != null) {
                    fontScale = object.getString("fontScale");
                } else {
                    fontScale = "2";
                }
            } catch (Exception e) {
                fontScale = "2";
            }
            // Word spacing, line spacing and text size fall back to the child's current values,
            // and horizontal alignment falls back to 2. Content and font type are required.
            btv.setInit(object.getString(KEY_CONTENT)
                    , getObjectFloat(object, KEY_WORDSPACE, btv.getWordSpace())
                    , getObjectFloat(object, KEY_LINESSPACE, btv.getLinesSpace())
                    , getObjectBoolean(object, KEY_LINEWRAP)
                    , object.getInt(KEY_FONTTYPE)
                    , getObjectFloat(object, KEY_TEXTSIZE, btv.getTextSize())
                    , object.has(KEY_H_ALALIGNMENT) ? object.getInt(KEY_H_ALALIGNMENT) : 2
                    , getObjectBoolean(object, KEY_BOLD)
                    , getObjectBoolean(object, KEY_ITALIC)
                    , getObjectBoolean(object, KEY_UNDERLINE)
                    , getObjectBoolean(object, KEY_STRIKETHROUGH)
                    , fontScale);
            setShowKeyName(getObjectBoolean(object, KEY_SHOW_KEY_NAME));
            // A missing position restores as 0.
            setExcelPosition(object.optInt(EXCEL_POS, 0));
            // Prefix and suffix are required: if they are missing, the exception comes after
            // setInit has already been applied.
            prefix = object.getString(KEY_PREFIX);
            suffix = object.getString(KEY_SUFFIX);
        } catch (JSONException ex) {
            LogUtil.e(TAG, ex.toString());
        }
        // The attribute panel is refreshed even when parsing stopped early, so it shows whatever
        // state was restored.
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }
}
