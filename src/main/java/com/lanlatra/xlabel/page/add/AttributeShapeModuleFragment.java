/*
 * Edits a shape label view from an attribute panel: bindAttribute copies the view's width, height
 * and border width into three AdJustView steppers, and while the fragment is resumed each
 * stepper's listener writes its new step count back to the view. onResume installs those listeners
 * and onPause removes them, so stepper changes reach the view only between those two calls. Clicks
 * on the two rows switch the view between filled and unfilled.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.widget.AdJustView;
import com.lanlatra.xlabel.widget.XlabelShapeView;

public class AttributeShapeModuleFragment extends AttributeModuleFragment<XlabelShapeView> {


    @BindView(R.id.ad_line_width)
    AdJustView mAdjbtnWidth;
    @BindView(R.id.ad_line_heigh)
    AdJustView mAdjbtnHeigh;
    @BindView(R.id.ad_line_rote)
    AdJustView mAdjbtnRote;
    @BindView(R.id.ad_line_line)
    AdJustView mAdjbtnLine;

    @BindView(R.id.iv_s_line)
    ImageView mIvSline;
    @BindView(R.id.iv_d_line)
    ImageView mIvDline;
    @BindView(R.id.iv_solid)
    ImageView mIvSolid;
    @BindView(R.id.iv_hollow)
    ImageView mIvHollow;

    /**
     * The layout holds both line-style and fill-style icons; this panel hides the line icons and
     * shows the solid and hollow ones.
     */
    @Override
    protected void initComponent() {
        super.initComponent();
        mIvSline.setVisibility(View.GONE);
        mIvDline.setVisibility(View.GONE);
        mIvSolid.setVisibility(View.VISIBLE);
        mIvHollow.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindAttribute() {
        mAdjbtnWidth.setInitData(relatedView.getLWith());
        mAdjbtnHeigh.setInitData(relatedView.getLHeigh());

        // The view keeps border width in millimetres but the stepper counts pixels at the current
        // scale, so it is converted here and converted back with px2mmWithScale in the listener.
        mAdjbtnLine.setShapeInitData(ConvertUtil.mm2pxWithScale(relatedView.getBorderWidth())
        );

    }


    @Override
    public void onResume() {
        super.onResume();

        mAdjbtnWidth.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float data, int times) {
                // The step count, not data, is forwarded, and it is stored unconverted as the
                // width.
                relatedView.setLWith(times);
            }
        };

        mAdjbtnHeigh.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float data, int times) {
                relatedView.setLHeigh(times);
            }
        };
        mAdjbtnLine.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float data, int times) {
                relatedView.setBorderWidth(ConvertUtil.px2mmWithScale(times));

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


    @OnClick({R.id.ll_line_s,R.id.ll_line_d,})
    public void onClick(View view) {
        // Any id other than the two bound rows falls through without changing the view.
        switch (view.getId()){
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
