/*
 * A label text element for a template page that wraps a BaseTextView (btv) and keeps its layout,
 * style and content in step with the template's JSON. Each style setter wraps its change in a
 * TemplateEditTask passed to runWithTemplateEdit, and the task ends with updateView, which picks
 * the height mode and control type before the base refresh runs. getJson adds the text fields to
 * the inherited saveObject, and recoverFromJson reads the same keys back into btv and this
 * object's fields. The constructors differ in whether they refresh the text paint, preset content,
 * bind an Excel column, or set up a serial (incrementing) field.
 */
package com.lanlatra.xlabel.widget;

import android.graphics.Color;
import android.text.StaticLayout;
import android.widget.RelativeLayout;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeSerialTextModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeTextModuleFragment;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.um.buriedpoint_1_0.TemplateDataBurialPointUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTextView extends IDTControlView {
    //词间距，行间距，换行，自动高度计算，字体类型，字号大小，水平对齐，加粗，斜体，下划线，删除线
    public static final String KEY_CONTENT = "content";
    public static final String KEY_WORDSPACE = "wordSpace";
    public static final String KEY_LINESSPACE = "linesSpace";
    public static final String KEY_LINEWRAP = "lineWrap";
    public static final String KEY_AUTOMATICHEIGHTCALCULATION = "automaticHeightCalculation";
    public static final String KEY_FONTTYPE = "fontType";
    public static final String KEY_TEXTSIZE = "textSize";
    public static final String KEY_H_ALALIGNMENT = "hAlignment";
    public static final String KEY_BOLD = "bold";
    public static final String KEY_ITALIC = "italic";
    public static final String KEY_UNDERLINE = "underline";
    public static final String KEY_STRIKETHROUGH = "strikethrough";
    public static final String KEY_INPUTDATATYPE = "inputDataType";
    public static final String KEY_TRANSMUTATION_VALUE = "transmutationValue";
    public static final String KEY_EXCEL_KEY = "excelKey";

    public static final String KEY_SHOW_KEY_NAME = "showKeyName";
    public static final String KEY_PREFIX = "prefix";
    public static final String KEY_SUFFIX = "suffix";
    public static final String KEY_BLACK_WHITE_REFLECTION = "blackWhiteReflection";
    public static final String FONT_SCALE = "fontScale";
    /**
     * Written as an int from getExcelPosition and read with optInt defaulting to 0, so JSON
     * without this key still loads.
     */
    public static final String EXCEL_POS = "excelPos";

    private BaseTextView btv = null;
    /**
     * Starts at -1 and is only stored by setLineSpaceMM and returned by getLineSpaceMM; nothing
     * else in this class reads it.
     */
    private float lineSpaceMM = -1;
    /**
     * Set only by the serial constructor, and read by createAttributeModule to choose the serial
     * attribute panel.
     */
    private boolean isIncrease = false;//是否为递增型
    /**
     * Read by updateView: true gives a WRAP_CONTENT height and control type 3, false gives
     * MATCH_PARENT and control type 2.
     */
    private boolean automaticHeightCalculation = true; //自动高度计算
    /**
     * Returned by getTransmutationValue in place of the inherited transmutationValue;
     * recoverFromJson fills both from the same key.
     */
    private int transmutationValueCode = 1;//A-C保存code
    private String contextCode = "";//附加汉字、字母、符号
    /**
     * When true, getJson writes input type 4 instead of inputDataType; only recoverFromJson sets
     * it, while setContent and setInputDataType clear it.
     */
    private boolean webInputDataType=false;


    /**
     * Refreshes btv's text paint before the first updateView.
     */
    public XlabelTextView(TemplatePageView templatePageView, float snapshotFactor) {
        super(templatePageView, snapshotFactor);
        btv = findViewById(R.id.btv_content);
        btv.updateTextPaint();
        updateView();
    }

    /**
     * Unlike the first constructor, skips btv.updateTextPaint(); the boolean only selects this
     * overload.
     */
    public XlabelTextView(boolean isJson, TemplatePageView templatePageView, float snapshotFactor) {
        super(templatePageView, snapshotFactor);
        btv = findViewById(R.id.btv_content);
        updateView();
    }

    public XlabelTextView(TemplatePageView templatePageView, String content, float snapshotFactor) {
        super(templatePageView, snapshotFactor);
        btv = findViewById(R.id.btv_content);
        btv.updateTextPaint();
        btv.setContent(content);
        updateView();
    }

    /**
     * Excel-bound variant: passes true as the extra super argument, sets input type 3, and sets
     * content before the paint refresh. setShowKeyName here also builds two JSON snapshots and
     * reports the change.
     */
    public XlabelTextView(TemplatePageView templatePageView, String content, String excelKey, boolean showKeyName, int excelposition, float snapshotFactor) {
        super(templatePageView, snapshotFactor, true);
        btv = findViewById(R.id.btv_content);
        btv.setContent(content);
        btv.updateTextPaint();

        setShowKeyName(showKeyName);
        setInputDataType(3);
        setExcelPosition(excelposition);
        setExcelKey(excelKey);
        updateView();

    }

    public XlabelTextView(TemplatePageView templatePageView, Boolean isNew, float snapshotFactor) {
        super(templatePageView, snapshotFactor);
        btv = findViewById(R.id.btv_content);
        updateView();
    }

    /**
     * Serial field: input type 2, default content "0" and transmutation value 1 are set before the
     * first updateView.
     */
    public XlabelTextView(TemplatePageView templatePageView, float snapshotFactor, boolean isIncrease) {
        super(templatePageView, snapshotFactor);
        this.isIncrease = isIncrease;
        btv = findViewById(R.id.btv_content);
        setInputDataType(2);
        btv.setDefaultContent("0");
        setTransmutationValue(1);
        updateView();
    }

    /**
     * Stores the new panel in the inherited attributeModuleFragment field and returns that same
     * instance.
     */
    protected AttributeModuleFragment createAttributeModule() {
        if (isIncrease) {
            attributeModuleFragment = new AttributeSerialTextModuleFragment();
        } else {
            attributeModuleFragment = new AttributeTextModuleFragment();
        }
        return attributeModuleFragment;
    }

    protected int layoutId() {
        return R.layout.xlabel_text_view;
    }

    @Override
    protected void updateView() {
        // The layout params are changed and reapplied, and the control type is set, before
        // super.updateView() runs.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        int contentType;
        if (automaticHeightCalculation) {
            p.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            contentType = 3;
        } else {
            p.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            contentType = 2;
        }
        btv.setLayoutParams(p);
        setControlType(contentType);
        super.updateView();
    }

    public void setWordSpace(final float wordSpace) {
        // Every style setter below follows this pattern: the btv change and the updateView call
        // both run inside the edit task, so layout follows each change.
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(wordSpace);
                updateView();
            }
        });
    }

    public void setLinesSpace(final float linesSpace) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(linesSpace);
                updateView();
            }
        });
    }

    public void setLineWrap(final boolean lineWrap) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setLineWrap(lineWrap);
                updateView();
            }
        });
    }

    public void setAutomaticHeightCalculation(final boolean automaticHeightCalculation) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                // The outer-class qualifier is needed because the parameter shadows the field.
                XlabelTextView.this.automaticHeightCalculation = automaticHeightCalculation;
                updateView();
            }
        });
    }

    public void setFontType(final int fontType) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(fontType);
                updateView();
            }
        });
    }

    public void setTextSize(final float textSize) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(textSize);
                updateView();
            }
        });
    }

    public int getOneWordWidh() {
        return btv.getOneWordWidh();
    }

    public void sethAlignment(final int hAlignment) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(hAlignment);
                updateView();
            }
        });
    }

    public void setBold(final boolean bold) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(bold);
                updateView();
            }
        });
    }

    public void setItalic(final boolean italic) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(italic);
                updateView();
            }
        });
    }

    public void setUnderline(final boolean underline) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(underline);
                updateView();
            }
        });
    }

    public void setStrikethrough(final boolean strikethrough) {
        runWithTemplateEdit(new TemplateEditTask() {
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

    /**
     * Scales the stored spacing by 5, e.g. a stored 0.2 reads as 1.0.
     */
    public float getWordSpace() {
        return this.btv.getWordSpace() * 5;
    }

    /**
     * Maps the line-spacing multiplier to a preset index by exact float equality: 1 gives 1, 1.2
     * gives 2, 1.5 gives 3 and 2.0 gives 4. Any other value, such as 1.35, gives 5.
     */
    public int getLinesSpace() {
        float linesSpace = this.btv.getLinesSpace();
        if (linesSpace == 1f) {
            return 1;
        } else if (linesSpace == 1.2f) {
            return 2;
        } else if (linesSpace == 1.5f) {
            return 3;
        } else if (linesSpace == 2.0f) {
            return 4;
        }
        return 5;
    }

    /**
     * Divides by 0.2 in double arithmetic, which matches getWordSpace's ×5 up to rounding; e.g.
     * 0.4 gives 2.0.
     */
    public float getwordSpace() {
        return (float) ((this.btv.getWordSpace()) / 0.2);
    }

    public float getLinesSpaceMore() {
        float linesSpace = this.btv.getLinesSpace();
        // Converts the multiplier to 0.15 steps above 1, e.g. 1.3 gives about 2. The raw quotient
        // can fall just off a whole number, so it goes through ConvertUtil.floatToInt.
        linesSpace = (float) ((linesSpace - 1) / 0.15);
        return ConvertUtil.floatToInt(linesSpace);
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

    /**
     * Any exception from btv is printed and swallowed, and the fallback -2 is returned.
     */
    public int getFontType() {
        try {
            return btv.getFontType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2;//返回未知字体
    }

    /**
     * When on, the background becomes black. When off, it becomes the translucent colour resource.
     * Then btv's reflection flag and text colour follow the same boolean.
     */
    public void setColorReverse(final boolean isOpen) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                if (isOpen) {
                    btv.setBackgroundColor(Color.BLACK);
                } else {
                    btv.setBackgroundColor(getContext().getResources().getColor(R.color.translucent_tabel_color));
                }
                //设置样式
                btv.setBlackWhiteReflection(isOpen);
                btv.setTextColor(isOpen);
                updateView();
            }
        });

    }

    public boolean getColorReverse() {
        return btv.isBlackWhiteReflection();
    }

    public float getTextSize() {
        return btv.getTextSize();
    }

    public int getAlignment() {
        return btv.gethAlignment();
    }

    /**
     * Space left in btv beside the text, e.g. an 800-wide view holding text measured at 300 gives
     * 500; text wider than the view gives a negative value.
     */
    @Override
    public int getTextWidth() {
        return btv.getWidth() - getTextW();
    }

    /**
     * Measures the whole content string with the StaticLayout's paint, truncated to int.
     */
    private int getTextW() {
        return (int) (btv.getStaticLayout().getPaint().measureText(btv.getContent()));
    }

    public int getStartTextW() {
        return btv.getTextWidh();
    }

    public int gethAlignment() {
        return btv.gethAlignment();
    }

    public boolean isBold() {
        return btv.isBold();
    }

    @Override
    public Boolean isTextBold() {
        return btv.isBold();
    }

    @Override
    public Boolean isTextUnderLine() {
        return btv.isUnderline();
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
    protected int elementType() {
        // Also passed as the element type to TemplateDataBurialPointUtil in setShowKeyName.
        return 1;
    }

    @Override
    protected int defaultWidth() {
        return 800;
    }

    @Override
    protected int defaultHeight() {
        return 100;
    }

    @Override
    public JSONObject getJson() {
        // Called for its effect on saveObject; its return value is ignored, and the text fields
        // are added to the same object.
        super.getJson();
        try {
            // A web-input element is saved as type 4 while it holds inputDataType 1 in memory;
            // recoverFromJson reverses this.
            saveObject.put(KEY_INPUTDATATYPE, String.valueOf(webInputDataType?4:inputDataType));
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
            saveObject.put(KEY_BLACK_WHITE_REFLECTION, String.valueOf(getColorReverse()));

        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }


        return saveObject;
    }

    @Override
    public void setShowKeyName(boolean showKeyname) {
        // Takes a JSON snapshot before and after the change, so TemplateDataBurialPointUtil
        // receives both states; each getJson call rewrites every text field.
        JSONObject oldJson = getJson();
        super.setShowKeyName(showKeyname);
        JSONObject newJson = getJson();
        TemplateDataBurialPointUtil.labelAttributeChange(elementType(), oldJson, newJson);

    }

    @Override
    public void setContent(final String text) {
        // Cleared before the task is queued, outside runWithTemplateEdit.
        webInputDataType = false;
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                //只保存用户编辑内容
                XlabelTextView.super.setContent(text);
                btv.setContent(text);
            }
        });
    }

    @Override
    public void setInputDataType(int type) {
        webInputDataType = false;
        super.setInputDataType(type);
    }

    @Override
    protected void setControlViewContent(String text) {
        super.setContent(text);
        btv.setContent(text);
    }

    /**
     * Measures an arbitrary string with btv's current paint, truncated to int.
     */
    public int getWordWidth(String text) {
        StaticLayout layout = btv.getStaticLayout();
        return (int) (layout.getPaint().measureText(text));
    }

    @Override
    public String getControlViewContent() {
        String content = btv.getContent();
        return content;
    }

    @Override
    public String getContent() {
        String content = btv.getContent();
        return content;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getTransmutationValue() {
        return transmutationValueCode;
    }

    @Override
    public String getInitial() {
        String content = getContent();
        content = content.replace(prefix, "").replace(suffix, "");
        if (isNumeric(content)) {
            return "" + changeInt(content);
        } else {
            return "0";
        }
    }

    /**
     * Compiles the pattern on each call. matches() needs the whole string to be digits, and the
     * star lets the empty string match.
     */
    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void recoverFromJson(JSONObject json) {
        // The base state is restored first. A JSONException from any getInt or getString below,
        // such as a missing content or fontType key, skips every later step, including updateView.
        super.recoverFromJson(json);
        try {

            inputDataType = json.getInt(KEY_INPUTDATATYPE);
            // the web input type is stored as 4 and restored as plain text with the web flag set
            if (inputDataType==4){
                inputDataType=1;
                webInputDataType=true;
            }
            transmutationValue = json.getInt(KEY_TRANSMUTATION_VALUE);
            // Optional keys keep the current field values when absent.
            if (json.has(KEY_EXCEL_KEY)) {
                excelKey = json.getString(KEY_EXCEL_KEY);
            }
            if (json.has(KEY_AUTOMATICHEIGHTCALCULATION)) {
                automaticHeightCalculation = getObjectBoolean(json, KEY_AUTOMATICHEIGHTCALCULATION);
            }
            // Missing float keys fall back to btv's current values, and alignment defaults to 2
            // when absent.
            btv.setInit(json.getString(KEY_CONTENT), getObjectFloat(json, KEY_WORDSPACE, btv.getWordSpace()),
                    getObjectFloat(json, KEY_LINESSPACE, btv.getLinesSpace()),
                    getObjectBoolean(json, KEY_LINEWRAP),
                    json.getInt(KEY_FONTTYPE),
                    getObjectFloat(json, KEY_TEXTSIZE, btv.getTextSize()),
                    (json.has(KEY_H_ALALIGNMENT)?json.getInt(KEY_H_ALALIGNMENT):2),
                    getObjectBoolean(json, KEY_BOLD),
                    getObjectBoolean(json, KEY_ITALIC),
                    getObjectBoolean(json, KEY_UNDERLINE),
                    getObjectBoolean(json, KEY_STRIKETHROUGH),
                    getObjectBoolean(json, KEY_BLACK_WHITE_REFLECTION));
            // Goes through the override, so restoring also builds two JSON snapshots and reports
            // an attribute change.
            setShowKeyName(getObjectBoolean(json, KEY_SHOW_KEY_NAME));
            setExcelPosition(json.optInt(EXCEL_POS, 0));

            // Read from the same key as transmutationValue, so both fields end up equal after a
            // load.
            transmutationValueCode = json.getInt(KEY_TRANSMUTATION_VALUE);
            updateView();
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // Outside the try, so the panel refreshes even when parsing failed partway.
        if (attributeModuleFragment != null)
            attributeModuleFragment.refreshAttribute();
    }
}
