/*
 * Adds a template group to the local LitePal database. The name is checked for emptiness, then for
 * an exact-match duplicate, and only then saved. v is told the generated id on success, or a
 * localized message for an empty name, a duplicate name, a save that returned false, or any
 * exception. The work runs synchronously on the calling thread.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.bean.LocalGroupBean;
import com.lanlatra.xlabel.util.ResStringUtil;

import java.util.List;

import org.litepal.LitePal;

public class HistoryGroupAddWorker extends GroupAddV2P.Presenter {
    private String TAG = this.getClass().getName();

    @Override
    public void addGroup(String groudName) {
        //判断是否为空
        if (StringUtil.isEmpty(groudName)) {
            if (v != null) {
                v.addGroupFailure(ResStringUtil.getString((R.string.the_group_name_cannot_be_empty_1)));
            }
            return;
        }

        // The query and the save share one try block, so a database exception in either step
        // reports the generic save-failed message.
        try {
            //判断是否重名
            List<LocalGroupBean> localGroupBeans = LitePal
                    .where("name=?", groudName)
                    .find(LocalGroupBean.class);
            // The query matches names exactly, so "Work" and "work " count as different groups.
            if(localGroupBeans.size() > 0) {//存在相同的
                if (v != null) v.addGroupFailure(ResStringUtil.getString(R.string.group_names_cannot_be_repeated));
                return;
            }

            //保存
            LocalGroupBean localGroupBean = new LocalGroupBean();
            localGroupBean.setName(groudName);
            // save() returns false instead of throwing when LitePal cannot store the row, so both
            // failure paths below are needed.
            boolean result = localGroupBean.save();

            if (result){//保存成功
                // getId() is read after save, which has just filled it with the new row's id.
                if(v != null) v.addGroupSuccess(localGroupBean.getId());
            }else {//保存失败
                if(v != null) v.addGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
            }
        } catch (Exception e) {
            // The exception is logged before the user-facing message is sent.
            LogUtil.e(TAG, e.getMessage());
            if (v != null) v.addGroupFailure(ResStringUtil.getString(R.string.the_save_failed_please_try_again));
        }
    }
}
