/*
 * Shows a label element whose text is the current date and time, refreshed once a second by a
 * runnable posted on a Handler and written into the inner text view btv. The date pattern, time
 * pattern and day offset live here. updateTimeContent joins the two patterns, shifts the current
 * moment by the offset and formats it. Styling setters pass values to btv and then recompute size
 * through updateView, while format setters redraw the text at once. getJson and recoverFromJson
 * save and restore these settings on top of the base element state.
 */
package com.lanlatra.xlabel.page.impact;

import android.os.Handler;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.ocr.ui.util.DimensionUtil;
import com.library.base.util.DateUtil;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.LanguageUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelTimeViewImpact extends BaseControlViewImpact {

    /**
     * Keys under which getJson writes and recoverFromJson reads this element's own settings.
     */
    public static final String KEY_DATE_FORMAT = "dateFormat";
    public static final String KEY_TIME_FORMAT = "timeFormat";
    public static final String KEY_TIME_MIGRATION = "timeMigration";
    public static final String KEY_ITALIC = "italic";
    public static final String KEY_UNDERLINE = "underline";
    public static final String KEY_STRIKETHROUGH = "strikethrough";
    public static final String KEY_BOLD = "bold";
    public static final String KEY_FONTTYPE = "fontType";
    public static final String KEY_TEXTSIZE = "textSize";
    public static final String KEY_H_ALALIGNMENT = "hAlignment";
    public static final String FONT_SCALE = "fontScale";

    private BaseTextViewImpact btv = null;
    private Handler handler = null;
    /**
     * Pattern fields fed to DateUtil.format. An empty value, or one of the placeholder words
     * checked in updateTimeContent, leaves that part out of the text.
     */
    private String dateFormat = "yyyy年MM月dd日";
    private String timeFormat = "hh:mm:ss";
    /**
     * Day offset added to the current date. Only its whole-day part counts, because it is cast to
     * int before Calendar.add.
     */
    private float timeMigration = 0;

    public XlabelTimeViewImpact(TemplatePageViewImpact templatePageViewImpact, float textSize) {
        super(templatePageViewImpact, textSize);
        btv = findViewById(R.id.btv_content);
        // Deferred by 5 ms on btv's queue, so the starting width is read after the constructor has
        // set btv up. It is then widened by 5 dp.
        btv.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLWith(getStartTextW() + DimensionUtil.dpToPx(5));
            }
        }, 5);

        // The no-argument Handler binds to the constructing thread's looper, so every tick of
        // runnable runs on that thread.
        handler = new Handler();
        // Default date format depends on the current UI language
        switch (LanguageUtil.getCurrentLanguage()) {
            // A language value outside 1 to 4 matches no case and keeps the pattern the field was
            // initialised with.
            case 1:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 2:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
            case 3:
                dateFormat = getContext().getString(R.string.timeType1);
                break;
            case 4:
                dateFormat = getContext().getString(R.string.timeType4);
                break;
        }
        // runnable is already non-null here because field initializers run before the constructor
        // body. This post starts the one-second loop even before btv is attached.
        handler.post(runnable);
        btv.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Removing before posting leaves a single loop running, instead of a second loop
                // ticking beside one started earlier.
                handler.removeCallbacks(runnable);
                handler.post(runnable);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(runnable);
            }
        });
        updateView();
    }

    public int getStartTextW() {
        return btv.getTextTimeWidh();
    }

    /**
     * Measures with the paint of btv's current layout, so font, size and style changes count. The
     * fraction is truncated.
     */
    public int getWordWidth(String content) {
        return (int) btv.getStaticLayout().getPaint().measureText(content);
    }

    public int getOneWordWidh() {
        return btv.getOneWordWidh(1);
    }


    @Override
    protected int elementType() {
        return 9;
    }

    /**
     * Returns null rather than the shown string; the displayed date text comes from
     * getControlViewContent.
     */
    @Override
    public String getContent() {
        return null;
    }

    public String getControlViewContent() {
        return btv.getContent();
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
    }

    @Override
    protected AttributeModuleFragmentImpact createAttributeModule() {
        attributeModuleFragment = new Attribute76TimeModuleFragment();
        return attributeModuleFragment;
    }

    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Re-posts itself every 1000 ms. It stops if btv is null or btv is detached.
            if (btv != null) {
                updateTimeContent();
                handler.postDelayed(this, 1000);
            }

        }
    };

    /**
     * Builds one pattern from the date part, a space and the time part, then formats the shifted
     * current moment with it. Example: date yyyy-MM-dd and time hh:mm on a 24-hour device give
     * yyyy-MM-dd HH:mm. If the date part is a placeholder word, the pattern is just HH:mm with no
     * leading space.
     */
    private void updateTimeContent() {
        String content = "";
        // An empty string or any of these placeholder words leaves the part out of the pattern.
        if (!StringUtil.isEmpty(dateFormat) && !"无".equals(dateFormat)
                && !"empty".equals(dateFormat) && !"無".equals(dateFormat) && !"無し".equals(dateFormat) && !"없음".equals(dateFormat)) {
            content += dateFormat;
        }

        if (!StringUtil.isEmpty(timeFormat) && !"无".equals(timeFormat)
                && !"empty".equals(timeFormat) && !"無".equals(timeFormat) && !"無し".equals(timeFormat) && !"없음".equals(timeFormat)) {
            // The hour letters follow the device's 12/24-hour setting on every tick. The field
            // itself is rewritten, so getTimeFormat and getJson return the adjusted pattern.
            if (DateFormat.is24HourFormat(getContext())) {
                timeFormat = timeFormat.replace("hh", "HH");
            } else {
                timeFormat = timeFormat.replace("HH", "hh");
            }

            if (!StringUtil.isEmpty(content)) {
                content += " ";
            }

            content += timeFormat;
        }

        Calendar c = Calendar.getInstance();
        // The cast truncates toward zero, so an offset of 2.7 adds 2 days and -1.5 subtracts 1.
        c.add(Calendar.DAY_OF_YEAR, (int) timeMigration);

        content = DateUtil.format(content, c.getTimeInMillis());
        btv.setContent(content);
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_time_view_impact;
    }

    @Override
    protected int defaultWidth() {
        return 900;
    }

    @Override
    protected int defaultHeight() {
        return 100;
    }


    /**
     * Forces btv to wrap its content height before the base class recomputes layout, so the height
     * follows the text metrics. Each styling setter ends here.
     */
    protected void updateView() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btv.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        btv.setLayoutParams(params);
        setControlType(3);
        super.updateView();
    }


    /**
     * Each format setter stores the value and redraws the text now, rather than waiting up to a
     * second for the next tick.
     */
    public void setTimeMigration(final float timeMigration) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeViewImpact.this.timeMigration = timeMigration;
                updateTimeContent();
            }
        });
    }

    public void setDateFormat(final String dateFormat) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeViewImpact.this.dateFormat = dateFormat;
                updateTimeContent();
            }
        });
    }

    public void setTimeFormat(final String timeFormat) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                XlabelTimeViewImpact.this.timeFormat = timeFormat;
                updateTimeContent();
            }
        });
    }

    /**
     * Each style setter changes btv and then calls updateView, so the element's size is recomputed
     * for the new text.
     */
    public void setFontType(final int fontType) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.setFontType(fontType);
                updateView();
            }
        });
    }

    public void setTextSize(final float textSize) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.setTextSize(textSize);
                updateView();
            }
        });
    }

    public void setWordSpace(final float wordSpace) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.setWordSpace(wordSpace);
                updateView();
            }
        });
    }

    public void setLinesSpace(final float linesSpace) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.setLinesSpace(linesSpace);
                updateView();
            }
        });
    }

    public void sethAlignment(final int hAlignment) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.sethAlignment(hAlignment);
                updateView();
            }
        });
    }

    public void setBold(final boolean bold) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.setBold(bold);
                updateView();
            }
        });
    }

    public void setItalic(final boolean italic) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.setItalic(italic);
                updateView();
            }
        });
    }

    public void setUnderline(final boolean underline) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.setUnderline(underline);
                updateView();
            }
        });
    }

    public void setStrikethrough(final boolean strikethrough) {
        runWithTemplateEdit(new BaseControlViewImpact.TemplateEditTask() {
            @Override
            public void run() {
                btv.setStrikethrough(strikethrough);
                updateView();
            }
        });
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

    public float getTextSize() {
        return btv.getTextSize();
    }

    public int getAlignment() {
        return btv.gethAlignment();
    }

    /**
     * Spare horizontal space in btv: its width minus the measured width of the shown text. For
     * example, 900 px wide with 600 px of text gives 300. The result is negative when the text is
     * wider than the view.
     */
    public int getTextWidth() {
        int w = btv.getWidth();
        int textWidth = getTextW();
        textWidth = btv.getWidth() - getTextW();
        return textWidth;
    }

    private int getTextW() {
        TextPaint textPaint = btv.getStaticLayout().getPaint();
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        int textWidth = (int) textPaint.measureText(btv.getContent());
        return textWidth;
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

        // The base call fills saveObject with the shared element state, and the keys below are
        // added to that same object.
        super.getJson();
        try {
            saveObject.put(KEY_DATE_FORMAT, dateFormat);
            saveObject.put(KEY_TIME_FORMAT, timeFormat);
            // Numbers and booleans are written as strings; on read, org.json's getInt coerces
            // numeric strings back.
            saveObject.put(KEY_TIME_MIGRATION, String.valueOf(timeMigration));
            saveObject.put(KEY_FONTTYPE, String.valueOf(btv.getFontType()));
            saveObject.put(KEY_TEXTSIZE, String.valueOf(btv.getTextSize()));
            saveObject.put(KEY_H_ALALIGNMENT, String.valueOf(btv.gethAlignment()));
            saveObject.put(KEY_BOLD, String.valueOf(btv.isBold()));
            saveObject.put(KEY_ITALIC, String.valueOf(btv.isItalic()));
            saveObject.put(KEY_UNDERLINE, String.valueOf(btv.isUnderline()));
            saveObject.put(KEY_STRIKETHROUGH, String.valueOf(btv.isStrikethrough()));
            float textSize1 = btv.getTextSize();
            // Written as 3 only when the text size is exactly 16.0, and as 2 for any other size.
            saveObject.put(FONT_SCALE, (textSize1 == 16.0f ? 3 : 2));
        } catch (Exception e) {
            // Any failure is logged, and the partly filled object is still returned.
            LogUtil.e(TAG, e.toString());
        }


        return saveObject;
    }


    @Override
    public void recoverFromJson(final JSONObject json) {
        super.recoverFromJson(json);

        try {
            // Both patterns are required. If a key is missing, getString throws, and the later
            // reads, including the style, are skipped. Values read before the failure stay in
            // place.
            dateFormat = json.getString(KEY_DATE_FORMAT);
            timeFormat = json.getString(KEY_TIME_FORMAT);
            timeMigration = getObjectFloat(json, KEY_TIME_MIGRATION, timeMigration);
            // Alignment defaults to 2 when absent. Text size is read from the textSize key,
            // with the current size as fallback.
            btv.setInitTime(json.getInt(KEY_FONTTYPE), json.has(KEY_H_ALALIGNMENT) ? json.getInt(KEY_H_ALALIGNMENT) : 2,
                    getObjectFloat(json, KEY_TEXTSIZE, btv.getTextSize()), getObjectBoolean(json, KEY_BOLD), getObjectBoolean(json, KEY_ITALIC),
                    getObjectBoolean(json, KEY_UNDERLINE), getObjectBoolean(json, KEY_STRIKETHROUGH));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        // Runs even after a parse failure, so the text is redrawn with whatever was restored.
        updateTimeContent();

        // The panel exists only once createAttributeModule has run, so a restore before that skips
        // the refresh.
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }

    }
}
