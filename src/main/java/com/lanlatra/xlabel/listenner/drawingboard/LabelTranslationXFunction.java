package com.lanlatra.xlabel.listenner.drawingboard;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;

import java.util.function.ToDoubleFunction;

public final class LabelTranslationXFunction implements ToDoubleFunction {
    public static final LabelTranslationXFunction INSTANCE = new LabelTranslationXFunction();

    private LabelTranslationXFunction() {
    }

    @Override
    public final double applyAsDouble(Object v) {
        // Any argument that is not a LabelAttributeBean fails with ClassCastException.
        return ((LabelAttributeBean) v).getTranslationX();
    }
}
