/*
 * Base contract for per-frame animations: update advances by a time step and returns the current
 * value, and reset() restarts forward.
 */
package nl.elsavan.gameapp.animation;

public abstract class Animatable<T> {
    public abstract T update(float deltaTime);

    public abstract boolean isFinished();

    public abstract void reset(boolean reverse);

    public void reset() {
        reset(false);
    }
}
