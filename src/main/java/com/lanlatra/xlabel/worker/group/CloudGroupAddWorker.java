/*
 * Creates a template group on the server through GroupApi.addGroup. An empty name is rejected
 * locally with no request sent. A success reports the id -1 and a failure becomes a localized
 * message, where error code "5002" is shown as a duplicate-name error and any other code as a
 * generic save failure.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.util.StringUtil;
import com.library.base.util.http.Http;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.api.GroupApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.util.ResStringUtil;

public class CloudGroupAddWorker extends GroupAddV2P.Presenter {
    private String TAG = this.getClass().getName();

    private GroupApi groupApi = null;

    public CloudGroupAddWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void addGroup(String groudName) {
        //判断是否为空
        if (StringUtil.isEmpty(groudName)) {
            // The empty-name check runs before the request, so a blank name never reaches the
            // server.
            if (v != null) v.addGroupFailure(ResStringUtil.getString((R.string.the_group_name_cannot_be_empty_1)));
            return;
        }

        groupApi.addGroup(groudName).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult result) {
                // The response body is not read, so -1 is reported as the id rather than the
                // server's id for the new group.
                if (v != null) v.addGroupSuccess(-1);
            }

            @Override
            public void fail(String errorCode, String msg) {
                int error_id;
                // The constant is compared first, so a null errorCode simply takes the generic
                // branch.
                if("5002".equals(errorCode)) {
                    error_id = R.string.group_names_cannot_be_repeated;
                }else {
                    error_id = R.string.the_save_failed_please_try_again;
                }
                if (v != null) v.addGroupFailure(ResStringUtil.getString((error_id)));
            }
        });

    }
}
