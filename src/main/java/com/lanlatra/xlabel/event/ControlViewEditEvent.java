/*
 * Pairs an old and a new JSONObject with the control they concern, which is either a
 * BaseControlViewImpact or a BaseControlView depending on the constructor used.
 */
package com.lanlatra.xlabel.event;

import com.lanlatra.xlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.xlabel.widget.BaseControlView;

import org.json.JSONObject;

/**
 * 控件编辑事件
 */
public class ControlViewEditEvent {
    private BaseControlViewImpact controlViewImpact=null;

    private BaseControlView controlView=null;
    private JSONObject oldObject=null;
    private JSONObject newObject=null;

    /**
     * Fills controlViewImpact and leaves controlView null, so receivers must check which getter
     * returns a non-null control.
     */
    public ControlViewEditEvent(JSONObject oldObject, JSONObject newObject,BaseControlViewImpact controlView) {
        this.controlViewImpact=controlView;
        this.oldObject = oldObject;
        this.newObject = newObject;
    }

    /**
     * Fills controlView and leaves controlViewImpact null; the impact field has no setter, so it
     * stays null for the life of this instance.
     */
    public ControlViewEditEvent( JSONObject oldObject, JSONObject newObject,BaseControlView controlView) {
        this.controlView = controlView;
        this.oldObject = oldObject;
        this.newObject = newObject;
    }

    public BaseControlViewImpact getControlViewImpact() {
        return controlViewImpact;
    }

    public BaseControlView getControlView() {
        return controlView;
    }

    public void setControlView(BaseControlView controlView) {
        this.controlView = controlView;
    }

    public JSONObject getOldObject() {
        return oldObject;
    }

    public void setOldObject(JSONObject oldObject) {
        this.oldObject = oldObject;
    }

    public JSONObject getNewObject() {
        return newObject;
    }

    public void setNewObject(JSONObject newObject) {
        this.newObject = newObject;
    }
}
