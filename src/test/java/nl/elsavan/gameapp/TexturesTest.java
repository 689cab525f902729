/*
 * Draws the 30 by 20 sheet from writeSheet through GameApp's texture, spritesheet and atlas calls
 * and through SpriteSheetLoader, then samples window pixels with assertPixel. The sheet has three
 * 10-unit frames to a row. The world is as large as the window, 400 by 300, so one world unit is
 * one pixel and y counts up from the bottom; drawn positions can therefore be checked directly
 * against pixel positions. Each test builds its images and textures inside onRender, where the GL
 * context is. Names passed in a different case reach the same texture, sheet or atlas.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.jupiter.api.Test;

import java.util.Map;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/**
 * Jobs 8, 10, 11 and 12: textures, spritesheets, atlases and XML regions, drawn from the sheet
 * that TestGame.writeSheet() makes: red, green, blue over yellow, purple, white.
 */
class TexturesTest {

    /** Asserts the colours of a 2 by 2 block of frames drawn at (x, y), 10 units a frame. */
    static void assertCorners(int x, int y, String topLeft, String topRight, String bottomLeft, String bottomRight) {
        // Each sample is a frame centre. The top frames are at y + 15 because y grows upward.
        assertPixel(topLeft, x + 5, y + 15);
        assertPixel(topRight, x + 15, y + 15);
        assertPixel(bottomLeft, x + 5, y + 5);
        assertPixel(bottomRight, x + 15, y + 5);
    }

    @Test
    void texturesDrawPlainSizedCentredRotatedAndFlipped() {
        onRender(() -> {
            String sheet = writeSheet();
            GameApp.addTexture("Sheet", sheet, Texture.TextureFilter.Nearest);
            assertEquals(30, GameApp.getTextureWidth("sheet"));
            assertEquals(20, GameApp.getTextureHeight("SHEET"));
            GameApp.clearScreen("black");
            GameApp.startSpriteRendering();
            // At its natural size the sheet covers x 10 to 40 and y 10 to 30, with red, green and
            // blue along the top.
            GameApp.drawTexture("sheet", 10, 10);
            // Stretched to 15 by 10, each frame becomes 5 by 5.
            GameApp.drawTexture("sheet", 50, 10, 15, 10);
            // Centred at (115, 20), its lower-left corner lands at (100, 10), where assertCorners
            // checks it.
            GameApp.drawTextureCentered("sheet", 115, 20);
            GameApp.drawTextureCentered("sheet", 165, 20, 30, 20);
            // The 20 by 20 box turns counter-clockwise about its centre (210, 20). The top row
            // becomes the left column, so blue, which was top-right, ends up top-left.
            GameApp.drawTexture("sheet", 200, 10, 20, 20, 90, false, false);
            GameApp.drawTextureCentered("sheet", 260, 20, 20, 20, 0, true, true);
            GameApp.endSpriteRendering();

            assertCorners(10, 10, "red-500", "green-500", "yellow-300", "purple-500");
            // (35, 15) is the centre of the third bottom frame.
            assertPixel("white", 35, 15);
            // 15 by 10: half a frame in each direction
            assertPixel("red-500", 51, 16);
            // Purple, the middle bottom frame, now spans x 55 to 60 and y 10 to 15.
            assertPixel("purple-500", 56, 11);
            assertCorners(100, 10, "red-500", "green-500", "yellow-300", "purple-500");
            assertCorners(150, 10, "red-500", "green-500", "yellow-300", "purple-500");
            // squeezed to 20 by 20 (frames of 6.7 by 10) and turned a quarter to the left
            assertPixel("blue-500", 202, 28);
            assertPixel("red-500", 202, 12);
            assertPixel("yellow-300", 218, 12);
            // flipped both ways: the bottom-right frame comes to the top-left
            assertPixel("white", 252, 28);
            // Red moves the opposite way, from the top-left to the bottom-right.
            assertPixel("red-500", 268, 12);

            // a second add under the name replaces the texture
            GameApp.addTexture("sheet", writePng("small.png", 16, 8, "white"), Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear);
            // The width 16 of the white image shows that the 30 by 20 sheet is no longer under the
            // name.
            assertEquals(16, GameApp.getTextureWidth("sheet"));
            assertTrue(GameApp.hasTexture("sheet"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.getTexture("nope"));
            // Drawing an unknown name fails the same way as looking it up.
            assertThrows(IllegalArgumentException.class, () -> GameApp.drawTexture("nope", 0, 0));
        });
    }

    @Test
    void spritesheetsAreSplitIntoFramesThatDraw() {
        onRender(() -> {
            // 10 by 10 frames split the 30 by 20 image into 2 rows of 3 columns.
            GameApp.addSpriteSheet("frames", writeSheet(), 10, 10);
            assertEquals(2, GameApp.getSpritesheetNumberOfRows("Frames"));
            assertEquals(3, GameApp.getSpritesheetNumberOfCols("frames"));
            // Arguments are row then column. Row 1, column 2 is the white frame at image x 20 and
            // y 10; image y counts down from the top.
            TextureRegion frame = GameApp.getSpritesheetFrame("frames", 1, 2);
            assertEquals(20, frame.getRegionX());
            assertEquals(10, frame.getRegionY());

            GameApp.clearScreen("black");
            GameApp.startSpriteRendering();
            GameApp.drawSpritesheetFrame("frames", 0, 1, 10, 10);
            // The white frame stretched to 20 by 20 from (30, 10) covers up to (50, 30).
            GameApp.drawSpritesheetFrame("frames", 1, 2, 30, 10, 20, 20);
            // Centred at (65, 15), the yellow frame spans x 60 to 70 and y 10 to 20.
            GameApp.drawSpritesheetFrameCentered("frames", 1, 0, 65, 15);
            GameApp.drawSpritesheetFrameCentered("frames", 0, 2, 90, 20, 20, 20);
            // The box from 110 to 130 turns 45 degrees about (120, 20). Its centre stays red,
            // while the old corner at (111, 11) falls outside the turned square.
            GameApp.drawSpritesheetFrame("frames", 0, 0, 110, 10, 20, 20, 45, false, false);
            // Flipping one single-coloured frame changes no pixel; only the 45-degree turn empties
            // the corner at (159, 29).
            GameApp.drawSpritesheetFrameCentered("frames", 1, 1, 150, 20, 20, 20, 45, true, false);
            GameApp.endSpriteRendering();
            assertPixel("green-500", 15, 15);
            assertPixel("white", 48, 28);
            assertPixel("yellow-300", 62, 12);
            assertPixel("blue-500", 98, 28);
            // turned 45 degrees: the centre is filled, the corners are empty
            assertPixel("red-500", 120, 20);
            assertPixel("black", 111, 11);
            assertPixel("purple-500", 150, 20);
            assertPixel("black", 159, 29);

            // Row 2 is past the last row and column -1 is below the first; an unknown sheet gives
            // IllegalArgumentException instead.
            assertThrows(IndexOutOfBoundsException.class, () -> GameApp.getSpritesheetFrame("frames", 2, 0));
            assertThrows(IndexOutOfBoundsException.class, () -> GameApp.getSpritesheetFrame("frames", 0, -1));
            assertThrows(IllegalArgumentException.class, () -> GameApp.getSpritesheetFrame("nope", 0, 0));
            GameApp.disposeSpritesheet("frames");
            assertFalse(GameApp.hasSpritesheet("frames"));
            // frames wider than the image leave rows without columns, and the sheet still disposes
            GameApp.addSpriteSheet("empty", writeSheet(), 40, 10);
            // A 40-wide frame cannot fit in 30 pixels, so each row gets zero columns.
            assertEquals(0, GameApp.getSpritesheetNumberOfCols("empty"));
            GameApp.disposeSpritesheet("empty");
            assertFalse(GameApp.hasSpritesheet("empty"));
        });
    }

    @Test
    void atlasRegionsByExactNameAndByPrefixAndIndex() {
        onRender(() -> {
            writeSheet();
            // The atlas names sheet.png, which is found beside it in target/test-data.
            GameApp.addTextureAtlas("Atlas", testFile("sheet.atlas"));
            assertTrue(GameApp.hasAtlas("atlas"));
            assertEquals(3, GameApp.getAtlas("atlas").findRegions("enemy").size);
            assertEquals(0, GameApp.getAtlasRegion("atlas", "player").getRegionX());
            // the suffix is a position among the regions with that prefix, not their index
            assertEquals(10, GameApp.getAtlasRegion("atlas", "enemy_0").getRegionX());
            // enemy_2 is the third enemy region, frame 3 at x 0 in the bottom row. A lookup by
            // index 2 would have given frame 2 at x 20.
            assertEquals(0, GameApp.getAtlasRegion("atlas", "enemy_2").getRegionX());
            assertEquals(10, GameApp.getAtlasRegion("atlas", "walk_left").getRegionX());
            // Only three enemy regions exist, so position 3 is out of range. An unknown prefix
            // with a suffix, or without one, is refused with IllegalArgumentException.
            assertThrows(IndexOutOfBoundsException.class, () -> GameApp.getAtlasRegion("atlas", "enemy_3"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.getAtlasRegion("atlas", "ghost_1"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.getAtlasRegion("atlas", "ghost"));
            assertThrows(IllegalArgumentException.class, () -> GameApp.getAtlasRegion("nope", "player"));

            GameApp.clearScreen("black");
            GameApp.startSpriteRendering();
            GameApp.drawAtlasRegion("atlas", "player", 10, 10);
            // enemy_1 is the second enemy region, the blue frame, stretched to 20 by 20 from (30,
            // 10).
            GameApp.drawAtlasRegion("atlas", "enemy_1", 30, 10, 20, 20);
            // walk_left is frame 4, purple, centred at (65, 15).
            GameApp.drawAtlasRegionCentered("atlas", "walk_left", 65, 15);
            GameApp.drawAtlasRegionCentered("atlas", "enemy_2", 90, 20, 20, 20);
            GameApp.drawAtlasRegion("atlas", "player", 110, 10, 20, 20, 45, false, true);
            // Without rotation the corner at (159, 29) stays green, unlike the turned spritesheet
            // frame at the same place.
            GameApp.drawAtlasRegionCentered("atlas", "enemy_0", 150, 20, 20, 20, 0, false, false);
            GameApp.endSpriteRendering();
            assertPixel("red-500", 15, 15);
            assertPixel("blue-500", 48, 28);
            assertPixel("purple-500", 62, 12);
            assertPixel("yellow-300", 98, 28);
            assertPixel("red-500", 120, 20);
            assertPixel("black", 111, 11);
            assertPixel("green-500", 159, 29);

            GameApp.disposeAtlas("atlas");
            assertFalse(GameApp.hasAtlas("atlas"));
        });
    }

    @Test
    void spriteSheetLoaderReadsTheSubTextures() {
        onRender(() -> {
            // Made directly rather than through GameApp, so this test disposes it itself at the
            // end.
            Texture texture = new Texture(writeSheet());
            String xml = testFile("sheet.xml");
            com.badlogic.gdx.Gdx.files.local(xml).writeString("<TextureAtlas imagePath=\"sheet.png\">"
                    + "<SubTexture name=\"blue\" x=\"20\" y=\"0\" width=\"10\" height=\"10\"/>"
                    + "<SubTexture name=\"bottom\" x=\"0\" y=\"10\" width=\"30\" height=\"10\"/></TextureAtlas>", false);
            // The map is keyed by SubTexture name, and every region refers to the texture passed
            // in.
            Map<String, TextureRegion> regions = SpriteSheetLoader.loadRegions(xml, texture);
            assertEquals(2, regions.size());
            TextureRegion bottom = regions.get("bottom");
            assertSame(texture, bottom.getTexture());
            // The values come straight from the attributes. y 10 is the bottom row, because image
            // y counts from the top.
            assertArrayEquals(new int[]{0, 10, 30, 10}, new int[]{bottom.getRegionX(), bottom.getRegionY(), bottom.getRegionWidth(), bottom.getRegionHeight()});

            GameApp.clearScreen("black");
            GameApp.startSpriteRendering();
            // The raw SpriteBatch draws the blue region at its own 10 by 10 size.
            GameApp.getSpriteBatch().draw(regions.get("blue"), 10, 10);
            GameApp.endSpriteRendering();
            assertPixel("blue-500", 15, 15);
            texture.dispose();
        });
    }
}
