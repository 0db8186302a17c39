/*
 * Builds label bitmaps from the drawing-board fragments attached to an activity, for both preview
 * and printing. In multi-label mode (more than one label and multiLabelType 1), the board at
 * position 0 is reused for every label. For each label it captures one bitmap, then pushes the
 * next data row into the board and waits for it to redraw. Otherwise each attached drawing board
 * contributes one bitmap. Captures can be laid side by side into one image, separated by the
 * template's label gap. Board refreshes go through subThreadRefreshDashboardUI, so a worker thread
 * waits for the view to update before the next capture.
 */
package com.lanlatra.xlabel.util.drawingboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanlatra.xlabel.bean.PrintConfigBean;
import com.lanlatra.xlabel.bean.TemplateConfigBean;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.xlabel.util.ConvertUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import kotlin.Pair;

public class TemplateBitmapUtil {

    /**
     * 获取预览用的合并后图片
     *
     * @param activity              context
     * @param printDirection        打印方向
     * @param templateConfigBean    模板内容
     * @return ,合并后的图片
     */
    public static Bitmap getPreViewBitmap(AppCompatActivity activity, Integer printDirection, TemplateConfigBean templateConfigBean) {
        // Drawing boards are looked up among the activity's fragments, so null is returned when
        // none are attached.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();

        if (fragments.isEmpty()) {
            Log.e("hzq", "getPreViewBitmap fragments isEmpty");
            return null;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        int labelNum = templateConfigBean.getLabelNum();
        int multiLabelType = templateConfigBean.getMultiLabelType();
        // A null direction falls back to the one stored in the template.
        printDirection = printDirection == null ? templateConfigBean.getPrintDirection() : printDirection;
        if (labelNum > 1 && multiLabelType == 1) {

            DrawingBoardFragment drawingBoardFragment = null;
            for (Fragment fragment : fragments) {
                // In multi-label mode only the board at position 0 is used; it renders all
                // labelNum labels in turn.
                if (fragment instanceof DrawingBoardFragment && ((DrawingBoardFragment) fragment).position == 0) {
                    drawingBoardFragment = (DrawingBoardFragment) fragment;
                    break;
                }
            }
            if (drawingBoardFragment == null) {
                Log.e("hzq", "getPreViewBitmap drawingBoardFragment is null -> " + (drawingBoardFragment == null));
                return null;
            }

            /*
             * 执行多标签打印语句
             *
             * drawingBoardFragment 打印循环，循环数为标签打印组件数
             * 拿出bitmap处理
             * 还原excel数据游标
             */

            int excelIndex = drawingBoardFragment.viewModel.currentExcelDataSelectPosition;
            // excelIndex keeps the starting row so the board can be put back after the loop, while
            // excelPosition moves ahead one row per captured label.
            int excelPosition = excelIndex;
            int excelMaxPosition = drawingBoardFragment.viewModel.dataMaxLineCount;
            for (int i = 0; i < 1; i++) {
                int index = 1;
                while (index <= labelNum) {
                    // Captures the board as currently drawn. Off the main thread, the refresh at
                    // the end of the previous pass has already waited for the redraw.
                    Bitmap bitmap = drawingBoardFragment.getDrawingBoardBitmap(printDirection, true, templateConfigBean);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                    excelPosition++;
                    int finalExcelPosition = excelPosition;
                    // The label counter is incremented before it is passed, so the board receives
                    // the number of the label about to be drawn, e.g. 2 after the first capture.
                    int finalIndex = ++index;
                    int finalExcelIndex = excelIndex;
                    subThreadRefreshDashboardUI(activity, finalExcelIndex, finalExcelPosition, excelMaxPosition, drawingBoardFragment, false, finalIndex, false, -1, -1, -1);
                }
                // The starting row is restored only when the data has rows; with excelMaxPosition
                // 0 the advanced position is passed on unchanged.
                if (excelMaxPosition > 0) {
                    XLabelLogUtil.d("还原 excel位置 excelIndex -> " + excelIndex);
                    excelPosition = excelIndex;
                }
                // This refresh uses needChangeCurrentPointer true and index 0 to put the board
                // back on its starting record after the preview.
                subThreadRefreshDashboardUI(activity, excelIndex, excelPosition, excelMaxPosition, drawingBoardFragment, true, 0, false, -1, -1, -1);
            }
        } else {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DrawingBoardFragment) {
                    DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                    Bitmap bitmap = drawingBoardFragment.getDrawingBoardBitmap(printDirection, true, templateConfigBean);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
            }
        }
        // Preview images are merged on a transparent background. A single capture is returned as
        // is, and no capture yields null.
        return getMergeBitmap(true, templateConfigBean, bitmaps);
    }

    /**
     * Callback through which getPrintBitmap reports where the data row, wrap count and page stand
     * after a batch, so the caller can start the next batch from there.
     */
    public interface OnPreViewBitmapListener {
        void onPrinterDataChange(int currentExcelTextPosition, int overflowNum, int currentPrintPage);
    }

    /**
     * Returns the bitmaps for one print batch, each paired with a rectangle. With synthesis false
     * they are merged into one bitmap whose rectangle spans its full size. Null is returned when
     * no fragment, or no position-0 board in multi-label mode, is found.
     */
    public static List<Pair<Bitmap, RectF>> getPrintBitmap(AppCompatActivity activity,
                                                           TemplateConfigBean templateConfigBean,
                                                           int minExcelIndex, int currentExcelIndex, int maxExcelIndex,
                                                           PrintConfigBean printConfigBean,
                                                           int printRange, int currentPrintPage,
                                                           OnPreViewBitmapListener listener,
                                                           boolean synthesis) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            XLabelLogUtil.e("getPreViewBitmap fragments isEmpty");
            return null;
        }
        List<Pair<Bitmap, RectF>> bitmaps = new ArrayList<>();
        int labelNum = templateConfigBean.getLabelNum();
        int multiLabelType = templateConfigBean.getMultiLabelType();
        // allPrintTimes counts the copies still allowed in this batch, while printedCopiesConsumed
        // counts completed copies and is passed to each refresh.
        int allPrintTimes = printConfigBean.getCount();
        int totalPrintCount = printConfigBean.getTotalPrintCount();
        int printedCopiesConsumed = printConfigBean.getPrintedCopiesConsumed();
        if (labelNum > 1 && multiLabelType == 1) {
            DrawingBoardFragment drawingBoardFragment = null;
            for (Fragment fragment : fragments) {
                if (fragment instanceof DrawingBoardFragment && ((DrawingBoardFragment) fragment).position == 0) {
                    drawingBoardFragment = (DrawingBoardFragment) fragment;
                    break;
                }
            }
            if (drawingBoardFragment == null) {
                Log.e("hzq", "getPreViewBitmap drawingBoardFragment is null -> " + (drawingBoardFragment == null));
                return null;
            }


            int overflowNum = 0;
            for (int index = 0; index < labelNum; index++) {
                Pair<Bitmap, RectF> bitmapPair = drawingBoardFragment.getPrintDrawingBoardBitmap(templateConfigBean, synthesis);
                if (bitmapPair != null) {
                    bitmaps.add(bitmapPair);
                }
                // Page and row advance together after each capture, and the board is refreshed to
                // the next row before the following capture.
                int curPrintPage = ++currentPrintPage;
                int printExcelTextPosition = ++currentExcelIndex;
                subThreadRefreshDashboardUI(activity, minExcelIndex, printExcelTextPosition, maxExcelIndex, drawingBoardFragment, false, curPrintPage, true, printRange, totalPrintCount, printedCopiesConsumed);
                // Going past printRange completes one copy: the page wraps to 1, the row to
                // minExcelIndex, and one copy is taken from the remaining count. Example:
                // printRange 2, currentPrintPage 1, labelNum 3, count 1. The first pass gives page
                // 2; the second gives page 3, which wraps, leaves no copies and stops the loop
                // with two bitmaps.
                if (curPrintPage > printRange) {
                    overflowNum++;
                    currentPrintPage = 1;
                    currentExcelIndex = minExcelIndex;
                    allPrintTimes--;
                    printedCopiesConsumed++;
                    subThreadRefreshDashboardUI(activity, minExcelIndex, currentExcelIndex, maxExcelIndex, drawingBoardFragment, true, 1, true, printRange, totalPrintCount, printedCopiesConsumed);
                }
                // Stopping here keeps a batch from holding labels beyond the copies requested.
                if (allPrintTimes <= 0) {
                    break;
                }
            }
            if (listener != null) {
                listener.onPrinterDataChange(currentExcelIndex, overflowNum, currentPrintPage);
            }
        } else {
            for (Fragment fragment : fragments) {
                if (fragment instanceof DrawingBoardFragment) {
                    DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                    Pair<Bitmap, RectF> bitmapPair = drawingBoardFragment.getPrintDrawingBoardBitmap(templateConfigBean, synthesis);
                    if (bitmapPair != null) {
                        bitmaps.add(bitmapPair);
                    }
                    // Every board is refreshed to the same next page and row, computed from the
                    // unchanged inputs rather than accumulated per board.
                    int curPrintPage = currentPrintPage + 1;
                    int curExcelIndex = currentExcelIndex + 1;
                    subThreadRefreshDashboardUI(activity, minExcelIndex, curExcelIndex, maxExcelIndex, drawingBoardFragment, false, curPrintPage, true, printRange, totalPrintCount, printedCopiesConsumed);
                }
            }
            int overflowNum = 0;
            // Outside multi-label mode the whole batch counts as one page, so the wrap is checked
            // once after all boards are captured.
            int curPrintPage = currentPrintPage + 1;
            int curExcelIndex = currentExcelIndex + 1;
            if (curPrintPage > printRange) {
                overflowNum++;
                curPrintPage = 1;
                curExcelIndex = minExcelIndex;
                printedCopiesConsumed++;
                // After a wrap every board is reset to page 1 and the first row.
                for (Fragment fragment : fragments) {
                    if (fragment instanceof DrawingBoardFragment) {
                        DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                        subThreadRefreshDashboardUI(activity, minExcelIndex, curExcelIndex, maxExcelIndex, drawingBoardFragment, true, 1, true, printRange, totalPrintCount, printedCopiesConsumed);
                    }
                }
            }

            if (listener != null) {
                listener.onPrinterDataChange(curExcelIndex, overflowNum, curPrintPage);
            }
        }
        // Without synthesis, the captures are merged on white and replace the list; the rectangle
        // covers the merged bitmap's bounds.
        if (!synthesis) {
            Bitmap bitmap = getMergeBitmap(false, templateConfigBean, bitmaps.stream().map(Pair::getFirst).collect(Collectors.toList()));
            bitmaps.clear();
            if (bitmap != null) {
                bitmaps.add(new Pair<>(bitmap, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight())));
            }
        }
        return bitmaps;
    }


    /**
     * Places bitmaps left to right with the label gap between them, at the height of the tallest.
     * The background is transparent when active and white otherwise.
     */
    private static Bitmap getMergeBitmap(boolean active, TemplateConfigBean templateConfigBean, List<Bitmap> bitmaps) {
        if (bitmaps.isEmpty()) {
            return null;
        }
        Bitmap result;
        if (bitmaps.size() > 1) {
            int space = ConvertUtil.mm2px(templateConfigBean.getLabelGap());
            int width = 0;
            int height = 0;
            for (Bitmap bitmap : bitmaps) {
                width += (bitmap.getWidth() + space);
                height = Math.max(height, bitmap.getHeight());
            }
            // The trailing gap is dropped. Example: widths 100 and 120 with a gap of 8 px give
            // (108 + 128) - 8 = 228 px, and the second bitmap is drawn at x = 108.
            result = Bitmap.createBitmap(width - space, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            if (active) {
                canvas.drawColor(Color.TRANSPARENT);
            } else {
                canvas.drawColor(Color.WHITE);
            }
            int left = 0;
            for (int index = 0; index < bitmaps.size(); index++) {
                Bitmap bitmap = bitmaps.get(index);
                canvas.drawBitmap(bitmap, left, 0, null);
                left += (bitmap.getWidth() + space);
                // Each source not yet recycled is recycled after drawing and removed from the
                // list. The index is stepped back so the element that shifts into this slot is not
                // skipped.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmaps.remove(index--);
                }
            }
        } else {
            // A lone bitmap is returned itself, neither copied nor recycled.
            result = bitmaps.get(0);
        }
        return result;
    }

    /**
     * Pushes a data row and label or page state into the board through refreshPrintUI. It returns
     * at once if the activity or the board is null.
     */
    private static void subThreadRefreshDashboardUI(Activity activity, Integer finalExcelIndex, Integer excelPosition, Integer excelMaxPosition, DrawingBoardFragment finalDrawingBoardFragment, boolean needChangeCurrentPointer, int index, boolean isPrint, int printTimes, int printCount, int printedCopiesConsumed) {
        if (activity == null || finalDrawingBoardFragment == null) {
            return;
        }
        // Off the main thread, the view work is posted to the UI thread. This thread then blocks
        // until the board has been refreshed and is about to draw, so the next capture sees the
        // new content.
        if (!TemplateUtil.isMainThread()) {
            // 切到主线程刷新画板，等待下一次绘制后再返回
            CountDownLatch wait = new CountDownLatch(1);
            activity.runOnUiThread(() -> {
                boolean refresh = finalDrawingBoardFragment.refreshPrintUI(finalExcelIndex, excelMaxPosition, excelPosition, false, needChangeCurrentPointer, index, isPrint, printTimes, printCount, printedCopiesConsumed);
                if (refresh) {
                    // The pre-draw listener removes itself on its first call, so the latch is
                    // released once, just before the drawing board layout's next frame.
                    finalDrawingBoardFragment.getLayoutDrawingBoard().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            finalDrawingBoardFragment.getLayoutDrawingBoard().getViewTreeObserver().removeOnPreDrawListener(this);
                            wait.countDown();
                            return true;
                        }
                    });
                } else {
                    // When refreshPrintUI reports nothing to redraw, no frame will follow, so the
                    // latch is released immediately.
                    wait.countDown();
                }
            });

            boolean interrupted = false;
            // An interrupt does not cut the wait short. The loop keeps waiting, and the interrupt
            // flag is restored afterwards for the caller.
            while (true) {
                try {
                    wait.await();
                    break;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        } else {
            // On the main thread the refresh runs directly and returns without waiting for a
            // redraw.
            finalDrawingBoardFragment.refreshPrintUI(finalExcelIndex, excelMaxPosition, excelPosition, false, needChangeCurrentPointer, index, isPrint, printTimes, printCount, printedCopiesConsumed);
        }
    }
}
