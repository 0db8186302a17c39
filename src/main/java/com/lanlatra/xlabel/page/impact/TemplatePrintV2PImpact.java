/*
 * Pairs a print presenter with its view: Presenter.print takes the template config, print config
 * and page view, and the presenter is typed against XView's success, failure and data-burial-point
 * callbacks.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;

public interface TemplatePrintV2PImpact {

  abstract class Presenter extends FramePresenter<XView> {

    public abstract void print(Context context, TemplateConfigBean currentTemplateConfigBean, PrintConfigBean printConfigBean, TemplatePageViewImpact mTemplatePageView);
  }

  interface XView {
    void printSuccess();

    void printFailure(int code, String errorMessage);
    void printDataBurialPoint(int pageCount, int printCount, int localTemplateId, boolean printResult);
  }
}
