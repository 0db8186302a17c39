/*
 * Shows a date/time label on the drawing board and refreshes its text about once a second while it
 * is attached to a window. A format pattern is built from the attribute's date and time patterns
 * and formatted against a timestamp: either the locked time or now, shifted by day, hour, month
 * and year offsets. The result is pushed to the text view only when it differs. A Handler created
 * on attach drives updateTimeContent, which reposts itself; detaching clears that Handler and
 * nulls it to end the loop. Text-size steps and attribute updates re-run initView, then either
 * widen the label toward its minimum width or re-correct its position after layout.
 */
package com.lanlatra.xlabel.widget.drawingboard.label;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.library.base.util.DateUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.xlabel.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.xlabel.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.xlabel.databinding.XlabelViewTimeBinding;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;
import com.lanlatra.xlabel.util.drawingboard.DrawingBoardManager;
import com.lanlatra.xlabel.util.drawingboard.LabelParameterUtil;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.xlabel.widget.drawingboard.MeasureRelativeLayout;

import java.util.Calendar;

/**
 * 时间标签控件，内容每秒定时刷新
 */
public class TimeLabelView extends LabelBaseControlView<TimeLabelAttributeBean> {


    /**
     * Inflated in initLayoutView; most methods dereference tvText through it, so they rely on that
     * inflation having already happened.
     */
    private XlabelViewTimeBinding xlabelViewTimeBinding;

    /**
     * Non-null only between attach and detach. updateTimeContent reschedules itself only while it
     * is set, and onAttachedToWindow checks it so it never starts a second loop.
     */
    private Handler mHandler;

    /**
     * Baseline text size that recoveryLabelAttribute compares against to decide whether the
     * position needs correcting.
     */
    private float oldTextSize;

    /**
     * Upper and lower bounds for setEnlarge and setNarrow, which step the size by 1 per call.
     */
    private final int maxTextSize = 300;

    private final int minTextSize = 4;

    public TimeLabelView(Context context, @NonNull LabelAttributeBean labelAttributeBean, DrawingBoardManager drawingBoardManager) {
        super(context, labelAttributeBean, drawingBoardManager);
        //宽度为-2（包裹内容）时，TextView的宽度包裹不住整个内容，所以补一个字的宽度
        if (getLabelAttribute().getWidth()==-2) {
            // Deferred with post so the content group has been measured before its width is read.
            post(() -> {
                MeasureRelativeLayout contentViewGroup = getContentViewGroup();
                int width = contentViewGroup.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = contentViewGroup.getLayoutParams();
                //补一列字的宽度
                float oneWordWidth = xlabelViewTimeBinding.tvText.getOneWordWidth();
                // A zero character width (no text yet) falls back to 2 mm scaled by the template
                // width ratio.
                if (oneWordWidth==0) {
                    oneWordWidth = ConvertUtil.mm2px(2.0F) * drawingBoardManager.getCanvasTemplateWidthRatio();
                }
                // For example, a measured width of 151 plus a character width of 12.4 gives
                // ceil(163.4) = 164.
                float ceil = (float) Math.ceil(width + oneWordWidth);
                layoutParams.width = (int) ceil;
                contentViewGroup.setLayoutParams(layoutParams);
                // Storing the pixel width replaces -2, so the wrap-content padding is applied only
                // once and later code sees a fixed width.
                getLabelAttribute().setWidth(layoutParams.width);
            });
        }
    }

    /**
     * Default attribute: label type 9, width and height -2 (the wrap-content value the constructor
     * checks), a default time ext and stretch direction 1.
     */
    @Override
    protected LabelAttributeBean<TimeLabelAttributeBean> createControlViewAttribute() {
        TimeLabelAttributeBean timeLabelAttributeBean = new TimeLabelAttributeBean.Builder()
                .build();
        return new LabelAttributeBean.Builder<TimeLabelAttributeBean>().
                setLabelType(9).
                setWidth(-2).
                setHeight(-2).
                setExt(timeLabelAttributeBean).
                setStretchDirection(1)
                .build();
    }

    @Override
    protected void initLabelAttributeParameter(@NonNull LabelAttributeBean<TimeLabelAttributeBean> labelAttributeBean) {
        super.initLabelAttributeParameter(labelAttributeBean);
        // Seeds the baseline so the first recovery compares against the size this label was
        // created with.
        oldTextSize = labelAttributeBean.getExt().getTextSize();
    }

    @Override
    public void recoveryLabelAttribute(@NonNull LabelAttributeBean<TimeLabelAttributeBean> newLabelAttributeBean) {
        super.recoveryLabelAttribute(newLabelAttributeBean);
        // Only a text-size change triggers a position correction; the baseline is then updated so
        // the next recovery compares against the restored size.
        if (oldTextSize != newLabelAttributeBean.getExt().getTextSize()) {
            correctTranslationXY();
        }
        oldTextSize = newLabelAttributeBean.getExt().getTextSize();
    }

    @Override
    protected void initLayoutView(MeasureRelativeLayout measureRelativeLayout) {
        // attachToParent is true, so tvText becomes a child of the measure layout.
        xlabelViewTimeBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.xlabel_view_time, measureRelativeLayout, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("hzq", "我加入进父视图");
        //因为标签需要做好时间显示，所以需要让其定时刷新布局内容
        if (mHandler == null) {
            // Bound to the current thread's looper; the first update is posted rather than run
            // inline.
            mHandler = new Handler(Looper.myLooper());
            mHandler.post(this::updateTimeContent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("hzq", "我被剥离父视图");
        if (mHandler != null) {
            // Dropping pending ticks and nulling the handler stops the loop, because
            // updateTimeContent reposts only while mHandler is non-null.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Assembles the pattern, then picks the timestamp. For example, date "yyyy-MM-dd" and time
     * "HH:mm:ss" on a 12-hour device give "yyyy-MM-dd hh:mm:ss". That pattern is formatted against
     * the shifted time, and the next tick is scheduled.
     */
    private void updateTimeContent() {
        TimeLabelAttributeBean timeLabelAttributeBean = getLabelAttribute().getExt();
        if (timeLabelAttributeBean == null) {
            Log.d("hzq", "updateTimeContent is null");
            // With no ext the tick is still rescheduled, so content appears once an ext is
            // present.
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(this::updateTimeContent, 1000);
            }
            return;
        }
        String content = "";
        String dateFormat = timeLabelAttributeBean.getDateFormat();
        // Null or empty patterns, and any of the listed placeholder words, are treated as "no date
        // part".
        if (!StringUtil.isEmpty(dateFormat) &&
                !"无".equals(dateFormat) &&
                !"empty".equals(dateFormat) &&
                !"無".equals(dateFormat) &&
                !"無し".equals(dateFormat) &&
                !"없음".equals(dateFormat)) {
            content = content + dateFormat;
        }

        String timeFormat = timeLabelAttributeBean.getTimeFormat();
        if (!StringUtil.isEmpty(timeFormat) &&
                !"无".equals(timeFormat) &&
                !"empty".equals(timeFormat) &&
                !"無".equals(timeFormat) &&
                !"無し".equals(timeFormat) &&
                !"없음".equals(timeFormat)) {
            boolean is24HourFormat = DateFormat.is24HourFormat(getContext());
            // The device's 24-hour setting overrides the stored hour letters in both directions.
            String timeFormatValue = is24HourFormat ? timeFormat.replace("hh", "HH") : timeFormat.replace("HH", "hh");
            // The separating space is added only when a date part precedes the time.
            if (!StringUtil.isEmpty(content)) {
                content = content + " ";
            }
            content = content + timeFormatValue;
        }
        Calendar calendar = Calendar.getInstance();
        long lockTimeStamp = timeLabelAttributeBean.getLockTimeStamp();
        boolean autoUpdate = timeLabelAttributeBean.isAutoUpdate();
        int timeMigration = timeLabelAttributeBean.getTimeMigration();
        int hourMigration = timeLabelAttributeBean.getHourMigration();
        int yearMigration = timeLabelAttributeBean.getYearMigration();
        int monthMigration = timeLabelAttributeBean.getMonthMigration();
        // On the first run a zero lock is replaced with the current time, so a label that does not
        // auto-update freezes at the moment it was first shown.
        if (lockTimeStamp == 0) {
            lockTimeStamp = calendar.getTimeInMillis();
            timeLabelAttributeBean.setLockTimeStamp(lockTimeStamp);
        }
        // Auto-update shows the current time and keeps the lock moving with it each tick;
        // otherwise the stored lock is shown.
        if (!autoUpdate) {
            calendar.setTimeInMillis(lockTimeStamp);
        } else {
            calendar.setTimeInMillis(System.currentTimeMillis());
            timeLabelAttributeBean.setLockTimeStamp(System.currentTimeMillis());
        }

        // The offsets are applied in this order, and the order matters when a month is short. Jan
        // 30 plus 1 day gives Jan 31, and plus 1 month then clamps to Feb 28 (non-leap year).
        // Applying the month first would give Feb 28, then Mar 1.
        calendar.add(Calendar.DAY_OF_YEAR, timeMigration);
        calendar.add(Calendar.HOUR_OF_DAY, hourMigration);
        calendar.add(Calendar.MONTH, monthMigration);
        calendar.add(Calendar.YEAR, yearMigration);
        content = DateUtil.format(content, calendar.getTimeInMillis());

        if (TextUtils.equals(content, xlabelViewTimeBinding.tvText.getContent())) {
            //因为TextView更新内容的时候，会继续的走刷新宽度高度的方法，然而文本的内容没有发生变化，所以没必要进行走后面的计算
        } else {
            //内容有变化时才重新设置，避免重复渲染
            xlabelViewTimeBinding.tvText.setContent(content);
        }
        // Removing pending ticks first keeps a single chain alive, because initView also calls
        // this method directly while the loop is running.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(this::updateTimeContent, 1000);
        }
    }

    /**
     * Refreshes the text immediately, then re-applies size and style parameters to tvText. This is
     * reused after manager changes and text-size steps.
     */
    @Override
    protected boolean initView(TimeLabelAttributeBean timeLabelAttributeBean) {
        //因为标签需要做好时间显示，所以需要让其定时刷新布局内容
        updateTimeContent();
        xlabelViewTimeBinding.tvText.refreshParameter(timeLabelAttributeBean, drawingBoardManager);
        return true;
    }

    /**
     * 字体宽高变更后，外边框和内容位置会相差一个字体，因此需要修正偏移量
     */
    private void correctTranslationXY() {
        // Posted to the text view so the rectangle is read after the new text size has been laid
        // out.
        getMeasureView().post(() -> {
            RectF labelRect = LabelParameterUtil.getLabelRect(getLabelAttribute(), getMeasureView(), leftRightMargin, topBottomMargin);
            // The corners are rotated about the rectangle's center; for example, a rect (10, 20,
            // 110, 60) rotates about (60, 40).
            RectF vertex = LabelParameterUtil.getVertex(labelRect.left, labelRect.right, labelRect.top, labelRect.bottom, getLabelAttribute().getRotationAngle(), labelRect.left + Math.abs(labelRect.right - labelRect.left) / 2, labelRect.top + Math.abs(labelRect.bottom - (labelRect.top)) / 2);
            correctLabelViewVertexCoordinates(getLabelAttribute().getRotationAngle(), vertex);
        });
    }

    @Override
    protected int defaultWidth() {
        // Returns the stored attribute size, which stays -2 until the constructor's posted block
        // writes a pixel width.
        return getLabelAttribute().getWidth();
    }

    @Override
    protected int defaultHeight() {
        return getLabelAttribute().getHeight();
    }

    @Override
    protected int minWidth() {
        // Once the binding exists, the minimum is one character width rounded up, for example 12.3
        // becomes 13.
        if (xlabelViewTimeBinding != null&&xlabelViewTimeBinding.tvText!=null) {
            return (int) Math.ceil(xlabelViewTimeBinding.tvText.getOneWordWidth());
        }
        TimeLabelAttributeBean timeLabelAttributeBean;
        try {
            timeLabelAttributeBean = getLabelAttribute().getExt();
            //字号(pt)换算为毫米，保留三位小数
            float textSizeMm = (float) (Math.round(timeLabelAttributeBean.getTextSize()*25.4/72*1000.0)/1000.0);
            TextPaint paint = new TextPaint();
            paint.setTextSize(ConvertUtil.mm2px(textSizeMm * drawingBoardManager.getCanvasTemplateHeightRatio()));
            String dateFormatCh = timeLabelAttributeBean.getDateFormat().substring(0, 1);
            // Width of the date pattern's first character plus a padding of 13% of the text size.
            return (int) (paint.measureText(dateFormatCh) + Math.round(paint.getTextSize() * 0.13f));
        } catch (Exception e) {
            // Any exception here, including a missing ext or date pattern, falls back to 30 mm
            // scaled by the template width ratio.
            return (int) (ConvertUtil.mm2px(30.0F) * drawingBoardManager.getCanvasTemplateWidthRatio());
        }
    }

    @Override
    protected int minHeight() {
        // Returns the same -2 wrap value the attribute uses, not a pixel minimum.
        return -2;
    }

    /**
     * Clicks trigger nothing for this label.
     */
    @Override
    protected void onClickView() {

    }

    @Override
    protected View getMeasureView() {
        // tvText is the view whose bounds feed the label rectangle in correctTranslationXY and the
        // width checks.
        return xlabelViewTimeBinding.tvText;
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        super.refreshDrawingBoardManager(drawingBoardManager);
        // Re-runs initView so the text picks up the new manager's scaling ratios.
        initView(getLabelAttribute().getExt());
    }

    @Override
    public void onContentViewGroupWHChange(float contentWidth, float contentHeight, boolean touchEvent) {
        super.onContentViewGroupWHChange(contentWidth, contentHeight, touchEvent);
        // Non-positive widths are ignored, so the last real width is kept.
        if (contentWidth > 0) {
            getLabelAttribute().setWidth((int) contentWidth);
        }
    }

    @Override
    public LabelAttributeUpdateOp updateLabelAttribute(LabelAttributeBean<TimeLabelAttributeBean> labelView, boolean operationMerge) {
        //沿用当前的锁定时间戳，更新属性后时间保持不变
        long newLockTimeStamp = getLabelAttribute().getExt().getLockTimeStamp();
        XLabelLogUtil.d("newLockTimeStamp -> " + newLockTimeStamp);
        labelView.getExt().setLockTimeStamp(newLockTimeStamp);
        LabelAttributeUpdateOp labelAttributeUpdateOp = super.updateLabelAttribute(labelView, operationMerge);
        boolean reSetWidth = getMinWidth() > xlabelViewTimeBinding.tvText.getMeasuredWidth();
        XLabelLogUtil.d("getMinHeight() = " + getMinWidth() + " getMeasuredHeight() = " + xlabelViewTimeBinding.tvText.getMeasuredHeight());
        // The shortfall is added along the axis the label's width lies on. For example, a minimum
        // of 40 against a measured 32 gives 8: at 180° that becomes (-8, 0), at 90° (0, 8), and at
        // 270° (0, -8).
        if (reSetWidth) {
            final int deviationWidth = getMinWidth() - xlabelViewTimeBinding.tvText.getMeasuredWidth();
            //根据旋转方向补齐宽度差值
            switch (getLabelAttribute().getRotationAngle()) {
                case 90:
                    setMeasureWidthOrHeight(0, deviationWidth);
                    break;
                case 180:
                    setMeasureWidthOrHeight(-deviationWidth, 0);
                    break;
                case 270:
                    setMeasureWidthOrHeight(0, -deviationWidth);
                    break;
                default:
                    setMeasureWidthOrHeight(deviationWidth, 0);
                    break;
            }
        } else {
            // Without a shortfall, only the position is corrected for the new layout.
            correctTranslationXY();
        }
        return labelAttributeUpdateOp;
    }

    @Override
    protected boolean setEnlargeOrNarrow(boolean isEnlarge) {
        return isEnlarge ? setEnlarge() : setNarrow();
    }

    private boolean setEnlarge() {
        TimeLabelAttributeBean timeLabelAttributeBean = getLabelAttribute().getExt();
        if (timeLabelAttributeBean == null) {
            return false;
        }
        // Capped at 300; for example, 299.5 becomes 300, and a size already at 300 returns false
        // with nothing changed.
        float textSize = Math.min(maxTextSize, timeLabelAttributeBean.getTextSize() + 1);
        if (timeLabelAttributeBean.getTextSize() == textSize) {
            //文字大小达到上限
            return false;
        }
        timeLabelAttributeBean.setTextSize(textSize);
        initView(getLabelAttribute().getExt());
        // Same rotation-aware widening as updateLabelAttribute, measured after initView has
        // applied the new size.
        boolean reSetWidth = getMinWidth() > xlabelViewTimeBinding.tvText.getMeasuredWidth();
        if (reSetWidth) {
            final int deviationWidth = getMinWidth() - xlabelViewTimeBinding.tvText.getMeasuredWidth();
            //根据旋转方向补齐宽度差值
            switch (getLabelAttribute().getRotationAngle()) {
                case 90:
                    setMeasureWidthOrHeight(0, deviationWidth);
                    break;
                case 180:
                    setMeasureWidthOrHeight(-deviationWidth, 0);
                    break;
                case 270:
                    setMeasureWidthOrHeight(0, -deviationWidth);
                    break;
                default:
                    setMeasureWidthOrHeight(deviationWidth, 0);
                    break;
            }
        } else {
            correctTranslationXY();
        }
        return true;
    }

    private boolean setNarrow() {
        TimeLabelAttributeBean timeLabelAttributeBean = getLabelAttribute().getExt();
        if (timeLabelAttributeBean == null) {
            return false;
        }
        // Floored at 4; a size already at 4 returns false.
        float textSize = Math.max(minTextSize, timeLabelAttributeBean.getTextSize() - 1);
        if (timeLabelAttributeBean.getTextSize() == textSize) {
            //文字大小达到下限
            return false;
        }
        timeLabelAttributeBean.setTextSize(textSize);
        initView(getLabelAttribute().getExt());
        // Narrowing only re-corrects the position and never adds width.
        correctTranslationXY();
        return true;
    }

    @Override
    public EnlargeOrNarrowOp getEnlargeOrNarrowOp(LabelAttributeBean<TimeLabelAttributeBean> oldLabelAttributeBean, LabelAttributeBean<TimeLabelAttributeBean> newLabelAttributeBean) {
        // Records the old and new sizes and translations for the operation; translations are
        // truncated to int.
        return new EnlargeOrNarrowOp<>(
                newLabelAttributeBean.getOperationId(),
                newLabelAttributeBean.getLabelType(),
                8,
                oldLabelAttributeBean.getWidth(),
                oldLabelAttributeBean.getHeight(),
                newLabelAttributeBean.getWidth(),
                newLabelAttributeBean.getHeight(),
                (int) oldLabelAttributeBean.getTranslationX(),
                (int) oldLabelAttributeBean.getTranslationY(),
                (int) newLabelAttributeBean.getTranslationX(),
                (int) newLabelAttributeBean.getTranslationY(),
                oldLabelAttributeBean,
                newLabelAttributeBean
        );
    }

}
