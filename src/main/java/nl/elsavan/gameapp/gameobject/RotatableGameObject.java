/*
 * Adds a rotation angle in degrees to a game object and turns every rectangle hitbox given to it
 * into a four-corner polygon hitbox. Rectangle hitboxes stay axis-aligned, while polygon hitboxes
 * read this rotation and turn about the object's centre whenever their absolute shape is taken.
 */
package nl.elsavan.gameapp.gameobject;

import nl.elsavan.gameapp.gameobject.hitbox.Hitbox;
import nl.elsavan.gameapp.gameobject.hitbox.PolygonHitbox;
import nl.elsavan.gameapp.gameobject.hitbox.RectangleHitbox;

public abstract class RotatableGameObject extends GameObject {
    /**
     * Read by the polygon hitboxes on every getAbsolutePolygon call, so a new angle takes effect
     * at the next collision test or draw.
     */
    protected float rotation;

    public RotatableGameObject(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void addHitbox(Hitbox hitbox) {
        // Only the given rectangle's relative values are kept, and the new polygon takes this
        // object as parent; circles and other hitboxes are added as they are.
        if (hitbox instanceof RectangleHitbox r) {
            // Zet relatieve rect-hitbox om naar PolygonHitbox!
            float x = r.getRelOffsetX();
            float y = r.getRelOffsetY();
            float w = r.getRelWidth();
            float h = r.getRelHeight();
            float[] vertices = {
                    x, y,
                    x + w, y,
                    x + w, y + h,
                    x, y + h
            };
            hitboxes.add(new PolygonHitbox(this, vertices));
        } else {
            hitboxes.add(hitbox);
        }
    }

    @Override
    public void addHitbox(float relOffsetX, float relOffsetY, float relWidth, float relHeight) {
        // Omzetten naar polygon
        float[] vertices = {
                relOffsetX, relOffsetY,
                relOffsetX + relWidth, relOffsetY,
                relOffsetX + relWidth, relOffsetY + relHeight,
                relOffsetX, relOffsetY + relHeight
        };
        hitboxes.add(new PolygonHitbox(this, vertices));
    }
}
