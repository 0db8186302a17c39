/*
 * Renames a template group on the server. An id of -1 or an empty name is rejected locally as a
 * parameter error. On success the id is echoed back, and on failure error code "5002" is shown as
 * a duplicate-name message while any other code gets the generic save-failed message.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.util.StringUtil;
import com.library.base.util.http.Http;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.api.GroupApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.util.ResStringUtil;

public class CloudGroupUpdateWorker extends GroupUpdateV2P.Presenter {
    private GroupApi groupApi = null;


    public CloudGroupUpdateWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void updateGroup(long groudId, String groudName) {
        //判断id是否有误
        if (groudId == -1 || StringUtil.isEmpty(groudName)) {
            // Both checks run before any request, so invalid input never reaches the server.
            if(v != null) v.updateGroupFailure(ResStringUtil.getString(R.string.parameter_error));
        } else {
            groupApi.updateTempletGroupName(groudId, groudName).enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult result) {
                    // Only the id is echoed; the receiver already holds the new name it passed in.
                    if (v != null) v.updateGroupSuccess(groudId);
                }

                @Override
                public void fail(String errorCode, String msg) {
                    if(v != null) {
                        // The mapping here matches CloudGroupAddWorker: "5002" means duplicate
                        // name, and any other code means a generic failure.
                        if("5002".equals(errorCode)) {
                            v.updateGroupFailure(ResStringUtil.getString(R.string.group_names_cannot_be_repeated));
                        }else {
                            v.updateGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
                        }
                    }
                }
            });
        }
    }
}
