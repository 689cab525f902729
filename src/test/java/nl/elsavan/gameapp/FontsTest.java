/*
 * Checks font loading and where text lands on screen for each draw method. Every check draws "H"
 * on black and compares the box of its pixels, within 3 pixels a side, to a box worked out from
 * getTextWidth and getTextHeight. Styled fonts are checked to draw in their own colour rather than
 * the colour passed to drawText.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.graphics.Color;
import org.junit.jupiter.api.Test;

import static nl.elsavan.gameapp.ScalableScreenTest.DEJAVU;
import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Job 9: fonts and text, placed where the comments of the draw methods say. */
class FontsTest {

    /** Draws "H", which has no descender, on black and returns the box of its pixels in the colour. */
    static int[] drawH(String colorName, Runnable draw) {
        // Returns the box that box() finds for the colour, or null when nothing in that colour was
        // drawn.
        GameApp.clearScreen("black");
        GameApp.startSpriteRendering();
        draw.run();
        GameApp.endSpriteRendering();
        return box(colorName);
    }

    static void assertBox(float minX, float minY, float maxX, float maxY, int[] box) {
        float[] expected = {minX, minY, maxX, maxY};
        // Each side may be off by up to 3 pixels, which absorbs glyph bearings and rounding.
        for (int i = 0; i < 4; i++) assertEquals(expected[i], box[i], 3, "side " + i + " of the text");
    }

    @Test
    void textIsDrawnWhereTheDrawMethodsSay() {
        onRender(() -> {
            assertTrue(GameApp.hasFont("default"));
            GameApp.addFont("Sans", DEJAVU, 40);
            float width = GameApp.getTextWidth("sans", "H"), height = GameApp.getTextHeight("sans", "H");
            // "HH" should be about twice as wide as "H", within 30 per cent of one letter for
            // spacing.
            assertEquals(2 * width, GameApp.getTextWidth("sans", "HH"), width * 0.3f);
            // For a size-40 font the cap height must fall between 20 and 40.
            assertTrue(height > 20 && height < 40, "cap height " + height);

            // drawText: y is the bottom of the text
            assertBox(100, 100, 100 + width, 100 + height, drawH("white", () -> GameApp.drawText("sans", "H", 100, 100, "white")));
            // drawTextCentered centres both ways on the point.
            assertBox(200 - width / 2, 150 - height / 2, 200 + width / 2, 150 + height / 2,
                    drawH("white", () -> GameApp.drawTextCentered("sans", "H", 200, 150, Color.WHITE)));
            // horizontally centred: y is the top
            assertBox(200 - width / 2, 150 - height, 200 + width / 2, 150,
                    drawH("white", () -> GameApp.drawTextHorizontallyCentered("sans", "H", 200, 150, "white")));
            // Vertically centred text keeps x as its left edge.
            assertBox(100, 150 - height / 2, 100 + width, 150 + height / 2,
                    drawH("white", () -> GameApp.drawTextVerticallyCentered("sans", "H", 100, 150, "white")));
            assertNotNull(drawH("white", () -> GameApp.drawText("default", "H", 10, 10, Color.WHITE)));

            GameApp.disposeFont("sans");
            assertThrows(IllegalArgumentException.class, () -> GameApp.getFont("nope"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.drawText("nope", "H", 0, 0, "white"));
            // An unknown colour name is rejected even when the font exists.
            assertThrows(IllegalArgumentException.class, () -> GameApp.drawText("default", "H", 0, 0, "nope"));
        });
    }

    @Test
    void styledFontsCarryTheirColour() {
        onRender(() -> {
            GameApp.addStyledFont("styled", DEJAVU, 40, "red-500", 0, "black", 0, 0, "black");
            // Nothing white appears, because the styled font draws in its own red whatever colour
            // is asked.
            assertNull(drawH("white", () -> GameApp.drawText("styled", "H", 100, 100, "white")));
            assertBox(100, 100, 100 + GameApp.getTextWidth("styled", "H"), 100 + GameApp.getTextHeight("styled", "H"), box("red-500"));
            // A bad colour name makes the styled font fail to load.
            assertThrows(IllegalArgumentException.class, () -> GameApp.addStyledFont("styled", DEJAVU, 40, "nope", 0, "black", 0, 0, "black"));
            // The Color overload accepts null for both other colour arguments, and white text then
            // shows.
            GameApp.addStyledFont("styled", DEJAVU, 40, Color.WHITE, 2, null, 3, -3, null);
            assertNotNull(drawH("white", () -> GameApp.drawText("styled", "H", 100, 100, "white")));
        });
    }
}
