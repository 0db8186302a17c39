package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The strip of logo classes above the logo lists of the logo manager.
 */
public class LogoClassifyMenuView extends LinearLayout {

    public LogoClassifyMenuView(Context context) {
        super(context);
    }

    public LogoClassifyMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogoClassifyMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
