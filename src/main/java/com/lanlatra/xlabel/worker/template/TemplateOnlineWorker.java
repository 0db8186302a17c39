/*
 * Requests one page of server templates for a group and unpacks the returned page bean into the
 * view's success callback.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.api.TemplateApi;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.dto.template.TemplatesResult;
import com.lanlatra.xlabel.util.ResStringUtil;

public class TemplateOnlineWorker extends TemplateOnlineV2P.Presenter {

    private TemplateApi templateApi = null;

    public TemplateOnlineWorker() {
        templateApi = Http.createApi(TemplateApi.class);
    }

    @Override
    public void getTemplates(long groupId, int pageNumber) {
        // The page size is fixed at 10, so the caller chooses only the group and the page number.
        templateApi.getTemplates(groupId, pageNumber, 10).enqueue(new DefaultCallBack<TemplatesResult>() {
            @Override
            public void success(TemplatesResult data) {
                if (v != null) {
                    TemplatesResult.PageBean pageBean = data.getPage();
                    // The page number and total come from the server's reply rather than from the
                    // requested value, so the view can tell when it reaches the last page.
                    v.getTemplateListSuccess(pageBean.getPageNumber(), pageBean.getTotalPage(), pageBean.getList());
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                if (v != null) {
                    // Error details are dropped in favour of one localized data-acquisition
                    // message.
                    v.getTemplateListFailure(ResStringUtil.getString(R.string.DataAcquisitionFailed));
                }
            }
        });
    }
}
