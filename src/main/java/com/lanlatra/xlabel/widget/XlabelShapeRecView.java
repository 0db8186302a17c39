/*
 * Rectangle-style shape control: it wraps a BaseShapeView, starts it as shape type 2, and sends
 * the shape type, fill, border width and corner radius to it through template edits that each end
 * in updateView. getJson writes these shape values into saveObject, with the corner width
 * converted by ConvertUtil.px2mmWithScale, and recoverFromJson passes them back to the shape view
 * in one setInit call. The control has no text, so getContent returns null.
 */
package com.lanlatra.xlabel.widget;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.page.add.AttributeShapeRecModuleFragment;
import com.lanlatra.xlabel.util.ConvertUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class XlabelShapeRecView extends BaseControlView {
    public static final String KEY_SHAPE_TYPE = "shapeType";
    public static final String KEY_FILL = "fill";
    public static final String KEY_BORDER_WIDTH = "borderWidth";
    public static final String KEY_CORNER_WIDTH = "cornerWidth";

    private BaseShapeView bsv = null;

    public XlabelShapeRecView(TemplatePageView tpv, float scale) {
        // Default new rectangle with no fill. Its border width is 4 / (3.5 ×
        // ConvertUtil.getScale()), so a scale of 2 gives 4 / 7 ≈ 0.571.
        super(tpv, scale);
        bsv = findViewById(R.id.bsv_content);
        bsv.setShapeType(2);
        bsv.setFill(false);
        bsv.setBorderWidth((float) (4 / (3.5 * ConvertUtil.getScale())));
        updateView();
    }

    /**
     * Sets only the shape type. It does not set fill or border width and does not call updateView,
     * so the shape view keeps its own defaults until later calls change them.
     */
    public XlabelShapeRecView(TemplatePageView tpv, float scale, boolean isAdd) {
        super(tpv, scale);
        bsv = findViewById(R.id.bsv_content);
        bsv.setShapeType(2);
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
        return 11;
    }

    @Override
    protected AttributeModuleFragment createAttributeModule() {
        return attributeModuleFragment = new AttributeShapeRecModuleFragment();
    }

    @Override
    protected void updateView() {
        // Always control type 2; the shape has no height mode to choose.
        setControlType(2);
        super.updateView();
    }

    public void setShapeType(final int shapeType) {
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

    /**
     * The radius is stored as the shape view's corner width, which getBorderRadus and getJson read
     * back.
     */
    public void setBorderRadus(final float r) {
        runWithTemplateEdit(new BaseControlView.TemplateEditTask() {
            @Override
            public void run() {
                bsv.setRauds(r);
                updateView();
            }
        });
    }

    public float getBorderRadus() {
        return bsv.getCornerWidth();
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
            // Only the corner width is converted with px2mmWithScale before saving; the border
            // width is stored as held.
            saveObject.put(KEY_CORNER_WIDTH, String.valueOf(ConvertUtil.px2mmWithScale(bsv.getCornerWidth())));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    @Override
    public void recoverFromJson(JSONObject jsonObject) {
        super.recoverFromJson(jsonObject);
        try {
            // All four values go to the shape view in one setInit call. If the shape type key is
            // missing or unreadable, the exception skips setInit and the current shape is kept.
            // Unlike the constructor path, updateView is not called here.
            bsv.setInit(jsonObject.getInt(KEY_SHAPE_TYPE), getObjectBoolean(jsonObject, KEY_FILL),
                    getObjectFloat(jsonObject, KEY_BORDER_WIDTH, bsv.getBorderWidth()),
                    getObjectFloat(jsonObject, KEY_CORNER_WIDTH, bsv.getCornerWidth()));
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    @Override
    public String getContent() {
        return null;
    }

}
