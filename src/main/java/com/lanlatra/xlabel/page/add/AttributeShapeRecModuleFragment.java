/*
 * Edits a rectangle shape view through the same layout as the plain shape panel. bindAttribute
 * seeds four AdJustView steppers from the view's width, height, border radius and border width,
 * and relabels the rows from string resources. While the fragment is resumed, each stepper writes
 * its step count back to the view; the fourth goes through a factor of 3.5 times the scale.
 * onPause drops the listeners, and the two row clicks switch fill on or off.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.XlabelShapeRecView;

public class AttributeShapeRecModuleFragment extends AttributeModuleFragment<XlabelShapeRecView> {

    @BindView(R.id.ad_line_width)
    AdJustView mAdjbtnWidth;
    @BindView(R.id.ad_line_heigh)
    AdJustView mAdjbtnHeigh;
    @BindView(R.id.ad_line_rote)
    AdJustView mAdjbtnRote;
    @BindView(R.id.ad_line_line)
    AdJustView mAdjbtnLine;


    @BindView(R.id.ll_radus)
    LinearLayout llRadus;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_type)
    TextView tvType;

    @Override
    protected void initComponent() {
        super.initComponent();
        // Shows the radius row that this panel needs on the layout.
        llRadus.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindAttribute() {
        mAdjbtnWidth.setInitData(relatedView.getLWith());
        mAdjbtnHeigh.setInitData(relatedView.getLHeigh());
        // The radius is cast to int, so any fraction is dropped before it seeds the stepper.
        mAdjbtnRote.setInitData((int) relatedView.getBorderRadus());
        // Border width is shown as width times 3.5 times scale, truncated to int: at scale 1 a
        // width of 2 gives 7 steps, and the listener divides 7 by 3.5 to store 2 again.
        mAdjbtnLine.setShapeInitData((int) (relatedView.getBorderWidth() * 3.5 * ConvertUtil.getScale()));

        tvWeight.setText(getString(R.string.shape_1));
        tvHeight.setText(getString(R.string.shape_2));
        tvType.setText(getString(R.string.shape_6));




    }


    @Override
    public void onResume() {
        super.onResume();

        mAdjbtnWidth.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float data, int times) {
                relatedView.setLWith(times);
            }
        };

        mAdjbtnHeigh.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float data, int times) {
                relatedView.setLHeigh(times);
            }
        };
        mAdjbtnRote.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float data, int times) {
                // On this panel the stepper bound to ad_line_rote drives the border radius, not a
                // rotation.
                relatedView.setBorderRadus(times);
            }
        };

        mAdjbtnLine.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float data, int times) {
                // This is the inverse of the factor used in bindAttribute; the division is done in
                // double before narrowing to float.
                relatedView.setBorderWidth((float) (times / (3.5 * ConvertUtil.getScale())));

            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdjbtnWidth.operateLisnnter = null;
        mAdjbtnHeigh.operateLisnnter = null;
        mAdjbtnRote.operateLisnnter = null;
        mAdjbtnLine.operateLisnnter = null;

    }


    @OnClick({R.id.ll_line_s, R.id.ll_line_d,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_line_s:

                relatedView.setFill(true);
                break;
            case R.id.ll_line_d:
                relatedView.setFill(false);
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_shape_module;
    }

    @Override
    public void setContent(String string) {

    }
}
