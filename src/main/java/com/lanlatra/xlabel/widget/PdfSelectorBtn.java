/*
 * Lays out a horizontal row of equal-width image buttons, one per Bean, and tracks which Bean
 * value is selected. Each button carries its list index as its tag, which setValue and the click
 * handler use to find the Bean and its pressed or plain image from getImage. setData rebuilds the
 * row with the first button highlighted and clears the value, so getValue reports the first Bean
 * until setValue or a click records another. Buttons whose Bean name is in the unavailable list
 * get their own background, and clicks on them are ignored.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlatra.xlabel.R;

import java.util.ArrayList;
import java.util.List;

public class PdfSelectorBtn extends LinearLayout {

    private final int choiceEnColor = Color.parseColor("#ffffff");
    private final int choiceUnColor = Color.parseColor("#000000");
    private final int bgColor = Color.parseColor("#37C2BB");
    private int textSize = 13;
    /**
     * Only setData assigns this list, and every child's tag is an index into it.
     */
    private List<Bean> data = null;
    /**
     * Bean names that cannot be chosen, matched against Bean.name by contains.
     */
    private List<String> unAvailableData=new ArrayList<>();
    /**
     * Selected Bean value; null after setData until setValue, a click or getValue fills it.
     */
    private Integer value = null;
    private OnSelectChangedListener onSelectChangedListener = null;
    private Context mContext;

    public PdfSelectorBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(HORIZONTAL);
    }

    public PdfSelectorBtn(Context context) {
        this(context, null);
        mContext = context;
    }

    public PdfSelectorBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public List<Bean> getData() {
        return data;
    }

    public void setData(List<Bean> data) {
        setData(data, null);
    }

    public void setData(List<Bean> data, List<String> unAvailableData) {
        this.data = data;
        if (unAvailableData != null) {
            this.unAvailableData = unAvailableData;
        }
        removeAllViews();
        value = null;
        for (int i = 0; i <= data.size() - 1; i++) {
            View btn = getButtonView(i, data.get(i));
            // Tests the parameter, not the field, so setData(data) paints no unavailable
            // background even after setNoAvailable. Index 0 is skipped because it starts
            // highlighted.
            if (i != 0 && unAvailableData != null && unAvailableData.contains(data.get(i).name)) {
                btn.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
            }
            addView(btn);
        }
    }

    public void setNoAvailable(List<String> data) {
        this.unAvailableData = data;
    }

    /**
     * Lazily adopts the first Bean's value, so at least one Bean must have been set.
     */
    public int getValue() {
        if (value == null) {
            value = data.get(0).getValue();
        }
        return value;
    }

    public void setValue(int v) {
        setValue(v, null);
    }

    public void setValue(int v, List<String> unAvailableData) {
        if (unAvailableData != null) {
            this.unAvailableData = unAvailableData;
        }

        boolean isPress = false;
        // Each child gets either the enabled background and pressed image when its Bean value
        // equals v, or the unselected background and plain image.
        for (int i = 0, l = getChildCount() - 1; i <= l; i++) {
            View v1 = getChildAt(i);
            ImageView imageView = v1.findViewById(R.id.image);
            int index = (int) v1.getTag();
            Bean bean = data.get(index);
            boolean choice = bean.getValue() == v;
            v1.setBackgroundResource(choice ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
            //unavalable
            if (unAvailableData != null && !choice && unAvailableData.contains(bean.name)) {
                v1.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
            }

            if (!choice) {
                imageView.setImageResource(getImage(index, false));
            }
            if (choice) {
                PdfSelectorBtn.this.value = v;
                imageView.setImageResource(getImage(index, true));
                isPress = true;
            }
        }
        // nothing matched: fall back to the first button
        if (!isPress) {
            // The loop has already painted the first child as unselected, so this repaints it as
            // selected. For example, beans valued 1, 2 and 3 with v = 7 leave value at 1.
            View first = getChildAt(0);
            int index = (int) first.getTag();
            value = data.get(index).getValue();
            ImageView imageView = first.findViewById(R.id.image);
            imageView.setImageResource(getImage(index, true));
            first.setBackgroundResource(R.drawable.bg_selector_button_middle_enable);
        }
    }

    public OnSelectChangedListener getOnSelectChangedListener() {
        return onSelectChangedListener;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    private View getButtonView(int index, Bean data) {
        // Inflated without a parent, so the layout params are set by hand. Zero width with weight
        // 1 splits the row evenly, and leftMargin is 13 raw pixels.
        View view = LayoutInflater.from(mContext).inflate(R.layout.pdf_direction, null);
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.leftMargin = 13;
        view.setLayoutParams(layoutParams);
        ImageView imageView = view.findViewById(R.id.image);
        // New buttons start with index 0 pressed, matching setData's default of the first Bean.
        imageView.setImageResource(index == 0 ? getImage(0, true) : getImage(index, false));
        view.setBackgroundResource(index == 0 ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
        view.setOnClickListener(onSelectorClickListener);
        // The Bean's position in data; setValue and the click handler read it back with an int
        // cast.
        view.setTag(index);
        return view;
    }

    private View.OnClickListener onSelectorClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            Bean data = PdfSelectorBtn.this.data.get(index);
            // Re-clicking the selected value, or clicking an unavailable Bean, changes nothing and
            // fires no listener. While value is still null after setData, clicking the first
            // button does repaint and notify.
            if (value != null && value == data.getValue()) {
                return;
            }
            if (unAvailableData != null && unAvailableData.contains(data.name)) {
                return;
            }

            // Repaints all children by comparing each with the clicked view. The listener fires
            // once, for the clicked child only.
            for (int i = 0, l = getChildCount() - 1; i <= l; i++) {
                boolean choice = getChildAt(i) == v;
                View v1 = getChildAt(i);
                int index1 = (int) v1.getTag();
                Bean bean1 = PdfSelectorBtn.this.data.get(index1);
                ImageView imageView = v1.findViewById(R.id.image);
                imageView.setImageResource(getImage(index1, choice));
                v1.setBackgroundResource(choice ? R.drawable.bg_selector_button_middle_enable : R.drawable.bg_selector_button_middle_unable);
                if (unAvailableData != null && !choice && unAvailableData.contains(bean1.name)) {
                    v1.setBackgroundResource(R.drawable.bg_selector_button_middle_unavailabel);
                }
                if (choice) {
                    PdfSelectorBtn.this.value = data.getValue();
                    if (onSelectChangedListener != null) {
                        onSelectChangedListener.onSelected(data);
                    }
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

    /**
     * Maps a button position to its drawable. Positions 0 to 3 have pressed and plain variants;
     * any other position gets the plain rotate0 image whatever press is.
     */
    private int getImage(int v, Boolean press) {
        switch (v) {
            case 0: {
                return press ? R.drawable.rotate0_p : R.drawable.rotate0;
            }

            case 1: {
                return press ? R.drawable.rotate90_p : R.drawable.rotate90;
            }

            case 2: {
                return press ? R.drawable.rotate180_p : R.drawable.rotate180;
            }

            case 3: {
                return press ? R.drawable.rotate270_p : R.drawable.rotate270;
            }

            default: {
                return R.drawable.rotate0;
            }
        }
    }


}
