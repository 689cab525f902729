/*
 * Circular hitbox whose centre is given as fractions of the parent's width and height and whose
 * radius is a fraction of the parent's smaller side, so the circle stays round when the parent is
 * not square.
 */
package nl.elsavan.gameapp.gameobject.hitbox;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;

import nl.elsavan.gameapp.gameobject.GameObject;

public class CircleHitbox extends Hitbox {
    private final float relCenterX, relCenterY, relRadius;

    public CircleHitbox(GameObject parent, float relCenterX, float relCenterY, float relRadius) {
        super(parent);
        this.relCenterX = relCenterX;
        this.relCenterY = relCenterY;
        this.relRadius = relRadius;
    }

    public Circle getAbsoluteCircle() {
        float x = parent.getX() + relCenterX * parent.getWidth();
        float y = parent.getY() + relCenterY * parent.getHeight();
        // A parent at (100, 50) sized 40 by 20, with centre 0.5, 0.5 and radius 0.5, gives a
        // circle at (120, 60) with radius 10.
        float radius = relRadius * Math.min(parent.getWidth(), parent.getHeight());
        return new Circle(x, y, radius);
    }

    public boolean overlaps(Hitbox other) {
        if (other instanceof CircleHitbox c) {
            return this.getAbsoluteCircle().overlaps(c.getAbsoluteCircle());
        } else if (other instanceof RectangleHitbox r) {
            return Intersector.overlaps(this.getAbsoluteCircle(), r.getAbsoluteBounds());
        } else if (other instanceof PolygonHitbox p) {
            // Delegated so circle-polygon tests use the polygon side's approximation of the
            // circle.
            return p.overlaps(this);
        }
        return false;
    }

    public float getRelCenterX() { return relCenterX; }
    public float getRelCenterY() { return relCenterY; }
    public float getRelRadius() { return relRadius; }
}
