/*
 * Contract for moving a template into a group by id, with a success signal or a failure message
 * for the view.
 */
package com.lanlatra.xlabel.worker.template;

import com.library.base.mvp.FramePresenter;

public interface TemplateMoveGroupV2P {

    interface XView {

        void templateMoveGroupSuccess();

        void templateMoveGroupFailure(String msg);
    }

    abstract class Presenter extends FramePresenter<XView> {

        public abstract void templateMoveGroup(long templateId, long groupId);
    }
}
