package nl.elsavan.gameapp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import org.lwjgl.glfw.GLFWNativeX11;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import nl.elsavan.gameapp.screens.ScalableGameScreen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Test helper: starts GameApp once in this JVM (surefire forks one a test class) on its own
 * thread, with a ScalableGameScreen "world" as large as the window, and runs each test's body
 * inside a screen's render(), where the GL context is.
 */
public final class TestGame {
    /**
     * The window and the world share this size, so world units and window pixels match until a
     * test resizes.
     */
    public static final int WIDTH = 400, HEIGHT = 300;
    /**
     * Test threads add bodies while the render thread polls them, so the queue must be concurrent.
     */
    private static final ConcurrentLinkedQueue<Runnable> bodies = new ConcurrentLinkedQueue<>();
    public static final World world = new World(WIDTH, HEIGHT);
    public static Thread thread;

    /**
     * Counts show and hide calls for ScreensTest. Queued bodies run after super.render(delta)
     * within the same frame.
     */
    public static class World extends ScalableGameScreen {
        public int shown, hidden;

        public World(float worldWidth, float worldHeight) {
            super(worldWidth, worldHeight);
        }

        @Override
        public void show() {
            shown++;
        }

        @Override
        public void render(float delta) {
            super.render(delta);
            runBodies();
        }

        @Override
        public void hide() {
            hidden++;
        }
    }

    /** Called from a screen's render(): runs the bodies queued before this frame. */
    public static void runBodies() {
        // The size is read first, so a body that queues itself again, as watch does, runs in the
        // next frame rather than looping here.
        for (int n = bodies.size(); n > 0; n--) bodies.poll().run();
    }

    public static synchronized void start() {
        // Only the first call starts the game; synchronized, so two racing callers cannot start it
        // twice.
        if (thread != null) return;
        GameApp.addScreen("world", world);
        // GameApp.start returns only when the game quits, as ScreensTest shows, so it needs a
        // thread of its own.
        thread = new Thread(() -> GameApp.start("test", WIDTH, HEIGHT, 60, false, "world"));
        // Daemon, so a game that never quits does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
    }

    /** Runs body inside the current screen's render() and returns its result or throws its exception. */
    public static <T> T onRender(Callable<T> body) {
        CompletableFuture<T> result = new CompletableFuture<>();
        start();
        bodies.add(() -> {
            try {
                // Throwable is caught so that failed assertions reach the waiting test instead of
                // escaping render().
                result.complete(body.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return await(result);
    }

    /**
     * Runnable form: wrapped as a Callable returning null.
     */
    public static void onRender(Runnable body) {
        onRender(() -> {
            body.run();
            return null;
        });
    }

    /** Checks the condition on the render thread in every frame from the next one on, until it holds. */
    public static CompletableFuture<Boolean> watch(BooleanSupplier condition) {
        CompletableFuture<Boolean> met = new CompletableFuture<>();
        start();
        bodies.add(new Runnable() {
            // A budget of 300 checks, about five seconds at 60 frames a second.
            int frames = 300;

            @Override
            public void run() {
                try {
                    // Frames count down only while the condition fails. The result is true when it
                    // held and false when the budget ran out.
                    if (condition.getAsBoolean() || --frames == 0) met.complete(frames > 0);
                    else bodies.add(this);
                } catch (Throwable t) {
                    met.completeExceptionally(t);
                }
            }
        });
        return met;
    }

    public static void waitFor(BooleanSupplier condition) {
        // Fails the test when the condition still fails after 300 frames.
        assertTrue(await(watch(condition)), "condition not met after 300 frames");
    }

    public static <T> T await(CompletableFuture<T> result) {
        try {
            return result.get(20, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Unchecked causes are rethrown as they are, so assertThrows in a test sees the body's
            // own exception type; checked ones are wrapped.
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new RuntimeException(e.getCause());
        } catch (Exception e) {
            throw new RuntimeException("The game did not render in time.", e);
        }
    }

    public static long window() {
        // Works only on the LWJGL3 backend, whose Graphics holds the GLFW window.
        return ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
    }

    /** Runs xdotool, which sends real X input to the window under Xvfb. */
    public static void xdotool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = "xdotool";
        System.arraycopy(args, 0, command, 1, args.length);
        // inheritIO puts xdotool's output in the test log; a non-zero exit fails the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Moves the pointer to a window position, y from the top, and waits until the game sees it. */
    public static void movePointer(int x, int y) throws Exception {
        // GLFW calls go through the render thread.
        long xWindow = onRender(() -> GLFWNativeX11.glfwGetX11Window(window()));
        xdotool("mousemove", "--window", Long.toString(xWindow), Integer.toString(x), Integer.toString(y));
        // Returns only once GameApp reports exactly this position, so the caller's next checks see
        // it.
        waitFor(() -> GameApp.getMousePositionInWindowX() == x && GameApp.getMousePositionInWindowY() == y);
    }

    /** The colour at a window pixel, x from the left and y from the bottom, in 0-255 RGB. */
    public static int[] pixel(int x, int y) {
        ByteBuffer rgba = BufferUtils.newByteBuffer(4);
        // Reads from the framebuffer being drawn, so it must be called inside render() after the
        // drawing.
        Gdx.gl.glReadPixels(x, y, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
        // Java bytes are signed; the masks give 0 to 255.
        return new int[]{rgba.get(0) & 0xFF, rgba.get(1) & 0xFF, rgba.get(2) & 0xFF};
    }

    /**
     * The bounding box {minX, minY, maxX, maxY} of the window pixels that hold the named colour,
     * within rounding, or null where none does.
     */
    public static int[] box(String colorName) {
        int[] expected = rgb(GameApp.getColor(colorName)), box = null;
        int width = GameApp.getScreenWidth(), height = GameApp.getScreenHeight();
        // 4 bytes a pixel, RGBA.
        ByteBuffer rgba = BufferUtils.newByteBuffer(width * height * 4);
        Gdx.gl.glReadPixels(0, 0, width, height, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
        for (int i = 0; i < width * height; i++) {
            // Rows run from the bottom: i = y * width + x.
            int x = i % width, y = i / width, distance = 0;
            for (int c = 0; c < 3; c++) distance = Math.max(distance, Math.abs((rgba.get(i * 4 + c) & 0xFF) - expected[c]));
            // Allows 3 per channel for rounding, as assertRgb does.
            if (distance > 3) continue;
            box = box == null ? new int[]{x, y, x, y} : new int[]{Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
        }
        return box;
    }

    /** A path under target/test-data for files the tests write; its folder exists. */
    public static String testFile(String name) {
        new java.io.File("target/test-data").mkdirs();
        return "target/test-data/" + name;
    }

    /**
     * Writes a 30 by 20 PNG of six 10 by 10 frames, SHEET_COLORS row by row, and an atlas over it
     * with the regions "player" (frame 0), "enemy" with indices 1 to 3 (frames 1 to 3) and
     * "walk_left" (frame 4). Returns the PNG's path; the atlas is sheet.atlas beside it.
     */
    public static String writeSheet() {
        Pixmap pixmap = new Pixmap(30, 20, Pixmap.Format.RGBA8888);
        for (int i = 0; i < 6; i++) {
            pixmap.setColor(GameApp.getColor(SHEET_COLORS[i]));
            // Frame i lies at column i % 3 and row i / 3, Pixmap y from the top: frame 4 starts at
            // (10, 10).
            pixmap.fillRectangle(i % 3 * 10, i / 3 * 10, 10, 10);
        }
        PixmapIO.writePNG(Gdx.files.local(testFile("sheet.png")), pixmap);
        pixmap.dispose();
        StringBuilder atlas = new StringBuilder("sheet.png\nsize: 30, 20\nformat: RGBA8888\nfilter: Nearest, Nearest\nrepeat: none\n");
        String[] regions = {"player", "enemy", "enemy", "enemy", "walk_left"};
        for (int i = 0; i < regions.length; i++) {
            // Region i gets frame i's bounds, so "enemy" covers frames 1, 2 and 3 and "walk_left"
            // frame 4 at (10, 10).
            atlas.append(regions[i]).append("\n  bounds: ").append(i % 3 * 10).append(", ").append(i / 3 * 10).append(", 10, 10\n");
            // An enemy's index equals its position i, so the indices run 1 to 3 rather than from
            // 0.
            if (regions[i].equals("enemy")) atlas.append("  index: ").append(i).append("\n");
        }
        Gdx.files.local(testFile("sheet.atlas")).writeString(atlas.toString(), false);
        return testFile("sheet.png");
    }

    /** Writes a PNG of one named colour under target/test-data and returns its path. */
    public static String writePng(String name, int width, int height, String colorName) {
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(GameApp.getColor(colorName));
        pixmap.fill();
        PixmapIO.writePNG(Gdx.files.local(testFile(name)), pixmap);
        pixmap.dispose();
        return testFile(name);
    }

    /**
     * Top row red, green, blue; bottom row yellow, purple, white.
     */
    public static final String[] SHEET_COLORS = {"red-500", "green-500", "blue-500", "yellow-300", "purple-500", "white"};

    public static int[] rgb(Color color) {
        return new int[]{Math.round(color.r * 255), Math.round(color.g * 255), Math.round(color.b * 255)};
    }

    /** Asserts that the window pixel holds the named colour, within rounding. */
    public static void assertPixel(String colorName, int x, int y) {
        assertRgb(rgb(GameApp.getColor(colorName)), pixel(x, y), colorName + " at " + x + "," + y);
    }

    public static void assertRgb(int[] expected, int[] actual, String what) {
        for (int i = 0; i < 3; i++) {
            // Allows 3 per channel for rounding.
            assertTrue(Math.abs(expected[i] - actual[i]) <= 3, what + ": expected " + java.util.Arrays.toString(expected) + " but was " + java.util.Arrays.toString(actual));
        }
    }
}
