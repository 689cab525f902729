/*
 * Keeps an axis-aligned box for a game object, with x and y at its bottom-left corner, plus a list
 * of hitboxes whose offsets and sizes are fractions of that box. Hitboxes read the parent's
 * current position and size every time they are queried, so moving or resizing the object carries
 * its hitboxes along with no further call. A collision check pairs each hitbox of one object with
 * each hitbox of the other and lets the hitbox types decide overlap, while subclasses supply the
 * per-frame render.
 */
package nl.elsavan.gameapp.gameobject;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import nl.elsavan.gameapp.GameApp;
import nl.elsavan.gameapp.gameobject.hitbox.CircleHitbox;
import nl.elsavan.gameapp.gameobject.hitbox.Hitbox;
import nl.elsavan.gameapp.gameobject.hitbox.PolygonHitbox;
import nl.elsavan.gameapp.gameobject.hitbox.RectangleHitbox;

public abstract class GameObject {
    protected float x, y;
    protected float width, height;
    protected final List<Hitbox> hitboxes = new ArrayList<>();

    public GameObject(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    // --- HITBOX NOG RELATIEF AAN GAMEOBJECT ---
    public void addHitbox(Hitbox hitbox) {
        hitboxes.add(hitbox);
    }

    /**
     * Ties a rectangle hitbox to this object; RotatableGameObject overrides this to store a
     * polygon instead.
     */
    public void addHitbox(float relOffsetX, float relOffsetY, float relWidth, float relHeight) {
        hitboxes.add(new RectangleHitbox(this, relOffsetX, relOffsetY, relWidth, relHeight));
    }

    public void addCircleHitbox(float relCenterX, float relCenterY, float relRadius) {
        hitboxes.add(new CircleHitbox(this, relCenterX, relCenterY, relRadius));
    }

    public void addPolygonHitbox(float[] relVertices) {
        hitboxes.add(new PolygonHitbox(this, relVertices));
    }

    /**
     * Returns the live list, so callers adding or removing entries change what collidesWith and
     * drawHitboxes see.
     */
    public List<Hitbox> getHitboxes() {
        return hitboxes;
    }

    /**
     * Stops at the first overlapping pair, so the cost is at most the product of both list sizes;
     * an object with no hitboxes never collides, even when its bounds cross the other's.
     */
    public boolean collidesWith(GameObject other) {
        for (Hitbox h1 : hitboxes) {
            for (Hitbox h2 : other.hitboxes) {
                if (h1.overlaps(h2)) return true;
            }
        }
        return false;
    }


    public abstract void render(float deltaTime);

    /**
     * Polygon hitboxes are drawn where they are now, turned with a rotatable parent.
     */
    public void drawHitboxes(String color) {
        // Hitboxes of any other subclass are skipped without being drawn.
        for (Hitbox hitbox : hitboxes) {
            if (hitbox instanceof RectangleHitbox r) {
                Rectangle rect = r.getAbsoluteBounds();
                GameApp.drawRect(rect.x, rect.y, rect.width, rect.height, color);
            } else if (hitbox instanceof CircleHitbox c) {
                Circle circle = c.getAbsoluteCircle();
                GameApp.drawCircle(circle.x, circle.y, circle.radius, color);
            } else if (hitbox instanceof PolygonHitbox p) {
                Polygon polygon = p.getAbsolutePolygon();
                GameApp.drawPolygon(polygon.getTransformedVertices(), color);
            }
        }
    }



    public float getX() { return x; }
    public float getY() { return y; }

    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }

    public void setWidth(float width) { this.width = width; }
    public void setHeight(float height) { this.height = height; }

    public void moveBy(float dx, float dy) {
        this.x += dx;
        this.y += dy;
    }

    public void moveTo(float newX, float newY) {
        this.x = newX;
        this.y = newY;
    }

    /**
     * Subtracts half the size so the box's centre lands on the point: width 40 and centerX 100
     * give x 80.
     */
    public void centerOn(float centerX, float centerY) {
        this.x = centerX - width / 2f;
        this.y = centerY - height / 2f;
    }

    public Rectangle getBounds() {
        return new Rectangle(x, y, width, height);
    }

    public Vector2 getCenterPoint() {
        return new Vector2(x + width / 2f, y + height / 2f);
    }

    /**
     * Measures between centres, not edges: centres at (0, 0) and (3, 4) give 5.
     */
    public float distanceTo(GameObject other) {
        float dx = this.getCenterX() - other.getCenterX();
        float dy = this.getCenterY() - other.getCenterY();
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Unit vector pointing from this centre toward the other's centre.
     */
    public Vector2 directionTo(GameObject other) {
        return new Vector2(other.getCenterX() - this.getCenterX(), other.getCenterY() - this.getCenterY()).nor();
    }

    public float getCenterX() { return x + width / 2f; }
    public float getCenterY() { return y + height / 2f; }

    public Vector2 getBottomLeft() {
        return new Vector2(x, y);
    }
    public Vector2 getBottomRight() {
        return new Vector2(x + width, y);
    }
    public Vector2 getTopLeft() {
        return new Vector2(x, y + height);
    }
    public Vector2 getTopRight() {
        return new Vector2(x + width, y + height);
    }

    /**
     * Tests the whole bounds, not the hitboxes.
     */
    public boolean contains(Vector2 point) {
        return getBounds().contains(point);
    }
}
