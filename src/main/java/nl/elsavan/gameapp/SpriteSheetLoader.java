/*
 * Builds a lookup of named rectangles cut from one texture, read from an XML atlas that the caller
 * pairs with that texture.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

public class SpriteSheetLoader {
    public static HashMap<String, TextureRegion> loadRegions(String xmlPath, Texture texture) {
        HashMap<String, TextureRegion> regions = new HashMap<>();

        XmlReader reader = new XmlReader();
        XmlReader.Element root = reader.parse(Gdx.files.internal(xmlPath));

        // Only SubTexture elements directly under the root are read; nested ones are skipped.
        for (XmlReader.Element sub : root.getChildrenByName("SubTexture")) {
            String name = sub.getAttribute("name");
            int x = sub.getIntAttribute("x");
            int y = sub.getIntAttribute("y");
            int width = sub.getIntAttribute("width");
            int height = sub.getIntAttribute("height");

            // Each region shares the given texture, with x and y counted in pixels from its
            // top-left corner.
            TextureRegion region = new TextureRegion(texture, x, y, width, height);
            // A repeated name replaces the earlier region.
            regions.put(name, region);
        }

        return regions;
    }
}
