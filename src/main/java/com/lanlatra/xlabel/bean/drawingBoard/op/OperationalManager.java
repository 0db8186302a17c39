/*
 * Groups the integer codes for operation kinds that are stored in Operation.operationType.
 */
package com.lanlatra.xlabel.bean.drawingBoard.op;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OperationalManager {

    /**
     * SOURCE retention drops the annotation at compile time, so only its constants, numbered 1 to
     * 8, reach the code that uses them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationalEventType {
        int OPERATIONAL_TYPE_TRANSLATION = 1;
        int OPERATIONAL_TYPE_ROTATE = 2;
        int OPERATIONAL_TYPE_LOCKING = 3;
        int OPERATIONAL_TYPE_TOUCH_WH = 4;
        int OPERATIONAL_TYPE_ADD = 5;
        int OPERATIONAL_TYPE_DEL = 6;
        int OPERATIONAL_TYPE_UPDATE = 7;
        int OPERATIONAL_TYPE_ENLARGE_NARROW = 8;
    }
}
