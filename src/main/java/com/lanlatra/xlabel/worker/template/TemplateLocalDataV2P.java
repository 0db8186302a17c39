/*
 * Contract for loading built-in templates from a named asset file: the presenter needs a context
 * to reach the assets, and the view gets the parsed list or a message.
 */
package com.lanlatra.xlabel.worker.template;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.LocalTemplateBean;

import java.util.List;

public interface TemplateLocalDataV2P {

    interface XView {

        void getLocalTemplateDataSuccess(List<LocalTemplateBean> data);

        void getLocalTemplateDataFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {

        public abstract void getLocalTemplate(Context context, String fileName);
    }
}
