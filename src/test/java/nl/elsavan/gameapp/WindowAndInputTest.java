/*
 * Works the live window through GameApp and checks the effects from outside the game. It reads
 * GLFW attributes, reads the X window title with xprop, and sends real key and button events with
 * xdotool to the window under Xvfb. Size and fullscreen changes are confirmed with waitFor because
 * they appear only in later frames. The tests restore the 400 by 300 window, the 60 fps limit and
 * released keys, since later tests in this class share the window.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWNativeX11;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 2 and 3: window control, frame figures and input polling. */
class WindowAndInputTest {
    @Test
    void windowCalls() throws Exception {
        long xWindow = onRender(() -> {
            GameApp.setTitle("Renamed");
            GameApp.setResizable(false);
            // Checked against GLFW's own attribute for the window handle.
            assertEquals(GLFW.GLFW_FALSE, GLFW.glfwGetWindowAttrib(window(), GLFW.GLFW_RESIZABLE));
            GameApp.switchToWindowedMode(320, 200);
            // The X window id is read on the render thread and returned, so xprop can use it from
            // the test thread.
            return GLFWNativeX11.glfwGetX11Window(window());
        });
        waitFor(() -> GameApp.getScreenWidth() == 320 && GameApp.getScreenHeight() == 200);
        Process xprop = new ProcessBuilder("xprop", "-id", Long.toString(xWindow), "WM_NAME").start();
        // xprop prints WM_NAME in quotes, hence the quoted match.
        assertTrue(new String(xprop.getInputStream().readAllBytes()).contains("\"Renamed\""));

        onRender(() -> {
            assertFalse(GameApp.isFullscreen());
            GameApp.switchToFullscreen();
        });
        waitFor(GameApp::isFullscreen);
        onRender(() -> GameApp.switchToWindowedMode(TestGame.WIDTH, TestGame.HEIGHT));
        // Back to 400 by 300 windowed for the tests that follow.
        waitFor(() -> !GameApp.isFullscreen() && GameApp.getScreenWidth() == TestGame.WIDTH);
    }

    @Test
    void setFpsLimitsTheFrameRateAndRefusesZero() throws InterruptedException {
        onRender(() -> {
            // A frame limit of zero is refused.
            assertThrows(IllegalArgumentException.class, () -> GameApp.setFPS(0));
            // With vsync off, the 10 fps limit is what paces the frames.
            GameApp.setVSync(false);
            GameApp.setFPS(10);
        });
        // 2.5 seconds at the limit let the frame rate settle. At 10 fps the delta is about 0.1
        // seconds, so the checks allow up to 12 fps and a delta above 0.05.
        Thread.sleep(2500);
        onRender(() -> {
            assertTrue(GameApp.getFramesPerSecond() <= 12, "fps " + GameApp.getFramesPerSecond());
            assertTrue(GameApp.getDeltaTime() > 0.05f, "delta " + GameApp.getDeltaTime());
            GameApp.setFPS(60);
        });
    }

    /** Real X input, sent with xdotool to the window under Xvfb. */
    @Test
    void inputPollingFollowsKeysButtonsAndThePointer() throws Exception {
        onRender(() -> assertFalse(GameApp.isKeyPressed(Input.Keys.A) || GameApp.isButtonPressed(Input.Buttons.LEFT)));
        movePointer(120, 80);
        boolean[] justPressed = new boolean[2];
        // Registered before the input is sent. The just-pressed flags are true only in the first
        // frame after a press, so they are ORed over every frame until both key and button are
        // held.
        var pressed = watch(() -> {
            justPressed[0] |= GameApp.isKeyJustPressed(Input.Keys.A);
            justPressed[1] |= GameApp.isButtonJustPressed(Input.Buttons.LEFT);
            return GameApp.isKeyPressed(Input.Keys.A) && GameApp.isButtonPressed(Input.Buttons.LEFT);
        });
        // Button 1 is the left mouse button.
        xdotool("mousedown", "1", "keydown", "a");
        assertTrue(await(pressed) && justPressed[0] && justPressed[1]);
        onRender(() -> {
            // a frame later they are still down but no longer just pressed
            assertFalse(GameApp.isKeyJustPressed(Input.Keys.A) || GameApp.isButtonJustPressed(Input.Buttons.LEFT));
            assertFalse(GameApp.isKeyPressed(Input.Keys.B) || GameApp.isButtonPressed(Input.Buttons.RIGHT));
            assertEquals(120, GameApp.getMousePositionInWindowX());
            assertEquals(80, GameApp.getMousePositionInWindow().y);
        });
        // Released again so the later checks and tests start with nothing held.
        xdotool("keyup", "a", "mouseup", "1");
        waitFor(() -> !GameApp.isKeyPressed(Input.Keys.A) && !GameApp.isButtonPressed(Input.Buttons.LEFT));
    }
}
