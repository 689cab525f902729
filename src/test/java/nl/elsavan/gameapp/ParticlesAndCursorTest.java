/*
 * Checks particle effects from spawn to finish and the mouse cursor calls. writeEffect() saves a
 * one-emitter effect of five white 8-unit squares for 0.3 s, and drawEffects() updates, draws and
 * reads back the white pixels' box. Spawned effects are tracked by increasing ids, go back to the
 * named pool once finished or stopped, and are rejected once gone. The cursor calls must each run
 * without throwing.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;
import org.junit.jupiter.api.Test;

import java.io.StringWriter;
import java.util.Arrays;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 15 and 16: particle effects and the mouse cursor. */
class ParticlesAndCursorTest {

    /** Saves an effect of one emitter that puts white 8-unit squares at its place for 0.3 s. */
    static String writeEffect() {
        // Five particles each live up to 300 ms in an emitter of 300 ms; an x scale of 8 over the
        // 8 by 8 image gives 8-unit squares, and transparency 1 keeps them opaque.
        writePng("dot.png", 8, 8, "white");
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.setName("dots");
        emitter.setImagePaths(new Array<>(new String[]{"dot.png"}));
        emitter.setMinParticleCount(5);
        emitter.setMaxParticleCount(5);
        emitter.getDuration().setLow(300);
        emitter.getLife().setHigh(300);
        emitter.getXScale().setHigh(8);
        emitter.getTransparency().setHigh(1);
        ParticleEffect effect = new ParticleEffect();
        effect.getEmitters().add(emitter);
        StringWriter text = new StringWriter();
        try {
            // save writes to a Writer and declares IOException, so it is rethrown unchecked for
            // use inside the lambda.
            effect.save(text);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Gdx.files.local(testFile("dots.p")).writeString(text.toString(), false);
        return testFile("dots.p");
    }

    /** Updates the active effects, draws them on black and returns the box of their pixels. */
    static int[] drawEffects(Runnable render) {
        // Updating before drawing gives the particles the time needed to appear.
        GameApp.updateParticleEffects();
        GameApp.clearScreen("black");
        GameApp.startSpriteRendering();
        render.run();
        GameApp.endSpriteRendering();
        return box("white");
    }

    @Test
    void anEffectIsSpawnedDrawnWhereItIsAndFinishesByItself() {
        // onRender passes the spawned id back to the test for the later steps.
        long id = onRender(() -> {
            GameApp.addParticleEffect("Dots", writeEffect());
            assertTrue(GameApp.hasParticleEffect("dots"));
            long spawned = GameApp.spawnParticleEffect("dots", 200, 150);
            assertArrayEquals(new long[]{spawned}, GameApp.getActiveParticleEffects());
            return spawned;
        });
        int[][] drawn = new int[1][];
        // Polls until a frame shows white pixels, since particles need updates before they appear.
        waitFor(() -> (drawn[0] = drawEffects(() -> GameApp.renderParticleEffect(id))) != null);
        // An 8-unit square centred on (200, 150) covers 196 to 203 in x and 146 to 153 in y.
        assertArrayEquals(new int[]{196, 146, 203, 153}, drawn[0]);
        waitFor(() -> {
            GameApp.updateParticleEffects();
            return GameApp.isParticleEffectFinished(id);
        });
        onRender(() -> {
            assertEquals(0, GameApp.getActiveParticleEffects().length);
            assertThrows(IllegalArgumentException.class, () -> GameApp.renderParticleEffect(id));
            // The finished effect has gone back to its pool, which now holds one free effect.
            assertEquals(1, GameApp.getParticleEffectPool("dots").getFree());
        });
    }

    @Test
    void effectsCanBeStoppedOneByOneOrAllAtOnce() {
        onRender(() -> {
            GameApp.addParticleEffect("dots", writeEffect());
            long first = GameApp.spawnParticleEffect("dots", 50, 50);
            long second = GameApp.spawnParticleEffect("dots", 300, 200);
            long third = GameApp.spawnParticleEffect("dots", 300, 50);
            // Ids grow with each spawn.
            assertTrue(first < second && second < third);
            GameApp.stopParticleEffect(second);
            // Stopping an effect that is already stopped must not throw.
            GameApp.stopParticleEffect(second);
            assertTrue(GameApp.isParticleEffectFinished(second));
            long[] active = GameApp.getActiveParticleEffects();
            Arrays.sort(active);
            assertArrayEquals(new long[]{first, third}, active);
        });
        int[][] drawn = new int[1][];
        waitFor(() -> (drawn[0] = drawEffects(GameApp::renderParticleEffects)) != null);
        // The box runs from the first effect at (50, 50) to the third at (300, 50); its top at 53
        // shows the stopped second effect at y 200 is not drawn.
        assertArrayEquals(new int[]{46, 46, 303, 53}, drawn[0]);
        onRender(() -> {
            GameApp.stopAllActiveParticleEffects();
            assertEquals(0, GameApp.getActiveParticleEffects().length);
            GameApp.disposeParticleEffect("dots");
            assertFalse(GameApp.hasParticleEffect("dots"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.spawnParticleEffect("dots", 0, 0));
            // Once disposed, the name has no pool and spawning under it fails.
            assertThrows(IllegalArgumentException.class, () -> GameApp.getParticleEffectPool("dots"));
        });
    }

    @Test
    void theCursorCanBeHiddenShownAndReplaced() {
        onRender(() -> {
            GameApp.hideCursor();
            GameApp.showCursor();
            GameApp.setCustomCursor(writePng("cursor.png", 16, 16, "red-500"), 0, 0);
            GameApp.setSystemCursor(Cursor.SystemCursor.Crosshair);
        });
    }
}
