/*
 * Contract for deleting a template from the server or from local history. Both paths report back
 * with the list position so the view can remove that row.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.TemplateSaveBean;
import com.lanlatra.xlabel.dto.template.TemplateData;

public interface TemplateDeleteV2P {

    interface XView {

        void deleteSuccess(int position);

        void deleteFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {

        public abstract void deleteTemplate(int position, TemplateData templateData);

        public abstract void deleteHistoryTemplate(int position, TemplateSaveBean templateSaveBean);
    }
}
