/*
 * Contract for paging through a group's server templates: the view gets the page number, the total
 * page count and that page's items, or a failure message.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.dto.template.TemplateData;

import java.util.List;

public interface TemplateOnlineV2P {

    interface XView {

        void getTemplateListSuccess(int pageNumber, int totalPage, List<TemplateData> list);

        void getTemplateListFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {

        public abstract void getTemplates(long groupId, int pageNumber);
    }
}
