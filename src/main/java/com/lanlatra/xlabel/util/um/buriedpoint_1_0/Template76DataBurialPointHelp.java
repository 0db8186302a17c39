/*
 * Reports analytics events from the impact template editor to the same-package
 * TemplateDataBurialPointUtil. Each event carries the config, the label count across all
 * templates, the use time and the type, isLocal and isUpdate flags, all read from a weakly held
 * TemplateEditImpactActivity. Each method returns early once the activity has been collected.
 * saveTemplate keeps shared saves apart from save-as and business saves by testing the global
 * FROM_SHARE flag.
 */
package com.lanlatra.xlabel.util.um.buriedpoint_1_0;

import com.lanlatra.xlabel.page.impact.TemplateEditImpactActivity;
import com.lanlatra.xlabel.util.um.UMDataBurialPointUtil;

import java.lang.ref.WeakReference;

public class Template76DataBurialPointHelp {
    /**
     * Weak so the helper does not hold the activity in memory; each method checks get() before
     * use.
     */
    public final WeakReference<TemplateEditImpactActivity> activityWeakReference;

    public Template76DataBurialPointHelp(TemplateEditImpactActivity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    public void saveTemplate(boolean isSuccess, String saveFailedTitle) {
        if (activityWeakReference.get() == null) {
            return;
        }
        TemplateEditImpactActivity activity = activityWeakReference.get();
        // The count covers every template of the activity, not a single board, and every event
        // below reuses it.
        int drawingBoardLabelNum = activity.getAllTemplateTotalLabelCount();
        if (isSuccess) {
            // Sent only for successful saves.
            TemplateDataBurialPointUtil.childrenProportion(activity.getTotalDrawingBoardLabelTypeMap(), activity.templateConfig.getMachineType());
        }
        if (activity.type == 0) {
            TemplateDataBurialPointUtil.saveTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime());
        }
        // FROM_SHARE suppresses this event and the business event. With type 1, isUpdate false,
        // isLocal false and FROM_SHARE true, only saveShareTemplate fires. If isUpdate is true,
        // updateTemplate still fires alongside the share event.
        if (activity.type == 1 && !activity.isUpdate && !UMDataBurialPointUtil.FROM_SHARE) {
            TemplateDataBurialPointUtil.saveAsTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime(), activity.isLocal);
        }
        if (activity.type == 1 && activity.isUpdate) {
            TemplateDataBurialPointUtil.updateTemplate(activity.templateConfig, drawingBoardLabelNum, isSuccess, saveFailedTitle, activity.getUseTime());
        }
        if (activity.type == 1 && !activity.isLocal && !UMDataBurialPointUtil.FROM_SHARE) {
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
        TemplateEditImpactActivity activity = activityWeakReference.get();
        int drawingBoardLabelNum = activity.getAllTemplateTotalLabelCount();
        // The raw type is passed through, with true fixed as the fourth argument.
        TemplateDataBurialPointUtil.noSaveTemplate(activity.type, activity.templateConfig, drawingBoardLabelNum, true, activity.getUseTime(), activity.isLocal);
    }

    public void clickPrintButton() {
        if (activityWeakReference.get() == null) {
            return;
        }
        TemplateEditImpactActivity activity = activityWeakReference.get();
        // Types other than 0 and 1 report no print-click event.
        if (activity.type == 0) {
            int drawingBoardLabelNum = activity.getAllTemplateTotalLabelCount();
            TemplateDataBurialPointUtil.printClickForCreateTemplate(activity.templateConfig, drawingBoardLabelNum, activity.getUseTime());
        } else if (activity.type == 1) {
            int drawingBoardLabelNum = activity.getAllTemplateTotalLabelCount();
            TemplateDataBurialPointUtil.printClickForEditTemplate(activity.templateConfig, drawingBoardLabelNum, activity.getUseTime(), activity.isLocal);
        }
    }
}
