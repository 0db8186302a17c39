/*
 * Binds each LogoData group to an item_logo_name row, showing its group name and highlighting at
 * most one row. A caller stores the highlighted index through clearSelection, and convert compares
 * that index with each row's adapter position. The setter issues no notify, so the change only
 * appears once rows are rebound.
 */
package com.lanlatra.xlabel.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.dto.online_data.LogoData;

import java.util.List;

public class LogoNameAdapter extends BaseQuickAdapter<LogoData, BaseAdapterHelper> {
    /**
     * -1 matches no adapter position, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public LogoNameAdapter(Context mContext, List<LogoData> mData) {
        super(mContext, R.layout.item_logo_name, mData);
    }

    /**
     * Stores the given index as the highlighted row, and passing -1 leaves none highlighted; the
     * caller must refresh the list afterwards.
     */
    public void clearSelection(int position) {
        this.selectedPosition = position;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LogoData item) {
        LinearLayout linearLayout = helper.getView(R.id.layout);
        helper.setText(R.id.name, item.getGroupName());
        // The selected row shows the logo view on bg_logo_left, and every other row hides it on
        // white, which also resets recycled views.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.logo, true);
            linearLayout.setBackgroundColor(context.getColor(R.color.bg_logo_left));
        } else {
            helper.setVisible(R.id.logo, false);
            linearLayout.setBackgroundColor(context.getColor(R.color.white_color));
        }
    }
}
