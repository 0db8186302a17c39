/*
 * Contract between the template-saving presenter and its view. The presenter stores a template's
 * config, cover and element details as a new record, as an update, or under a new name, and
 * reports a record id or a failure message resource.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.TemplateConfigBean;

import org.json.JSONArray;

public interface TemplateSaveV2P {

    abstract class Presenter extends FramePresenter<XView> {

        public abstract void save(TemplateConfigBean templateConfig,
                                  String cover, JSONArray details);

        public abstract void update(TemplateConfigBean templateConfig, String cover, JSONArray details);

        public abstract void saveAs(TemplateConfigBean templateConfig,
                                    String cover, JSONArray details,String templateName);
    }

    interface XView {
        void saveSuccess(long id);

        void saveFailure(int msgRes);
    }
}
