package com.lanlatra.xlabel.adapter;

import android.content.Context;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.drawingBoard.CreateLabelBean;

/**
 * The grid of label kinds that can be added to the drawing board: icon and name of each.
 */
public class DrawingBoardCreateLabelAdapter extends QuickAdapter<CreateLabelBean> {

    private final Context context;

    public DrawingBoardCreateLabelAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CreateLabelBean item) {
        helper.setImageResource(R.id.iv_icon, item.getIconResourcesId());
        helper.setText(R.id.tv_name, context.getString(item.getNameResourcesId()));
    }
}
