/*
 * Runs in a fixed order against the one game that TestGame starts in this JVM: the current screen
 * and its show count, switching and its hide and show calls, refusals, and finally quit. State
 * carries from each test to the next. The show and hide counts on world and second keep adding up,
 * and quit must come last because no later body could render after it.
 */
package nl.elsavan.gameapp;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static nl.elsavan.gameapp.TestGame.onRender;
import static nl.elsavan.gameapp.TestGame.world;
import static org.junit.jupiter.api.Assertions.*;

/** Job 1: start a game, its screens, switching, quit. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScreensTest {
    /**
     * Static, so its show and hide counts persist across the ordered tests; it is 100 by 100
     * units, unlike world.
     */
    static final TestGame.World second = new TestGame.World(100, 100);

    @Test
    @Order(1)
    void startShowsTheFirstScreenAndSwitchScreenMovesToAnother() {
        // Registered before the first onRender calls TestGame.start, so both names exist when the
        // game opens on "world".
        GameApp.addScreen("second", second);
        onRender(() -> {
            assertEquals("world", GameApp.getCurrentScreenName());
            assertEquals(1, world.shown);
            // The same object sits in the libGDX Game, so the current screen is the libGDX screen
            // itself.
            assertSame(world, GameApp.getLibGDXGame().getScreen());
            assertEquals(Arrays.asList("second", "world"), Arrays.stream(GameApp.getScreenNames()).sorted().toList());

            // The switch happens inside world's render, and the counts below show hide and show
            // already ran before switchScreen returned.
            GameApp.switchScreen("second");
            assertEquals(1, world.hidden);
            assertEquals(1, second.shown);
            assertSame(second, GameApp.getCurrentScreen());
            assertEquals("second", GameApp.getCurrentScreenName());
        });
        // the next frames are rendered by the new screen, which runs the bodies now
        onRender(() -> GameApp.switchScreen("world"));
        // Read after await returns: world now counts two shows, the first at start and the second
        // from this switch back.
        assertEquals(1, second.hidden);
        assertEquals(2, world.shown);
    }

    @Test
    @Order(2)
    void unknownScreensAndASecondStartAreRefused() {
        onRender(() -> {
            // "World" differs from the registered "world" only in case and is still refused, so
            // screen names, unlike store or texture names, are matched exactly.
            assertThrows(IllegalArgumentException.class, () -> GameApp.switchScreen("World"));
            assertEquals("world", GameApp.getCurrentScreenName());
        });
        // Called from the test thread while the game already runs on TestGame.thread.
        assertThrows(IllegalStateException.class, () -> GameApp.start("again", 100, 100, 60, false, "world"));
    }

    @Test
    @Order(3)
    void quitClosesTheWindowAndStartReturns() throws InterruptedException {
        // Once quit runs inside render, GameApp.start returns and the game thread ends; join waits
        // up to 20 seconds for that.
        onRender(GameApp::quit);
        TestGame.thread.join(TimeUnit.SECONDS.toMillis(20));
        assertFalse(TestGame.thread.isAlive());
    }
}
