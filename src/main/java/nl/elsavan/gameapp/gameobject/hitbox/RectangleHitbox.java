/*
 * Axis-aligned hitbox whose offset and size are fractions of the parent's width and height,
 * rebuilt as an absolute rectangle on each query.
 */
package nl.elsavan.gameapp.gameobject.hitbox;

import com.badlogic.gdx.math.Rectangle;

import nl.elsavan.gameapp.gameobject.GameObject;

public class RectangleHitbox extends Hitbox {
    private final float relOffsetX, relOffsetY;
    private final float relWidth, relHeight;

    public RectangleHitbox(GameObject parent, float relOffsetX, float relOffsetY, float relWidth, float relHeight) {
        super(parent);
        this.relOffsetX = relOffsetX;
        this.relOffsetY = relOffsetY;
        this.relWidth = relWidth;
        this.relHeight = relHeight;
    }

    public Rectangle getAbsoluteBounds() {
        // A parent at (100, 50) sized 40 by 20, with offset 0.25, 0 and size 0.5, 1, gives a box
        // at (110, 50) sized 20 by 20.
        float x = parent.getX() + relOffsetX * parent.getWidth();
        float y = parent.getY() + relOffsetY * parent.getHeight();
        float width = relWidth * parent.getWidth();
        float height = relHeight * parent.getHeight();
        return new Rectangle(x, y, width, height);
    }

    /**
     * Mixed pairs are handed to the circle or polygon side so each pairing is computed in one
     * place, and a hitbox of any other subclass never overlaps.
     */
    public boolean overlaps(Hitbox other) {
        if (other instanceof RectangleHitbox r) {
            return this.getAbsoluteBounds().overlaps(r.getAbsoluteBounds());
        } else if (other instanceof CircleHitbox c) {
            return c.overlaps(this);
        } else if (other instanceof PolygonHitbox p) {
            return p.overlaps(this);
        }
        return false;
    }

    public float getRelOffsetX() { return relOffsetX; }
    public float getRelOffsetY() { return relOffsetY; }
    public float getRelWidth()   { return relWidth;   }
    public float getRelHeight()  { return relHeight;  }
}
