/*
 * Declares the group-rename contract: a presenter taking an id and a new name, and a view told the
 * id or given an error.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.mvp.FramePresenter;

public interface GroupUpdateV2P {
    /**
     * 重命名分组接口
     */
    interface XView {
        void updateGroupSuccess(long templetId);
        void updateGroupFailure(String result);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void updateGroup(long groudId, String groudName);
    }
}
