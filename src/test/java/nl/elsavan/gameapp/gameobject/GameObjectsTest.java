/*
 * Tests that hitboxes given as fractions of their object's size land in world units, collide with
 * one another in either order, and follow the object when it is resized, moved, centred or turned.
 * Small Thing squares act as probes against each hitbox kind, and Plank checks that rotation turns
 * hitboxes about the object's centre whether they were added before or after the turn. The last
 * test draws hitboxes in a render pass and reads back pixel colours.
 */
package nl.elsavan.gameapp.gameobject;

import org.junit.jupiter.api.Test;

import nl.elsavan.gameapp.GameApp;
import nl.elsavan.gameapp.gameobject.hitbox.PolygonHitbox;

import static nl.elsavan.gameapp.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

/** Jobs 23 and 24: game objects, their hitboxes, and rotatable objects whose hitboxes turn. */
class GameObjectsTest {

    static class Thing extends GameObject {
        Thing(float x, float y, float width, float height) {
            super(x, y, width, height);
        }

        @Override
        public void render(float deltaTime) {
        }
    }

    static class Plank extends RotatableGameObject {
        Plank() {
            super(100, 100, 100, 20);
        }

        @Override
        public void render(float deltaTime) {
        }
    }

    /**
     * Gives a probe whose single hitbox covers the whole square, so a hit or miss depends only on
     * where the square sits.
     */
    static Thing square(float x, float y, float size) {
        Thing thing = new Thing(x, y, size, size);
        thing.addHitbox(0, 0, 1, 1);
        return thing;
    }

    @Test
    void hitboxesOfEachKindScaleWithTheirParentAndFollowItsMoves() {
        Thing rect = new Thing(0, 0, 100, 50);
        rect.addHitbox(0.5f, 0, 0.5f, 0.5f);
        Thing circle = new Thing(0, 0, 100, 50);
        circle.addCircleHitbox(0.5f, 0.5f, 0.2f);
        Thing triangle = new Thing(0, 0, 100, 100);
        triangle.addPolygonHitbox(new float[]{0, 0, 1, 0, 0, 1});

        // rect covers 50..100 by 0..25, circle is 10 around (50, 25), the triangle is below x + y = 100
        assertTrue(rect.collidesWith(circle) && circle.collidesWith(rect));
        assertTrue(rect.collidesWith(triangle) && triangle.collidesWith(rect));
        assertTrue(circle.collidesWith(triangle) && triangle.collidesWith(circle));
        assertTrue(square(60, 20, 2).collidesWith(rect));
        assertFalse(square(40, 20, 2).collidesWith(rect));
        assertFalse(square(60, 30, 2).collidesWith(rect));
        // This square's nearest point to the circle's centre (50, 25) is (58, 33), about 11.3
        // away, which is outside radius 10; for the next square it is (50, 33), only 8 away.
        assertFalse(square(58, 33, 2).collidesWith(circle));
        assertTrue(square(48, 33, 2).collidesWith(circle));
        // Corner (52, 52) already sums to 104, past the triangle's edge; the next square's corner
        // (45, 45) sums to 90.
        assertFalse(square(52, 52, 5).collidesWith(triangle));
        assertTrue(square(45, 45, 5).collidesWith(triangle));

        // resized and moved, the hitboxes follow
        rect.setWidth(200);
        // At width 200 the right-half hitbox covers 100..200, so x 190 is inside it.
        assertTrue(square(190, 20, 2).collidesWith(rect));
        rect.moveBy(0, 100);
        assertFalse(square(190, 20, 2).collidesWith(rect));
        triangle.moveTo(500, 500);
        assertTrue(square(545, 545, 5).collidesWith(triangle));
        assertFalse(square(45, 45, 5).collidesWith(triangle));
        circle.centerOn(300, 300);
        assertTrue(square(299, 299, 2).collidesWith(circle));

        // An object with no hitboxes never collides, in either direction.
        assertFalse(new Thing(0, 0, 100, 100).collidesWith(square(10, 10, 10)));
        assertFalse(square(10, 10, 10).collidesWith(new Thing(0, 0, 100, 100)));
    }

    @Test
    void aRotatableObjectsHitboxesTurnAroundItsCentre() {
        // The unturned plank covers 100..200 by 100..120 around centre (150, 110); turned 90
        // degrees it covers 140..160 by 60..160, so the first probe is hit only after the turn and
        // the second only before.
        Thing aboveTheCentre = square(145, 150, 10), atTheTip = square(190, 105, 8);
        Plank before = new Plank();
        before.setRotation(90);
        before.addHitbox(0, 0, 1, 1);
        Plank after = new Plank();
        after.addHitbox(0, 0, 1, 1);
        assertTrue(after.collidesWith(atTheTip));
        assertFalse(after.collidesWith(aboveTheCentre));
        after.setRotation(90);
        for (Plank plank : new Plank[]{before, after}) {
            assertTrue(plank.collidesWith(aboveTheCentre));
            assertFalse(plank.collidesWith(atTheTip));
            assertTrue(aboveTheCentre.collidesWith(plank));
        }
        // a polygon hitbox of its own turns as well
        Plank polygon = new Plank();
        // The strip at the plank's right end, x 190..200, turns to 140..160 by 150..160, above the
        // centre.
        polygon.addPolygonHitbox(new float[]{0.9f, 0, 1, 0, 1, 1, 0.9f, 1});
        assertTrue(polygon.collidesWith(atTheTip));
        polygon.setRotation(90);
        assertTrue(polygon.collidesWith(square(145, 155, 10)));
        assertFalse(polygon.collidesWith(atTheTip));
        assertInstanceOf(PolygonHitbox.class, polygon.getHitboxes().get(0));
    }

    @Test
    void drawHitboxesPutsEachKindWhereItIsNow() {
        Thing rect = new Thing(10, 10, 40, 20);
        rect.addHitbox(0, 0, 0.5f, 1);
        Thing circle = new Thing(100, 10, 40, 40);
        circle.addCircleHitbox(0.5f, 0.5f, 0.25f);
        Thing triangle = new Thing(0, 0, 40, 40);
        triangle.addPolygonHitbox(new float[]{0, 0, 1, 0, 0, 1});
        Plank plank = new Plank();
        plank.addHitbox(0, 0, 1, 1);
        triangle.moveTo(200, 10);
        plank.setRotation(90);
        onRender(() -> {
            GameApp.clearScreen("black");
            GameApp.startShapeRenderingFilled();
            for (GameObject object : new GameObject[]{rect, circle, triangle}) object.drawHitboxes("red-500");
            plank.drawHitboxes("blue-500");
            GameApp.endShapeRendering();
            // The rect's hitbox is its left half, 10..30 by 10..30, so x 32 is outside it.
            assertPixel("red-500", 11, 11);
            assertPixel("red-500", 28, 28);
            assertPixel("black", 32, 20);
            // The circle is centred at (120, 30) with radius 10, a quarter of 40; (105, 15) lies
            // about 21 away.
            assertPixel("red-500", 120, 30);
            assertPixel("black", 105, 15);
            assertPixel("red-500", 202, 12);
            // The moved triangle is below x + y = 40 in object terms: (2, 35) sums to 37, while
            // (30, 20) sums to 50.
            assertPixel("red-500", 202, 45);
            assertPixel("black", 230, 30);
            // These numbers match the turned plank's area, 140..160 by 60..160, with 159 as its
            // far pixel on each axis.
            assertArrayEquals(new int[]{140, 60, 159, 159}, box("blue-500"));
        });
    }
}
