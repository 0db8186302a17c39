/*
 * Frame layout that inflates four child layouts used as outline lines: two horizontal ones 5 px
 * tall spanning the width and two vertical ones 3 px wide spanning the height. setRoot positions
 * them only through top and left margins worked out from a corner point, a size and a rotation
 * angle.
 */
package com.lanlatra.xlabel.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatra.xlabel.R;

public class DotView extends FrameLayout {

    private RelativeLayout root;
    private LinearLayout dot_1, dot_2, dot_3, dot_4;

    public DotView(Context context) {
        super(context);
        inflate(context, R.layout.view_dot, this);
        dot_1 = findViewById(R.id.dot_1);
        dot_3 = findViewById(R.id.dot_3);
        dot_2 = findViewById(R.id.dot_2);
        dot_4 = findViewById(R.id.dot_4);
    }

    /**
     * At 0° the second horizontal line sits at y + height and the second vertical at x + width. At
     * 90° width and height swap, giving y + width and x - height, and 180° and 270° mirror these.
     * Any other angle leaves all margins at 0. dot_3 gets the first vertical params and dot_2 the
     * second horizontal ones.
     */
    public void setRoot(RelativeLayout.LayoutParams layoutParams, int x, int y, int width, int height, int roationAngle) {
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(3, LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(3, LayoutParams.MATCH_PARENT);
        switch (roationAngle) {
            case 0:

                params1.topMargin = y;
                params2.leftMargin = x;

                params3.topMargin = y + height;
                params4.leftMargin = x + width;

                break;
            case 90:
                params1.topMargin = y;
                params2.leftMargin = x;

                params3.topMargin = y + width;
                params4.leftMargin = x - height;
                break;
            case 180:
                params1.topMargin = y;
                params2.leftMargin = x;

                params3.topMargin = y - height;
                params4.leftMargin = x - width;
                break;
            case 270:
                params1.topMargin = y;
                params2.leftMargin = x + height;

                params3.topMargin = y - width;
                params4.leftMargin = x;
                break;
        }
        dot_1.setLayoutParams(params1);
        dot_3.setLayoutParams(params2);
        dot_2.setLayoutParams(params3);
        dot_4.setLayoutParams(params4);
    }
}
