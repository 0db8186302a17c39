/*
 * Serial-number text control for a label template page: it wraps a BaseTextView found in the
 * inflated layout, sends every formatting change to that view inside runWithTemplateEdit, and then
 * re-runs updateView so the layout and control type follow the auto-height flag. getJson writes
 * the text settings together with the serial fields (initial, increment, prefix, suffix) into
 * saveObject, and recoverFromJson reads them back, so the JSON keys must stay in step across both
 * methods. The text itself is held twice, in the base control and in btv, and the setters keep the
 * two in sync, while the getters read btv.
 */
package com.lanlatra.xlabel.widget;

import android.widget.RelativeLayout;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeTextModuleFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelSerialTextView extends IDTControlView {

    /**
     * Inner text view that holds the content and all text formatting. It is looked up in each
     * constructor before updateView runs, and updateView needs it to read its layout params.
     */
    private BaseTextView btv = null;
    /**
     * Kept only through setLineSpaceMM and getLineSpaceMM. It starts at -1 and is not written by
     * getJson.
     */
    private float lineSpaceMM = -1;
    /**
     * Serial start and step values. They are saved as JSON numbers, not strings, and are restored
     * only after btv.setInit succeeds.
     */
    private int initial = 1;
    private int increament = 1;
    /**
     * Text around the serial number. It is set only by recoverFromJson and saved by getJson.
     */
    private String prefix = "";
    private String suffix = "";
    /**
     * Chooses between the two branches of updateView: true wraps btv's height to its content,
     * false makes it fill the control.
     */
    private boolean automaticHeightCalculation = true;
    /**
     * Key strings must match saved templates exactly, including case, as with "Initial" next to
     * "increment". A renamed key makes older saved data fail to restore.
     */
    protected final String KEY_INPUTDATATYPE = "inputDataType";
    protected final String KEY_TRANSMUTATION_VALUE = "transmutationValue";
    protected final String KEY_EXCEL_KEY = "excelKey";
    protected final String KEY_CONTENT = "content";
    protected final String KEY_WORDSPACE = "wordSpace";
    protected final String KEY_LINESSPACE = "linesSpace";
    protected final String KEY_LINEWRAP = "lineWrap";
    protected final String KEY_AUTOMATICHEIGHTCALCULATION = "automaticHeightCalculation";
    protected final String KEY_FONTTYPE = "fontType";
    protected final String KEY_TEXTSIZE = "textSize";
    protected final String KEY_H_ALALIGNMENT = "hAlignment";
    protected final String KEY_BOLD = "bold";
    protected final String KEY_ITALIC = "italic";
    protected final String KEY_UNDERLINE = "underline";
    protected final String KEY_STRIKETHROUGH = "strikethrough";
    protected final String KEY_PREFIX = "prefix";
    protected final String KEY_SUFFIX = "suffix";
    protected final String KEY_INITIAL = "Initial";
    protected final String KEY_INCREAMENT = "increment";
    protected final String FONT_SCALE = "fontScale";
    protected final String KEY_BLACK_WHITE_REFLECTION = "blackWhiteReflection";

    /**
     * Each constructor looks up btv before calling updateView, because updateView reads btv's
     * layout params.
     */
    public XlabelSerialTextView(TemplatePageView tpv, float scale) {
        super(tpv, scale);

        btv = findViewById(R.id.btv_content);
        updateView();
    }

    public XlabelSerialTextView(TemplatePageView tpv, String content, float scale) {
        super(tpv, scale);

        btv = findViewById(R.id.btv_content);
        btv.setContent(content);
        updateView();
    }

    /**
     * Builds a control linked to an external data column: it sets the key name display, the input
     * type, the column position and the column key, and then lays out once.
     */
    public XlabelSerialTextView(TemplatePageView tpv, String content, String designationName, boolean showKeyName, int position, float scale) {
        super(tpv, scale);

        btv = findViewById(R.id.btv_content);
        btv.setContent(content);
        this.setShowKeyName(showKeyName);
        // input data type 3: serial number
        this.setInputDataType(3);
        this.setExcelPosition(position);
        this.setExcelKey(designationName);
        updateView();
    }

    public void setInitial(int initial) {
        this.initial = initial;
    }

    /**
     * Measures any string as a single line with the same paint btv draws with. The float width is
     * cut down to an int, so 12.9 px becomes 12.
     */
    public int getWordWidth(String textC) {
        return (int) btv.getStaticLayout().getPaint().measureText(textC);
    }

    @Override
    public void setContent(final String text) {
        // Wrapped as a template edit so the change goes through the page's edit handling. Both the
        // base content and btv are updated so that getContent, which reads btv, and the base class
        // agree.
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                XlabelSerialTextView.super.setContent(text);
                btv.setContent(text);
            }
        });
    }

    @Override
    protected void setControlViewContent(String content) {
        super.setContent(content);
        btv.setContent(content);
    }

    @Override
    public String getControlViewContent() {
        return btv.getContent();
    }

    @Override
    public String getContent() {
        return btv.getContent();
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_text_view;
    }

    @Override
    protected int defaultHeight() {
        return 150;
    }

    @Override
    protected int defaultWidth() {
        return 360;
    }

    @Override
    protected int elementType() {
        return 1;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        return attributeModuleFragment = new AttributeTextModuleFragment();
    }

    @Override
    protected void updateView() {
        // Sets the height mode on btv's own params and sets the control type before
        // super.updateView, so the base layout pass sees both values. When auto height is on, the
        // result is WRAP_CONTENT with type 3; when it is off, MATCH_PARENT with type 2.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        int type;
        if (automaticHeightCalculation) {
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            type = 3;
        } else {
            type = 2;
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }
        btv.setLayoutParams(lp);
        setControlType(type);
        super.updateView();
    }

    public void setWordSpace(final float wordSpace) {
        // Like the other formatting setters below, this changes btv inside a template edit and
        // then calls updateView, so the control is laid out again for the new text metrics.
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(wordSpace);
                updateView();
            }
        });
    }

    public void setLinesSpace(final float linesSpace) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(linesSpace);
                updateView();
            }
        });
    }

    public void setLineWrap(final boolean lineWrap) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setLineWrap(lineWrap);
                updateView();
            }
        });
    }

    public void setAutomaticHeightCalculation(final boolean automaticHeightCalculation) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                // Unlike the other setters, this changes a field of this class. updateView then
                // reads it to switch btv between wrap and match height.
                XlabelSerialTextView.this.automaticHeightCalculation = automaticHeightCalculation;
                updateView();
            }
        });
    }

    public void setFontType(final int fontType) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(fontType);
                updateView();
            }
        });
    }

    @Override
    public void setTextSize(final float textSize) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(textSize);
                updateView();
            }
        });
    }

    public void sethAlignment(final int hAlignment) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(hAlignment);
                updateView();
            }
        });
    }

    public void setBold(final boolean bold) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(bold);
                updateView();
            }
        });
    }

    public void setItalic(final boolean italic) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(italic);
                updateView();
            }
        });
    }

    public void setUnderline(final boolean underline) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(underline);
                updateView();
            }
        });
    }

    public void setStrikethrough(final boolean strikethrough) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setStrikethrough(strikethrough);
                updateView();
            }
        });
    }

    public void setLineSpaceMM(float lineSpaceMM) {
        this.lineSpaceMM = lineSpaceMM;
    }

    public float getWordSpace() {
        return btv.getWordSpace();
    }

    /**
     * Turns btv's line-spacing multiplier into a choice index by exact float equality: 1→1, 1.2→2,
     * 1.5→3, 2→4. Any other value, such as 1.3, returns 5.
     */
    public int getLinesSpace() {
        float space = btv.getLinesSpace();
        if (space == 1) {
            return 1;
        } else if (space == 1.2f) {
            return 2;
        } else if (space == 1.5f) {
            return 3;
        } else if (space == 2) {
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
        return btv.getFontType();
    }

    @Override
    public float getTextSize() {
        return btv.getTextSize();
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
        // Measures the whole content as one line, ignoring any wrapping that the static layout
        // applies.
        return (int) btv.getStaticLayout().getPaint().measureText(btv.getContent());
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

    @Override
    public Boolean isTextBold() {
        return btv.isBold();
    }

    @Override
    public Boolean isTextUnderLine() {
        return btv.isUnderline();
    }

    public boolean isStrikethrough() {
        return btv.isStrikethrough();
    }

    @Override
    public JSONObject getJson() {
        // The result of super.getJson is ignored. The fields are added to the shared saveObject,
        // which is then returned. Most values are stored as strings, but initial and increment are
        // stored as numbers.
        super.getJson();
        try {
            saveObject.put(KEY_INPUTDATATYPE, String.valueOf(inputDataType));
            saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
            saveObject.put(KEY_EXCEL_KEY, excelKey);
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
            saveObject.put(KEY_PREFIX, prefix);
            saveObject.put(KEY_SUFFIX, suffix);
            saveObject.put(KEY_INITIAL, initial);
            saveObject.put(KEY_INCREAMENT, increament);
            saveObject.put(KEY_BLACK_WHITE_REFLECTION, String.valueOf(btv.isBlackWhiteReflection()));
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // The type values were saved as strings. org.json getInt accepts numeric strings. A
            // missing key throws here and skips every later field, although updateView and the
            // attribute refresh below still run.
            inputDataType = jsonObject.getInt(KEY_INPUTDATATYPE);
            transmutationValue = jsonObject.getInt(KEY_TRANSMUTATION_VALUE);
            if (jsonObject.has(KEY_EXCEL_KEY)) {
                excelKey = jsonObject.getString(KEY_EXCEL_KEY);
            }
            if (jsonObject.has(KEY_AUTOMATICHEIGHTCALCULATION)) {
                automaticHeightCalculation = getObjectBoolean(jsonObject, KEY_AUTOMATICHEIGHTCALCULATION);
            }
            // Missing optional keys keep btv's current values through the getObjectFloat defaults.
            // A missing horizontal alignment becomes 2. The content and font type are required and
            // throw if they are absent.
            btv.setInit(jsonObject.getString(KEY_CONTENT), getObjectFloat(jsonObject, KEY_WORDSPACE, btv.getWordSpace()),
                    getObjectFloat(jsonObject, KEY_LINESSPACE, btv.getLinesSpace()),
                    getObjectBoolean(jsonObject, KEY_LINEWRAP),
                    jsonObject.getInt(KEY_FONTTYPE),
                    getObjectFloat(jsonObject, KEY_TEXTSIZE, btv.getTextSize()),
                    jsonObject.has(KEY_H_ALALIGNMENT) ? jsonObject.getInt(KEY_H_ALALIGNMENT) : 2,
                    getObjectBoolean(jsonObject, KEY_BOLD),
                    getObjectBoolean(jsonObject, KEY_ITALIC),
                    getObjectBoolean(jsonObject, KEY_UNDERLINE),
                    getObjectBoolean(jsonObject, KEY_STRIKETHROUGH),
                    getObjectBoolean(jsonObject, KEY_BLACK_WHITE_REFLECTION));
            // Read after btv.setInit, so JSON that has no serial keys still restores the text
            // formatting and leaves the serial fields at their earlier values.
            initial = jsonObject.getInt(KEY_INITIAL);
            increament = jsonObject.getInt(KEY_INCREAMENT);
            prefix = jsonObject.getString(KEY_PREFIX);
            suffix = jsonObject.getString(KEY_SUFFIX);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // Runs even after a parse failure, so the layout and the open attribute panel show
        // whatever state was restored.
        updateView();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

}
