/*
 * Plays a list of texture regions as a flipbook where every frame lasts the same time. update adds
 * the time step to one running clock, wraps it for looping animations or clamps it at the end for
 * one-shot ones, and then derives the frame index from that clock. Only a one-shot animation can
 * report finished. reset(true) reverses the stored frame order, so later playback runs backward.
 */
package nl.elsavan.gameapp.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;

public class SpriteAnimation extends Animatable<TextureRegion> {
    private final List<TextureRegion> frames = new ArrayList<>();
    private final float frameDuration;
    private final boolean loop;
    private float elapsedTime = 0;

    public SpriteAnimation(float frameDuration, boolean loop) {
        this.frameDuration = frameDuration;
        this.loop = loop;
    }

    public SpriteAnimation(TextureRegion[] initialFrames, float frameDuration, boolean loop) {
        this.frameDuration = frameDuration;
        this.loop = loop;
        // Copies the array's elements into the list, so adding frames later does not touch the
        // caller's array.
        for (TextureRegion f : initialFrames) {
            this.frames.add(f);
        }
    }

    public void addFrame(TextureRegion frame) {
        frames.add(frame);
    }

    @Override
    public TextureRegion update(float deltaTime) {
        elapsedTime += deltaTime;

        // With 4 frames of 0.1 s, a clock of 0.45 wraps to 0.05 and shows frame 0; a one-shot
        // animation instead clamps at 0.4.
        if (loop) {
            float totalDuration = frameDuration * frames.size();
            if (elapsedTime >= totalDuration) {
                elapsedTime %= totalDuration;
            }
        } else if (elapsedTime > frames.size() * frameDuration) {
            elapsedTime = frames.size() * frameDuration;
        }

        return getCurrentFrame();
    }

    public TextureRegion getCurrentFrame() {
        // The index is the truncated clock divided by frameDuration; a clamped clock of 0.4 gives
        // 4, which is pulled back to the last frame, 3. With no frames the index becomes -1 and
        // frames.get throws.
        int index = (int)(elapsedTime / frameDuration);
        if (index >= frames.size()) {
            index = frames.size() - 1;
        }
        return frames.get(index);
    }

    @Override
    public boolean isFinished() {
        // A looping animation always returns false here, because its clock wraps below the total
        // length.
        return !loop && elapsedTime >= frames.size() * frameDuration;
    }

    @Override
    public void reset(boolean reverse) {
        elapsedTime = 0;
        // The clock restarts at 0 in both directions, so a reversed run begins at what was the
        // last frame.
        if (reverse) {
            // Reverse the frames list when reversing
            List<TextureRegion> reversed = new ArrayList<>(frames.size());
            for (int i = frames.size() - 1; i >= 0; i--) {
                reversed.add(frames.get(i));
            }
            frames.clear();
            frames.addAll(reversed);
        }
    }

    @Override
    public void reset() {
        reset(false);
    }

    public int getFrameCount() {
        return frames.size();
    }

    public int getCurrentFrameIndex() {
        int index = (int)(elapsedTime / frameDuration);
        if (index >= frames.size()) {
            index = frames.size() - 1;
        }
        return index;
    }

    public void jumpToFrame(int frameIndex) {
        if (frameIndex < 0 || frameIndex >= frames.size()) {
            throw new IndexOutOfBoundsException("Frame index out of bounds: " + frameIndex + " (total frames: " + frames.size() + ")");
        }
        // Sets the clock to the start of that frame, so playback continues from there on the next
        // update.
        elapsedTime = frameIndex * frameDuration;
    }
}
