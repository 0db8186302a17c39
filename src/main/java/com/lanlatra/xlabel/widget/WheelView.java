/*
 * setItems keeps the string list and wraps each entry in a WheelItem for the underlying wheel. The
 * listener set by setOnWheelViewListener turns the wheel's selected index back into its string
 * from that same list. setItems must therefore run before any selection is reported, and the list
 * must still hold the index that the wheel reports.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatra.xlabel.widget.wheel.IWheel;
import com.lanlatra.xlabel.widget.wheel.WheelItem;
import com.lanlatra.xlabel.widget.wheel.WheelItemView;

import java.util.List;

/**
 * The wheel picker (widget.wheel.WheelItemView) fed with plain strings, reporting the picked index
 * together with its text.
 */
public class WheelView extends WheelItemView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private List<String> items;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = items;
        // An empty list gives an empty wheel; a null list throws here.
        IWheel[] wheels = new IWheel[items.size()];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelItem(items.get(i));
        }
        setItems(wheels);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        // The text is looked up in the list held when the callback fires, so a later setItems
        // changes which strings are reported.
        setOnSelectedListener(selectedIndex -> listener.onSelected(selectedIndex, items.get(selectedIndex)));
    }
}
