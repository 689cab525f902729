/*
 * Checks sprite animations built from the sheet and atlas that TestGame.writeSheet() writes:
 * whole-sheet and frame-by-frame building, stepping by time, looping, finishing, jumping and
 * reversed resets. Each check draws the current frame and reads back which sheet colour appears,
 * so a wrong frame shows up as a wrong colour. Animation names are looked up case-insensitively,
 * as "Walk" is added and "walk" is used.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.jupiter.api.Test;

import nl.elsavan.gameapp.animation.SpriteAnimation;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 13: sprite animations from the sheet of TestGame.writeSheet(). */
class AnimationsTest {

    /**
     * Clears to black, draws the animation's current frame at the origin and returns the first
     * SHEET_COLORS entry that box() finds on screen, or null when none shows.
     */
    static String drawnColour(String animation) {
        GameApp.clearScreen("black");
        GameApp.startSpriteRendering();
        GameApp.drawAnimation(animation, 0, 0, 20, 20);
        GameApp.endSpriteRendering();
        for (String color : SHEET_COLORS) {
            if (box(color) != null) return color;
        }
        return null;
    }

    @Test
    void anAnimationAdvancesWithTheFramesAndChangesOnScreen() {
        onRender(() -> {
            GameApp.addSpriteSheet("sheet", writeSheet(), 10, 10);
            GameApp.addAnimationFromSpritesheet("Walk", "sheet", 0.05f, true);
            // A 10 by 10 split of the sheet gives six frames, two rows of three, since frame (0,
            // 3) further down is out of range.
            assertEquals(6, GameApp.getAnimationFrameCount("walk"));
            assertEquals("red-500", drawnColour("walk"));
        });
        // Each poll advances the animation by one update, so the loop ends once time has moved it
        // to the third frame.
        waitFor(() -> {
            GameApp.updateAnimation("walk");
            return GameApp.getAnimationCurrentFrameIndex("walk") == 2;
        });
        onRender(() -> {
            GameApp.jumpAnimationToFrame("walk", 4);
            assertEquals("purple-500", drawnColour("walk"));
            // With six frames the valid indexes are 0 to 5, so 6 is rejected.
            assertThrows(IndexOutOfBoundsException.class, () -> GameApp.jumpAnimationToFrame("walk", 6));
            assertThrows(IllegalArgumentException.class, () -> GameApp.updateAnimation("nope"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.addAnimationFromSpritesheet("x", "nope", 1, true));
        });
    }

    @Test
    void loopsWrapOthersFinishAndResetCanReverse() {
        onRender(() -> {
            GameApp.addSpriteSheet("sheet", writeSheet(), 10, 10);
            // Splitting the first 10 by 10 frame into 5-wide pieces gives one row of two frames;
            // after 0.25 s at 0.1 s a frame the looping index is 2 mod 2 = 0, and looping never
            // finishes.
            GameApp.addAnimation("loop", GameApp.getSpritesheetFrame("sheet", 0, 0).split(5, 10)[0], 0.1f, true);
            SpriteAnimation loop = GameApp.getAnimation("loop");
            loop.update(0.25f);
            assertEquals(0, loop.getCurrentFrameIndex());
            assertFalse(loop.isFinished());

            GameApp.addEmptyAnimation("once", 0.1f, false);
            GameApp.addAnimationFrameFromSpritesheet("once", "sheet", 0, 2);
            GameApp.addAnimationFrameFromSpritesheet("once", "sheet", 1, 0);
            GameApp.addAnimationFrameFromSpritesheet("once", "sheet", 1, 1);
            // Column 3 lies past the sheet's last column.
            assertThrows(IndexOutOfBoundsException.class, () -> GameApp.addAnimationFrameFromSpritesheet("once", "sheet", 0, 3));
            assertThrows(IllegalArgumentException.class, () -> GameApp.addAnimationFrameFromSpritesheet("nope", "sheet", 0, 0));
            SpriteAnimation once = GameApp.getAnimation("once");
            // Three frames at 0.1 s last 0.3 s, so 0.25 s is not yet finished; the extra second
            // ends it on the last frame, (1, 1), which is purple.
            once.update(0.25f);
            assertFalse(GameApp.isAnimationFinished("once"));
            once.update(1);
            assertTrue(GameApp.isAnimationFinished("once"));
            assertEquals("purple-500", drawnColour("once"));

            // Reversed, the order becomes (1, 1), (1, 0), (0, 2): purple shows first, and 0.25 s
            // later index 2 is frame (0, 2), blue.
            GameApp.resetAnimation("once", true);
            assertFalse(GameApp.isAnimationFinished("once"));
            assertEquals("purple-500", drawnColour("once"));
            once.update(0.25f);
            assertEquals("blue-500", drawnColour("once"));
            GameApp.resetAnimation("once");
            assertEquals(0, GameApp.getAnimationCurrentFrameIndex("once"));
        });
    }

    @Test
    void animationsFromAnAtlasPrefixAndFrameByFrame() {
        onRender(() -> {
            writeSheet();
            GameApp.addTextureAtlas("atlas", testFile("sheet.atlas"));
            // The prefix "enemy" picks up the three atlas regions whose names start with it.
            GameApp.addAnimationFromAtlas("enemy", "atlas", "enemy", 0.1f, false);
            assertEquals(3, GameApp.getAnimationFrameCount("enemy"));
            assertEquals("green-500", drawnColour("enemy"));
            GameApp.jumpAnimationToFrame("enemy", 2);
            assertEquals("yellow-300", drawnColour("enemy"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.addAnimationFromAtlas("x", "atlas", "ghost", 0.1f, false));

            GameApp.addEmptyAnimation("picked", 0.1f, true);
            GameApp.addAnimationFrameFromAtlas("picked", "atlas", "walk_left");
            GameApp.addAnimationFrameFromAtlas("picked", "atlas", "enemy_1");
            assertEquals("purple-500", drawnColour("picked"));
            // 0.15 s at 0.1 s a frame reaches index 1, the enemy_1 region, which sits at x = 20 in
            // the sheet.
            TextureRegion second = GameApp.getAnimation("picked").update(0.15f);
            assertEquals(20, second.getRegionX());
            assertEquals("blue-500", drawnColour("picked"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.addAnimationFrameFromAtlas("nope", "atlas", "player"));
        });
    }
}
