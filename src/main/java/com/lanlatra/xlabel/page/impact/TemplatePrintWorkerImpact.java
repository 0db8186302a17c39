/*
 * Prints a label template on a connected ESC printer, one page per background task, and starts
 * each next task only after the previous send succeeds. print checks the connection, stores the
 * configs and the page, and starts the first PrintESCTadk. Each task sets the page and Excel row
 * on the UI thread, builds the page bytes into the shared printBytesData list, and sends them. On
 * success the task either starts the next task with advanced indices or reports success to the
 * view. On failure it restores the page index and reports failure code 2.
 */
package com.lanlatra.xlabel.page.impact;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;

public class TemplatePrintWorkerImpact extends TemplatePrintV2PImpact.Presenter {

    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();
    /**
     * Shared by every task in a run. Each task clears and refills it, which works because only one
     * task is in flight at a time.
     */
    private List<byte[]> printBytesData = null;

    private TemplateConfigBean templateConfig = null;
    private PrintConfigBean printConfig = null;
    private TemplatePageViewImpact templatePage = null;

    /**
     * serializedView runs before the indices are read. The local excelIndex holds the last Excel
     * row and becomes the task's maxExcelIndex; -1 means no Excel rows, so tasks leave the Excel
     * row alone. Example: a count of 3 gives maxIndex 2, so copies 0 to 2 are printed.
     */
    private void printBitmapByESC() {
        int excelIndex = -1;
        templatePage.serializedView();
        if (templatePage.haveExcelPrint()) {
            excelIndex = templatePage.getExcelEnd();
        } else {
            excelIndex = -1;
        }

        int maxIndex =printConfig.getCount() -1;
        new PrintESCTadk(0,0,templatePage.getExcelStart(), maxIndex, excelIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void print(Context context, TemplateConfigBean templateConfig, PrintConfigBean printConfig, TemplatePageViewImpact templatePage) {
        // When the printer is not connected, failure code 1 is reported and no state is changed.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            if (v != null) {
                v.printFailure(1, null);
            }
            return;
        }
        this.templateConfig = templateConfig;
        this.printConfig = printConfig;
        this.templatePage = templatePage;
        printBytesData = new ArrayList<>();

        printBitmapByESC();
    }

    private void addBitmapForPos76() {
        List<byte[]> bytes = templatePage.get76Data(templateConfig);
        printBytesData.addAll(bytes);
    }



    class PrintESCTadk extends AsyncTask<Void, Void, Void> {
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1; //最大可打印的页数
        private int excelIndex = -1;
        private int maxExcelIndex = -1; //最大可打印的execl页数


        public PrintESCTadk(int count, int index, int excelIndex, int maxIndex, int maxExcelIndex) {
            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.excelIndex = excelIndex;
            this.maxExcelIndex = maxExcelIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // count is the running page number, 0 for the first task. It is set on the UI thread
            // before the background work builds that page.
            templatePage.setIndex(count);
            if (maxExcelIndex != -1) {
                templatePage.setExcelIndex(excelIndex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Waits one second before each page is built and sent; an interruption is only
                // logged.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Clearing drops the previous page's bytes, so each send carries only this page plus
            // the trailer line.
            printBytesData.clear();
            addBitmapForPos76();

            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    Log.e("打印问题", "OnSucceed: " + excelIndex + "--" + maxExcelIndex + "--" + maxIndex + "--" + index);
                    // Excel rows advance first. After the last row, the copy index advances and
                    // Excel restarts at the start row. Example: start 1, end
                    // 3, count 2 prints rows 1,2,3 twice, 6 pages.
                    if ((excelIndex + 1) <= maxExcelIndex) {
                        new PrintESCTadk(count + 1, index, excelIndex + 1, maxIndex, maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());

                    } else if ((index + 1) <= maxIndex) {
                        new PrintESCTadk(count + 1, index + 1, templatePage.getExcelStart(), maxIndex, maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());

                    } else {

                        // Stores the total number of pages sent, one past the last task's count.
                        templatePage.setIndex(count + 1);

                        if (v != null) {
                            v.printSuccess();
                            v.printDataBurialPoint(printConfig.getESCPrintDensity(), printConfig.getCount(), printBytesData.size() / 1024, true);
                        }
                    }
                }

                @Override
                public void OnFailed() {
                    // The chain ends here because no new task is started; the page index and
                    // printer status are restored first.
                    templatePage.recoverIndex();
                    xlabelPrintUtil.resetStatus();

                    if (v != null) {
                        v.printFailure(2, null);
                        v.printDataBurialPoint(printConfig.getESCPrintDensity(), printConfig.getCount(), printBytesData.size() / 1024, false);
                    }
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Called by the printer library at send time, so the after-line bytes always
                    // follow the page data.
                    byte[] bytes = XlabelPrintUtil.getInstance().getPriterAfterLine();
                    printBytesData.add(bytes);
                    return printBytesData;
                }
            });

            return null;
        }
    }

}
