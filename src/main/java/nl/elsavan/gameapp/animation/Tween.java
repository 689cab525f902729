/*
 * Animates named float fields of any object through reflection, built up with chained calls. on
 * picks the object; each to adds a step whose start is the field's value at that moment, and
 * duration and ease apply only to steps already added. update waits out the delay, then advances
 * every unfinished step, and each step writes its eased value straight into the field. When all
 * steps are done the tween marks itself finished and runs the completion callback once; reset
 * rewinds every step and writes its start value back into the field.
 */
package nl.elsavan.gameapp.animation;

import com.badlogic.gdx.math.Interpolation;

import java.util.ArrayList;
import java.util.List;

public class Tween extends Animatable<Void> {
    private final Object target;
    private final List<TweenStep> steps = new ArrayList<>();
    private float elapsed = 0;
    private boolean finished = false;
    private Runnable onComplete;
    private float startOffset = 0;

    private Tween(Object target) {
        this.target = target;
    }

    // Fluent API: Tween.on(obj).to("x", 100).duration(2).ease(Interpolation.linear)
    public static Tween on(Object target) {
        return new Tween(target);
    }

    public Tween to(String property, float endValue) {
        // The step reads the field immediately, so the start value is taken when to is called, not
        // when the tween begins to play.
        steps.add(new TweenStep(target, property, endValue));
        return this;
    }

    public Tween toX(float x) {
        return to("x", x);
    }

    public Tween toY(float y) {
        return to("y", y);
    }

    /**
     * Steps added after this call keep the default of 1 second, so duration must follow the to
     * calls it is meant for.
     */
    public Tween duration(float duration) {
        for (TweenStep step : steps) {
            step.duration = duration;
        }
        return this;
    }

    /**
     * Like duration, this only affects steps already added; later steps use linear.
     */
    public Tween ease(Interpolation interpolation) {
        for (TweenStep step : steps) {
            step.strategy = interpolation;
        }
        return this;
    }

    public Tween delay(float seconds) {
        this.startOffset = seconds;
        return this;
    }

    public Tween onComplete(Runnable callback) {
        this.onComplete = callback;
        return this;
    }

    public float getStartOffset() {
        return startOffset;
    }

    /**
     * The tween's length is its delay plus its longest step; e.g. a delay of 0.5 and steps of 1
     * and 2 seconds give 2.5. Timeline uses this value to place the tween.
     */
    public float getTotalDuration() {
        float maxStepDuration = 0;
        for (TweenStep step : steps) {
            maxStepDuration = Math.max(maxStepDuration, step.duration);
        }
        return startOffset + maxStepDuration;
    }

    @Override
    public Void update(float deltaTime) {
        if (finished) {
            return null;
        }

        elapsed += deltaTime;

        // Time spent inside the delay only accumulates; no field is written until the delay has
        // passed.
        if (elapsed < startOffset) {
            return null;
        }

        boolean allFinished = true;
        float effectiveDelta = deltaTime;

        // On the frame that crosses the delay, steps receive only the part after it: a delay of
        // 0.5 with elapsed moving from 0.4 to 0.6 passes 0.1.
        if (elapsed - deltaTime < startOffset) {
            effectiveDelta = elapsed - startOffset;
        }

        for (TweenStep step : steps) {
            if (!step.finished) {
                step.update(effectiveDelta);
            }

            if (!step.finished) {
                allFinished = false;
            }
        }

        // A tween with no steps finishes on the first update past its delay. The callback runs
        // once per run and can run again after a reset.
        if (allFinished) {
            finished = true;
            if (onComplete != null) {
                onComplete.run();
            }
        }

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
        for (TweenStep step : steps) {
            step.reset(reverse);
        }
    }

    /**
     * One field animation whose start, end, duration and curve belong to this step alone; several
     * steps of one tween run side by side, not one after another.
     */
    private static class TweenStep {
        private final Object target;
        private final String property;
        private float start;
        private float end;
        private float duration = 1.0f;
        private float elapsed = 0;
        private boolean finished = false;
        private Interpolation strategy = Interpolation.linear;

        TweenStep(Object target, String property, float end) {
            this.target = target;
            this.property = property;
            this.end = end;

            // Get current value using reflection
            try {
                // The field must be readable as a float.
                this.start = field().getFloat(target);
            } catch (Exception e) {
                throw new RuntimeException("Failed to access field '" + property + "' on object: " + e.getMessage());
            }
        }

        /**
         * Finds the field on the target's class or, as for a GameObject's x and y, on a superclass.
         */
        private java.lang.reflect.Field field() throws NoSuchFieldException {
            // Searches the target's class and then each superclass, stopping at the first one that
            // declares the name, so a field in a subclass hides one of the same name in a parent.
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    java.lang.reflect.Field field = type.getDeclaredField(property);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException e) {
                    // not declared here; look in the superclass
                }
            }
            // Reached only when no class in the chain declares the name; callers wrap this in a
            // RuntimeException naming the property.
            throw new NoSuchFieldException(property);
        }

        void update(float deltaTime) {
            if (finished) {
                return;
            }

            elapsed += deltaTime;
            // As in Interpolator, t is elapsed over duration capped at 1; the value is written on
            // every call, including the final one at t = 1.
            float t = Math.min(elapsed / duration, 1.0f);

            float value = strategy.apply(start, end, t);
            try {
                // The field is looked up again on every write rather than cached.
                field().setFloat(target, value);
            } catch (Exception e) {
                throw new RuntimeException("Failed to set field '" + property + "' on object: " + e.getMessage());
            }

            if (t >= 1.0f) {
                finished = true;
            }
        }

        void reset(boolean reverse) {
            elapsed = 0;
            finished = false;
            // Swapping before the write below puts the field at the old end value, so a reversed
            // run starts where the forward run stopped.
            if (reverse) {
                float temp = start;
                start = end;
                end = temp;
            }
            // Reset to start value
            try {
                field().setFloat(target, start);
            } catch (Exception e) {
                throw new RuntimeException("Failed to reset field '" + property + "' on object: " + e.getMessage());
            }
        }
    }
}
