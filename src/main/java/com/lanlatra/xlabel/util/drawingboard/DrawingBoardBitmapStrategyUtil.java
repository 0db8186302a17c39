/*
 * Picks drawing strategies from the algorithms flag. When it is false, both methods return the
 * default implementations; when it is true, the background is the custom one and the boundary
 * depends on printMode. Every call returns a new instance.
 */
package com.lanlatra.xlabel.util.drawingboard;

import com.lanlatra.xlabel.widget.drawingboard.strategy.background.CustomIBackgroundDrawingStrategy;
import com.lanlatra.xlabel.widget.drawingboard.strategy.background.DefaultIBackgroundDrawingStrategy;
import com.lanlatra.xlabel.widget.drawingboard.strategy.background.IBackgroundDrawingStrategy;
import com.lanlatra.xlabel.widget.drawingboard.strategy.boundary.DefaultBoundaryStrategy;
import com.lanlatra.xlabel.widget.drawingboard.strategy.boundary.EscBoundaryStrategy;
import com.lanlatra.xlabel.widget.drawingboard.strategy.boundary.IBoundaryStrategy;
import com.lanlatra.xlabel.widget.drawingboard.strategy.boundary.TscOrZplBoundaryStrategy;

public class DrawingBoardBitmapStrategyUtil {
    public static IBackgroundDrawingStrategy getBackgroundDrawingStrategy(boolean algorithms) {
        return algorithms ? new CustomIBackgroundDrawingStrategy() : new DefaultIBackgroundDrawingStrategy();
    }

    public static IBoundaryStrategy getBoundaryStrategy(boolean algorithms, int printMode) {
        // With algorithms true, printMode 1 gives EscBoundaryStrategy, and every other value gives
        // TscOrZplBoundaryStrategy.
        return algorithms ? printMode == 1 ? new EscBoundaryStrategy() : new TscOrZplBoundaryStrategy() : new DefaultBoundaryStrategy();
    }
}
