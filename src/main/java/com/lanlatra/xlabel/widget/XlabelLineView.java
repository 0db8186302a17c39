/*
 * Holds a line element on the label template, wrapping a `BaseLineView` that draws the line and
 * stores its type and interval. Changes to type and interval go through `runWithTemplateEdit`. The
 * three-argument constructor skips the initial `updateView` that the two-argument one performs.
 * Type and interval are saved as strings on top of the base JSON, and `recoverFromJson` restores
 * them in one `setInit` call.
 */
package com.lanlatra.xlabel.widget;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeLineModuleFragment;
import com.lanlatra.xlabel.util.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelLineView extends BaseControlView {

    private BaseLineView blv = null;

    public static final String KEY_LINE_TYPE = "lineType";
    public static final String KEY_INTERVAL_VALUE = "intervalValue";

    /**
     * Unlike the other constructor, this one does not call `updateView`, so the line's layout is
     * left for a later update.
     */
    public XlabelLineView(TemplatePageView templatePage, float scale, boolean isOther) {
        super(templatePage, scale);
        blv = findViewById(R.id.blv_content);
    }

    public XlabelLineView(TemplatePageView templatePage, float scale) {
        super(templatePage, scale);

        blv = findViewById(R.id.blv_content);

        updateView();
    }

    @Override
    protected int defaultWidth() {
        // Default width is a fixed 360, while the height converts 23 dp to pixels and so grows
        // with screen density.
        return 360;
    }

    @Override
    protected int defaultHeight() {
        return DisplayUtil.dip2px(templatePage.getContext(), 23);
    }

    @Override
    protected int elementType() {
        return 4;
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_line_view;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        attributeModuleFragment = new AttributeLineModuleFragment();
        return attributeModuleFragment;
    }

    /**
     * Applies the new type inside a template edit task rather than changing the line directly.
     */
    public void setLineType(final int type) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                blv.setLineType(type);
            }
        });
    }

    public void setIntervalValue(final float value) {
        runWithTemplateEdit(new TemplateEditTask() {
            @Override
            public void run() {
                blv.setIntervalValue(value);
            }
        });
    }

    public int getLineType() {
        return blv.getLineType();
    }

    public float getIntervalValue() {
        return blv.getIntervalValue();
    }

    @Override
    protected void updateView() {
        // let the line view wrap its content height
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) blv.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        blv.setLayoutParams(layoutParams);

        // Sets control type 3 before the base update runs.
        setControlType(3);

        super.updateView();
    }

    @Override
    public JSONObject getJson() {
        // `super.getJson()` runs first, so the base's fields are already in `saveObject` and these
        // two keys are added to that same object.
        super.getJson();

        try {
            saveObject.put(KEY_LINE_TYPE, String.valueOf(blv.getLineType()));
            saveObject.put(KEY_INTERVAL_VALUE, String.valueOf(blv.getIntervalValue()));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject json) {
        super.recoverFromJson(json);

        try {
            int type = json.getInt(KEY_LINE_TYPE);
            float interval = getObjectFloat(json, KEY_INTERVAL_VALUE, blv.getIntervalValue());

            blv.setInit(type, interval);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }

        // Refreshes the attribute panel even when restoring failed.
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }


}
