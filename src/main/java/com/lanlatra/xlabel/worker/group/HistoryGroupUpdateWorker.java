/*
 * Renames a local group by id, first rejecting a -1 id or empty name and then any name already
 * held by an existing group, and reports success or a localized failure message to the attached
 * view.
 */
package com.lanlatra.xlabel.worker.group;

import android.content.ContentValues;

import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.LocalGroupBean;
import com.lanlatra.xlabel.util.ResStringUtil;

import org.litepal.LitePal;

public class HistoryGroupUpdateWorker extends GroupUpdateV2P.Presenter {

    @Override
    public void updateGroup(long groudId, String name) {
        if (groudId == -1 || StringUtil.isEmpty(name)) {
            if (null != v)
                v.updateGroupFailure(ResStringUtil.getString(R.string.parameter_error));
            return;
        }

        // Counts all groups with this exact name, including the group being renamed, so renaming a
        // group to its current name is reported as a repeated name.
        int localGroups = LitePal.where("name=?", name).find(LocalGroupBean.class).size();
        //先验证是否存在
        if (localGroups > 0) {
            if (null != v)
                v.updateGroupFailure(ResStringUtil.getString(R.string.group_names_cannot_be_repeated));
            return;
        }

        // Only the name column is written, so the row's other columns keep their values.
        ContentValues values =new ContentValues();
        values.put("name", name);
        int updatedLocalGroups = LitePal.update(LocalGroupBean.class,values,groudId);
        // A count of 0 means no group row has this id.
        if (updatedLocalGroups >= 1) {
            if (null != v)
                v.updateGroupSuccess(groudId);
        } else {
            if (null != v)
                v.updateGroupFailure(ResStringUtil.getString(R.string.failed_to_update_group_name_please_try_again));
        }
    }

}
