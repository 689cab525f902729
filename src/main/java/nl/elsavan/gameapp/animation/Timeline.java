/*
 * Schedules child animations on one shared clock. add without a delay places the child after
 * everything scheduled so far; add with a delay places it at that absolute time. Each update
 * advances the clock and steps every child whose start time has passed, and the timeline finishes
 * only when every child has started and reports finished. Only Tween and nested Timeline children
 * contribute a duration when start times are computed; any other kind counts as zero length.
 */
package nl.elsavan.gameapp.animation;

import java.util.ArrayList;
import java.util.List;

public class Timeline extends Animatable<Void> {
    private static class TimelineEntry {
        final Animatable<?> animatable;
        final float delay;
        /**
         * Fixed when the entry is added; neither update nor reset changes it.
         */
        float startTime;

        TimelineEntry(Animatable<?> animatable, float delay) {
            this.animatable = animatable;
            this.delay = delay;
        }
    }

    private final List<TimelineEntry> animations = new ArrayList<>();
    private float elapsed = 0;
    private boolean finished = false;
    /**
     * End time of the latest-ending entry so far, used as the starting point for the next
     * sequential add.
     */
    private float cumulativeTime = 0;

    // Fluent API: Timeline.create().add(tween1).add(tween2, 0.5f)
    public static Timeline create() {
        return new Timeline();
    }

    public Timeline add(Animatable<?> anim) {
        return add(anim, 0, true);
    }

    public Timeline add(Animatable<?> anim, float delay) {
        return add(anim, delay, false);
    }

    private Timeline add(Animatable<?> anim, float delay, boolean sequential) {
        TimelineEntry entry = new TimelineEntry(anim, delay);

        // With tween A of length 1 and tween B of length 2 both added in sequence, A starts at 0
        // and B at 1, and cumulativeTime becomes 3.
        if (sequential) {
            // Sequential mode: each animation starts after the previous completes
            entry.startTime = cumulativeTime + delay;
            cumulativeTime += getAnimDuration(anim) + delay;
        } else {
            // Absolute time mode
            entry.startTime = delay;
            // An absolute entry pushes cumulativeTime forward only if it ends later, so a
            // following sequential add starts after it; add(C, 0.5) with C of length 1 leaves 3
            // unchanged.
            cumulativeTime = Math.max(cumulativeTime, entry.startTime + getAnimDuration(anim));
        }

        animations.add(entry);
        return this;
    }

    @Override
    public Void update(float deltaTime) {
        if (finished) {
            return null;
        }

        elapsed += deltaTime;

        boolean allFinished = true;
        for (TimelineEntry entry : animations) {
            if (elapsed >= entry.startTime) {
                float effectiveDelta = deltaTime;
                // On the frame a child starts, it gets only the part of the step past its start
                // time: with start 1.0, a clock moving from 0.9 to 1.05 hands the child 0.05
                // instead of 0.15.
                if (elapsed - deltaTime < entry.startTime) {
                    effectiveDelta = elapsed - entry.startTime;
                }
                // Finished children are still updated every frame; Tween and Interpolator return
                // immediately once done.
                entry.animatable.update(effectiveDelta);

                // A looping SpriteAnimation never reports finished, so a timeline containing one
                // never finishes.
                if (!entry.animatable.isFinished()) {
                    allFinished = false;
                }
            } else {
                allFinished = false;
            }
        }

        finished = allFinished;
        return null;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset(boolean reverse) {
        elapsed = 0;
        finished = false;

        // Reversing changes the order in which children are updated but leaves every entry's
        // startTime as it was; each child is then reset in the same direction.
        if (reverse) {
            // Reverse the animations list
            List<TimelineEntry> reversed = new ArrayList<>(animations.size());
            for (int i = animations.size() - 1; i >= 0; i--) {
                reversed.add(animations.get(i));
            }
            animations.clear();
            animations.addAll(reversed);
        }

        for (TimelineEntry entry : animations) {
            entry.animatable.reset(reverse);
        }
    }

    @Override
    public void reset() {
        reset(false);
    }

    public float getTotalDuration() {
        float max = 0;
        for (TimelineEntry entry : animations) {
            max = Math.max(max, entry.startTime + getAnimDuration(entry.animatable));
        }
        return max;
    }

    /**
     * A Tween's length includes its own delay, and a nested Timeline's length is the latest end
     * time among its own entries.
     */
    private float getAnimDuration(Animatable<?> anim) {
        // Only tweens and nested timelines report a duration
        if (anim instanceof Tween tween) {
            return tween.getTotalDuration();
        } else if (anim instanceof Timeline timeline) {
            return timeline.getTotalDuration();
        }
        return 0;
    }
}
