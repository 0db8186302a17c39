/*
 * Declares the contract for loading logo kinds. IView extends IBaseView, so the worker can manage
 * the loading indicator and report an expired token alongside the result.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.dto.online_data.LogoResult;
import com.lanlatra.xlabel.worker.IBaseView;

public interface GetLogoListV2P {
    interface IView extends IBaseView{
        void getLogoListSuccess(LogoResult logoResult);
        void getLogoListFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void getLogoList();
    }
}
