/*
 * Contract for loading the about-company data: the presenter has one request method, and the view
 * gets either the parsed result or an error code with message.
 */
package com.lanlatra.xlabel.worker.other;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.dto.other.AboutCompanyResult;
import com.lanlatra.xlabel.worker.IBaseView;

public interface AboutCompanyV2P {

    interface IView extends IBaseView {

        void getAboutCompanySuccess(AboutCompanyResult aboutCompanyResult);

        void getAboutCompanyFailed(String errorCode, String msg);
    }

    abstract class Presenter extends FramePresenter<AboutCompanyV2P.IView> {

        public abstract void getAboutCompany();
    }
}
