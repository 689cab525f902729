package nl.elsavan.gameapp;

import org.junit.jupiter.api.Test;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 4: a fixed world fitted to the window, the pointer in world units, fonts scaled. */
class ScalableScreenTest {
    static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

    @Test
    void theWorldIsFittedToTheWindowAndThePointerMapsBack() throws Exception {
        float smallText = onRender(() -> {
            GameApp.addFont("text", DEJAVU, 20);
            return GameApp.getTextHeight("text", "H");
        });
        // The world of 400 by 300 now fits a window of 800 by 900 at scale 2, the smaller of
        // 800/400 and 900/300. It is 600 high, which leaves 150 above and below.
        onRender(() -> GameApp.switchToWindowedMode(2 * WIDTH, 3 * HEIGHT));
        waitFor(() -> GameApp.getScreenWidth() == 2 * WIDTH && GameApp.getScreenHeight() == 3 * HEIGHT);
        onRender(() -> {
            // the world is scaled by 2 and centred, with bars of HEIGHT / 2 above and below
            GameApp.clearScreen("black");
            GameApp.startShapeRenderingFilled();
            GameApp.drawRect(100, 50, 10, 10, "red-500");
            GameApp.endShapeRendering();
            // The rect at world (100, 50), 10 wide, covers window x 200 to 220 and y 150 + 100 to
            // 150 + 120.
            assertPixel("red-500", 210, HEIGHT / 2 + 110);
            assertPixel("black", 190, HEIGHT / 2 + 90);
            assertPixel("black", 230, HEIGHT / 2 + 130);
        });
        // 650 from the top is 250 from the bottom. Minus the 150 bar that leaves 100, which is 50
        // world units; x 400 / 2 gives 200.
        movePointer(400, 3 * HEIGHT - HEIGHT / 2 - 100);
        onRender(() -> {
            assertEquals(WIDTH, world.getWorldWidth());
            assertEquals(HEIGHT, world.getWorldHeight());
            assertEquals(200, world.getMouseX(), 0.5f);
            assertEquals(50, world.getMouseY(), 0.5f);
            assertEquals(world.getMouseX(), world.getMouseWorldPosition().x);

            // addFont scales the size by the window width over the world height
            GameApp.addFont("text", DEJAVU, 20);
            // The first font was made in a 400-wide window and this one in an 800-wide one, so the
            // text is twice as tall.
            assertEquals(2, GameApp.getTextHeight("text", "H") / smallText, 0.15f);
        });
    }
}
