/*
 * Records views that were added or deleted in one step as a list of LabelBaseControlView, and can
 * release them all.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

import com.lanlatra.xlabel.listenner.drawingboard.IControlView;
import com.lanlatra.xlabel.widget.drawingboard.LabelBaseControlView;

import java.util.List;

public class LabelViewAddOrDelOp extends Operation {
    List<LabelBaseControlView> baseControlViews;

    public LabelViewAddOrDelOp(int operationType, List<LabelBaseControlView> baseControlViews) {
        super(operationType);
        this.baseControlViews = baseControlViews;
    }

    public List<LabelBaseControlView> getBaseControlViews() {
        return baseControlViews;
    }

    /**
     * Calls release on each non-null view, then clears and drops the list. A second call therefore
     * returns at once, and getBaseControlViews returns null afterwards. The clear also empties the
     * caller's list, because the list object is shared.
     */
    public void cancel() {
        if (baseControlViews == null || baseControlViews.isEmpty()) {
            return;
        }
        baseControlViews.stream().filter(e -> e != null).forEach(IControlView::release);
        baseControlViews.clear();
        baseControlViews = null;
    }
}
