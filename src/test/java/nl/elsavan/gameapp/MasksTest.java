/*
 * Checks masks: white shapes drawn between startMask() and endMask() limit later drawing to their
 * area, and inverting limits it to the outside. Inverting gives the same result before or after
 * endMask(), and clearMask() lets everything show again. While a mask is being made only pure
 * black or white is allowed and sprite rendering is refused.
 */
package nl.elsavan.gameapp;

import org.junit.jupiter.api.Test;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 14: masks made of white shapes clip what is drawn after them. */
class MasksTest {

    /** Makes a white circle the mask, inverted before or after endMask() or not, and draws a green square over its edge. */
    static void drawMaskedSquare(boolean invertBeforeEnd, boolean invertAfterEnd) {
        // The square spans 120 to 200 by 160 to 240 and covers the whole circle of radius 30 at
        // (160, 200).
        GameApp.clearScreen("black");
        GameApp.startMask();
        GameApp.startShapeRenderingFilled();
        GameApp.drawCircle(160, 200, 30, "white");
        GameApp.endShapeRendering();
        if (invertBeforeEnd) GameApp.invertMask();
        GameApp.endMask();
        if (invertAfterEnd) GameApp.invertMask();
        GameApp.startShapeRenderingFilled();
        GameApp.drawRect(120, 160, 80, 80, "green-500");
        GameApp.endShapeRendering();
    }

    @Test
    void drawingShowsOnlyInsideTheMask() {
        onRender(() -> {
            drawMaskedSquare(false, false);
            assertPixel("green-500", 160, 200);
            // (125, 165) is in the square but about 49.5 from the circle's centre, so it is
            // outside the mask.
            assertPixel("black", 125, 165);
            GameApp.clearMask();
        });
    }

    @Test
    void anInvertedMaskShowsOnlyOutside() {
        onRender(() -> {
            // Inverting before endMask() and inverting after it both have to give the outside-only
            // result.
            for (boolean beforeEnd : new boolean[]{true, false}) {
                drawMaskedSquare(beforeEnd, !beforeEnd);
                assertPixel("black", 160, 200);
                assertPixel("green-500", 125, 165);
            }

            // until clearMask(), after which everything shows
            GameApp.clearMask();
            GameApp.startShapeRenderingFilled();
            GameApp.drawRect(120, 160, 80, 80, "green-500");
            GameApp.endShapeRendering();
            assertPixel("green-500", 160, 200);
            // After clearMask() there is no mask left to invert.
            assertThrows(IllegalStateException.class, GameApp::invertMask);
        });
    }

    @Test
    void onlyBlackAndWhiteShapesMakeAMask() {
        onRender(() -> {
            // Ending a mask that was never started is an error.
            assertThrows(IllegalStateException.class, GameApp::endMask);
            GameApp.startMask();
            assertThrows(IllegalStateException.class, GameApp::startSpriteRendering);
            assertThrows(IllegalArgumentException.class, () -> GameApp.setColor("red-500"));
            // Black at half alpha is rejected as well as coloured paint; only opaque black or
            // white is accepted.
            assertThrows(IllegalArgumentException.class, () -> GameApp.setColor(0, 0, 0, 128));
            GameApp.setColor(0, 0, 0);
            GameApp.endMask();
            GameApp.clearMask();
            // After the mask is cleared, coloured paint is accepted again.
            GameApp.setColor("red-500");
        });
    }
}
