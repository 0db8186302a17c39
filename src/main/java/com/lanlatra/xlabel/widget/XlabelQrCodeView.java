/*
 * Renders a two-dimensional code element from its text content with QRCodeUtil, using codeType and
 * an error-correction letter mapped from errorCorrectionLevel, then adds padding chosen by
 * whiteMargin. When codeType is 1 the content must be ASCII letters and digits only; both
 * setContent and setCodeType enforce this and reject a change with a toast. Prefix, suffix, Excel
 * key and data-type fields come from IDTControlView and are saved in getJson along with the code
 * settings. Constructors differ in whether and when the default content is filled in and the first
 * updateView happens.
 */
package com.lanlatra.xlabel.widget;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeQRCodeModuleFragment;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.QRCodeUtil;
import com.lanlatra.xlabel.util.XlabelToastUtil;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 二维码样式类型
 */
public class XlabelQrCodeView extends IDTControlView {
    public  static final String KEY_CONTENT = "content";
    public  static final String KEY_WHITE_MARGIN = "whiteMargin";
    public  static final String KEY_ERROR_CORRECTION_LEVEL = "errorCorrectionLevel";
    public  static final String KEY_CODE_TYPE = "codeType";

    // 导入Excel时，保存excel的表头key
    public  static final String KEY_EXCEL_KEY = "excelKey";

    // 导入类型
    public  static final String KEY_INPUTDATATYPE = "inputDataType";

    public  static final String KEY_TRANSMUTATION_VALUE = "transmutationValue";

    public  static final String EXCEL_POS = "excelPos";

    @Override
    protected int layoutId() {
        return R.layout.xlabel_qrcode_view;
    }

    @Override
    protected int elementType() {
        return 7;
    }

    private ImageView iv = null;

    // 二维码的值
    private String content = "";

    private int whiteMargin = 0;

    /**
     * Levels 1 to 3 map to L, M and Q; the default 4, like any other value, maps to H.
     */
    private int errorCorrectionLevel = 4;  // 默认纠错等级

    private int codeType = 2;


    /**
     * 新建
      */
    public XlabelQrCodeView(TemplatePageView root, float scale) {
        super(root, scale);
        iv = findViewById(R.id.iv_qr_code);
        // When ConvertUtil.geType() is not 1, the default text is set 2 ms later and re-rendered.
        // The updateView just below therefore first draws the empty content.
        if (ConvertUtil.geType() != 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    content = getResources().getString(R.string.XlabelQrCodeDefaultContent);
                    updateView();
                }
            },2);
        } else {
            content = getResources().getString(R.string.XlabelQrCodeDefaultContent);
        }

        updateView();
    }


    /**
     * 读取模板时，仅仅给对象赋值，不触发调用updateView，否则会有两次updateView
      */
    public XlabelQrCodeView(TemplatePageView root, float scale, boolean isLoading) {
        super(root, scale);
        iv = findViewById(R.id.iv_qr_code);
        // Loading path: the delayed task fills in the default only while content is still the
        // initial empty literal, so text restored by recoverFromJson in the meantime is kept.
        if (ConvertUtil.geType() != 1) {
            //检测内容是否为默认值
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( content == ""){
                        content = getResources().getString(R.string.XlabelQrCodeDefaultContent);
                        updateView();
                    }
                }
            },2);
        } else {
            content = getResources().getString(R.string.XlabelQrCodeDefaultContent);
        }
    }


    public XlabelQrCodeView(TemplatePageView root, String content, float scale) {
        super(root, scale);
        iv = findViewById(R.id.iv_qr_code);
        this.content = content;
        updateView();
    }


    /**
     * isLoading is ignored; this behaves exactly like the three-argument constructor and renders
     * immediately.
     */
    public XlabelQrCodeView(TemplatePageView root, String content, float scale, Boolean isLoading) {
        super(root, scale);
        iv = findViewById(R.id.iv_qr_code);
        this.content = content;
        updateView();
    }


    @Override
    protected void setControlViewContent(String c){
        super.setContent(c);
        // A null or empty value still reaches super.setContent and triggers a re-render, but the
        // displayed text keeps its previous value.
        if (!TextUtils.isEmpty(c)) {
            content = c;
        }
        updateView();
    }


    @Override
    public String getControlViewContent(){
        return content;
    }


    @Override
    public void setContent(final String content) {
        // Validation runs before the edit starts: with codeType 1, content such as ab-1 fails the
        // pattern, a toast is shown and nothing changes. An empty string passes because of the *
        // quantifier.
        if (codeType == 1) {
            boolean f = Pattern.matches("^[0-9a-zA-Z]*$", content);
            if (!f) {
                XlabelToastUtil.show(R.string.incorrect_input_please_retype);
                return;
            }
        }
        runWithTemplateEdit(() -> {
            super.setContent(content);
            XlabelQrCodeView.this.content = content;
            updateView();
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
        return content;
    }

    /**
     * String.replace strips every occurrence, not only the ends. For example, prefix A and content
     * A12A give 12. If prefix or suffix is null, replace throws and the literal 12345678 is
     * returned.
     */
    public String getRealContent() {
        try {
            String real = content.replace(prefix, "").replace(suffix, "");
            return real;
        } catch (Exception e) {
            e.printStackTrace();
            return "12345678";
        }
    }


    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeQRCodeModuleFragment();
        return attributeModuleFragment;
    }

    @Override
    protected void updateView() {
        Bitmap bm = null;

        String ss = content;
        try {
            // Before the root is laid out its size is 0, so the 300 px defaults are used for the
            // bitmap.
            int w = mRoot.getWidth() == 0?defaultWidth():mRoot.getWidth();
            int h = mRoot.getHeight() == 0?defaultHeight():mRoot.getHeight();
            bm = QRCodeUtil.createQRCodeBitmap(codeType, ss, w, h, convertErrorCorrectionLevel(errorCorrectionLevel));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If generation throws, bm stays null and the image is cleared.
        iv.setImageBitmap(bm);

        int padding = 0;
        // Only 0, 2 and 4 are mapped; any other whiteMargin leaves padding at 0.
        switch (whiteMargin) {
            case 0:
                padding = 0;
                break;
            case 2:
                padding = getResources().getDimensionPixelOffset(R.dimen.px8dp);
                break;
            case 4:
                padding = getResources().getDimensionPixelOffset(R.dimen.px16dp);
                break;
        }
        iv.setPadding(padding, padding, padding, padding);
        setControlType(2);
        super.updateView();
    }

    public void setWhiteMargin(int whiteMargin) {
        runWithTemplateEdit(() -> {
            this.whiteMargin = whiteMargin;
            updateView();
        });
    }

    public void setErrorCorrectionLevel(final int level) {
        runWithTemplateEdit(() -> {
            errorCorrectionLevel = level;
            updateView();
        });
    }

    public void setCodeType(final int type) {
        if (type == 1) {
            // Switching to type 1 checks the current content. On failure codeType stays as it was,
            // and the toast and panel refresh are posted to the UI thread.
            boolean f = Pattern.matches("^[0-9a-zA-Z]*$", content);
            if (!f) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        XlabelToastUtil.show(R.string.incorrect_input_please_retype);
                        getAttributeModuleFragment().refreshAttribute();
                    }
                });
                return;
            }
        }
        runWithTemplateEdit(() -> {
            codeType = type;
            updateView();
        });
    }

    public int getWhiteMargin() {
        return whiteMargin;
    }

    public int getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public int getCodeType() {
        return codeType;
    }


    @Override
    public JSONObject getJson() {
        super.getJson();

        try {
            saveObject.put(KEY_INPUTDATATYPE, String.valueOf(inputDataType));
            saveObject.put(KEY_TRANSMUTATION_VALUE, String.valueOf(transmutationValue));
            saveObject.put(KEY_EXCEL_KEY, excelKey);

            saveObject.put(KEY_CONTENT, content);
            saveObject.put(KEY_WHITE_MARGIN, String.valueOf(whiteMargin));
            saveObject.put(KEY_ERROR_CORRECTION_LEVEL, String.valueOf(errorCorrectionLevel));
            // codeType and the Excel position are stored as ints, the other settings as strings.
            saveObject.put(KEY_CODE_TYPE, codeType);
            saveObject.put(EXCEL_POS, getExcelPosition());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject json) {
        super.recoverFromJson(json);
        try {
            // inputDataType, transmutationValue, content and whiteMargin are required: a missing
            // one throws and skips every later read. Error level, code type and Excel key keep
            // their current values when absent, and the Excel position defaults to 0.
            inputDataType = json.getInt(KEY_INPUTDATATYPE);
            transmutationValue = json.getInt(KEY_TRANSMUTATION_VALUE);
            if (json.has(KEY_EXCEL_KEY)) {
                excelKey = json.getString(KEY_EXCEL_KEY);
            }


            content = json.getString(KEY_CONTENT);
            whiteMargin = json.getInt(KEY_WHITE_MARGIN);

            if(json.has(KEY_ERROR_CORRECTION_LEVEL))
            errorCorrectionLevel = json.getInt(KEY_ERROR_CORRECTION_LEVEL);

            if (json.has(KEY_CODE_TYPE)) {
                codeType = json.getInt(KEY_CODE_TYPE);
            }

            setExcelPosition(json.optInt(EXCEL_POS, 0));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        updateView();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }


    private String convertErrorCorrectionLevel(int errorCorrectionLevel) {
        switch (errorCorrectionLevel) {
            case 1:
                return "L";
            case 2:
                return "M";
            case 3:
                return "Q";
            default:
                return "H";
        }
    }

    @Override
    protected int defaultWidth() {
        return 300;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }
}
