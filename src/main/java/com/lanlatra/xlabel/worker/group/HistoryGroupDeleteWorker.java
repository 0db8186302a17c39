/*
 * Deletes a local group by id together with every TemplateSaveBean whose localGroupId matches,
 * inside one LitePal transaction, and reports the outcome to the attached view if there is one.
 */
package com.lanlatra.xlabel.worker.group;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.LocalGroupBean;
import com.lanlatra.xlabel.bean.TemplateSaveBean;
import com.lanlatra.xlabel.util.ResStringUtil;

import org.litepal.LitePal;

public class HistoryGroupDeleteWorker extends GroupDeleteV2P.Presenter {

    @Override
    public void deleteGroup(long groudId) {
        // An id of -1 is rejected before any database work, so the view sees a parameter error
        // instead of a failed delete.
        if (groudId == -1) {
            if (null != v)
                v.deleteGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            return;
        }

        try {
            LitePal.beginTransaction();
            int deletedLocalGroups = LitePal.delete(LocalGroupBean.class, groudId);
            int deletedTemplateSaves = LitePal.deleteAll(TemplateSaveBean.class, "localGroupId=?", String.valueOf(groudId));
            // The group row must really be gone; the template count may be zero, since a group can
            // be empty.
            if (deletedLocalGroups >= 1 && deletedTemplateSaves >= 0) {
                LitePal.setTransactionSuccessful();
                if (null != v)
                    v.deleteGroupSuccess(groudId);
            } else {
                if (null != v)
                    v.deleteGroupFailure(ResStringUtil.getString(R.string.deleting_groups_failed_please_try_again));
            }
        } finally {
            // Runs on every path; without setTransactionSuccessful the transaction is rolled back,
            // so neither delete stays on failure.
            LitePal.endTransaction();
        }

    }


}
