package com.lanlatra.xlabel.bean;

/**
 * One row of the move-to-group list. type 1 is the "not grouped" entry, 2 the "create a group"
 * entry, 3 a real group (cloud or local).
 */
public class GroupBean {
    private long id;
    private String name;
    private int type;
    private boolean selected;

    public GroupBean(long id, String name, int type, boolean selected) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
