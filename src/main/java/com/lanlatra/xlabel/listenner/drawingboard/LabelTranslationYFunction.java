package com.lanlatra.xlabel.listenner.drawingboard;

import com.lanlatra.xlabel.bean.drawingBoard.LabelAttributeBean;

import java.util.function.ToDoubleFunction;

public final class LabelTranslationYFunction implements ToDoubleFunction {
    public static final LabelTranslationYFunction INSTANCE = new LabelTranslationYFunction();

    private LabelTranslationYFunction() {
    }

    @Override
    public final double applyAsDouble(Object v) {
        // Any argument that is not a LabelAttributeBean fails with ClassCastException.
        return ((LabelAttributeBean) v).getTranslationY();
    }
}
