/*
 * Event carrying a size value, an element type code, a notify flag and the control view it
 * concerns. Each field is set only in the constructor and is then exposed read-only through its
 * getter.
 */
package com.lanlatra.xlabel.event;

import com.lanlatra.xlabel.widget.BaseControlView;

/**
 * 高亮框，大小位置修改后 发送此事件回调
 */

public class SizeChangeEvent {

    private float size;
    private int elementType;
    private boolean notify;

    private BaseControlView baseControlView; // 所绑定的 模板元素控制器

    public SizeChangeEvent(float size, int elementType, boolean notify, BaseControlView baseControlView) {
        super();
        this.size = size;
        this.elementType = elementType;
        this.notify = notify;
        this.baseControlView = baseControlView;
    }

    public float getSize() {
        return size;
    }

    public int getElementType() {
        return elementType;
    }

    public boolean isNotify() {
        return notify;
    }

    public BaseControlView getBaseControlView() {
        return baseControlView;
    }
}
