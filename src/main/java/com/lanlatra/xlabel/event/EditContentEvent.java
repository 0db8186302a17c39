/*
 * Carries the control whose content is being edited, held either as a BaseControlView or as a
 * BaseControlViewImpact.
 */
package com.lanlatra.xlabel.event;

import com.lanlatra.xlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.xlabel.widget.BaseControlView;

public class EditContentEvent {
    private BaseControlView editView;
    private BaseControlViewImpact editViewImpact;
    /**
     * 更改编辑框的编辑内容
     * @param editView
     */
    public EditContentEvent(BaseControlView editView) {
        this.editView = editView;
    }
    /**
     * Each constructor fills one field and leaves the other null; editViewImpact has no setter, so
     * it is fixed at construction.
     */
    public EditContentEvent(BaseControlViewImpact editView) {
        this.editViewImpact = editView;
    }
    public BaseControlView getEditView() {
        return editView;
    }
    public BaseControlViewImpact getEditViewImpact() {
        return editViewImpact;
    }
    public void setEditView(BaseControlView editView) {
        this.editView = editView;
    }
}
