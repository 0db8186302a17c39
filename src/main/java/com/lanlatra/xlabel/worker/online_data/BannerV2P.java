/*
 * Declares the contract for banner loading: getBannerList starts the request, and the outcome
 * comes back through getBannerSuccess or getBannerFailed.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.dto.online_data.BannerResult;

public interface BannerV2P {
    interface IView{
        void getBannerSuccess(BannerResult bannerResult);
        void getBannerFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void getBannerList();
    }
}
