/*
 * Polygon hitbox whose vertices are fractions of the parent's width and height, rebuilt into one
 * reused Polygon each time its absolute shape is asked for. Rectangles and circles are converted
 * to polygons before a convex polygon test, so the relative vertices must describe a convex shape.
 */
package nl.elsavan.gameapp.gameobject.hitbox;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

import nl.elsavan.gameapp.gameobject.GameObject;
import nl.elsavan.gameapp.gameobject.RotatableGameObject;

public class PolygonHitbox extends Hitbox {
    private final Polygon polygon;
    // Relatieve vertices, altijd opgeslagen als float[] -> [x0, y0, x1, y1, ...]
    private final float[] relVertices;

    public PolygonHitbox(GameObject parent, float[] relVertices) {
        super(parent);
        this.relVertices = relVertices.clone();
        polygon = new Polygon(relVertices);
    }

    /**
     * The angle stays on the polygon only for a parent that is not rotatable; for a rotatable
     * parent getAbsolutePolygon replaces it with the parent's rotation.
     */
    public void setRotation(float degrees) {
        polygon.setRotation(degrees);
    }

    public Polygon getAbsolutePolygon() {
        float[] absVerts = new float[relVertices.length];
        // Vertices come in x, y pairs, so the array length must be even or the loop reads past its
        // end.
        for (int i = 0; i < relVertices.length; i += 2) {
            absVerts[i]     = parent.getX() + relVertices[i]     * parent.getWidth();
            absVerts[i + 1] = parent.getY() + relVertices[i + 1] * parent.getHeight();
        }
        // The same Polygon instance is overwritten and returned on each call, so a caller holding
        // an earlier result sees it change.
        polygon.setVertices(absVerts);
        // A rotatable parent turns its polygon hitboxes around its centre, as a sprite drawn over
        // its bounds turns.
        polygon.setOrigin(parent.getCenterX(), parent.getCenterY());
        if (parent instanceof RotatableGameObject r) polygon.setRotation(r.getRotation());
        return polygon;
    }

    public boolean overlaps(Hitbox other) {
        if (other instanceof PolygonHitbox p) {
            return Intersector.overlapConvexPolygons(this.getAbsolutePolygon(), p.getAbsolutePolygon());
        } else if (other instanceof RectangleHitbox r) {
            return Intersector.overlapConvexPolygons(this.getAbsolutePolygon(), rectToPolygon(r.getAbsoluteBounds()));
        } else if (other instanceof CircleHitbox c) {
            // The circle becomes a twelve-sided polygon with corners every 30 degrees on the
            // circle, whose edges reach only about 0.966 of the radius at their midpoints, so a
            // near graze of the curve can be missed.
            return Intersector.overlapConvexPolygons(this.getAbsolutePolygon(), circleToPolygon(c.getAbsoluteCircle(), CIRCLE_NUM_SEGMENTS));
        }
        return false;
    }

    private Polygon rectToPolygon(Rectangle r) {
        float[] verts = {
                r.x, r.y,
                r.x + r.width, r.y,
                r.x + r.width, r.y + r.height,
                r.x, r.y + r.height
        };
        return new Polygon(verts);
    }

    public static final int CIRCLE_NUM_SEGMENTS = 12;

    private Polygon circleToPolygon(Circle c, int segments) {
        float[] verts = new float[segments * 2];
        for (int i = 0; i < segments; i++) {
            double angle = 2 * Math.PI * i / segments;
            verts[i * 2]     = c.x + c.radius * (float)Math.cos(angle);
            verts[i * 2 + 1] = c.y + c.radius * (float)Math.sin(angle);
        }
        return new Polygon(verts);
    }

    public Polygon getPolygon() {
        return polygon;
    }

    public float[] getRelVertices() {
        return relVertices;
    }
}
