/*
 * Declares the group-list contract: a presenter that loads groups, and a view receiving the built
 * GroupBean list or an error message.
 */
package com.lanlatra.xlabel.worker.group;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.GroupBean;

import java.util.List;

public interface GroupDataV2P {
    /**
     * 组数据获取
     */
    interface XView{
        void getGroupDataSuccess(List<GroupBean> list);
        void getGroupDataFailure(String result);
    }

    abstract class Presenter extends FramePresenter<XView> {
        public abstract void getGroupData();
    }
}
