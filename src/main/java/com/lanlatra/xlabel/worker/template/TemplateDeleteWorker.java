/*
 * Deletes templates in two ways: cloud templates through an asynchronous server call by id, and
 * history templates by deleting their LitePal row at once. Both hand back the caller's position
 * unchanged.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.util.http.Http;
import com.lanlatra.xlabel.api.TemplateApi;
import com.lanlatra.xlabel.bean.TemplateSaveBean;
import com.lanlatra.xlabel.config.DefaultCallBack;
import com.lanlatra.xlabel.config.DefaultResult;
import com.lanlatra.xlabel.dto.template.TemplateData;

public class TemplateDeleteWorker extends TemplateDeleteV2P.Presenter {

    private TemplateApi templateApi = null;

    public TemplateDeleteWorker() {
        templateApi = Http.createApi(TemplateApi.class);
    }

    @Override
    public void deleteTemplate(final int position, TemplateData templateData) {
        // The position is final so the asynchronous callback can return the index the caller
        // passed in.
        templateApi.deleteTemplete(templateData.getId()).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult data) {
                if (v != null) {
                    v.deleteSuccess(position);
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                if (v != null) {
                    v.deleteFailure(msg);
                }
            }
        });
    }

    @Override
    public void deleteHistoryTemplate(int position, TemplateSaveBean templateSaveBean) {
        // LitePal's delete returns the number of rows removed. Zero means the row was already gone
        // or never saved, and the view then gets a null message.
        int count = templateSaveBean.delete();
        if (count > 0) {
            if (v != null) {
                v.deleteSuccess(position);
            }
        } else {
            if (v != null) {
                v.deleteFailure(null);
            }
        }
    }
}
