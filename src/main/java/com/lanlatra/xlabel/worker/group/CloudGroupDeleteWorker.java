/*
 * Deletes a template group on the server by id and reports the id back on success. An id of -1 is
 * rejected locally, and any server failure becomes one generic localized message.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.api.GroupApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.util.ResStringUtil;

public class CloudGroupDeleteWorker extends GroupDeleteV2P.Presenter {

    private GroupApi groupApi = null;
    public CloudGroupDeleteWorker() {
        groupApi = Http.createApi(GroupApi.class);
    }


    @Override
    public void deleteGroup(long groudId) {
        //判断id是否有误
        if (groudId == -1) {
            // -1 is the id CloudGroupDataWorker gives its "not finishing" entry and
            // CloudGroupAddWorker reports for new groups, so it is never sent for deletion.
            if (v != null) v.deleteGroupFailure(ResStringUtil.getString(R.string.parameter_error));
        }else {
            groupApi.deleteTempletGroup(groudId).enqueue(new DefaultCallBack<DefaultResult>() {
                @Override
                public void success(DefaultResult result) {
                    // The deleted id is echoed so the receiver can remove that row.
                    if(v != null) v.deleteGroupSuccess(groudId);
                }

                @Override
                public void fail(String errorCode, String msg) {
                    // Failures reuse the save-failed text, whatever the server's code.
                    if(v != null) v.deleteGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
                }
            });
        }
    }
}
