/*
 * Fetches the template groups from the server and builds the list for the group picker. Two fixed
 * entries come first, then one entry per server group, and the list is passed to v. Any failure is
 * reduced to one generic message.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.api.GroupApi;
import com.lanlatra.xlabel.bean.GroupBean;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.group.GroupDto;
import com.lanlatra.xlabel.util.ResStringUtil;

import java.util.ArrayList;
import java.util.List;

public class CloudGroupDataWorker extends GroupDataV2P.Presenter {
    private GroupApi groupApi = null;

    public CloudGroupDataWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void getGroupData() {

        groupApi.getGroupList().enqueue(new DefaultCallBack<GroupDto>() {
            @Override
            public void success(GroupDto groupDto) {
                List<GroupBean> groupBeans = new ArrayList<>();

                // The fixed entries use ids -1 and -2 with third arguments 1 and 2. Server groups
                // always get 3, which lets the receiver tell the three kinds of row apart. The
                // local version in HistoryGroupDataWorker uses ids 0 and -1 instead.
                groupBeans.add(new GroupBean(-1L, ResStringUtil.getString(R.string.not_finishing), 1, false));
                groupBeans.add(new GroupBean(-2L, ResStringUtil.getString(R.string.create_a_group), 2, false));
                // groupDto.getList() must be non-null here, or the loop throws inside the
                // callback.
                for (GroupDto.ListBean item : groupDto.getList()) {
                    groupBeans.add(new GroupBean(item.getGroupId(),
                            item.getName(),
                            3,
                            false));
                }

                if (v != null) v.getGroupDataSuccess(groupBeans);
            }

            @Override
            public void fail(String errorCode, String msg) {
                // The server's code and message are dropped, and only DataAcquisitionFailed text
                // is shown.
                if(v != null) v.getGroupDataFailure(ResStringUtil.getString(R.string.DataAcquisitionFailed));
            }
        });
    }
}
