/*
 * Checks interpolators that move a value from a start to an end over a duration, both the ones
 * GameApp keeps by name and standalone ones. Progress is clamped at the end, and a reversed reset
 * swaps start and end. Strategy names are matched case-insensitively against
 * getInterpolationStrategies().
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.math.Interpolation;
import org.junit.jupiter.api.Test;

import nl.elsavan.gameapp.animation.Interpolator;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 20: interpolators, by Interpolation and by name. */
class InterpolatorsTest {

    @Test
    void anInterpolatorReachesItsEndValueFrameByFrame() {
        // Goes from 0 to 100 over 0.2 s, linearly.
        onRender(() -> GameApp.addInterpolator("Fade", 0, 100, 0.2f, Interpolation.linear));
        // An array carries the last value out of the lambda, which cannot assign a local.
        float[] last = new float[1];
        waitFor(() -> {
            last[0] = GameApp.updateInterpolator("fade");
            return GameApp.isInterpolatorFinished("FADE");
        });
        assertEquals(100, last[0]);
        onRender(() -> {
            assertEquals(100, GameApp.updateInterpolator("fade"));
            // Reversing swaps the ends, so the end becomes 0 and elapsed time starts again at 0.
            GameApp.resetInterpolator("fade", true);
            assertFalse(GameApp.isInterpolatorFinished("fade"));
            assertEquals(0, GameApp.getInterpolator("fade").getElapsed());
            assertEquals(0, GameApp.getInterpolator("fade").getEnd());
            assertThrows(IllegalArgumentException.class, () -> GameApp.updateInterpolator("nope"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.isInterpolatorFinished("nope"));
        });
    }

    @Test
    void progressIsClampedAndResetCanReverse() {
        Interpolator fade = new Interpolator(10, 20, 2, "Linear");
        // After 1 s of 2, linear is halfway: 10 + 0.5 × 10 = 15; a further 5 s overshoots and is
        // clamped to 20.
        assertEquals(15, fade.update(1));
        assertEquals(20, fade.update(5));
        assertTrue(fade.isFinished());
        fade.reset();
        // After reset, 0.5 s is a quarter of the way: 12.5; reversed it runs 20 to 10, giving
        // 17.5, and reversing again restores 10 to 20.
        assertEquals(12.5f, fade.update(0.5f));
        fade.reset(true);
        assertEquals(17.5f, fade.update(0.5f));
        fade.reset(true);
        assertEquals(12.5f, fade.update(0.5f));
    }

    @Test
    void everyListedStrategyNameIsAcceptedAndOthersAreNot() {
        for (String name : GameApp.getInterpolationStrategies()) {
            // Upper-casing each name shows the match ignores case; at the full duration every
            // strategy returns the end value 1.
            GameApp.addInterpolator(name, 0, 1, 1, name.toUpperCase());
            assertEquals(1, GameApp.getInterpolator(name).update(1), name);
        }
        assertThrows(IllegalArgumentException.class, () -> GameApp.addInterpolator("x", 0, 1, 1, "wobble"));
        // getInterpolator returns null for an unknown name, while update and isFinished throw.
        assertNull(GameApp.getInterpolator("nope"));
    }
}
