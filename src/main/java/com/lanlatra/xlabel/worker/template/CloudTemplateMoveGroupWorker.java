/*
 * Moves a cloud template into another group through the server, and rejects bad ids locally before
 * any request is made.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.api.GroupApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.util.ResStringUtil;

public class CloudTemplateMoveGroupWorker extends TemplateMoveGroupV2P.Presenter {

    private GroupApi groupApi = null;

    public CloudTemplateMoveGroupWorker() {
        this.groupApi = Http.createApi(GroupApi.class);
    }

    @Override
    public void templateMoveGroup(long templateId, long groupId) {
        // The template id must be positive, while group id 0 is accepted. For example, (5, 0) is
        // sent, but (0, 3) or (5, -1) fails at once with the parameter-error string and no
        // request.
        if (templateId <= 0 || groupId < 0) {
            if (v != null) {
                v.templateMoveGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }
        groupApi.moveTempletToGroup(templateId, groupId).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult data) {
                if (v != null) {
                    v.templateMoveGroupSuccess();
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                if (v != null) {
                    // The server's code and message are dropped, so the view always gets the same
                    // generic retry text.
                    v.templateMoveGroupFailure(ResStringUtil.getString(R.string.operation_failed_please_try_again));
                }
            }
        });
    }
}
