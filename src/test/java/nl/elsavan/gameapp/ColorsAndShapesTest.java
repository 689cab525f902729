/*
 * Checks named colours and shape drawing by reading back pixels after each call. The palette is
 * registered at start, own colours are added from 0-255 channels or a Color, and names are stored
 * lower-cased and matched case-insensitively. Each shape is probed just inside and just outside
 * its expected edge, including corners that rounding or curvature leaves empty.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.graphics.Color;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 6 and 7: named colours and shape drawing. */
class ColorsAndShapesTest {

    @Test
    void startRegistersThePaletteAndOwnColoursAreAdded() {
        onRender(() -> {
            assertTrue(GameApp.hasColor("Blue-500"));
            // blue-500 in the palette is RGB 59, 130, 246 at full alpha.
            assertEquals(new Color(59 / 255f, 130 / 255f, 246 / 255f, 1), GameApp.getColor("BLUE-500"));
            // Channels are 0 to 255, so 51 becomes 51 / 255 = 0.2.
            GameApp.addColor("Mine", 255, 0, 51);
            GameApp.addColor("glass", 0, 255, 0, 51);
            assertEquals(new Color(1, 0, 0.2f, 1), GameApp.getColor("mine"));
            assertEquals(new Color(0, 1, 0, 0.2f), GameApp.getColor("GLASS"));
            GameApp.addColor("mine", Color.CYAN);
            assertEquals(Color.CYAN, GameApp.getColor("Mine"));
            // The list holds the stored lower-case names, both own and palette ones.
            assertTrue(Arrays.asList(GameApp.getAllColors()).containsAll(Arrays.asList("mine", "glass", "black", "rose-950")));
            assertFalse(GameApp.hasColor("nope"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.getColor("nope"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.drawRect(0, 0, 1, 1, "nope"));
        });
    }

    @Test
    void filledShapesLandWhereAskedInTheAskedColour() {
        onRender(() -> {
            GameApp.clearScreen("slate-900");
            GameApp.startShapeRenderingFilled();
            GameApp.drawRect(10, 10, 40, 30, "red-500");
            // A centred 20 by 20 square at (100, 25) covers x 90 to 110 and y 15 to 35, so 91 is
            // inside and 89 outside.
            GameApp.drawRectCentered(100, 25, 20, 20, "green-500");
            GameApp.drawRoundedRect(150, 10, 60, 40, 15, "blue-500");
            GameApp.drawCircle(270, 30, 20, "yellow-300");
            GameApp.drawEllipseCentered(350, 30, 60, 20, "purple-500");
            // an L: the notch at the top right stays empty
            GameApp.drawPolygon(new float[]{10, 100, 70, 100, 70, 130, 40, 130, 40, 160, 10, 160}, "pink-500");
            GameApp.drawRoundedRectCentered(150, 130, 40, 40, 5, Color.ORANGE);
            GameApp.drawEllipse(200, 100, 20, 60, "teal-500");
            GameApp.endShapeRendering();

            assertPixel("red-500", 11, 11);
            assertPixel("red-500", 48, 38);
            assertPixel("slate-900", 51, 20);
            assertPixel("green-500", 91, 16);
            assertPixel("slate-900", 89, 25);
            assertPixel("blue-500", 180, 30);
            // (151, 30) is on the straight left side of the rounded rectangle, while (151, 11) is
            // in its rounded-off corner.
            assertPixel("blue-500", 151, 30);
            assertPixel("slate-900", 151, 11);
            assertPixel("yellow-300", 270, 48);
            // (254, 14) lies in the circle's bounding box but about 22.6 from the centre, beyond
            // the radius 20.
            assertPixel("slate-900", 254, 14);
            assertPixel("purple-500", 325, 30);
            // The centred ellipse is 20 high, so 12 above its centre is outside.
            assertPixel("slate-900", 350, 42);
            assertPixel("pink-500", 12, 158);
            assertPixel("pink-500", 68, 102);
            // (60, 150) falls in the L's empty top-right notch.
            assertPixel("slate-900", 60, 150);
            assertRgb(rgb(Color.ORANGE), pixel(131, 130), "orange");
            assertPixel("teal-500", 210, 155);
            // drawEllipse takes the bottom-left corner: the ellipse is centred at (210, 130) with
            // half-axes 10 and 30, so (202, 155) falls outside its curve.
            assertPixel("slate-900", 202, 155);
        });
    }

    @Test
    void outlinesLinesTransparencyAndClearing() {
        onRender(() -> {
            GameApp.clearScreen(0, 0, 255);
            assertRgb(new int[]{0, 0, 255}, pixel(5, 5), "clear by RGB");
            GameApp.startShapeRenderingOutlined();
            GameApp.setLineWidth(3);
            GameApp.setColor("white");
            GameApp.drawRect(100, 100, 100, 100);
            // y = 150.5 puts the line across the middle of pixel row 150.
            GameApp.drawLine(250, 150.5f, 350, 150.5f, "white");
            GameApp.drawPolygon(new float[]{100, 250, 150, 250, 125, 290}, "white");
            GameApp.endShapeRendering();
            GameApp.setLineWidth(1);
            assertPixel("white", 100, 150);
            assertRgb(new int[]{0, 0, 255}, pixel(150, 150), "inside an outline");
            assertPixel("white", 300, 150);
            assertPixel("white", 125, 250);
            assertRgb(new int[]{0, 0, 255}, pixel(125, 265), "inside an outlined polygon");

            GameApp.enableTransparency();
            GameApp.startShapeRenderingFilled();
            GameApp.setColor(255, 0, 0, 128);
            GameApp.drawRect(0, 0, 50, 50);
            GameApp.endShapeRendering();
            GameApp.disableTransparency();
            // Red at alpha 128 over blue blends to 128 red and 255 × (1 − 128 / 255) = 127 blue.
            assertRgb(new int[]{128, 0, 127}, pixel(25, 25), "red at half alpha over blue");

            GameApp.clearScreen("emerald-500");
            assertPixel("emerald-500", 5, 5);
        });
    }
}
