/*
 * Lists GroupBean groups as item_move_groups rows for picking a destination group. Each bean's
 * selected flag holds the selection, and currentSelected holds the chosen bean. A tap either calls
 * OnMoveGroupsListener.onCreate for the type 2 entry or marks the tapped group, matched by id, as
 * selected and redraws. Taps do nothing at all while no listener is set. addAll(list, currentId)
 * replaces the content and preselects by id, and getCurrentSelected hands the choice back to the
 * caller.
 */
package com.lanlatra.xlabel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.GroupBean;

import java.util.List;

public class MoveGroupsAdapter extends QuickAdapter<GroupBean>{
    /**
     * White is only a fallback, since the constructor overwrites both colours from resources.
     */
    private int normalTextColor = Color.WHITE;
    private int createTextColor = Color.WHITE;
    private GroupBean currentSelected = null;
    public MoveGroupsAdapter(Context context) {
        super(context, R.layout.item_move_groups);
        normalTextColor = context.getResources().getColor(R.color.text_black_color_1);
        createTextColor = context.getResources().getColor(R.color.text_blue_color_2);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped bean is read by position before the listener check, so the position
                // must be within the current data.
                GroupBean groupBean = MoveGroupsAdapter.this.getItem(position);
                if(MoveGroupsAdapter.this.onMoveGroupsListener != null) {
                    // type 2 is the "create group" entry
                    if(groupBean.getType() == 2) {
                        MoveGroupsAdapter.this.onMoveGroupsListener.onCreate();
                    }else {
                        List<GroupBean> data = MoveGroupsAdapter.this.getData();
                        for (GroupBean item : data) {
                            // Matching is by id, not by reference, so every bean sharing the
                            // tapped id is marked selected and currentSelected ends as the last of
                            // them.
                            if ((item).getId() == groupBean.getId()) {
                                (item).setSelected(true);
                                MoveGroupsAdapter.this.currentSelected = item;
                            } else {
                                (item).setSelected(false);
                            }
                        }
                        // A full refresh lets convert clear the tick on the previously selected
                        // row as well as draw it on the new one.
                        MoveGroupsAdapter.this.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    public void setOnMoveGroupsListener(OnMoveGroupsListener onMoveGroupsListener) {
        this.onMoveGroupsListener = onMoveGroupsListener;
    }

    /**
     * Null until set, and while null item taps are ignored entirely, including the selection
     * update.
     */
    private OnMoveGroupsListener onMoveGroupsListener = null;

    public GroupBean getCurrentSelected() {
        return currentSelected;
    }

    public interface OnMoveGroupsListener{
        void onCreate();
    }
    /**
     * Example: with ids 5, 7 and 9 and currentId 7, only the bean with id 7 is flagged and stored
     * as currentSelected; if no id matches, currentSelected keeps its earlier value.
     */
    public void addAll(List<GroupBean> elem, long currentId) {
        // Old rows are removed first so the list is replaced rather than appended.
        clear();
        for (GroupBean item : elem) {
            if(item.getId() == currentId) {
                item.setSelected(true);
                currentSelected = item;
            }else
                item.setSelected(false);
        }
        // The beans passed in are flagged in place, so the caller's list also carries the new
        // selected flags.
        super.addAll(elem);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GroupBean item) {
        // Types 1 and 3 draw in the normal black and type 2 in blue, while any other type leaves
        // the name text and colour untouched.
        if(item.getType() == 1 || item.getType() == 3) {
            helper.setText(R.id.group_name, item.getName()).setTextColor(R.id.group_name, normalTextColor);
        }else if(item.getType() == 2) {
            helper.setText(R.id.group_name, item.getName()).setTextColor(R.id.group_name, createTextColor);
        }
        helper.setVisible(R.id.iv_selected, item.isSelected());
    }

}
