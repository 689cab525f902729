/*
 * Checks CameraControlledGameScreen with a world four times the window in each direction: gliding
 * and instant camera targets, clamping of the view to the world edges, zoom limits, and a HUD
 * drawn in fixed screen units. The screen is registered and switched to once before all tests. Its
 * render calls super.render(delta) before runBodies(), so whatever super.render prepares comes
 * first.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.math.Vector2;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import nl.elsavan.gameapp.screens.CameraControlledGameScreen;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 5: a camera that follows its target inside the world, zooms, and a HUD that stays put. */
class CameraScreenTest {
    static final CameraControlledGameScreen screen = new CameraControlledGameScreen(WIDTH, HEIGHT, 4 * WIDTH, 4 * HEIGHT) {
        @Override
        public void show() {
        }

        @Override
        public void render(float delta) {
            super.render(delta);
            runBodies();
        }

        @Override
        public void hide() {
        }
    };

    @BeforeAll
    static void switchToTheCameraScreen() {
        GameApp.addScreen("camera", screen);
        onRender(() -> GameApp.switchScreen("camera"));
    }

    @Test
    void theCameraFollowsItsTargetInsideTheWorld() {
        onRender(() -> {
            // Asking for the corner (0, 0) clamps the view so its left edge is at 0, leaving the
            // camera centre half a window in.
            screen.setCameraTargetInstantly(0, 0);
            assertEquals(WIDTH / 2f, screen.getCamera().position.x);
            screen.setCameraTarget(800, 600);
        });
        // Arrays hold counts the lambda can change, as lambdas may only read effectively final
        // locals.
        float[] steps = new float[2];
        waitFor(() -> {
            float x = screen.getCamera().position.x;
            // A frame counts as in motion while x lies between the clamped start and just short of
            // the target; more than five such frames shows gradual movement.
            if (x > WIDTH / 2f && x < 790) steps[0]++;
            return x > 799.9f && screen.getCamera().position.y > 599.9f;
        });
        assertTrue(steps[0] > 5, "the camera glides, it does not jump");

        onRender(() -> {
            // Targets far outside the world are clamped so the view stays inside: left edge 0, top
            // edge at the world height.
            screen.setCameraTargetInstantly(-100, 5000);
            assertEquals(0, screen.getViewportLeft());
            assertEquals(4 * HEIGHT, screen.getViewportTop());
        });
    }

    @Test
    void zoomIsClampedToTheWorld() {
        onRender(() -> {
            // A zoom of 100 is cut to 4, where the view spans the whole 4-window-wide world; 0 is
            // raised to the minimum 0.1.
            screen.setZoom(100);
            assertEquals(4, screen.getZoom());
            assertEquals(4 * WIDTH, screen.getViewportBounds().width);
            assertEquals(0, screen.getViewportLeft());
            screen.setZoom(0);
            assertEquals(0.1f, screen.getZoom());
            screen.setZoom(1);
            // zoomByFactor divides the zoom (1 / 2 = 0.5) and zoomBy adds to it (0.5 + 0.5 = 1).
            screen.zoomByFactor(2);
            assertEquals(0.5f, screen.getZoom());
            screen.zoomBy(0.5f);
            assertEquals(1, screen.getZoom());
        });
    }

    @Test
    void theHudStaysFixedWhileTheWorldMoves() {
        for (float cameraX : new float[]{800, 1000}) {
            onRender(() -> {
                screen.setCameraTargetInstantly(cameraX, 600);
                GameApp.clearScreen("black");
                screen.startWorld();
                GameApp.startShapeRenderingFilled();
                GameApp.drawRect(810, 610, 10, 10, "red-500");
                GameApp.endShapeRendering();
                screen.startHUD();
                GameApp.startShapeRenderingFilled();
                GameApp.drawRect(10, 10, 10, 10, "blue-500");
                GameApp.endShapeRendering();

                assertPixel("blue-500", 15, 15);
                // At camera x 1000 the world square at 810 is far left of the view centre, so the
                // pixel where it showed at 800 is black.
                assertPixel(cameraX == 800 ? "red-500" : "black", 215, 165);
                // Screen y grows downward, so 15 below the centre maps to world y 600 + 15 = 615.
                Vector2 world = screen.screenToWorld(WIDTH / 2f + 15, HEIGHT / 2f - 15);
                assertEquals(cameraX + 15, world.x, 0.01f);
                assertEquals(615, world.y, 0.01f);
            });
        }
    }
}
