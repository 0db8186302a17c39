/*
 * Reports analytics events from the template edit screen to the same-package
 * TemplateDataBurialPointUtil. Each event uses the config, the label count across all templates,
 * the use time and the type, isLocal and isUpdate flags of a weakly held TemplateEditActivity.
 * Each method silently returns once the activity has been collected. In saveTemplate, FROM_SHARE
 * only adds a share event and does not suppress the save-as or business events.
 */
package com.lanlatra.xlabel.util.um.buriedpoint_1_0;

import com.lanlatra.xlabel.page.add.TemplateEditActivity;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import java.lang.ref.WeakReference;

public class TemplateDataBurialPointHelp {
    /**
     * Weak reference, so every method checks get() for null before using the activity.
     */
    public final WeakReference<TemplateEditActivity> activityWeakReference;

    public TemplateDataBurialPointHelp(TemplateEditActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public void saveTemplate(boolean isSuccess, String saveFailedTitle) {
        if (activityWeakReference.get() == null) {
            return;
        }
        TemplateEditActivity activity = activityWeakReference.get();
        // The count is taken over all templates and reused for each event.
        int drawingBoardLabelNum = activity.getAllTemplateTotalLabelCount();
        if (isSuccess) {
            // Label-type proportions are sent only when the save succeeded.
            TemplateDataBurialPointUtil.childrenProportion(activity.getTotalDrawingBoardLabelTypeMap(), activity.templateConfig.getMachineType());
        }
        if (activity.type == 0) {
            TemplateDataBurialPointUtil.saveTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime());
        }
        if (activity.type == 1 && !activity.isUpdate) {
            TemplateDataBurialPointUtil.saveAsTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime(), activity.isLocal);
        }
        if (activity.type == 1 && activity.isUpdate) {
            TemplateDataBurialPointUtil.updateTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime());
        }
        // Not exclusive with the other checks: type 1, isUpdate false, isLocal false and
        // FROM_SHARE true reports saveAsTemplate, saveBusinessTemplate and saveShareTemplate
        // together.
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
        TemplateEditActivity activity = activityWeakReference.get();
        int drawingBoardLabelNum = activity.getAllTemplateTotalLabelCount();
        // The type goes through unbranched, with the fourth argument always true.
        TemplateDataBurialPointUtil.noSaveTemplate(activity.type, activity.templateConfig, drawingBoardLabelNum, true, activity.getUseTime(), activity.isLocal);
    }

    public void clickPrintButton() {
        if (activityWeakReference.get() == null) {
            return;
        }
        TemplateEditActivity activity = activityWeakReference.get();
        // Any type other than 0 or 1 sends nothing.
        if (activity.type == 0) {
            int drawingBoardLabelNum = activity.getAllTemplateTotalLabelCount();
            TemplateDataBurialPointUtil.printClickForCreateTemplate(activity.templateConfig, drawingBoardLabelNum, activity.getUseTime());
        } else if (activity.type == 1) {
            int drawingBoardLabelNum = activity.getAllTemplateTotalLabelCount();
            TemplateDataBurialPointUtil.printClickForEditTemplate(activity.templateConfig, drawingBoardLabelNum, activity.getUseTime(), activity.isLocal);
        }
    }
}
