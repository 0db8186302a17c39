/*
 * Generic shape control: it wraps a BaseShapeView that starts as shape type 3 and lets the shape
 * type, fill and border width be changed through template edits that each re-run updateView.
 * getJson writes these values and the raw corner width into saveObject, and recoverFromJson
 * returns them to the shape view through one setInit call, then refreshes the view and the
 * attribute panel. The control carries no text content.
 */
package com.lanlatra.xlabel.widget;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeShapeModuleFragment;
import com.lanlatra.xlabel.util.ConvertUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelShapeView extends BaseControlView {
    public static final String KEY_SHAPE_TYPE = "shapeType";
    public static final String KEY_FILL = "fill";
    public static final String KEY_BORDER_WIDTH = "borderWidth";
    public static final String KEY_CORNER_WIDTH = "cornerWidth";

    private BaseShapeView bsv = null;

    public XlabelShapeView(TemplatePageView tpv, float scale) {
        super(tpv, scale);
        bsv = findViewById(R.id.bsv_content);
        // updatePaint runs before the border width is set, and the default border is
        // px2mmWithScale(10) applied to the shape view.
        bsv.setShapeType(3);
        bsv.updatePaint();
        bsv.setBorderWidth(ConvertUtil.px2mmWithScale(10.0F));
        updateView();
    }

    /**
     * Sets only the shape type and lays out. Fill and border width stay at the shape view's
     * defaults.
     */
    public XlabelShapeView(TemplatePageView tpv, float scale, boolean isAdd) {
        super(tpv, scale);
        bsv = findViewById(R.id.bsv_content);
        bsv.setShapeType(3);
        updateView();
    }

    @Override
    public void setContent(String content) {
        super.setContent(content);
    }

    @Override
    protected int layoutId() {
        return R.layout.xlabel_shape_view;
    }

    @Override
    protected int defaultHeight() {
        return 300;
    }

    @Override
    protected int defaultWidth() {
        return 300;
    }

    @Override
    protected int elementType() {
        return 8;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        return attributeModuleFragment = new AttributeShapeModuleFragment();
    }

    @Override
    protected void updateView() {
        // Always control type 2, the same value the rectangle control uses.
        setControlType(2);
        super.updateView();
    }

    public void setShapeType(final int shapeType) {
        // Each setter changes the shape view inside a template edit and then calls updateView so
        // the control is redrawn.
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                bsv.setShapeType(shapeType);
                updateView();
            }
        });
    }

    public void setFill(final boolean isFill) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                bsv.setFill(isFill);
                updateView();
            }
        });
    }

    public void setBorderWidth(final float borderWidth) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                bsv.setBorderWidth(borderWidth);
                updateView();
            }
        });
    }

    public int getShapeType() {
        return bsv.getShapeType();
    }

    public boolean isFill() {
        return bsv.isFill();
    }

    public float getBorderWidth() {
        return bsv.getBorderWidth();
    }

    @Override
    public JSONObject getJson() {
        super.getJson();
        try {
            saveObject.put(KEY_SHAPE_TYPE, String.valueOf(bsv.getShapeType()));
            saveObject.put(KEY_FILL, String.valueOf(bsv.isFill()));
            saveObject.put(KEY_BORDER_WIDTH, String.valueOf(bsv.getBorderWidth()));
            // The corner width is saved as held, with no unit conversion, unlike the rectangle
            // control.
            saveObject.put(KEY_CORNER_WIDTH, String.valueOf(bsv.getCornerWidth()));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // The corner width is read with getInt, so it comes back as a whole number. A missing
            // required key throws before setInit and leaves the shape unchanged, but updateView
            // and the attribute refresh still run.
            bsv.setInit(jsonObject.getInt(KEY_SHAPE_TYPE), getObjectBoolean(jsonObject, KEY_FILL),
                    getObjectFloat(jsonObject, KEY_BORDER_WIDTH, bsv.getBorderWidth()),
                    jsonObject.getInt(KEY_CORNER_WIDTH));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        updateView();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    @Override
    public String getContent() {
        return null;
    }

}
