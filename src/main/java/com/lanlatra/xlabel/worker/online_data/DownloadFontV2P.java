/*
 * Declares the contract for downloading one font. The presenter takes a font id and a file name,
 * and IView hears of start, progress, success with the saved file path, and failure, each tagged
 * with the font id.
 */
package com.lanlatra.xlabel.worker.online_data;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.worker.IBaseView;

public interface DownloadFontV2P {
    interface IView extends IBaseView {
        void startDownloadFont(int fontId);
        void onProgress(int progress, int fontId);
        void downloadFontSuccess(int fontId, String fontFilePath);
        void downLoadFontFailed(int fontId);
    }

    abstract class Presenter extends FramePresenter<IView> {
        public abstract void downloadFont(int fontModelId, String fontName);
    }
}
