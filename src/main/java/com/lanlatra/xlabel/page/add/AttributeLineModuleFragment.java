/*
 * Edits a line element. Three AdJustViewLine controls turn their step counts into width, height
 * and rotation on relatedView, bindAttribute feeds the current values back as each control's
 * starting data, and two click targets set the line type to 1 or 2.
 */
package com.lanlatra.xlabel.page.add;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.config.AttributeModuleFragment;
import com.lanlatra.xlabel.widget.AdJustViewLine;
import com.lanlatra.xlabel.widget.XlabelLineView;

public class AttributeLineModuleFragment extends AttributeModuleFragment<XlabelLineView> {

    @BindView(R.id.ad_line_with)
    AdJustViewLine mAdjbtnWidth;
    @BindView(R.id.ad_line_heigh)
    AdJustViewLine mAdjbtnHeigh;
    @BindView(R.id.ad_line_rote)
    AdJustViewLine mAdjbtnRote;
    @Override
    public void notifySerialContent() {

    }

    @Override
    public void setContent(String content) {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_line_module;
    }


    @Override
    protected void initComponent() {
        super.initComponent();
        mAdjbtnWidth.operateLisnnter = new AdJustViewLine.OperateLisnnter() {
            @Override
            public void onAdd(float initData,int addTimes) {
                int withDate = 0;
                // An addTimes of 0 gives width 358; otherwise the count itself becomes the width.
                // Height below uses 71 in the same way.
                if(addTimes==0){//0 时使用默认宽度
                    withDate=358;
                }else{
                    withDate=addTimes;
                }
              relatedView.setLWith(withDate);
            }
        };
        mAdjbtnHeigh.operateLisnnter = new AdJustViewLine.OperateLisnnter() {
            @Override
            public void onAdd(float initData,int addTimes) {
                int heighDate = 0;
                if(addTimes==0){//0 时使用默认高度
                    heighDate=71;
                }else{
                    heighDate=addTimes;
                }
                relatedView.setLHeigh(heighDate);
            }
        };
        mAdjbtnRote.operateLisnnter = new AdJustViewLine.OperateLisnnter() {
            @Override
            public void onAdd(float initData,int addTimes) {
                int roteDate = 0;
                // The count wraps every four steps into quarter turns: 5 gives 1, which is 90
                // degrees. Java's remainder keeps the sign, so -1 gives -90.
                roteDate=addTimes%4;
                relatedView.setRotationAngle(roteDate*90);
            }
        };

    }

    @Override
    public void bindAttribute() {
        mAdjbtnWidth.setInitData(relatedView.getLWith());
        mAdjbtnHeigh.setInitData(relatedView.getLHeigh());
        // The stored angle is turned back into a step count, so 270 gives 3, matching the multiply
        // by 90 in the rotation listener.
        mAdjbtnRote.setInitData(relatedView.getRotationAngle()/90);
    }

    @OnClick({R.id.ll_line_s,R.id.ll_line_d})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_line_s:
                relatedView.setLineType(1);
                break;
            case R.id.ll_line_d:
                relatedView.setLineType(2);
                break;
        }
    }

}
