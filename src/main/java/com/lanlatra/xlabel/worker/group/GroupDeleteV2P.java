/*
 * Declares the group-delete contract: a presenter taking a group id, and a view told which id was
 * deleted or given an error.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.mvp.FramePresenter;

public interface GroupDeleteV2P {
    /**
     * 删除分组
     */
    interface XView{//分组删除接口
        void deleteGroupSuccess(long groudId);
        void deleteGroupFailure(String result);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void deleteGroup(long groudId);
    }
}
