/*
 * Drives Tween and Timeline by hand with update(delta), without the game running. It checks the
 * values written into a GameObject's position and into plain fields named by string. It covers
 * delay, duration, easing, a single call to onComplete, reset with and without reversal, and
 * timelines that mix entries in sequence with entries at absolute times.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.math.Interpolation;
import org.junit.jupiter.api.Test;

import nl.elsavan.gameapp.animation.Timeline;
import nl.elsavan.gameapp.animation.Tween;
import nl.elsavan.gameapp.gameobject.GameObject;

import static org.junit.jupiter.api.Assertions.*;

/** Job 21: tweens of fields, and timelines of tweens. */
class TweensTest {

    /**
     * Tweened through field names such as "x" and "size"; size starts at 10.
     */
    public static class Point {
        float x, size = 10;
    }

    /**
     * A 10 by 10 GameObject at the origin that draws nothing, used only as a target for toX and
     * toY.
     */
    static class Ball extends GameObject {
        Ball() {
            super(0, 0, 10, 10);
        }

        @Override
        public void render(float deltaTime) {
        }
    }

    @Test
    void aTweenMovesAGameObjectWithDurationEaseDelayAndOnComplete() {
        Ball ball = new Ball();
        int[] completed = new int[1];
        Tween tween = Tween.on(ball).toX(300).toY(100).duration(2).ease(Interpolation.pow2In).delay(1).onComplete(() -> completed[0]++);
        // Total duration is delay 1 plus duration 2.
        assertEquals(3, tween.getTotalDuration());
        tween.update(0.5f);
        assertEquals(0, ball.getX());
        // After 2 seconds in all, 1 second into the run gives progress 0.5, and pow2In turns that
        // into 0.25. So x is 300 × 0.25 = 75 and y is 100 × 0.25 = 25.
        tween.update(1.5f);
        assertEquals(75, ball.getX(), 1e-3f);
        assertEquals(25, ball.getY(), 1e-3f);
        tween.update(5);
        // An update after the end leaves the completion count at 1.
        tween.update(1);
        assertTrue(tween.isFinished());
        assertEquals(300, ball.getX());
        assertEquals(1, completed[0]);

        // reset(true) leaves the ball where it is, and the next 3 seconds run it back to (0, 0).
        tween.reset(true);
        assertEquals(300, ball.getX());
        tween.update(3);
        assertEquals(0, ball.getX());
        assertEquals(0, ball.getY());
        tween.reset();
        assertEquals(300, ball.getX());
        assertFalse(tween.isFinished());
        // Ball has no field "z", so naming it throws.
        assertThrows(RuntimeException.class, () -> Tween.on(ball).to("z", 1));
    }

    @Test
    void aTimelineRunsEntriesInSequenceAndAtAbsoluteTimes() {
        Point a = new Point(), b = new Point(), c = new Point();
        Timeline inner = Timeline.create().add(Tween.on(c).to("x", 10).duration(1));
        Timeline timeline = Timeline.create()
                .add(Tween.on(a).to("x", 10).duration(1))
                .add(Tween.on(a).to("size", 20).duration(2))
                .add(Tween.on(b).to("x", 10).duration(1), 0.5f)
                .add(inner);
        // The two tweens on a run one after another, 1 + 2 seconds, and inner follows for 1 more.
        // The tween on b, placed at 0.5, ends at 1.5 and does not lengthen the total.
        assertEquals(4, timeline.getTotalDuration());

        // At 1.5 the size tween is 0.5 of 2 seconds in, giving 10 + 10 × 0.25 = 12.5. This implies
        // the default ease is pow2In-like, as the assertion shows.
        timeline.update(1.5f);
        assertEquals(10, a.x);
        assertEquals(12.5f, a.size, 1e-3f);
        assertEquals(10, b.x);
        assertEquals(0, c.x);
        // At 3.5 the size tween is done and inner is halfway, so c.x is 5.
        timeline.update(2);
        assertEquals(20, a.size);
        assertEquals(5, c.x, 1e-3f);
        assertFalse(timeline.isFinished());
        timeline.update(1);
        assertTrue(timeline.isFinished());

        // reversed, each tween runs back from its end, on the same schedule
        timeline.reset(true);
        timeline.update(1.5f);
        // b's tween ran back from 10 to 0 within the same 0.5 to 1.5 slot.
        assertEquals(0, b.x);
        timeline.update(3);
        assertEquals(0, a.x);
        assertEquals(10, a.size);
        assertEquals(0, c.x);
    }
}
