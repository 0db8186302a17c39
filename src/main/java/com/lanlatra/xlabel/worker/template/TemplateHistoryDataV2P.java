/*
 * Contract for listing the history templates saved locally in one group: it takes a group id and
 * returns the list or an error message.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.TemplateSaveBean;

import java.util.List;

public interface TemplateHistoryDataV2P {

    interface XView {

        void getHistoryTemplateDataSuccess(List<TemplateSaveBean> data);

        void getHistoryTemplateDataFailure(String errorMsg);
    }

    abstract class Presenter extends FramePresenter<XView> {

        public abstract void getHistoryTemplate(long groupId);
    }
}
