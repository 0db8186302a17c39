/*
 * Forwards analytics events from the drawing-board editing screen to the same-package
 * TemplateDataBurialPointUtil. Each event carries the template config, label count, use time and
 * the type, isLocal and isUpdate flags, all read from a weakly held DrawingBoardActivity. Every
 * method first checks the activity and does nothing if it has been garbage-collected, so calls
 * made after the screen is gone are dropped. saveTemplate picks its events from the activity's
 * type and flags plus the global UMDataBurialPointUtil.FROM_SHARE, and one save can report several
 * events.
 */
package com.lanlatra.xlabel.util.um.buriedpoint;

import com.lanlatra.xlabel.bean.drawingBoard.help.TemplatePrinterResultBean;
import com.lanlatra.xlabel.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import java.lang.ref.WeakReference;

public class TemplateDataBurialPointHelp {
    /**
     * Held weakly so this helper does not keep the activity alive, which is why every method must
     * tolerate get() returning null.
     */
    public final WeakReference<DrawingBoardActivity> activityWeakReference;

    public TemplateDataBurialPointHelp(DrawingBoardActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Reports a finished print job, and also does nothing when the result bean is null.
     */
    public void printComplete(TemplatePrinterResultBean templatePrinterFailedResultBean) {
        if (activityWeakReference.get() == null || templatePrinterFailedResultBean == null) {
            return;
        }
        DrawingBoardActivity activity = activityWeakReference.get();
        TemplateDataBurialPointUtil.print(templatePrinterFailedResultBean, activity.isLocal, activity.getTotalDrawingBoardLabelCount());
    }

    public void saveTemplate(boolean isSuccess, String saveFailedTitle) {
        if (activityWeakReference.get() == null) {
            return;
        }
        DrawingBoardActivity activity = activityWeakReference.get();
        // Read once and reused by every event reported below.
        int drawingBoardLabelNum = activity.getTotalDrawingBoardLabelCount();
        if (isSuccess) {
            // The label-type breakdown is reported only for successful saves, and before the
            // per-type save events.
            TemplateDataBurialPointUtil.childrenProportion(activity.getTotalDrawingBoardLabelTypeMap(), activity.templateConfig.getMachineType());
        }
        // Type 0 reports a plain save, type 1 goes through the independent checks below, and any
        // other type reports no save event.
        if (activity.type == 0) {
            TemplateDataBurialPointUtil.saveTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime());
        }
        if (activity.type == 1 && !activity.isUpdate) {
            TemplateDataBurialPointUtil.saveAsTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime(), activity.isLocal);
        }
        if (activity.type == 1 && activity.isUpdate) {
            TemplateDataBurialPointUtil.updateTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime());
        }
        // These checks are not exclusive: with type 1, isUpdate false, isLocal false and
        // FROM_SHARE true, saveAsTemplate, saveBusinessTemplate and saveShareTemplate all fire for
        // one save.
        if (activity.type == 1 && !activity.isLocal) {
            TemplateDataBurialPointUtil.saveBusinessTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime(), activity.isLocal);
        }
        if (activity.type == 1 && UMDataBurialPointUtil.FROM_SHARE) {
            TemplateDataBurialPointUtil.saveShareTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime(), activity.isLocal);
        }
    }

    public void noSaveTemplate() {
        if (activityWeakReference.get() == null) {
            return;
        }
        DrawingBoardActivity activity = activityWeakReference.get();
        int drawingBoardLabelNum = activity.getTotalDrawingBoardLabelCount();
        // The type is passed through without branching, and the fourth argument is always true.
        TemplateDataBurialPointUtil.noSaveTemplate(activity.type, activity.templateConfig, drawingBoardLabelNum, true, activity.getUseTime(), activity.isLocal);
    }

    public void clickPrintButton() {
        if (activityWeakReference.get() == null) {
            return;
        }
        DrawingBoardActivity activity = activityWeakReference.get();
        // Only types 0 and 1 produce a print-click event; any other type is ignored.
        if (activity.type == 0) {
            int drawingBoardLabelNum = activity.getTotalDrawingBoardLabelCount();
            TemplateDataBurialPointUtil.printClickForCreateTemplate(activity.templateConfig, drawingBoardLabelNum, activity.getUseTime());
        } else if (activity.type == 1) {
            int drawingBoardLabelNum = activity.getTotalDrawingBoardLabelCount();
            TemplateDataBurialPointUtil.printClickForEditTemplate(activity.templateConfig, drawingBoardLabelNum, activity.getUseTime(), activity.isLocal);
        }
    }
}
