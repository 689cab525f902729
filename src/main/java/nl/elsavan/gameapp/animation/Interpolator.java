/*
 * Eases one float from start to end over a fixed duration using a libGDX Interpolation curve,
 * given directly or looked up by a case-insensitive name. Each update adds the time step to
 * elapsed, turns it into progress clamped at 1, and returns the eased value. Once progress reaches
 * 1 the interpolator is marked finished, and later updates return end without applying the curve.
 * reset(true) swaps start and end so the same object plays backward from where it stopped.
 */
package nl.elsavan.gameapp.animation;

import com.badlogic.gdx.math.Interpolation;

public class Interpolator extends Animatable<Float> {
    /**
     * Not final because reset(true) swaps start and end in place.
     */
    private float start;
    private float end;
    private float duration;
    private float elapsed = 0;
    private boolean finished = false;
    private Interpolation strategy;

    public Interpolator(float start, float end, float duration, Interpolation strategy) {
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.strategy = strategy;
    }

    public Interpolator(float start, float end, float duration, String strategyName) {
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.strategy = stringToInterpolation(strategyName);
    }

    /**
     * Lower-cases the name first, so "Pow2In" and "pow2in" both select pow2In; a name outside the
     * list throws IllegalArgumentException, which propagates out of the constructor.
     */
    private Interpolation stringToInterpolation(String name) {
        switch (name.toLowerCase()) {
            case "linear": return Interpolation.linear;
            case "fade": return Interpolation.fade;
            case "pow2": return Interpolation.pow2;
            case "pow2in": return Interpolation.pow2In;
            case "pow2out": return Interpolation.pow2Out;
            case "pow3": return Interpolation.pow3;
            case "pow3in": return Interpolation.pow3In;
            case "pow3out": return Interpolation.pow3Out;
            case "pow4": return Interpolation.pow4;
            case "pow4in": return Interpolation.pow4In;
            case "pow4out": return Interpolation.pow4Out;
            case "pow5": return Interpolation.pow5;
            case "pow5in": return Interpolation.pow5In;
            case "pow5out": return Interpolation.pow5Out;
            case "exp10": return Interpolation.exp10;
            case "exp10in": return Interpolation.exp10In;
            case "exp10out": return Interpolation.exp10Out;
            case "exp5": return Interpolation.exp5;
            case "exp5in": return Interpolation.exp5In;
            case "exp5out": return Interpolation.exp5Out;
            case "sine": return Interpolation.sine;
            case "sinein": return Interpolation.sineIn;
            case "sineout": return Interpolation.sineOut;
            case "circle": return Interpolation.circle;
            case "circlein": return Interpolation.circleIn;
            case "circleout": return Interpolation.circleOut;
            case "elastic": return Interpolation.elastic;
            case "elasticin": return Interpolation.elasticIn;
            case "elasticout": return Interpolation.elasticOut;
            case "bounce": return Interpolation.bounce;
            case "bouncein": return Interpolation.bounceIn;
            case "bounceout": return Interpolation.bounceOut;
            default: throw new IllegalArgumentException("Unknown interpolation: " + name);
        }
    }

    @Override
    public Float update(float deltaTime) {
        // After finishing, end is returned as is, so repeated updates cost nothing and never move
        // past the target.
        if (finished) {
            return end;
        }

        elapsed += deltaTime;
        // Progress is elapsed time over duration, capped at 1; e.g. start 0, end 10, duration 2
        // and a first update of 0.5 gives progress 0.25, which linear maps to 2.5.
        float progress = Math.min(elapsed / duration, 1.0f);

        // The frame that reaches progress 1 still returns strategy.apply at t = 1, so the final
        // value comes from the curve rather than from the early return above.
        if (progress >= 1.0f) {
            finished = true;
        }

        return strategy.apply(start, end, progress);
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset(boolean reverse) {
        // Swapping makes the next run go from the old end back to the old start; calling
        // reset(true) twice restores the original direction.
        if (reverse) {
            float temp = start;
            start = end;
            end = temp;
        }
        elapsed = 0;
        finished = false;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public float getDuration() {
        return duration;
    }

    public float getElapsed() {
        return elapsed;
    }

    /**
     * Lists exactly the names stringToInterpolation accepts, in the same order, so any entry can
     * be passed to the String constructor.
     */
    public static String[] getAllInterpolationNames() {
        return new String[] {
            "linear", "fade",
            "pow2", "pow2in", "pow2out",
            "pow3", "pow3in", "pow3out",
            "pow4", "pow4in", "pow4out",
            "pow5", "pow5in", "pow5out",
            "exp10", "exp10in", "exp10out",
            "exp5", "exp5in", "exp5out",
            "sine", "sinein", "sineout",
            "circle", "circlein", "circleout",
            "elastic", "elasticin", "elasticout",
            "bounce", "bouncein", "bounceout"
        };
    }
}
