/*
 * Reads the locally saved history templates for a group from LitePal, newest id first. It always
 * hands the list to the view, and the failure callback is never used here.
 */
package com.lanlatra.xlabel.worker.template;

import com.lanlatra.xlabel.bean.TemplateSaveBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateHistoryDataWorker extends TemplateHistoryDataV2P.Presenter {

    @Override
    public void getHistoryTemplate(long groupId) {
        List<TemplateSaveBean> templateSaveBeans = new ArrayList<>();
        // Group 0 loads every row and keeps only those whose localGroupId is 0. Any other id
        // filters in the query, so group 7 becomes the condition localGroupId="7".
        if (groupId == 0) {
            final List<TemplateSaveBean> all = LitePal.order("id desc")
                    .find(TemplateSaveBean.class);
            for (TemplateSaveBean templateSaveBean : all) {
                if (templateSaveBean.getLocalGroupId() == groupId) {
                    templateSaveBeans.add(templateSaveBean);
                }
            }
        } else {
            templateSaveBeans = LitePal.where("localGroupId=?", String.valueOf(groupId))
                    .order("id desc")
                    .find(TemplateSaveBean.class);
        }
        if (v != null) {
            v.getHistoryTemplateDataSuccess(templateSaveBeans);
        }
    }
}
