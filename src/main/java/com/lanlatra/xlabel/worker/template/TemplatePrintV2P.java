/*
 * Contract for printing a template: the presenter takes the template, the print settings and the
 * page view. The view hears of success, of failure at a page index, and gets a summary of template
 * type, page counts and outcome.
 */
package com.lanlatra.xlabel.worker.template;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.widget.TemplatePageView;

public interface TemplatePrintV2P {

    interface XView {

        void printSuccess();

        void printFailure(int currentPageIndex, String msg);

        void printDataBurialPoint(int templateType, int pageCount, int actualPageCount, boolean isSuccess);
    }

    abstract class Presenter extends FramePresenter<XView> {

        public abstract void print(Context context, TemplateConfigBean template, PrintConfigBean printConfig, TemplatePageView templatePageView);
    }
}
