/*
 * Carries an edit position and a list size as two ints with direct accessors.
 */
package com.lanlatra.xlabel.event;

public class BackForwardEvent {
    private int editPos = -1;
    private int listSize = 0;


    /**
     * This is the only constructor and it sets both fields, so the -1 and 0 initializers are
     * always replaced.
     */
    public BackForwardEvent(int editPos, int listSize) {
        this.editPos = editPos;
        this.listSize = listSize;
    }

    public int getEditPos() {
        return editPos;
    }

    public void setEditPos(int editPos) {
        this.editPos = editPos;
    }

    public int getListSize() {
        return listSize;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }
}
