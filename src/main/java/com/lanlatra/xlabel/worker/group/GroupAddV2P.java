/*
 * Declares the group-add contract: a presenter taking a group name, and a view told of the new id
 * or given an error message.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.mvp.FramePresenter;

public interface GroupAddV2P {
    /**
     * 添加分组接口
     */
    interface XView {
        void addGroupSuccess(long id);
        void addGroupFailure(String result);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void addGroup(String groudName);
    }
}
