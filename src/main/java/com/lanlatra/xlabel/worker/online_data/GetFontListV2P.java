/*
 * Declares the contract for loading the font list. The worker drives IBaseView's loading
 * indicator, then hands over a FontResult or an error code and message.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.dto.online_data.FontResult;
import com.lanlatra.xlabel.worker.IBaseView;

public interface GetFontListV2P {
    interface IView extends IBaseView{
        void getFontListSuccess(FontResult fontResult);
        void getFontListFailed(String code, String msg);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void getFontList();
    }
}
