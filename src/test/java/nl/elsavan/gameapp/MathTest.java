/*
 * Checks the random, clamp, containment, overlap, distance and angle helpers at their edges. Edges
 * count as inside, overlaps need a real intersection, and angles are in degrees from 0 to 360,
 * counter-clockwise from the positive x axis.
 */
package nl.elsavan.gameapp;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** Job 22: math and overlap helpers, at the boundaries their comments promise. */
class MathTest {

    @Test
    void randomValuesStayInTheirRangeAndIncludeBothEnds() {
        Set<Integer> seen = new HashSet<>();
        Set<String> picked = new HashSet<>();
        // 500 draws make it very likely that each of the three integers and each listed item shows
        // up.
        for (int i = 0; i < 500; i++) {
            seen.add(GameApp.randomInt(1, 3));
            float value = GameApp.random(2f, 3f);
            assertTrue(value >= 2 && value <= 3);
            picked.add(GameApp.random(new String[]{"a", "b"}));
            picked.add(GameApp.random(List.of("c")));
        }
        assertEquals(Set.of(1, 2, 3), seen);
        assertEquals(Set.of("a", "b", "c"), picked);
        // An empty array and a null list both have nothing to pick from.
        assertThrows(IllegalArgumentException.class, () -> GameApp.random(new String[0]));
        assertThrows(IllegalArgumentException.class, () -> GameApp.random((List<String>) null));
        assertEquals(5, GameApp.clamp(9, 0, 5));
        assertEquals(0, GameApp.clamp(-1, 0, 5));
    }

    @Test
    void pointsOnEdgesAreInside() {
        // Both points lie on the rectangle's edge, at x = 10 and y = 5, and edges count as inside.
        assertTrue(GameApp.pointInRect(10, 0, 0, 0, 10, 5));
        assertTrue(GameApp.pointInRect(0, 5, 0, 0, 10, 5));
        assertFalse(GameApp.pointInRect(10.01f, 0, 0, 0, 10, 5));
        // With a negative width the rectangle contains nothing, not even its own corner.
        assertFalse(GameApp.pointInRect(0, 0, 0, 0, -10, 5));
        assertTrue(GameApp.pointInRect(new Vector2(3, 3), new Rectangle(0, 0, 5, 5)));
        // (3, 4) is exactly 5 from the centre, on the edge; (3, 4.1) is about 5.06, outside.
        assertTrue(GameApp.pointInCircle(3, 4, 0, 0, 5));
        assertFalse(GameApp.pointInCircle(3, 4.1f, 0, 0, 5));
        assertFalse(GameApp.pointInCircle(new Vector2(6, 0), new Circle(0, 0, 5)));
    }

    @Test
    void overlapsAndContainment() {
        // The first rectangle spans 0 to 10 and the second 9 to 19, sharing a strip 1 wide; 11
        // leaves a gap.
        assertTrue(GameApp.rectOverlap(0, 0, 10, 10, 9, 9, 10, 10));
        assertFalse(GameApp.rectOverlap(0, 0, 10, 10, 11, 0, 10, 10));
        assertTrue(GameApp.rectOverlap(new Rectangle(0, 0, 2, 2), new Rectangle(1, 1, 2, 2)));
        // Centres 9 apart with radii adding to 10 overlap; 11 apart do not.
        assertTrue(GameApp.circleOverlap(0, 0, 5, 9, 0, 5));
        assertFalse(GameApp.circleOverlap(new Circle(0, 0, 5), new Circle(11, 0, 5)));
        // The circle at x 13 with radius 4 reaches x = 9, inside the rectangle; at (13, 13) the
        // nearest corner (10, 10) is about 4.24 away, beyond 4.
        assertTrue(GameApp.rectCircleOverlap(0, 0, 10, 10, 13, 5, 4));
        assertFalse(GameApp.rectCircleOverlap(new Rectangle(0, 0, 10, 10), new Circle(13, 13, 4)));
        assertTrue(GameApp.rectContainsRect(0, 0, 10, 10, 2, 2, 5, 5));
        // 6 + 5 = 11 passes the outer rectangle's edge at 10.
        assertFalse(GameApp.rectContainsRect(new Rectangle(0, 0, 10, 10), new Rectangle(6, 6, 5, 5)));
    }

    @Test
    void distancesAnglesAndDirections() {
        assertEquals(5, GameApp.distance(1, 1, 4, 5), 1e-5f);
        assertEquals(0, GameApp.angleBetween(0, 0, 1, 0), 1e-3f);
        assertEquals(90, GameApp.angleBetween(0, 0, 0, 1), 1e-3f);
        // Straight down is 270 rather than −90, and (1, −1) from (1, 1) gives 315.
        assertEquals(270, GameApp.angleBetween(0, 0, 0, -1), 1e-3f);
        assertEquals(315, GameApp.angleBetween(1, 1, 2, 0), 1e-3f);
        // 90 degrees points along +y, and 180 along −x: from (5, 5), 10 to the left reaches (−5,
        // 5).
        float[] up = GameApp.moveInDirection(0, 0, 10, 90);
        assertEquals(0, up[0], 0.01f);
        assertEquals(10, up[1], 0.01f);
        float[] left = GameApp.moveInDirection(5, 5, 10, 180);
        assertEquals(-5, left[0], 0.01f);
        assertEquals(5, left[1], 0.01f);
    }
}
