/*
 * Builds the group-picker list from the local LitePal table. Two fixed entries come first, then
 * every stored group, newest first by id. The list is handed to v synchronously, and this version
 * has no failure path.
 */
package com.lanlatra.xlabel.worker.group;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.GroupBean;
import com.lanlatra.xlabel.bean.LocalGroupBean;
import com.lanlatra.xlabel.util.ResStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HistoryGroupDataWorker extends GroupDataV2P.Presenter {

    @Override
    public void getGroupData() {
        // Ordering by id descending puts the most recently added groups at the top.
        List<LocalGroupBean> localGroupBeans = LitePal
                .order("id desc")
                .find(LocalGroupBean.class);

        List<GroupBean> groupBeans = new ArrayList<>();

        // The fixed entries use ids 0 and -1 here, unlike -1 and -2 in CloudGroupDataWorker, while
        // the third arguments 1, 2 and 3 match that worker.
        groupBeans.add(new GroupBean(0L, ResStringUtil.getString(R.string.not_finishing), 1, false));
        groupBeans.add(new GroupBean(-1L, ResStringUtil.getString(R.string.create_a_group), 2, false));
        for (LocalGroupBean item : localGroupBeans) {
            groupBeans.add(new GroupBean(item.getId(),
                    item.getName(),
                    3,
                    false));
        }

        if(v != null) v.getGroupDataSuccess(groupBeans);
    }
}
