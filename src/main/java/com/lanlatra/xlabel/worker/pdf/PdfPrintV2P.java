/*
 * Defines the contract for PDF printing: a presenter with two print overloads, one of which also
 * takes width and height ratios, and a view that hears either success or a failure with a code and
 * message.
 */
package com.lanlatra.xlabel.worker.pdf;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplatePdfConfigBean;
import com.lanlatra.xlabel.widget.pdf.PdfView;

public interface PdfPrintV2P {
    /**
     * Bound to XView through FramePresenter; implementations start printing pages startIndex to
     * endIndex of the given PdfView.
     */
    abstract class Presenter extends FramePresenter<XView>{
        /**
         * 打印
         */
        public abstract void print(Context context,
                                   TemplatePdfConfigBean templateConfig,
                                   PrintConfigBean printConfig,
                                   PdfView pdfView,
                                   final int startIndex,
                                   final int endIndex,
                                   float widthRatio,
                                   float heightRatio);
        /**
         * Same as the overload above but without scaling ratios; the implementation decides which
         * ratios apply.
         */
        public abstract void print(Context context,
                                   TemplatePdfConfigBean templateConfig,
                                   PrintConfigBean printConfig,
                                   PdfView pdfView,
                                   final int startIndex,
                                   final int endIndex);
    }

    interface XView{
        void printSuccess();
        /**
         * Implementations pass a numeric code and may pass null for msg.
         */
        void printFailure(int code, String msg);
    }
}
