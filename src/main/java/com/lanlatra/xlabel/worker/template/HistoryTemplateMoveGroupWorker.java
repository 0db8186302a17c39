/*
 * Moves a locally stored history template to another group by rewriting its localGroupId column
 * through LitePal, synchronously on the calling thread.
 */
package com.lanlatra.xlabel.worker.template;

import android.content.ContentValues;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.TemplateSaveBean;
import com.lanlatra.xlabel.util.ResStringUtil;

import org.litepal.LitePal;

public class HistoryTemplateMoveGroupWorker extends TemplateMoveGroupV2P.Presenter {

    @Override
    public void templateMoveGroup(long templateId, long groupId) {
        if (templateId <= 0 || groupId < 0) {
            if (v != null) {
                v.templateMoveGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }
        // Checks that the row exists first, so a missing id is reported as a parameter error
        // rather than as a failed update.
        TemplateSaveBean templateSaveBean = LitePal.find(TemplateSaveBean.class, templateId);
        if (templateSaveBean == null) {
            if (v != null) {
                v.templateMoveGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            }
            return;
        }
        ContentValues values = new ContentValues();
        values.put("localGroupId", groupId);
        // Updates by primary key, and a count of zero means nothing was written, which gives the
        // retry message.
        int count = LitePal.update(TemplateSaveBean.class, values, templateId);
        if (count >= 1) {
            if (v != null) {
                v.templateMoveGroupSuccess();
            }
        } else {
            if (v != null) {
                v.templateMoveGroupFailure(ResStringUtil.getString(R.string.operation_failed_please_try_again));
            }
        }
    }
}
