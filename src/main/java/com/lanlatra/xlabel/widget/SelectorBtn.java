/*
 * Builds a horizontal row of equal-width text buttons, one per Bean, each drawn by its shape
 * builder with the corner radius read from the SelectorBtn styleable. One colour scheme holds
 * throughout: selected is white text on colorPrimary, unselected is black on color_f3f3f3, and
 * unavailable is white on color_f3f3f3. Child tags hold each Bean's index into data, which
 * setValue and the click handler use to find the Bean. getValue reports the first Bean until
 * setValue or a click records a value.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.hjq.shape.view.ShapeTextView;
import com.lanlatra.xlabel.MainApplication;
import com.lanlatra.xlabel.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SelectorBtn extends LinearLayout {

    private final int choiceEnColor = Color.parseColor("#ffffff");
    private final int choiceUnColor = Color.parseColor("#000000");
    private int textSize = 13;
    private List<Bean> data = null;
    private List<String> unAvailableData=new ArrayList<>();
    private Integer value = null;
    private OnSelectChangedListener onSelectChangedListener = null;
    private float roundedCorners = 0;

    public SelectorBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectorBtn);
            // first attribute of the SelectorBtn styleable: corner radius
            roundedCorners = typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
    }

    public SelectorBtn(Context context) {
        this(context, null);
    }

    public SelectorBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public List<Bean> getData() {
        return data;
    }

    /**
     * Marks no button unavailable. The first button starts selected, and value resets to null so
     * getValue falls back to the first Bean.
     */
    public void setData(List<Bean> data) {
        // Assigned before the loop so getButtonView can see the size and drop the last button's
        // margin.
        this.data = data;
        removeAllViews();
        value = null;
        for (int i = 0; i <= data.size() - 1; i++) {
            ShapeTextView btn = getButtonView(i, data.get(i));
            addView(btn);
        }
    }

    public void setNoAvailable(List<String> data) {
        this.unAvailableData = data;
    }

    public int getValue() {
        if (value == null) {
            value = data.get(0).getValue();
        }
        return value;
    }

    public void setValue(int v) {
        setValue(v, null);
    }

    /**
     * Only the parameter list is consulted. The field set by setNoAvailable is ignored here, so
     * setValue(v) paints no button as unavailable.
     */
    public void setValue(int v, List<String> unAvailableData) {

        boolean isPress = false;
        // Each child gets one of the three styles, and a child whose Bean value equals v stores v
        // as the selected value.
        for (int i = 0, l = getChildCount() - 1; i <= l; i++) {
            ShapeTextView v1 = (ShapeTextView) getChildAt(i);
            int index = (int) v1.getTag();
            Bean bean = data.get(index);
            boolean choice = bean.getValue() == v;
            if (unAvailableData != null && !choice && unAvailableData.contains(bean.name)) {
                v1.setTextColor(choiceEnColor);
                v1.getShapeDrawableBuilder()
                        .setSolidColor(getContext().getColor(R.color.color_f3f3f3))
                        .setRadius(roundedCorners)
                        .intoBackground();
            } else {
                v1.setTextColor(choice ? choiceEnColor : choiceUnColor);
                v1.getShapeDrawableBuilder()
                        .setSolidColor(getContext().getColor(choice ? R.color.colorPrimary : R.color.color_f3f3f3))
                        .setRadius(roundedCorners)
                        .intoBackground();
            }
            if (choice) {
                SelectorBtn.this.value = v;
                isPress = true;
            }
        }
        // nothing matched: fall back to the first button
        if (!isPress) {
            // The loop has already painted the first child as unselected or unavailable, so this
            // repaints it as selected. For example, beans valued 1, 2 and 3 with v = 7 leave value
            // at 1.
            ShapeTextView v1 = (ShapeTextView) getChildAt(0);
            int index = (int) v1.getTag();
            value = data.get(index).getValue();
            v1.setTextColor(choiceEnColor);
            v1.getShapeDrawableBuilder()
                    .setSolidColor(getContext().getColor(R.color.colorPrimary))
                    .setRadius(roundedCorners)
                    .intoBackground();

        }
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    private ShapeTextView getButtonView(int index, Bean data) {
        ShapeTextView view = new ShapeTextView(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        // 13.5 dp converted to pixels with the application context. The last index gets zero: with
        // three beans, indices 0 and 1 keep the gap and index 2 does not.
        layoutParams.rightMargin = AutoSizeUtils.dp2px(MainApplication.getInstance(), 13.5f);
        if (this.data != null && this.data.size() - 1 == index) {
            layoutParams.rightMargin=0;
        }
        view.setLayoutParams(layoutParams);
        // Index 0 starts selected to match setData's default.
        view.setTextColor(index == 0 ? choiceEnColor : choiceUnColor);
        view.setTextSize(textSize);
        view.setMaxLines(1);
        view.setText(data.getName());
        view.setTag(index);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(onSelectorClickListener);
        view.getShapeDrawableBuilder()
                .setSolidColor(getContext().getColor(index == 0 ? R.color.colorPrimary : R.color.color_f3f3f3))
                .setRadius(roundedCorners)
                .intoBackground();

        return view;
    }

    /**
     * Uses the field list, so names given to setNoAvailable block clicks here even where setData
     * and setValue(v) did not paint them.
     */
    private OnClickListener onSelectorClickListener = v -> {
        int index = (int) v.getTag();
        Bean data = this.data.get(index);
        // Comparing unboxes value. Returning early means the listener fires only when the
        // selection actually changes.
        if (value!= null && value == data.getValue()) {
            return;
        }
        if (unAvailableData != null && unAvailableData.contains(data.name)) {
            return;
        }
        // Repaints every child against the clicked view, and notifies the listener once, for the
        // clicked child.
        for (int i = 0, l = getChildCount() - 1; i <= l; i++) {
            ShapeTextView v1 = (ShapeTextView) getChildAt(i);
            boolean choice = v1 == v;
            int index1 = (int) v1.getTag();
            Bean bean1 = this.data.get(index1);
            if (unAvailableData != null && !choice && unAvailableData.contains(bean1.name)) {
                v1.setTextColor(choiceEnColor);
                v1.getShapeDrawableBuilder()
                        .setSolidColor(getContext().getColor(R.color.color_f3f3f3))
                        .setRadius(roundedCorners)
                        .intoBackground();
            } else {
                v1.setTextColor(choice ? choiceEnColor : choiceUnColor);
                v1.getShapeDrawableBuilder()
                        .setSolidColor(getContext().getColor(choice ? R.color.colorPrimary : R.color.color_f3f3f3))
                        .setRadius(roundedCorners)
                        .intoBackground();
            }
            if (choice) {
                SelectorBtn.this.value = data.getValue();
                if (onSelectChangedListener != null) {
                    onSelectChangedListener.onSelected(data);
                }
            }
        }
    };


    public static class Bean {
        private String name;
        private int value;

        public Bean(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public interface OnSelectChangedListener {

        void onSelected(Bean bean);
    }


}
