/*
 * Carries a selected element with an int count, holding either an impact object or a control view
 * depending on which constructor built it.
 */
package com.lanlatra.xlabel.bean;

import com.lanlatra.xlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.xlabel.widget.BaseControlView;

public class ElementSelectedResult {
    private BaseControlViewImpact controlViewImpact;
    private BaseControlView controlView;
    private int count = 0;

    /**
     * Only controlViewImpact is set here, so getControlView returns null until setControlView is
     * called.
     */
    public ElementSelectedResult(BaseControlViewImpact controlView, int count) {
        this.controlViewImpact = controlView;
        this.count = count;
    }

    /**
     * Only controlView is set here; controlViewImpact stays null and has no setter, so it stays
     * null for this object.
     */
    public ElementSelectedResult(BaseControlView controlView, int count) {
        this.controlView = controlView;
        this.count = count;
    }

    public BaseControlView getControlView() {
        return controlView;
    }

    public BaseControlViewImpact getControlViewImpact() {
        return controlViewImpact;
    }

    public void setControlView(BaseControlView controlView) {
        this.controlView = controlView;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
