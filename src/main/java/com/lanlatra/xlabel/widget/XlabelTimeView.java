/*
 * Shows a date and/or time on a template page. A pattern is built from dateFormat and timeFormat,
 * applied to either a frozen timestamp or the current clock plus a day offset, and the result is
 * pushed into the inner BaseTextView. Style setters forward to that text view inside
 * runWithTemplateEdit and then call updateView, while the format and offset setters rebuild the
 * text. While the view is attached, a Handler runs a one-second loop that refreshes the text only
 * when autoUpdate is on. getJson and recoverFromJson save and restore the formats, offset, lock
 * timestamp, auto-update flag and text style as string values.
 */
package com.lanlatra.xlabel.widget;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.widget.RelativeLayout;

import com.library.base.util.DateUtil;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeTimeModuleFragment;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.LanguageUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTimeView extends BaseControlView {
    public static final String KEY_AUTOUPDATE="autoUpdate";
    public static final String KEY_DATE_FORMAT = "dateFormat";
    public static final String  KEY_TIME_FORMAT = "timeFormat";
    public static final String KEY_TIME_MIGRATION = "timeMigration";
    public static final String FONT_SCALE = "fontScale";
    /**
     * Inner text view found in the inflated layout. Every style getter and setter goes through it,
     * so it is assigned before updateTimeContent runs in each constructor.
     */
    private BaseTextView btv = null;
    public static final String KEY_TEXTSIZE = "textSize";
    public static final String KEY_H_ALALIGNMENT = "hAlignment";
    public static final String KEY_BOLD = "bold";
    public static final String KEY_ITALIC = "italic";
    public static final String KEY_UNDERLINE = "underline";
    public static final String KEY_STRIKETHROUGH = "strikethrough";
    public static final String KEY_BLACK_WHITE_REFLECTION = "blackWhiteReflection";
    public static final String KEY_WORDSPACE = "wordSpace";
    public static final String KEY_LINESSPACE = "linesSpace";
    public static final String KEY_FONTTYPE = "fontType";
    public static final String KEY_LOCKTIMESTAMP = "lockTimeStamp";

    /**
     * Drives the once-per-second refresh loop. It is created during construction with no looper
     * argument, so it binds to the thread that builds the view and the loop runs there.
     */
    private Handler handler = new Handler();
    /**
     * Default patterns, kept until the language switch in the constructors or recoverFromJson
     * replaces them. updateTimeContent rewrites timeFormat to HH or hh to match the device's
     * 24-hour setting.
     */
    private String dateFormat = "yyyy年MM月dd日";
    private String timeFormat = "hh:mm:ss";
    private float timeMigration = 0f;//在当前时间基础上增加（+）/减少（-）X天
    private boolean autoUpdate =false;//自动更新
    private long lockTimeStamp = 0;//锁定时间戳
    /**
     * Picks the date pattern by language code: 1 and 3 take timeType1, 2 and 4 take timeType4, and
     * any other code keeps the default. It then shows the current time and lays the view out.
     * Unlike the other two constructors, this one refreshes the text paint and calls updateView.
     */
    public XlabelTimeView(TemplatePageView viewGroup, float scale) {
        super(viewGroup, scale);
        btv = findViewById(R.id.btv_content);
        // 更新TextPaint
        btv.updateTextPaint();
        int language = LanguageUtil.getCurrentLanguage();
        switch (language) {
            case 1:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 3:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 4:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            case 2:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
        }
        //初始化的时候默认显示当前日期
        updateTimeContent();
        updateView();
    }

    /**
     * Same language-based setup, but the given text size is applied before the first text is
     * built, and updateView is not called.
     */
    public XlabelTimeView(TemplatePageView viewGroup, float scale, float textsize) {
        super(viewGroup, scale);
        btv = findViewById(R.id.btv_content);
        int language = LanguageUtil.getCurrentLanguage();
        switch (language) {
            case 1:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 3:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 4:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            case 2:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
        }
        btv.setTextSize(textsize);
        //初始化的时候默认显示当前日期
        updateTimeContent();
    }
    /**
     * Same language-based setup without a text size. The json flag is not read here.
     */
    public XlabelTimeView(TemplatePageView viewGroup, float scale, boolean json) {
        super(viewGroup, scale);
        btv = findViewById(R.id.btv_content);
        int language = LanguageUtil.getCurrentLanguage();
        switch (language) {
            case 1:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 3:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 4:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            case 2:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
        }
        //初始化的时候默认显示当前日期
        updateTimeContent();
    }

    /**
     * 文字的宽度
     */
    public int getStartTextW() {
        return btv.getTextTimeWidh();
    }

    /**
     * 文字的宽度
     */
    public int getWordWidth(String sb) {
        // Measures any string with the paint of the text view's current layout, so font, size and
        // style changes are reflected. The fractional part of the pixel width is dropped by the
        // cast.
        TextPaint tp = btv.getStaticLayout().getPaint();
        return (int) tp.measureText(sb);
    }

    public String getControlViewContent() {
        return btv.getContent();
    }
    @Override
    public void setContent(String content) {
        super.setContent(content);
    }
    @Override
    protected AttributeModuleFragment createAttributeModule() {
        // Keeps the fragment in the inherited field so that recoverFromJson can ask it to refresh
        // its displayed attributes.
        attributeModuleFragment = new AttributeTimeModuleFragment();
        return attributeModuleFragment;
    }
    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped so the refresh loop stops once the view leaves the window.
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null) {
            // Clearing first prevents two copies of the loop when the view is attached again with
            // a tick still queued. Posting runs the first tick right away.
            handler.removeCallbacksAndMessages(null);
            handler.post(runnable);
        }
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_time_view;
    }

    /**
     * Reschedules itself every 1000 ms until removed, even with autoUpdate off. In that case a
     * tick only reschedules.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (btv != null) {
                if (autoUpdate) {
                    updateTimeContent();
                }
                handler.postDelayed(runnable, 1000);
            }
        }
    };

    /**
     * Builds a SimpleDateFormat pattern from the two format fields and joins them with a single
     * space. A field is skipped when it is empty or equals one of the listed placeholder values.
     * For example, dateFormat yyyy-MM-dd and timeFormat hh:mm:ss on a 24-hour device give
     * yyyy-MM-dd HH:mm:ss. The formatted time is then written to the text view.
     */
    private void updateTimeContent() {
        String content = "";
        if (!StringUtil.isEmpty(dateFormat) && !"无".equals(dateFormat) && !"empty".equals(dateFormat) && !"無".equals(dateFormat)&&!"無し".equals(dateFormat)&&!"없음".equals(dateFormat)) {
            content += dateFormat;
        }
        if (!StringUtil.isEmpty(timeFormat) && !"无".equals(timeFormat) && !"empty".equals(timeFormat) && !"無".equals(timeFormat)&&!"無し".equals(timeFormat)&&!"없음".equals(timeFormat)) {
            // The stored field itself is rewritten, so the swapped hour letters also appear in
            // getTimeFormat and are saved by getJson.
            if (DateFormat.is24HourFormat(getContext())){
                timeFormat = timeFormat.replace("hh","HH");
            }else {
                timeFormat = timeFormat.replace("HH","hh");
            }
            if (!StringUtil.isEmpty(content)) {
                content += " ";
            }
            content += timeFormat;
        }


        Calendar calendar = Calendar.getInstance();

        // On the first call of a fresh view, the current moment becomes the locked time.
        if (lockTimeStamp == 0) {
            lockTimeStamp = calendar.getTimeInMillis();
        }
        String dateContent = "";
        // Frozen mode adds the offset as milliseconds, so fractional days count. For example, 1.5
        // days adds 129600000 ms to the locked time.
        if (!autoUpdate) {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(content);
            calendar.setTimeInMillis(lockTimeStamp + (long) (timeMigration * (24 * 60 * 60 * 1000)));
            dateContent = simpleDateFormat.format(calendar.getTime());
        } else {
            //设置日历中的日期
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The cast truncates toward zero, so an offset of 1.5 adds one day and -1.5 subtracts
            // one.
            calendar.add(Calendar.DAY_OF_YEAR, (int) timeMigration);  // 加上偏移天数

            dateContent = DateUtil.format(content, calendar.getTimeInMillis());
            // Records the moment of this refresh without the offset. If autoUpdate is turned off
            // later, the display freezes at the last refresh.
            lockTimeStamp = System.currentTimeMillis();
        }

        btv.setContent(dateContent);

    }

    @Override
    protected void updateView() {
        // -2 is WRAP_CONTENT, so the text view's height follows its text before the base class
        // lays out the control.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        layoutParams.height = -2;
        btv.setLayoutParams(layoutParams);
        setControlType(3);
        super.updateView();
    }

    public void setTimeMigration(final float timeMigration) {
        // The change runs inside runWithTemplateEdit. The format and offset setters rebuild the
        // text, and the style setters below call updateView to remeasure.
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.timeMigration = timeMigration;
                updateTimeContent();
            }
        });
    }

    public void setDateFormat(final String dateFormat) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.dateFormat = dateFormat;
                updateTimeContent();
            }
        });
    }

    public void setTimeFormat(final String timeFormat) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeView.this.timeFormat = timeFormat;
                updateTimeContent();
            }
        });
    }


    public void setFontType (final int fontType) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(fontType);
                updateView();
            }
        });
    }

    @Override
    public void setTextSize(final float value) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(value);
                updateView();
            }
        });
    }
    public void setWordSpace (final float wordSpace) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(wordSpace);
                updateView();
            }
        });
    }
    public void setLinesSpace (final float linesSpace) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(linesSpace);
                updateView();
            }
        });
    }

    public void setColorReverse (final boolean isOpen) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                // Reverse mode paints a black background and tells the text view to switch its
                // text color. Turning it off restores the translucent background color resource.
                // No updateView call follows here.
                if (isOpen) {
                    btv.setBackgroundColor(Color.BLACK);
                } else {
                    btv.setBackgroundColor(getContext().getResources().getColor(R.color.translucent_tabel_color));
                }
                btv.setBlackWhiteReflection(isOpen);
                btv.setTextColor(isOpen);
            }
        });
    }
    public boolean getColorReverse () {
        return btv.isBlackWhiteReflection();
    }


    public void sethAlignment (final int hAlignment) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(hAlignment);
                updateView();
            }
        });
    }
    public void setBold (final boolean isOpen) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(isOpen);
                updateView();
            }
        });
    }
    public void setItalic (final boolean isOpen) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(isOpen);
                updateView();
            }
        });
    }
    public void setUnderline (final boolean isOpen) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(isOpen);
                updateView();
            }
        });
    }
    public void setStrikethrough (final boolean isOpen) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                btv.setStrikethrough(isOpen);
                updateView();
            }
        });
    }

    /**
     * Only flips the flag. The visible text changes at the next one-second tick or the next
     * rebuild.
     */
    public void setAutoUpdate(boolean bool) {
        this.autoUpdate = bool;
    }

    public float getTimeMigration() {
        return timeMigration;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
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
        btv.getWidth();
        getTextW();
        // Space left in the text view after subtracting the measured width of its current content.
        return btv.getWidth()-getTextW();
    }

    private int getTextW() {
        TextPaint tp = btv.getStaticLayout().getPaint();
        float scaledDensity = this.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) tp.measureText(btv.getContent());
    }

    public float getwordSpace() {
        // Divides the stored word space by 0.2, so 0.4 gives 2.0.
        return (float) (btv.getWordSpace() / 0.2);
    }
    public float getLinesSpaceMore() {
        // Expresses line spacing above 1 in steps of 0.15. For example, 1.3 gives (1.3 - 1) / 0.15
        // = 2, which then passes through ConvertUtil.floatToInt.
        return ConvertUtil.floatToInt((float) ((btv.getLinesSpace()-1)/ 0.15));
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

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    @Override
    public JSONObject getJson() {
        // The base call fills the shared saveObject first, and the fields below are added to it,
        // each value as a string. If an exception occurs, it is logged and the partly filled
        // object is still returned.
        super.getJson();
        try {
            saveObject.put(KEY_DATE_FORMAT, dateFormat);
            saveObject.put(KEY_TIME_FORMAT, timeFormat);
            saveObject.put(KEY_TIME_MIGRATION, String.valueOf(timeMigration));
            saveObject.put(KEY_FONTTYPE, String.valueOf(btv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(btv.getTextSize()));
            saveObject.put(KEY_H_ALALIGNMENT, String.valueOf(btv.gethAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(btv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(btv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(btv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(btv.isStrikethrough()));

            saveObject.put(KEY_BLACK_WHITE_REFLECTION, String.valueOf(getColorReverse()));

            saveObject.put(KEY_WORDSPACE, String.valueOf(btv.getWordSpace()));
            saveObject.put(KEY_LINESSPACE, String.valueOf(btv.getLinesSpace()));
            saveObject.put(KEY_AUTOUPDATE, String.valueOf(isAutoUpdate()));
            saveObject.put(KEY_LOCKTIMESTAMP, String.valueOf(lockTimeStamp));
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // getString throws if either format is missing, which skips every later field. The
            // view is still refreshed below with whatever values were loaded.
            dateFormat = jsonObject.getString(KEY_DATE_FORMAT);
            timeFormat = jsonObject.getString(KEY_TIME_FORMAT);
            timeMigration = getObjectFloat(jsonObject, KEY_TIME_MIGRATION, timeMigration);
            autoUpdate = getObjectBoolean(jsonObject, KEY_AUTOUPDATE);
            // Data saved without a lock timestamp is restored with auto-update on, overriding the
            // flag read just above.
            if (jsonObject.has(KEY_LOCKTIMESTAMP)) {
                lockTimeStamp = jsonObject.getLong(KEY_LOCKTIMESTAMP);
            } else {
                autoUpdate = true;
            }
            // Alignment falls back to 2 when absent. Font type and the reflection flag are
            // required. Numbers come back from the strings getJson wrote, and the reflection flag
            // is parsed with Boolean.valueOf.
            btv.setInitTime(jsonObject.getInt(KEY_FONTTYPE), (jsonObject.has(KEY_H_ALALIGNMENT) ? jsonObject.getInt(KEY_H_ALALIGNMENT) : 2), getObjectFloat(jsonObject, KEY_TEXTSIZE, btv.getTextSize()), getObjectBoolean(jsonObject, KEY_BOLD),
                    getObjectBoolean(jsonObject, KEY_ITALIC), getObjectBoolean(jsonObject, KEY_UNDERLINE), getObjectBoolean(jsonObject, KEY_STRIKETHROUGH),
                    Boolean.valueOf(jsonObject.getString(KEY_BLACK_WHITE_REFLECTION)),
                    getObjectFloat(jsonObject, KEY_WORDSPACE, btv.getWordSpace()), getObjectFloat(jsonObject, KEY_LINESSPACE, btv.getLinesSpace()));
            getObjectFloat(jsonObject, KEY_TEXTSIZE, btv.getTextSize());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // Layout and text are rebuilt after loading so the restored formats, offset and lock time
        // take effect. An attribute panel that has been created is then refreshed.
        updateView();
        updateTimeContent();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    @Override
    protected int defaultHeight() {
        return 100;
    }

    @Override
    protected int defaultWidth() {
        return 1000;
    }

    @Override
    protected int elementType() {
        return 9;
    }
}
