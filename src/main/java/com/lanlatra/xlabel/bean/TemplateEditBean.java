/*
 * Holds one undo step as plain values with no setters, so each entry is fixed once built. Each
 * constructor fills either the BaseControlView or the BaseControlViewImpact, and the other stays
 * null, so readers must check which one is set. The before and after JSON snapshots are set only
 * by the four-argument constructors and stay null otherwise.
 */
package com.lanlatra.xlabel.bean;

import com.lanlatra.xlabel.page.impact.BaseControlViewImpact;
import com.lanlatra.xlabel.widget.BaseControlView;

import org.json.JSONObject;

/**
 * One step of the editors' undo history. type 1 added the view, 2 removed it, 3 changed it (then
 * oldObject / newObject hold its state before and after).
 */
public class TemplateEditBean {
    private int type;
    private BaseControlView baseControlView;
    private BaseControlViewImpact baseControlViewImpact;
    private JSONObject oldObject;
    private JSONObject newObject;

    public TemplateEditBean(int type, BaseControlView baseControlView) {
        this.type = type;
        this.baseControlView = baseControlView;
    }

    public TemplateEditBean(int type, BaseControlView baseControlView, JSONObject oldObject, JSONObject newObject) {
        // Delegates so that type and view are set the same way as in the two-argument form.
        this(type, baseControlView);
        this.oldObject = oldObject;
        this.newObject = newObject;
    }

    public TemplateEditBean(int type, BaseControlViewImpact baseControlViewImpact) {
        this.type = type;
        this.baseControlViewImpact = baseControlViewImpact;
    }

    public TemplateEditBean(int type, BaseControlViewImpact baseControlViewImpact, JSONObject oldObject, JSONObject newObject) {
        // Same pattern for the impact-based variant; the BaseControlView field stays null here.
        this(type, baseControlViewImpact);
        this.oldObject = oldObject;
        this.newObject = newObject;
    }

    public int getType() {
        return type;
    }

    public BaseControlView getBaseControlView() {
        return baseControlView;
    }

    public BaseControlViewImpact getBaseControlViewImpact() {
        return baseControlViewImpact;
    }

    public JSONObject getOldObject() {
        return oldObject;
    }

    public JSONObject getNewObject() {
        return newObject;
    }
}
