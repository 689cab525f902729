package nl.elsavan.gameapp;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Cursor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ShortArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.elsavan.gameapp.animation.Interpolator;
import nl.elsavan.gameapp.animation.SpriteAnimation;
import nl.elsavan.gameapp.screens.ScalableGameScreen;
import nl.elsavan.gameapp.utils.TailwindColors;

/**
 * A static facade over one libGDX Game. Assets live in static maps keyed by lowercase name
 * (screens keep their exact case), so they are shared by every screen and last until removed or
 * until dispose(). Calls that create or draw GPU resources need the GL context that start()
 * creates.
 */
public class GameApp {
    private static class GameImpl extends Game {
        private final String firstScreen;

        public GameImpl(String firstScreen) {
            this.firstScreen = firstScreen;
        }

        @Override
        public void create() {
            // The renderers are created before the first screen is shown, because Game.setScreen()
            // calls that screen's show(), which may already use them.
            shapeRenderer = new ShapeRenderer();
            spriteBatch = new SpriteBatch();

            // This fails before any screen is shown if the first screen was never passed to
            // addScreen(). Screen names are matched with exact case, unlike every other registry
            // in this class.
            if (screens.isEmpty() || !screens.containsKey(firstScreen)) {
                throw new IllegalStateException(String.format("ElsavanGameApp cannot be started, because the screen \"%s\" not found.", firstScreen));
            }
            switchScreen(firstScreen);
            // This runs after the first screen's show(), so the "default" font is not yet
            // registered during that call.
            fonts.put("default", new BitmapFont());
        }

        @Override
        public void dispose() {
            if (shapeRenderer != null) shapeRenderer.dispose();
            if (spriteBatch != null) spriteBatch.dispose();

            for (Sound sound : sounds.values()) {
                sound.dispose();
            }
            for (Music music : music.values()) {
                music.dispose();
            }
            sounds.clear();
            music.clear();
            // disposeSpritesheet() removes entries from the map, so the keys are copied into an
            // array first. Iterating the live key set while removing would throw
            // ConcurrentModificationException.
            for (String spritesheet : spritesheets.keySet().toArray(new String[0])) {
                disposeSpritesheet(spritesheet);
            }
            for (TextureAtlas atlas : atlases.values()) {
                atlas.dispose();
            }
            for (Texture t : textures.values()) {
                t.dispose();
            }
            textures.clear();
            for (BitmapFont font : fonts.values()) {
                font.dispose();
            }
            fonts.clear();
            animations.clear();
            store.clear();
            particleEffectPools.clear();
            activeParticleEffects.clear();
        }
    }

    /**
     * Set once by start() and never cleared.
     */
    private static GameImpl gameInstance;

    private static final Map<String, Screen> screens = new HashMap<>();
    private static final Map<String, Color> namedColors = new HashMap<>();
    private static final Map<String, Texture> textures = new HashMap<>();
    private static final Map<String, Sound> sounds = new HashMap<>();
    private static final Map<String, Music> music = new HashMap<>();
    private static final Map<String, BitmapFont> fonts = new HashMap<>();
    private static final Map<String, Object> store = new HashMap<>();
    private static final Map<String, Interpolator> interpolators = new HashMap<>();
    private static final Map<String, TextureRegion[][]> spritesheets = new HashMap<>();
    private static final Map<String, SpriteAnimation> animations = new HashMap<>();
    private static final Map<String, TextureAtlas> atlases = new HashMap<>();
    private static final Map<String, ParticleEffectPool> particleEffectPools = new HashMap<>();
    /**
     * Keyed by the id from spawnParticleEffect(). An entry exists while the effect runs and is
     * removed when it is freed.
     */
    private static final Map<Long, ParticleEffectPool.PooledEffect> activeParticleEffects = new HashMap<>();
    private static long nextParticleId = 1;

    private static ShapeRenderer shapeRenderer;
    private static SpriteBatch spriteBatch;
    /**
     * True only between startMask() and endMask().
     */
    private static boolean maskActive = false;
    /**
     * Set by invertMask() and cleared by startMask(), so an inversion asked for while the mask is
     * defined holds after endMask().
     */
    private static boolean maskInverted = false;
    /**
     * The cursor last made by hideCursor() or setCustomCursor(), disposed when the next one is set.
     */
    private static Cursor madeCursor;

    public static void start(String title, int width, int height, int fps, boolean fullScreen, String firstScreenName) {
        // A second start() would replace the single static game instance, so it is rejected. The
        // check also holds after the first window has closed, because nothing resets gameInstance.
        if (gameInstance != null) {
            throw new IllegalStateException("GameApp already started.");
        }

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(title);
        config.setWindowedMode(width, height);
        config.useVsync(true); // set to true, to lock FPS to monitor refresh rate
        config.setForegroundFPS(fps);
        // The arguments are 8 bits each for red, green, blue and alpha, 16 depth bits, 8 stencil
        // bits and 4 multisample samples. The stencil bits are what startMask() and endMask()
        // write and test.
        config.setBackBufferConfig(8, 8, 8, 8, 16, 8, 4);
        if (fullScreen) {
            config.setFullscreenMode(Lwjgl3ApplicationConfiguration.getDisplayMode());
        }

        // Default colours are registered before launch, so getColor() already works inside the
        // first screen's show().
        TailwindColors.registerDefaultColors();
        // gameInstance has to be assigned before the Lwjgl3Application is built, because create()
        // calls switchScreen(), which throws while gameInstance is null.
        gameInstance = new GameImpl(firstScreenName);
        // On the LWJGL3 backend this constructor runs the main loop and returns only after the
        // window has closed, so code placed after start() runs at shutdown.
        new Lwjgl3Application(gameInstance, config);
    }

    public static void quit() {
        Gdx.app.exit();
    }

    public static void switchToFullscreen() {
        // The window methods work only on the desktop LWJGL3 backend. On any other backend they
        // throw rather than silently doing nothing.
        if (Gdx.graphics instanceof Lwjgl3Graphics graphics) {
            graphics.setFullscreenMode(Lwjgl3ApplicationConfiguration.getDisplayMode());
        } else {
            throw new RuntimeException("Current game backend does not support display mode fullscreen.");
        }
    }

    public static void switchToWindowedMode(int width, int height) {
        if (Gdx.graphics instanceof Lwjgl3Graphics graphics) {
            graphics.setWindowedMode(width, height);
        } else {
            throw new RuntimeException("Current game backend does not support windowed mode.");
        }
    }

    public static void setResizable(boolean resizable) {
        if (Gdx.graphics instanceof Lwjgl3Graphics graphics) {
            graphics.setResizable(resizable);
        } else {
            throw new RuntimeException("Current game backend does not support changing resizable property.");
        }
    }

    public static void setTitle(String title) {
        if (Gdx.graphics instanceof Lwjgl3Graphics graphics) {
            graphics.getWindow().setTitle(title);
        } else {
            throw new RuntimeException("Current game backend does not support changing the window title.");
        }
    }

    public static boolean isFullscreen() {
        if (Gdx.graphics instanceof Lwjgl3Graphics graphics) {
            return graphics.isFullscreen();
        } else {
            throw new RuntimeException("Current game backend does not support fullscreen detection.");
        }
    }

    public static void setFPS(int fps) {
        // Zero and negative values are rejected before they reach the backend.
        if (fps <= 0) {
            throw new IllegalArgumentException("FPS must be positive.");
        }
        Gdx.graphics.setForegroundFPS(fps);
    }

    public static void setVSync(boolean vsync) {
        Gdx.graphics.setVSync(vsync);
    }

    public static void addScreen(String name, Screen screen) {
        screens.put(name, screen);
    }

    public static String[] getScreenNames() {
        return screens.keySet().toArray(new String[0]);
    }

    public static String getCurrentScreenName() {
        // Matches by identity. Throws if no screen is current yet (before start()) or if the
        // current screen was set on the Game directly instead of being registered with
        // addScreen().
        for (String name : screens.keySet()) {
            Screen screen = screens.get(name);
            if (screen == getCurrentScreen()) {
                return name;
            }
        }

        throw new RuntimeException("Cannot get the current screen name. It seems like the current screen is not defined using the addScreen method.");
    }

    public static void switchScreen(String name) {
        if (gameInstance == null) {
            throw new IllegalStateException("GameApp not started yet. Call start() first.");
        }
        Screen screen = screens.get(name);
        if (screen == null) {
            throw new IllegalArgumentException("Screen '" + name + "' not found.");
        }

        // A screen receives keyboard and mouse events only if it implements InputProcessor.
        // Otherwise the processor is cleared, so the previous screen stops receiving input after
        // the switch.
        if (screen instanceof InputProcessor processor) {
            Gdx.input.setInputProcessor(processor);
        } else {
            Gdx.input.setInputProcessor(null); // extra safety for screens not handling mouse and keyboard
        }

        // Game.setScreen() calls hide() on the old screen and then show() on this one.
        gameInstance.setScreen(screen);
    }

    public static Screen getCurrentScreen() {
        if (gameInstance == null) return null;
        return gameInstance.getScreen();
    }

    public static int getScreenWidth() {
        return Gdx.graphics.getWidth();
    }

    public static int getScreenHeight() {
        return Gdx.graphics.getHeight();
    }

    public static float getDeltaTime() {
        return Gdx.graphics.getDeltaTime();
    }

    public static int getFramesPerSecond() {
        return Gdx.graphics.getFramesPerSecond();
    }

    public static Game getLibGDXGame() {
        return gameInstance; // gameInstance is a Game
    }

    public static int getMousePositionInWindowX() {
        return Gdx.input.getX();
    }

    public static int getMousePositionInWindowY() {
        return Gdx.input.getY();
    }

    /**
     * These are window coordinates in pixels, with y growing downward from the top edge, unlike
     * the drawing methods, where y grows upward.
     */
    public static Vector2 getMousePositionInWindow() {
        return new Vector2(getMousePositionInWindowX(), getMousePositionInWindowY());
    }

    public static boolean isKeyPressed(int keyCode) {
        return Gdx.input.isKeyPressed(keyCode);
    }

    /**
     * True only in the frame in which the key went down. isKeyPressed() stays true while the key
     * is held.
     */
    public static boolean isKeyJustPressed(int keyCode) {
        return Gdx.input.isKeyJustPressed(keyCode);
    }

    public static boolean isButtonPressed(int button) {
        return Gdx.input.isButtonPressed(button);
    }

    public static boolean isButtonJustPressed(int button) {
        return Gdx.input.isButtonJustPressed(button);
    }

    /**
     * Sound names are stored lowercase, so lookups ignore case, as in every registry here except
     * screens.
     */
    public static void addSound(String name, String filePath) {
        Sound sound = Gdx.audio.newSound(Gdx.files.internal(filePath));
        // The new sound is loaded above before the old one is disposed, so if newSound() throws,
        // the previous sound stays registered.
        if (hasSound(name)) disposeSound(name);
        sounds.put(name.toLowerCase(), sound);
    }

    public static void addMusic(String name, String filePath) {
        Music music = Gdx.audio.newMusic(Gdx.files.internal(filePath));
        if (hasMusic(name)) disposeMusic(name);
        GameApp.music.put(name.toLowerCase(), music);
    }

    /**
     * Stops every playing instance before releasing the sound. The name stays in the map;
     * addSound() overwrites it straight after this call.
     */
    public static void disposeSound(String name) {
        Sound s = getSound(name);
        s.stop();
        s.dispose();
    }

    public static void disposeMusic(String name) {
        Music m = getMusic(name);
        m.stop();
        m.dispose();
    }

    public static long playSound(String name, float volume) {
        Sound sound = getSound(name);
        return sound.play(volume);
    }

    /**
     * Plays a sound effect immediately at default volume.
     * The sound can be played simultaneously with others.
     *
     * @param name The identifier of the sound.
     */
    public static long playSound(String name) {
        return playSound(name, 1f);
    }

    /**
     * Plays music if it is not already playing.
     *
     * @param name    The identifier of the music.
     * @param looping Whether the music should loop.
     */
    public static void playMusic(String name, boolean looping) {
        Music music = getMusic(name);
        // If the music is already playing, the looping flag is left unchanged. Stop it first to
        // apply a new setting.
        if (!music.isPlaying()) {
            music.setLooping(looping);
            music.play();
        }
    }

    public static void playMusic(String name, boolean looping, float volume) {
        Music music = getMusic(name);
        // As in the overload above, volume and looping are applied only when the music is not
        // already playing.
        if (!music.isPlaying()) {
            music.setVolume(volume);
            music.setLooping(looping);
            music.play();
        }
    }

    /**
     * Stops a previously started sound effect.
     *
     * @param soundId The ID returned when the sound was played.
     */
    public static void stopSound(long soundId) {
        // Sound ids are not tracked per name here, so stop(id) is sent to every loaded sound.
        for (Sound sound : sounds.values())
            sound.stop(soundId);
    }

    public static void stopAllSounds() {
        for (Sound sound : sounds.values()) sound.stop();
    }

    /**
     * Stops the currently playing music.
     *
     * @param name The identifier of the music.
     */
    public static void stopMusic(String name) {
        Music music = getMusic(name);
        if (music.isPlaying()) {
            music.stop();
        }
    }

    public static void stopAllMusic() {
        for (Music music : music.values())
            if (music.isPlaying()) music.stop();
    }

    public static void stopAllAudio() {
        stopAllSounds();
        stopAllMusic();
    }

    public static Sound getSound(String name) {
        if (sounds.containsKey(name.toLowerCase()))
            return sounds.get(name.toLowerCase());

        throw new IllegalArgumentException("Sound '" + name + "' not loaded.");
    }

    public static Music getMusic(String name) {
        if (music.containsKey(name.toLowerCase()))
            return music.get(name.toLowerCase());

        throw new IllegalArgumentException("Music '" + name + "' not loaded.");
    }

    public static boolean hasSound(String name) {
        return sounds.containsKey(name.toLowerCase());
    }

    public static boolean hasMusic(String name) {
        return music.containsKey(name.toLowerCase());
    }

    public static ShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }

    /**
     * Adds a named color to the available color registry.
     *
     * @param name  The name of the color.
     * @param color The Color object to register.
     */
    public static void addColor(String name, Color color) {
        // Stored under the lowercase name, so "Red" and "red" are the same entry, and a later add
        // replaces an earlier one.
        namedColors.put(name.toLowerCase(), color);
    }

    /**
     * Registers a named color from RGBA values.
     *
     * @param name The name of the color.
     * @param r    The red component (0-255).
     * @param g    The green component (0-255).
     * @param b    The blue component (0-255).
     * @param a    The alpha component (0-255).
     */
    public static void addColor(String name, int r, int g, int b, int a) {
        // Components range from 0 to 255 and are divided by 255, so (255, 128, 0, 255) becomes
        // (1.0, 0.502, 0.0, 1.0). Values outside 0–255 are not rejected here.
        Color color = new Color(r / 255f, g / 255f, b / 255f, a / 255f);
        addColor(name, color);
    }

    public static void addColor(String name, int r, int g, int b) {
        Color color = new Color(r / 255f, g / 255f, b / 255f, 1f);
        addColor(name, color);
    }

    /**
     * Retrieves a previously registered color by name.
     *
     * @param name The name of the color.
     * @return The corresponding Color object.
     * @throws IllegalArgumentException If the color name is not found.
     */
    public static Color getColor(String name) {
        Color color = namedColors.get(name.toLowerCase());
        if (color == null) {
            throw new IllegalArgumentException("Color '" + name + "' not found.");
        }
        return color;
    }

    /**
     * Returns a list of all registered color names available for use.
     *
     * @return An array of color names.
     */
    public static String[] getAllColors() {
        return namedColors.keySet().toArray(new String[0]);
    }

    /**
     * Checks whether a color with the given name exists in the registry.
     *
     * @param name The name of the color to check.
     * @return {@code true} if the color exists, {@code false} otherwise.
     */
    public static boolean hasColor(String name) {
        return namedColors.containsKey(name.toLowerCase());
    }

    /**
     * Begins rendering shapes in filled mode.
     * Call this before using any shape rendering functions with filled drawing.
     */
    public static void startShapeRenderingFilled() {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
    }

    /**
     * Begins rendering shapes in outlined (line) mode.
     * Call this before using any outline shape rendering functions.
     */
    public static void startShapeRenderingOutlined() {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
    }

    /**
     * Begins rendering shapes in point mode.
     * Call this before using any point shape rendering functions.
     */
    public static void startShapeRenderingPoints() {
        shapeRenderer.begin(ShapeRenderer.ShapeType.Point);
    }

    /**
     * Sets the width of lines drawn when using {@code startShapeRenderingOutlined()}.
     * This affects how thick the outline of shapes like rectangles, circles, and polygons appear.
     *
     * @param width The desired line width in pixels.
     */
    public static void setLineWidth(float width) {
        Gdx.gl.glLineWidth(width);
    }

    /**
     * Ends the shape rendering state if one was active.
     * Always call this after using any shape rendering functions.
     */
    public static void endShapeRendering() {
        shapeRenderer.end();
    }

    /**
     * Clears the screen using an RGB color.
     *
     * @param r Red component (0-255)
     * @param g Green component (0-255)
     * @param b Blue component (0-255)
     */
    public static void clearScreen(int r, int g, int b) {
        Gdx.gl.glClearColor(r / 255f, g / 255f, b / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Clears the screen with black (default).
     */
    public static void clearScreen() {
        clearScreen(0, 0, 0);
    }

    /**
     * Clears the screen using a named color.
     *
     * @param colorName The name of the color
     */
    public static void clearScreen(String colorName) {
        Color color = getColor(colorName);
        clearScreen(color);
    }

    /**
     * Clears the screen using a Color object.
     *
     * @param color The color to clear the screen with
     */
    public static void clearScreen(Color color) {
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Sets the drawing color using an existing Native Color.
     *
     * @param color The color to set for drawing.
     */
    public static void setColor(Color color) {
        checkMaskColor(color);
        shapeRenderer.setColor(color);
    }

    /**
     * Sets the drawing color using RGB integer values (0-255).
     *
     * @param r Red component (0-255).
     * @param g Green component (0-255).
     * @param b Blue component (0-255).
     */
    public static void setColor(int r, int g, int b) {
        Color color = new Color(r / 255f, g / 255f, b / 255f, 1f);
        checkMaskColor(color);
        shapeRenderer.setColor(color);
    }

    /**
     * Sets the drawing color using RGB integer values (0-255) + alpha.
     *
     * @param r Red component (0-255).
     * @param g Green component (0-255).
     * @param b Blue component (0-255).
     * @param a Alpha component (0-255).
     */
    public static void setColor(int r, int g, int b, int a) {
        Color color = new Color(r / 255f, g / 255f, b / 255f, a / 255f);
        checkMaskColor(color);
        shapeRenderer.setColor(color);
    }

    /**
     * Sets the drawing color using a named color from the color registry.
     *
     * @param colorName The name of a previously registered color.
     */
    public static void setColor(String colorName) {
        Color color = getColor(colorName);
        checkMaskColor(color);
        shapeRenderer.setColor(color);
    }

    /**
     * Color.equals compares all four channels, so only opaque Color.BLACK and Color.WHITE pass.
     * For example, setColor(0, 0, 0, 128) throws while a mask is being defined. Outside mask
     * definition any colour is accepted.
     */
    private static void checkMaskColor(Color color) {
        if (maskActive) {
            if (!((color.equals(Color.BLACK) || color.equals(Color.WHITE)))) {
                throw new IllegalArgumentException("When a mask is active, only black or white can be drawn.");
            }
        }
    }

    /**
     * Standard alpha blending: result = source × alpha + destination × (1 − alpha), so red at
     * alpha 0.5 over blue gives an even mix. Blending stays on until disableTransparency().
     */
    public static void enableTransparency() {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    public static void disableTransparency() {
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }


    /**
     * Draws a filled rectangle using the current drawing color.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x      The x-coordinate of the rectangle's bottom-left corner.
     * @param y      The y-coordinate of the rectangle's bottom-left corner.
     * @param width  The rectangle's width.
     * @param height The rectangle's height.
     */
    public static void drawRect(float x, float y, float width, float height) {
        shapeRenderer.rect(x, y, width, height);
    }

    /**
     * Draws a filled rectangle using a named color from the registry.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x         The x-coordinate of the rectangle's bottom-left corner.
     * @param y         The y-coordinate of the rectangle's bottom-left corner.
     * @param width     The rectangle's width.
     * @param height    The rectangle's height.
     * @param colorName The name of the color to use.
     */
    public static void drawRect(float x, float y, float width, float height, String colorName) {
        setColor(colorName);
        drawRect(x, y, width, height);
    }

    /**
     * Draws a filled rectangle using a custom color.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x      The x-coordinate of the rectangle's bottom-left corner.
     * @param y      The y-coordinate of the rectangle's bottom-left corner.
     * @param width  The rectangle's width.
     * @param height The rectangle's height.
     * @param color  The Color object to use.
     */
    public static void drawRect(float x, float y, float width, float height, Color color) {
        setColor(color);
        drawRect(x, y, width, height);
    }

    /**
     * Draws a filled rectangle where the (x, y) is the center of the rectangle instead of the bottom-left corner.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param centerX The center x-coordinate of the rectangle.
     * @param centerY The center y-coordinate of the rectangle.
     * @param width   The rectangle's width.
     * @param height  The rectangle's height.
     */
    public static void drawRectCentered(float centerX, float centerY, float width, float height) {
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;
        shapeRenderer.rect(x, y, width, height);
    }

    /**
     * Draws a filled rectangle where the (x, y) is the center of the rectangle instead of the bottom-left corner.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This variant allows specifying a color by name from the color registry.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param centerX   The center x-coordinate of the rectangle.
     * @param centerY   The center y-coordinate of the rectangle.
     * @param width     The rectangle's width.
     * @param height    The rectangle's height.
     * @param colorName The name of the color to use.
     */
    public static void drawRectCentered(float centerX, float centerY, float width, float height, String colorName) {
        setColor(colorName);
        drawRectCentered(centerX, centerY, width, height);
    }

    /**
     * Draws a filled rectangle where the (x, y) is the center of the rectangle instead of the bottom-left corner.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * A color object must also be passed to this method.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param centerX The center x-coordinate of the rectangle.
     * @param centerY The center y-coordinate of the rectangle.
     * @param width   The rectangle's width.
     * @param height  The rectangle's height.
     * @param color   The Color object to use.
     */
    public static void drawRectCentered(float centerX, float centerY, float width, float height, Color color) {
        setColor(color);
        drawRectCentered(centerX, centerY, width, height);
    }

    /**
     * Draws a filled rounded rectangle using the current color.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x      Bottom-left x-coordinate of the rectangle.
     * @param y      Bottom-left y-coordinate of the rectangle.
     * @param width  Width of the rectangle.
     * @param height Height of the rectangle.
     * @param radius Radius of the rounded corners.
     */
    public static void drawRoundedRect(float x, float y, float width, float height, float radius) {
        // Main rectangles
        shapeRenderer.rect(x + radius, y, width - 2 * radius, height);
        // The shape is built from a full-height centre strip, two side strips that stop radius
        // short of the top and bottom, and four quarter arcs for the corners. For x=0, y=0,
        // width=100, height=50, radius=10: the centre covers 10..90 by 0..50, and the sides cover
        // 0..10 and 90..100 by 10..40. radius must not exceed half the width or half the height,
        // or the strips get negative sizes.
        shapeRenderer.rect(x, y + radius, radius, height - 2 * radius);
        shapeRenderer.rect(x + width - radius, y + radius, radius, height - 2 * radius);

        // Rounded corners (arcs)
        shapeRenderer.arc(x + radius, y + radius, radius, 180, 90);         // Bottom-left
        // Arc start angles are in degrees counterclockwise from +x, and each arc spans 90 degrees.
        shapeRenderer.arc(x + width - radius, y + radius, radius, 270, 90); // Bottom-right
        shapeRenderer.arc(x + width - radius, y + height - radius, radius, 0, 90);   // Top-right
        shapeRenderer.arc(x + radius, y + height - radius, radius, 90, 90);          // Top-left
    }

    /**
     * Draws a filled rounded rectangle using a named color from the registry.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x         Bottom-left x-coordinate of the rectangle.
     * @param y         Bottom-left y-coordinate of the rectangle.
     * @param width     Width of the rectangle.
     * @param height    Height of the rectangle.
     * @param radius    Radius of the rounded corners.
     * @param colorName The name of the color to use.
     */
    public static void drawRoundedRect(float x, float y, float width, float height, float radius, String colorName) {
        setColor(colorName);
        drawRoundedRect(x, y, width, height, radius);
    }

    /**
     * Draws a filled rounded rectangle using a custom Color object.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x      Bottom-left x-coordinate of the rectangle.
     * @param y      Bottom-left y-coordinate of the rectangle.
     * @param width  Width of the rectangle.
     * @param height Height of the rectangle.
     * @param radius Radius of the rounded corners.
     * @param color  The Color object to use.
     */
    public static void drawRoundedRect(float x, float y, float width, float height, float radius, Color color) {
        setColor(color);
        drawRoundedRect(x, y, width, height, radius);
    }

    public static void drawRoundedRectCentered(float centerX, float centerY, float width, float height, float radius) {
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;

        drawRoundedRect(x, y, width, height, radius);
    }

    public static void drawRoundedRectCentered(float centerX, float centerY, float width, float height, float radius, String colorName) {
        setColor(colorName);
        drawRoundedRectCentered(centerX, centerY, width, height, radius);
    }

    public static void drawRoundedRectCentered(float centerX, float centerY, float width, float height, float radius, Color color) {
        setColor(color);
        drawRoundedRectCentered(centerX, centerY, width, height, radius);
    }

    /**
     * Draws a filled circle using the current color.
     * The x, y and radius are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x      Center x-coordinate of the circle.
     * @param y      Center y-coordinate of the circle.
     * @param radius Radius of the circle.
     */
    public static void drawCircle(float x, float y, float radius) {
        shapeRenderer.circle(x, y, radius);
    }

    /**
     * Draws a filled circle using a named color from the registry.
     * The x, y and radius are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x         Center x-coordinate of the circle.
     * @param y         Center y-coordinate of the circle.
     * @param radius    Radius of the circle.
     * @param colorName The name of the color to use.
     */
    public static void drawCircle(float x, float y, float radius, String colorName) {
        setColor(colorName);
        drawCircle(x, y, radius);
    }

    /**
     * Draws a filled circle using a custom color.
     * The x, y and radius are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x      Center x-coordinate of the circle.
     * @param y      Center y-coordinate of the circle.
     * @param radius Radius of the circle.
     * @param color  The Color object to use.
     */
    public static void drawCircle(float x, float y, float radius, Color color) {
        setColor(color);
        drawCircle(x, y, radius);
    }

    /**
     * Draws a filled circle with a specific number of segments using the current color.
     * The x, y and radius are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x        Center x-coordinate of the circle.
     * @param y        Center y-coordinate of the circle.
     * @param radius   Radius of the circle.
     * @param segments The number of segments used to approximate the circle.
     */
    public static void drawCircle(float x, float y, float radius, int segments) {
        shapeRenderer.circle(x, y, radius, segments);
    }

    /**
     * Draws a filled circle with a specific number of segments using a named color from the registry.
     * The x, y and radius are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x         Center x-coordinate of the circle.
     * @param y         Center y-coordinate of the circle.
     * @param radius    Radius of the circle.
     * @param segments  The number of segments used to approximate the circle.
     * @param colorName The name of the color to use.
     */
    public static void drawCircle(float x, float y, float radius, int segments, String colorName) {
        setColor(colorName);
        drawCircle(x, y, radius, segments);
    }

    /**
     * Draws a filled circle with a specific number of segments using a custom color.
     * The x, y and radius are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     * This method must be called between {@code startShapeRenderingFilled()} and {@code endShapeRendering()}.
     *
     * @param x        Center x-coordinate of the circle.
     * @param y        Center y-coordinate of the circle.
     * @param radius   Radius of the circle.
     * @param segments The number of segments used to approximate the circle.
     * @param color    The Color object to use.
     */
    public static void drawCircle(float x, float y, float radius, int segments, Color color) {
        setColor(color);
        drawCircle(x, y, radius, segments);
    }

    /**
     * Draws a filled ellipse using the current color.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param x      Bottom-left x-coordinate of the bounding box.
     * @param y      Bottom-left y-coordinate of the bounding box.
     * @param width  Width of the ellipse.
     * @param height Height of the ellipse.
     */
    public static void drawEllipse(float x, float y, float width, float height) {
        shapeRenderer.ellipse(x, y, width, height);
    }

    /**
     * Draws a filled ellipse using a named color from the registry.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param x         Bottom-left x-coordinate of the bounding box.
     * @param y         Bottom-left y-coordinate of the bounding box.
     * @param width     Width of the ellipse.
     * @param height    Height of the ellipse.
     * @param colorName The name of the color to use.
     */
    public static void drawEllipse(float x, float y, float width, float height, String colorName) {
        setColor(colorName);
        drawEllipse(x, y, width, height);
    }

    /**
     * Draws a filled ellipse using a custom color.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param x      Bottom-left x-coordinate of the bounding box.
     * @param y      Bottom-left y-coordinate of the bounding box.
     * @param width  Width of the ellipse.
     * @param height Height of the ellipse.
     * @param color  The Color object to use.
     */
    public static void drawEllipse(float x, float y, float width, float height, Color color) {
        setColor(color);
        drawEllipse(x, y, width, height);
    }

    /**
     * Draws a filled ellipse where the (x, y) is the center of the ellipse instead of the bottom-left corner.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param centerX The center x-coordinate of the bounding box.
     * @param centerY The center y-coordinate of the bounding box.
     * @param width   Width of the ellipse.
     * @param height  Height of the ellipse.
     */
    public static void drawEllipseCentered(float centerX, float centerY, float width, float height) {
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;
        shapeRenderer.ellipse(x, y, width, height);
    }

    /**
     * Draws a filled ellipse where the (x, y) is the center of the ellipse instead of the bottom-left corner.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param centerX   The center x-coordinate of the bounding box.
     * @param centerY   The center y-coordinate of the bounding box.
     * @param width     Width of the ellipse.
     * @param height    Height of the ellipse.
     * @param colorName The name of the color to use.
     */
    public static void drawEllipseCentered(float centerX, float centerY, float width, float height, String colorName) {
        setColor(colorName);
        drawEllipseCentered(centerX, centerY, width, height);
    }

    /**
     * Draws a filled ellipse where the (x, y) is the center of the ellipse instead of the bottom-left corner.
     * The x, y, width and height coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param centerX The center x-coordinate of the bounding box.
     * @param centerY The center y-coordinate of the bounding box.
     * @param width   Width of the ellipse.
     * @param height  Height of the ellipse.
     * @param color   The Color object to use.
     */
    public static void drawEllipseCentered(float centerX, float centerY, float width, float height, Color color) {
        setColor(color);
        drawEllipseCentered(centerX, centerY, width, height);
    }

    /**
     * Draws a straight line between two points using the current color.
     * The x1, y1, x2 and y2 coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param x1 Start point x-coordinate.
     * @param y1 Start point y-coordinate.
     * @param x2 End point x-coordinate.
     * @param y2 End point y-coordinate.
     */
    public static void drawLine(float x1, float y1, float x2, float y2) {
        shapeRenderer.line(x1, y1, x2, y2);
    }

    /**
     * Draws a straight line between two points using a named color from the registry.
     * The x1, y1, x2 and y2 coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param x1        Start point x-coordinate.
     * @param y1        Start point y-coordinate.
     * @param x2        End point x-coordinate.
     * @param y2        End point y-coordinate.
     * @param colorName The name of the color to use.
     */
    public static void drawLine(float x1, float y1, float x2, float y2, String colorName) {
        setColor(colorName);
        drawLine(x1, y1, x2, y2);
    }

    /**
     * Draws a straight line between two points using a custom color.
     * The x1, y1, x2 and y2 coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param x1    Start point x-coordinate.
     * @param y1    Start point y-coordinate.
     * @param x2    End point x-coordinate.
     * @param y2    End point y-coordinate.
     * @param color The Color object to use.
     */
    public static void drawLine(float x1, float y1, float x2, float y2, Color color) {
        setColor(color);
        drawLine(x1, y1, x2, y2);
    }

    /**
     * Draws a polygon using the current color and line style (outline or filled).
     * The polygon is defined by an array of alternating x and y coordinates (in world units).
     * If the shape type is {@code Filled}, the polygon will be triangulated before rendering.
     * If the shape type is {@code Line}, the outline will be drawn as connected line segments.
     * The x and y coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param vertices Flat array of x, y world coordinates (e.g. [x1, y1, x2, y2, ..., xn, yn]).
     */
    public static void drawPolygon(float[] vertices) {
        ShapeRenderer.ShapeType type = shapeRenderer.getCurrentType();

        // ShapeRenderer.polygon() draws only outlines, so a filled polygon is split into triangles
        // by ear clipping, which also handles concave shapes as long as no edges cross. vertices
        // must hold an even number of floats and at least 3 points.
        if (type == ShapeRenderer.ShapeType.Filled) {
            // A new triangulator on each call keeps this method free of shared state, at the cost
            // of one allocation per call.
            EarClippingTriangulator triangulator = new EarClippingTriangulator();
            ShortArray triangles = triangulator.computeTriangles(vertices);

            for (int i = 0; i < triangles.size; i += 3) {
                // computeTriangles() returns vertex numbers, not array offsets, so vertex n has
                // its x at vertices[2n] and its y at vertices[2n+1]. A square of 4 vertices gives
                // 6 indices, which is 2 triangles.
                int p1 = triangles.get(i) * 2;
                int p2 = triangles.get(i + 1) * 2;
                int p3 = triangles.get(i + 2) * 2;
                shapeRenderer.triangle(
                        vertices[p1], vertices[p1 + 1],
                        vertices[p2], vertices[p2 + 1],
                        vertices[p3], vertices[p3 + 1]
                );
            }
        } else {
            shapeRenderer.polygon(vertices);
        }
    }

    /**
     * Draws a polygon using a named color from the registry and the current line/fill style.
     * The polygon is defined by an array of alternating x and y coordinates (in world units).
     * If the shape type is {@code Filled}, the polygon will be triangulated before rendering.
     * If the shape type is {@code Line}, the outline will be drawn as connected line segments.
     * The x and y coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param vertices  Flat array of x, y world coordinates (e.g. [x1, y1, x2, y2, ..., xn, yn]).
     * @param colorName The name of the color to use.
     */
    public static void drawPolygon(float[] vertices, String colorName) {
        setColor(colorName);
        drawPolygon(vertices);
    }

    /**
     * Draws a polygon using a custom color and the current line/fill style.
     * The polygon is defined by an array of alternating x and y coordinates (in world units).
     * If the shape type is {@code Filled}, the polygon will be triangulated before rendering.
     * If the shape type is {@code Line}, the outline will be drawn as connected line segments.
     * The x and y coordinates are viewport coordinates,
     * using the same measurement that were used when creating the viewport.
     *
     * @param vertices Flat array of x, y world coordinates (e.g. [x1, y1, x2, y2, ..., xn, yn]).
     * @param color    The Color object to use.
     */
    public static void drawPolygon(float[] vertices, Color color) {
        setColor(color);
        drawPolygon(vertices);
    }

    public static SpriteBatch getSpriteBatch() {
        return spriteBatch;
    }

    public static void startSpriteRendering() {
        // Sprites are refused between startMask() and endMask(). During that time only shape
        // drawing in black or white is accepted.
        if (maskActive) {
            throw new IllegalStateException("Cannot render sprites when we are still creating a mask.");
        }

        spriteBatch.begin();
    }

    public static void endSpriteRendering() {
        spriteBatch.end();
    }

    public static void addTexture(String name, String filePath) {
        addTexture(name, filePath, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public static void addTexture(String name, String filePath, Texture.TextureFilter filter) {
        addTexture(name, filePath, filter, filter);
    }

    public static void addTexture(String name, String filePath, Texture.TextureFilter minFilter, Texture.TextureFilter magFilter) {
        Texture texture = new Texture(Gdx.files.internal(filePath));
        texture.setFilter(minFilter, magFilter);

        // As with sounds, the replacement texture is loaded and filtered first, and only then is
        // the old one disposed and overwritten. The first filter is for minification, the second
        // for magnification.
        if (hasTexture(name)) disposeTexture(name);
        textures.put(name.toLowerCase(), texture);
    }

    public static Texture getTexture(String name) {
        Texture texture = textures.get(name.toLowerCase());
        if (texture == null) {
            throw new IllegalArgumentException("Texture '" + name + "' not found.");
        }
        return texture;
    }

    public static int getTextureWidth(String name) {
        return getTexture(name).getWidth();
    }

    public static int getTextureHeight(String name) {
        return getTexture(name).getHeight();
    }

    public static boolean hasTexture(String name) {
        return textures.containsKey(name.toLowerCase());
    }

    public static void disposeTexture(String name) {
        // Only the GPU texture is released; the name stays registered. addTexture() overwrites it
        // right after this call.
        getTexture(name.toLowerCase()).dispose();
    }

    public static void drawTexture(String name, float x, float y) {
        spriteBatch.draw(getTexture(name), x, y);
    }

    public static void drawTexture(String name, float x, float y, float width, float height) {
        spriteBatch.draw(getTexture(name), x, y, width, height);
    }

    public static void drawTexture(String name, float x, float y, float width, float height, float rotationDegrees, boolean flipX, boolean flipY) {
        Texture texture = getTexture(name);

        // The origin is relative to (x, y), so rotation turns around the centre of the drawn
        // rectangle. The source rectangle is the whole texture, which is stretched to width ×
        // height.
        float originX = width / 2f;
        float originY = height / 2f;

        spriteBatch.draw(texture,
                x, y,
                originX, originY,
                width, height,
                1f, 1f,
                rotationDegrees,
                0, 0,
                texture.getWidth(), texture.getHeight(),
                flipX, flipY);
    }

    public static void drawTextureCentered(String name, float centerX, float centerY) {
        Texture texture = getTexture(name);
        // Uses the texture's own pixel size. A 64×32 texture centred at (100, 100) is drawn from
        // (68, 84).
        float x = centerX - texture.getWidth() / 2f;
        float y = centerY - texture.getHeight() / 2f;

        spriteBatch.draw(texture, x, y);
    }

    public static void drawTextureCentered(String name, float centerX, float centerY, float width, float height) {
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;

        spriteBatch.draw(getTexture(name), x, y, width, height);
    }

    public static void drawTextureCentered(String name, float centerX, float centerY, float width, float height, float rotationDegrees, boolean flipX, boolean flipY) {
        Texture texture = getTexture(name);
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;

        float originX = width / 2f;
        float originY = height / 2f;

        spriteBatch.draw(texture,
                x, y,
                originX, originY,
                width, height,
                1f, 1f,
                rotationDegrees,
                0, 0,
                texture.getWidth(), texture.getHeight(),
                flipX, flipY);
    }

    public static void addFont(String name, String filePath, float size) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(filePath));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        // For a ScalableGameScreen, the point size is scaled by screen width in pixels over world
        // height, measured when this call runs. Size 20, width 1280 and world height 720 give 20 ×
        // 1.78 = 35.5, truncated to 35. The font is not regenerated on resize. Before start(), or
        // when the current screen is not scalable, the size is used as given.
        if (getCurrentScreen() instanceof ScalableGameScreen scalableScreen) {
            float worldHeight = scalableScreen.getWorldHeight();
            parameter.size = (int) (size * (getScreenWidth() / worldHeight));
        } else {
            parameter.size = (int) size;
        }

        // Optional styling
        parameter.color = Color.WHITE;

        // Generate MipMaps for better scaling quality
        parameter.genMipMaps = true;
        // Mipmaps with trilinear minification keep text smooth when a scaled viewport draws it
        // smaller than it was generated.
        parameter.minFilter = Texture.TextureFilter.MipMapLinearLinear;
        parameter.magFilter = Texture.TextureFilter.Linear;

        BitmapFont font = generator.generateFont(parameter);
        // The generator is needed only for generateFont(); the BitmapFont it returns is used after
        // the generator is disposed.
        generator.dispose();

        // The new font is generated before the old one is disposed, so a failed load leaves the
        // previous font registered under the name.
        if (hasFont(name)) disposeFont(name);
        fonts.put(name.toLowerCase(), font);
    }

    public static void addStyledFont(String name, String filePath, int size, Color color,
                                     float borderWidth, Color borderColor,
                                     int shadowOffsetX, int shadowOffsetY, Color shadowColor) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(filePath));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        if (getCurrentScreen() instanceof ScalableGameScreen scalableScreen) {
            float worldHeight = scalableScreen.getWorldHeight();
            parameter.size = (int) (size * (getScreenWidth() / worldHeight));
        } else {
            parameter.size = size;
        }

        parameter.color = color;
        parameter.borderWidth = borderWidth;
        // A null border or shadow colour falls back to black. A borderWidth of 0 and shadow
        // offsets of 0 leave them invisible anyway.
        parameter.borderColor = borderColor != null ? borderColor : Color.BLACK;
        parameter.shadowOffsetX = shadowOffsetX;
        parameter.shadowOffsetY = shadowOffsetY;
        parameter.shadowColor = shadowColor != null ? shadowColor : Color.BLACK;

        BitmapFont font = generator.generateFont(parameter);
        generator.dispose();

        if (hasFont(name)) disposeFont(name);
        fonts.put(name.toLowerCase(), font);
    }

    public static void addStyledFont(String name, String filePath, int size, String colorName,
                                     float borderWidth, String borderColorName,
                                     int shadowOffsetX, int shadowOffsetY, String shadowColorName) {
        // Names go through getColor(), which throws for unknown names, so this overload cannot
        // reach the null fallbacks. All three colours must be registered.
        Color color = getColor(colorName);
        Color borderColor = getColor(borderColorName);
        Color shadowColor = getColor(shadowColorName);

        addStyledFont(name, filePath, size, color, borderWidth, borderColor, shadowOffsetX, shadowOffsetY, shadowColor);
    }

    public static BitmapFont getFont(String name) {
        BitmapFont font = fonts.get(name.toLowerCase());
        if (font == null) {
            throw new IllegalArgumentException("Font '" + name + "' not found.");
        }
        return font;
    }

    public static boolean hasFont(String name) {
        return fonts.containsKey(name.toLowerCase());
    }

    public static void disposeFont(String name) {
        // As with textures, the font is released but its name stays in the map until addFont()
        // overwrites it.
        getFont(name.toLowerCase()).dispose();
    }

    public static void drawText(String fontName, String text, float x, float y, Color color) {
        BitmapFont font = getFont(fontName);
        font.setColor(color);
        // setColor changes the shared BitmapFont, so the colour stays set for every later draw
        // with this font, including direct use through getFont().
        GlyphLayout layout = new GlyphLayout(font, text);

        // BitmapFont.draw() takes y as the top of the text, so adding the layout height turns the
        // caller's y into the bottom edge. For example, y = 100 with a layout 24 units high draws
        // the text from 124 down to 100.
        float baselineY = y + layout.height;
        font.draw(spriteBatch, layout, x, baselineY);
    }

    public static void drawText(String fontName, String text, float x, float y, String color) {
        drawText(fontName, text, x, y, getColor(color));
    }

    public static void drawTextCentered(String fontName, String text, float centerX, float centerY, Color color) {
        BitmapFont font = getFont(fontName);
        font.setColor(color);

        GlyphLayout layout = new GlyphLayout(font, text);
        float x = centerX - layout.width / 2f;
        // Half the layout height above the centre gives the top edge that the font expects, so the
        // text's bounding box is centred on centerY.
        float y = centerY + layout.height / 2f;

        font.draw(spriteBatch, text, x, y);
    }

    public static void drawTextCentered(String fontName, String text, float centerX, float centerY, String color) {
        drawTextCentered(fontName, text, centerX, centerY, getColor(color));
    }

    public static void drawTextHorizontallyCentered(String fontName, String text, float centerX, float y, Color color) {
        BitmapFont font = getFont(fontName);
        font.setColor(color);

        GlyphLayout layout = new GlyphLayout(font, text);
        float x = centerX - layout.width / 2f;

        // Here y is passed straight through and marks the top of the text, unlike drawText(),
        // where y marks the bottom.
        font.draw(spriteBatch, text, x, y);
    }

    public static void drawTextHorizontallyCentered(String fontName, String text, float centerX, float y, String color) {
        drawTextHorizontallyCentered(fontName, text, centerX, y, getColor(color));
    }

    public static void drawTextVerticallyCentered(String fontName, String text, float x, float centerY, Color color) {
        BitmapFont font = getFont(fontName);
        font.setColor(color);

        GlyphLayout layout = new GlyphLayout(font, text);
        // The vertical centring works as in drawTextCentered(). x stays the left edge and is not
        // centred.
        float y = centerY + layout.height / 2f;

        font.draw(spriteBatch, text, x, y);
    }

    public static void drawTextVerticallyCentered(String fontName, String text, float x, float centerY, String color) {
        drawTextVerticallyCentered(fontName, text, x, centerY, getColor(color));
    }

    public static float getTextWidth(String fontName, String text) {
        BitmapFont font = getFont(fontName);
        return new GlyphLayout(font, text).width;
    }

    public static float getTextHeight(String fontName, String text) {
        BitmapFont font = getFont(fontName);
        return new GlyphLayout(font, text).height;
    }

    public static float clamp(float value, float min, float max) {
        return MathUtils.clamp(value, min, max);
    }

    public static float random(float min, float max) {
        return MathUtils.random(min, max);
    }

    public static int randomInt(int min, int max) {
        // MathUtils.random(int, int) includes both ends, so randomInt(1, 6) can return 6.
        return MathUtils.random(min, max);
    }

    public static <T> T random(T[] array) {
        if (array == null || array.length == 0)
            throw new IllegalArgumentException("Array must not be null or empty");
        // MathUtils.random(int) is inclusive of its upper bound
        int index = MathUtils.random(array.length - 1);
        return array[index];
    }

    public static <T> T random(List<T> list) {
        if (list == null || list.isEmpty())
            throw new IllegalArgumentException("List must not be null or empty");
        // The upper bound is inclusive, as in the array version, so size() − 1 is the last valid
        // index.
        int index = MathUtils.random(list.size() - 1);
        return list.get(index);
    }

    public static boolean rectOverlap(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
        Rectangle r1 = new Rectangle(x1, y1, w1, h1);
        Rectangle r2 = new Rectangle(x2, y2, w2, h2);
        return r1.overlaps(r2);
    }

    public static boolean rectOverlap(Rectangle r1, Rectangle r2) {
        return r1.overlaps(r2);
    }

    public static boolean circleOverlap(float x1, float y1, float r1, float x2, float y2, float r2) {
        Circle c1 = new Circle(x1, y1, r1);
        Circle c2 = new Circle(x2, y2, r2);
        return Intersector.overlaps(c1, c2);
    }

    public static boolean circleOverlap(Circle c1, Circle c2) {
        return Intersector.overlaps(c1, c2);
    }

    public static boolean rectCircleOverlap(float rectX, float rectY, float rectW, float rectH, float circleX, float circleY, float radius) {
        Rectangle rect = new Rectangle(rectX, rectY, rectW, rectH);
        Circle circle = new Circle(circleX, circleY, radius);
        return Intersector.overlaps(circle, rect);
    }

    public static boolean rectCircleOverlap(Rectangle rect, Circle circle) {
        return Intersector.overlaps(circle, rect);
    }

    public static boolean pointInRect(float px, float py, float rx, float ry, float rw, float rh) {
        // Edges count as inside, so a point at (rx + rw, ry) is in the rectangle. A negative width
        // or height puts every point outside.
        return (px >= rx && px <= rx + rw) && (py >= ry && py <= ry + rh);
    }

    public static boolean pointInRect(Vector2 point, Rectangle rect) {
        return rect.contains(point);
    }

    public static boolean pointInCircle(float px, float py, float cx, float cy, float radius) {
        Circle circle = new Circle(cx, cy, radius);
        return circle.contains(px, py);
    }

    public static boolean pointInCircle(Vector2 point, Circle circle) {
        return circle.contains(point);
    }

    public static boolean rectContainsRect(float x1, float y1, float w1, float h1, float x2, float y2, float w2, float h2) {
        Rectangle outer = new Rectangle(x1, y1, w1, h1);
        Rectangle inner = new Rectangle(x2, y2, w2, h2);
        return outer.contains(inner);
    }

    public static boolean rectContainsRect(Rectangle outer, Rectangle inner) {
        return outer.contains(inner);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return new Vector2(x1, y1).dst(x2, y2);
    }

    public static float angleBetween(float x1, float y1, float x2, float y2) {
        // Returns the direction from the first point to the second in degrees, counterclockwise
        // from the positive x axis, in the range [0, 360). From (0,0), the point (0,1) gives 90
        // and (0,−1) gives 270.
        return new Vector2(x2, y2).sub(x1, y1).angleDeg();
    }

    public static float[] moveInDirection(float x, float y, float distance, float directionDegrees) {
        // 0 degrees moves along +x and 90 along +y, so moveInDirection(0, 0, 10, 90) gives about
        // (0, 10). MathUtils sine and cosine use a lookup table, so results are close but not
        // exact.
        float radians = directionDegrees * MathUtils.degRad;
        float newX = x + distance * MathUtils.cos(radians);
        float newY = y + distance * MathUtils.sin(radians);
        return new float[]{newX, newY};
    }

    public static void addItemToStore(String name, Object anyType) {
        // Any object, including null, can be stored, and names ignore case.
        store.put(name.toLowerCase(), anyType);
    }

    public static boolean hasItemInStore(String name) {
        return store.containsKey(name.toLowerCase());
    }

    public static Object getItemFromStore(String name) {
        if (store.containsKey(name.toLowerCase())) {
            // containsKey is used so that a stored null is returned rather than reported as
            // missing.
            return store.get(name.toLowerCase());
        } else {
            throw new IllegalArgumentException(name + " not found in the store.");
        }
    }

    public static boolean removeItemFromStore(String name) {
        // Returns false when the stored value was null, even though the entry is removed.
        return store.remove(name.toLowerCase()) != null;
    }

    public static void saveToBinary(Object object, String fileName) {
        // writeClassAndObject records the class along with the data, so loadFromBinary() needs no
        // type and returns an Object for the caller to cast.
        Kryo kryo = new Kryo();
        FileHandle file = Gdx.files.local(fileName);
        // write(false) replaces any existing file. Closing the Output flushes its buffer; without
        // the close, the file may stay empty or partial. try-with-resources closes it even when
        // serialization throws.
        try (Output output = new Output(file.write(false))) {
            kryo.writeClassAndObject(output, object);
        }
    }

    public static Object loadFromBinary(String fileName) {
        Kryo kryo = new Kryo();
        FileHandle file = Gdx.files.local(fileName);

        if (!file.exists()) {
            throw new IllegalArgumentException(fileName + " does not exist.");
        }

        // try-with-resources closes the stream even when deserialization throws.
        try (Input input = new Input(file.read())) {
            return kryo.readClassAndObject(input);
        }
    }

    /**
     * Checks if a file exists in the app's local storage.
     *
     * @param fileName The name of the file (e.g., "highscore.dat").
     * @return {@code true} if the file exists, {@code false} otherwise.
     */
    public static boolean fileExists(String fileName) {
        FileHandle file = Gdx.files.local(fileName);
        return file.exists();
    }

    /**
     * Serializes the given object to JSON and saves it to local storage.
     *
     * @param object   The object to save (must be serializable by libGDX's Json).
     * @param fileName The name of the file to write (e.g., "settings.json").
     */
    public static void saveToJson(Object object, String fileName) {
        Json json = new Json();
        String jsonString = json.toJson(object);
        // false overwrites an existing file instead of appending to it.
        Gdx.files.local(fileName).writeString(jsonString, false);
    }

    /**
     * Loads an object from a JSON file in local storage.
     *
     * @param fileName The name of the file to read (e.g., "settings.json").
     * @param type     The class type to deserialize into.
     * @param <T>      The type of the object.
     * @return The deserialized object.
     * @throws IllegalArgumentException If the file does not exist.
     */
    public static <T> T loadFromJson(String fileName, Class<T> type) {
        FileHandle file = Gdx.files.local(fileName);

        if (!file.exists()) {
            throw new IllegalArgumentException(fileName + " does not exist.");
        }

        Json json = new Json();
        return json.fromJson(type, file.readString());
    }

    // Create with an Interpolation instance
    public static void addInterpolator(String name, float start, float end, float duration, Interpolation strategy) {
        // Adding under an existing name replaces the entry with a new Interpolator.
        if (hasInterpolator(name)) disposeInterpolator(name);
        interpolators.put(name.toLowerCase(), new Interpolator(start, end, duration, strategy));
    }

    // Create with interpolation name
    public static void addInterpolator(String name, float start, float end, float duration, String strategy) {
        if (hasInterpolator(name)) disposeInterpolator(name);
        interpolators.put(name.toLowerCase(), new Interpolator(start, end, duration, strategy));
    }

    // Get all interpolation libGDX interpolation names
    public static String[] getInterpolationStrategies() {
        return Interpolator.getAllInterpolationNames();
    }

    // Remove
    public static void disposeInterpolator(String name) {
        interpolators.remove(name.toLowerCase());
    }

    public static boolean hasInterpolator(String name) {
        return interpolators.containsKey(name.toLowerCase());
    }

    // Get instance
    public static Interpolator getInterpolator(String name) {
        // Unlike updateInterpolator(), this returns null for an unknown name instead of throwing.
        return interpolators.get(name.toLowerCase());
    }

    // Update the interpolator named `name`, do this once per frame.
    public static float updateInterpolator(String name) {
        Interpolator i = interpolators.get(name.toLowerCase());
        if (i == null)
            throw new IllegalArgumentException("No interpolator with name: " + name);
        // Advances by the frame's delta time, so calling it twice in one frame advances the value
        // twice as fast.
        return i.update(Gdx.graphics.getDeltaTime());
    }

    public static boolean isInterpolatorFinished(String name) {
        Interpolator i = interpolators.get(name.toLowerCase());
        if (i == null)
            throw new IllegalArgumentException("No interpolator with name: " + name);
        return i.isFinished();
    }

    public static void resetInterpolator(String name) {
        resetInterpolator(name, false);
    }

    public static void resetInterpolator(String name, boolean reverse) {
        Interpolator i = interpolators.get(name.toLowerCase());
        // Unknown names are silently ignored here, and the same holds for resetAnimation().
        if (i != null) i.reset(reverse);
    }

    /**
     * Adds a spritesheet to the asset manager for drawing sprites from.
     *
     * @param name         The name of the spritesheet.
     * @param filePath     The path of the image file to load.
     * @param frameWidth   The width of one sprite in pixels.
     * @param frameHeight  The height of one sprite in pixels.
     */
    public static void addSpriteSheet(String name, String filePath, int frameWidth, int frameHeight) {
        Texture texture = new Texture(Gdx.files.internal(filePath));
        // split() cuts rows top to bottom and columns left to right, and drops partial frames at
        // the right and bottom edges. A 100×64 image with 32×32 frames yields 2 rows of 3.
        TextureRegion[][] frames = TextureRegion.split(texture, frameWidth, frameHeight);
        // The sheet already under this name is disposed once the new one has loaded.
        if (hasSpritesheet(name)) disposeSpritesheet(name);
        spritesheets.put(name.toLowerCase(), frames);
    }

    /**
     * Gets a TextureRegion from the spritesheet.
     *
     * @param name The identifier of the spritesheet.
     * @param row  The zero-based row index of the frame you want.
     * @param col  The zero-based column index of the frame you want.
     * @return The TextureRegion frame.
     * @throws IllegalArgumentException If the spritesheet is not found.
     * @throws IndexOutOfBoundsException If the row or col is out of range.
     */
    public static TextureRegion getSpritesheetFrame(String name, int row, int col) {
        TextureRegion[][] frames = spritesheets.get(name.toLowerCase());
        if (frames == null)
            throw new IllegalArgumentException("Spritesheet not found: " + name);
        if (row < 0 || row >= frames.length)
            throw new IndexOutOfBoundsException("Row out of bounds: " + row);
        if (col < 0 || col >= frames[row].length)
            throw new IndexOutOfBoundsException("Col out of bounds: " + col);

        return frames[row][col];
    }

    public static void drawSpritesheetFrame(String name, int row, int col, float x, float y) {
        TextureRegion frame = getSpritesheetFrame(name, row, col);
        spriteBatch.draw(frame, x, y);
    }

    public static void drawSpritesheetFrame(String name, int row, int col, float x, float y, float width, float height) {
        TextureRegion frame = getSpritesheetFrame(name, row, col);
        spriteBatch.draw(frame, x, y, width, height);
    }

    public static void drawSpritesheetFrame(String name, int row, int col, float x, float y, float width, float height, float rotationDegrees, boolean flipX, boolean flipY) {
        TextureRegion frame = getSpritesheetFrame(name, row, col);

        // The origin is relative to (x, y), so the frame rotates around its centre. The source
        // rectangle is the frame's area in the shared sheet texture, so only that frame is drawn.
        float originX = width / 2f;
        float originY = height / 2f;

        spriteBatch.draw(frame.getTexture(),
                x, y,
                originX, originY,
                width, height,
                1f, 1f,
                rotationDegrees,
                frame.getRegionX(), frame.getRegionY(),
                frame.getRegionWidth(), frame.getRegionHeight(),
                flipX, flipY);
    }

    public static void drawSpritesheetFrameCentered(String name, int row, int col, float centerX, float centerY) {
        TextureRegion frame = getSpritesheetFrame(name, row, col);
        float x = centerX - frame.getRegionWidth() / 2f;
        float y = centerY - frame.getRegionHeight() / 2f;

        spriteBatch.draw(frame, x, y);
    }

    public static void drawSpritesheetFrameCentered(String name, int row, int col, float centerX, float centerY, float width, float height) {
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;

        drawSpritesheetFrame(name, row, col, x, y, width, height);
    }

    public static void drawSpritesheetFrameCentered(String name, int row, int col, float centerX, float centerY, float width, float height, float rotationDegrees, boolean flipX, boolean flipY) {
        TextureRegion frame = getSpritesheetFrame(name, row, col);
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;
        float originX = width / 2f;
        float originY = height / 2f;

        spriteBatch.draw(frame.getTexture(),
                x, y,
                originX, originY,
                width, height,
                1f, 1f,
                rotationDegrees,
                frame.getRegionX(), frame.getRegionY(),
                frame.getRegionWidth(), frame.getRegionHeight(),
                flipX, flipY);
    }

    public static int getSpritesheetNumberOfRows(String name) {
        TextureRegion[][] frames = spritesheets.get(name.toLowerCase());
        if (frames == null) throw new IllegalArgumentException("Spritesheet not found: " + name);
        return frames.length;
    }

    public static int getSpritesheetNumberOfCols(String name) {
        TextureRegion[][] frames = spritesheets.get(name.toLowerCase());
        if (frames == null) throw new IllegalArgumentException("Spritesheet not found: " + name);
        // Every row from split() has the same length, so row 0 stands for all rows. An image
        // smaller than one frame gives 0 rows, and then 0 columns.
        return frames.length == 0 ? 0 : frames[0].length;
    }

    public static boolean hasSpritesheet(String name) {
        return spritesheets.containsKey(name.toLowerCase());
    }

    public static void disposeSpritesheet(String name) {
        TextureRegion[][] frames = spritesheets.remove(name.toLowerCase());
        // An image narrower or lower than one frame gives a sheet with no frame [0][0], whose
        // texture no frame can reach.
        if (frames != null && frames.length > 0 && frames[0].length > 0) {
            // All regions from one split() share a single Texture, so disposing the texture of
            // frame [0][0] frees the whole sheet. The entry has already been removed above, so the
            // name cannot reach the disposed texture.
            frames[0][0].getTexture().dispose();
        }
    }

    /**
     * Adds a texture atlas to the asset manager for drawing regions from.
     *
     * @param name     The name of the atlas.
     * @param filePath The path of the atlas file to load (usually .atlas).
     */
    public static void addTextureAtlas(String name, String filePath) {
        // Unlike textures and fonts, adding an existing atlas name is ignored. The first file
        // loaded under a name stays until disposeAtlas().
        if (!atlases.containsKey(name.toLowerCase())) {
            TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(filePath));
            atlases.put(name.toLowerCase(), atlas);
        }
    }

    /**
     * Returns true if an atlas with the given name exists.
     */
    public static boolean hasAtlas(String name) {
        return atlases.containsKey(name.toLowerCase());
    }

    /**
     * Disposes the atlas with the given name, if it exists.
     */
    public static void disposeAtlas(String name) {
        String key = name.toLowerCase();
        TextureAtlas atlas = atlases.remove(key);
        if (atlas != null) {
            atlas.dispose();
        }
    }

    /**
     * Gets a region from the texture atlas.
     * 1) If the name has a numeric suffix (e.g. "enemy_1"),
     *    interprets it as prefix "enemy" + index "1" and looks up the
     *    Nth indexed region with that prefix.
     * 2) Otherwise looks up the exact region name (e.g. "player").
     *
     * @param atlasName The identifier of the atlas.
     * @param regionName Either an exact region name or "prefix_index".
     * @return The TextureRegion.
     * @throws IllegalArgumentException If the atlas/region isn't found.
     * @throws IndexOutOfBoundsException If the index is invalid.
     */
    public static TextureRegion getAtlasRegion(String atlasName, String regionName) {
        TextureAtlas atlas = atlases.get(atlasName.toLowerCase());
        if (atlas == null)
            throw new IllegalArgumentException("Atlas not found: " + atlasName);

        // Compute where the “_<number>” would start (if any)
        int underscoreIndex = regionName.lastIndexOf('_');
        // The suffix counts only if an underscore exists and is not the last character. "enemy_"
        // and "player" go straight to the exact-name lookup, while "enemy_2" splits into prefix
        // "enemy" and suffix "2".
        boolean hasSuffix = underscoreIndex != -1 && underscoreIndex < regionName.length() - 1;
        String prefix = hasSuffix ? regionName.substring(0, underscoreIndex) : regionName;
        String indexStr = hasSuffix ? regionName.substring(underscoreIndex + 1) : null;

        // If there *is* a suffix that’s purely numeric, treat it as an indexed region.
        if (hasSuffix) {
            try {
                // For "walk_left", parseInt throws NumberFormatException, which is caught below
                // and falls through to the exact lookup. For "enemy_-1", parseInt returns -1,
                // which then fails the range check instead.
                int index = Integer.parseInt(indexStr);
                // The index is a zero-based position in the array returned by findRegions(), not
                // the index number stored in the atlas. If the atlas holds "enemy" regions with
                // indices 1, 2 and 3, then "enemy_1" returns the one with index 2.
                Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(prefix);
                if (regions.isEmpty()) {
                    // This exception and the one below are thrown inside the try but are not
                    // NumberFormatException, so they propagate. A numeric suffix therefore never
                    // falls back to the exact-name lookup, and a region whose own name ends in "_"
                    // plus digits cannot be fetched through this method.
                    throw new IllegalArgumentException(
                            "No regions found with prefix '" + prefix + "' in atlas: " + atlasName);
                }
                if (index < 0 || index >= regions.size) {
                    throw new IndexOutOfBoundsException(
                            "Invalid region index " + index + " for '" + prefix + "'");
                }
                return regions.get(index);
            } catch (NumberFormatException e) {
                // suffix wasn’t a number → fall through to exact‐name lookup
            }
        }

        // Otherwise (no suffix, or suffix wasn’t numeric) do an exact findRegion
        TextureAtlas.AtlasRegion region = atlas.findRegion(regionName);
        if (region == null) {
            throw new IllegalArgumentException(
                    "Region '" + regionName + "' not found in atlas: " + atlasName);
        }
        return region;
    }

    /**
     * Returns the TextureAtlas itself if you need access to all.
     */
    public static TextureAtlas getAtlas(String name) {
        TextureAtlas atlas = atlases.get(name.toLowerCase());
        if (atlas == null)
            throw new IllegalArgumentException("Atlas not found: " + name);
        return atlas;
    }

    public static void drawAtlasRegion(String atlasName, String regionName, float x, float y) {
        TextureRegion region = getAtlasRegion(atlasName, regionName);
        spriteBatch.draw(region, x, y);
    }

    public static void drawAtlasRegion(String atlasName, String regionName, float x, float y, float width, float height) {
        TextureRegion region = getAtlasRegion(atlasName, regionName);
        spriteBatch.draw(region, x, y, width, height);
    }

    public static void drawAtlasRegion(String atlasName, String regionName,
                                       float x, float y, float width, float height,
                                       float rotationDegrees, boolean flipX, boolean flipY) {
        TextureRegion region = getAtlasRegion(atlasName, regionName);

        float originX = width / 2f;
        float originY = height / 2f;

        // As for spritesheet frames, the source rectangle is the region's area in the atlas page
        // texture, and rotation turns around the centre of the drawn rectangle.
        spriteBatch.draw(region.getTexture(),
                x, y,
                originX, originY,
                width, height,
                1f, 1f,
                rotationDegrees,
                region.getRegionX(), region.getRegionY(),
                region.getRegionWidth(), region.getRegionHeight(),
                flipX, flipY);
    }

    public static void drawAtlasRegionCentered(String atlasName, String regionName, float centerX, float centerY) {
        TextureRegion region = getAtlasRegion(atlasName, regionName);
        float x = centerX - region.getRegionWidth() / 2f;
        float y = centerY - region.getRegionHeight() / 2f;
        spriteBatch.draw(region, x, y);
    }

    public static void drawAtlasRegionCentered(String atlasName, String regionName, float centerX, float centerY, float width, float height) {
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;
        drawAtlasRegion(atlasName, regionName, x, y, width, height);
    }

    public static void drawAtlasRegionCentered(String atlasName, String regionName, float centerX, float centerY,
                                               float width, float height, float rotationDegrees, boolean flipX, boolean flipY) {
        TextureRegion region = getAtlasRegion(atlasName, regionName);
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;
        float originX = width / 2f;
        float originY = height / 2f;

        spriteBatch.draw(region.getTexture(),
                x, y,
                originX, originY,
                width, height,
                1f, 1f,
                rotationDegrees,
                region.getRegionX(), region.getRegionY(),
                region.getRegionWidth(), region.getRegionHeight(),
                flipX, flipY);
    }

    // === Add Empty Animation ===
    public static void addEmptyAnimation(String name, float frameDuration, boolean loop) {
        if (hasAnimation(name)) {
            disposeAnimation(name);
        }

        SpriteAnimation anim = new SpriteAnimation(frameDuration, loop);

        animations.put(name.toLowerCase(), anim);
    }

    // === Add Animation from a Spritesheet ===
    public static void addAnimationFromSpritesheet(String name, String spritesheet, float frameDuration, boolean loop) {
        if (hasAnimation(name)) {
            disposeAnimation(name);
        }

        TextureRegion[][] sheetFrames = spritesheets.get(spritesheet.toLowerCase());
        if (sheetFrames == null)
            throw new IllegalArgumentException("Spritesheet not found: " + spritesheet);

        int rows = sheetFrames.length;
        // Frames are flattened row by row. For a 2×3 sheet the order is [0][0], [0][1], [0][2],
        // [1][0], [1][1], [1][2].
        int cols = sheetFrames[0].length;
        TextureRegion[] frames = new TextureRegion[rows * cols];

        int index = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                frames[index++] = sheetFrames[r][c];
            }
        }

        animations.put(name.toLowerCase(), new SpriteAnimation(frames, frameDuration, loop));
    }

    // === Add Animation from Array of TextureRegions ===
    public static void addAnimation(String name, TextureRegion[] frames, float frameDuration, boolean loop) {
        if (hasAnimation(name)) {
            disposeAnimation(name);
        }

        animations.put(name.toLowerCase(), new SpriteAnimation(frames, frameDuration, loop));
    }

    public static void addAnimationFrameFromSpritesheet(String animationName, String spritesheet, int row, int col) {
        TextureRegion[][] sheetFrames = spritesheets.get(spritesheet.toLowerCase());
        if (sheetFrames == null)
            throw new IllegalArgumentException("Spritesheet not found: " + spritesheet);
        if (row < 0 || row >= sheetFrames.length)
            throw new IndexOutOfBoundsException("Row out of bounds: " + row);
        // The bounds are checked against the length of this row, and the frame is appended to the
        // end of an existing animation.
        if (col < 0 || col >= sheetFrames[row].length)
            throw new IndexOutOfBoundsException("Col out of bounds: " + col);

        TextureRegion frame = sheetFrames[row][col];
        SpriteAnimation anim = animations.get(animationName.toLowerCase());
        if (anim == null)
            throw new IllegalArgumentException("Animation not found: " + animationName + ". Create it first with addEmptyAnimation(...) or addAnimation(...).");

        anim.addFrame(frame);
    }

    // === Add Animation Using All Regions with a Prefix ===
    public static void addAnimationFromAtlas(String name, String atlasName, String prefix, float frameDuration, boolean loop) {
        if (hasAnimation(name)) {
            disposeAnimation(name);
        }

        TextureAtlas atlas = atlases.get(atlasName.toLowerCase());
        if (atlas == null)
            throw new IllegalArgumentException("Atlas not found: " + atlasName);

        Array<TextureAtlas.AtlasRegion> regions = atlas.findRegions(prefix);
        if (regions.isEmpty())
            throw new IllegalArgumentException("No regions found with prefix '" + prefix + "' in atlas: " + atlasName);

        // Frames are added in the order findRegions() returns them, which sets the playback order.
        SpriteAnimation anim = new SpriteAnimation(frameDuration, loop);
        for (TextureAtlas.AtlasRegion region : regions) {
            anim.addFrame(region);
        }

        animations.put(name.toLowerCase(), anim);
    }

    public static void addAnimationFrameFromAtlas(String animationName, String atlasName, String regionName) {
        SpriteAnimation anim = animations.get(animationName.toLowerCase());
        if (anim == null)
            throw new IllegalArgumentException("Animation not found: " + animationName);

        TextureRegion region = getAtlasRegion(atlasName, regionName);
        anim.addFrame(region);
    }

    // === Animation Methods ===

    public static boolean hasAnimation(String name) {
        return animations.containsKey(name.toLowerCase());
    }

    public static void disposeAnimation(String name) {
        animations.remove(name.toLowerCase());
    }

    public static SpriteAnimation getAnimation(String name) {
        // Returns null for an unknown name, while the update, draw and query methods below throw.
        return animations.get(name.toLowerCase());
    }

    public static void updateAnimation(String name) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);
        // Same once-per-frame rule as updateInterpolator(): each call adds the whole frame delta.
        anim.update(Gdx.graphics.getDeltaTime());
    }

    // === Draw Animation Methods ===

    public static void drawAnimation(String name, float x, float y) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);
        spriteBatch.draw(anim.getCurrentFrame(), x, y);
    }

    public static void drawAnimation(String name, float x, float y, float width, float height) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);
        spriteBatch.draw(anim.getCurrentFrame(), x, y, width, height);
    }

    public static void drawAnimation(String name, float x, float y, float width, float height, float rotationDegrees, boolean flipX, boolean flipY) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);

        TextureRegion frame = anim.getCurrentFrame();
        float originX = width / 2f;
        float originY = height / 2f;

        spriteBatch.draw(frame.getTexture(),
                x, y,
                originX, originY,
                width, height,
                1f, 1f,
                rotationDegrees,
                frame.getRegionX(), frame.getRegionY(),
                frame.getRegionWidth(), frame.getRegionHeight(),
                flipX, flipY);
    }

    public static void drawAnimationCentered(String name, float centerX, float centerY) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);
        TextureRegion frame = anim.getCurrentFrame();
        float x = centerX - frame.getRegionWidth() / 2f;
        float y = centerY - frame.getRegionHeight() / 2f;
        spriteBatch.draw(frame, x, y);
    }

    public static void drawAnimationCentered(String name, float centerX, float centerY, float width, float height) {
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;
        drawAnimation(name, x, y, width, height);
    }

    public static void drawAnimationCentered(String name, float centerX, float centerY, float width, float height, float rotationDegrees, boolean flipX, boolean flipY) {
        float x = centerX - width / 2f;
        float y = centerY - height / 2f;
        drawAnimation(name, x, y, width, height, rotationDegrees, flipX, flipY);
    }

    public static boolean isAnimationFinished(String name) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);
        return anim.isFinished();
    }

    public static void resetAnimation(String name) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim != null) anim.reset();
    }

    public static void resetAnimation(String name, boolean reverse) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim != null) anim.reset(reverse);
    }

    public static void jumpAnimationToFrame(String name, int frameIndex) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);
        anim.jumpToFrame(frameIndex);
    }

    public static int getAnimationCurrentFrameIndex(String name) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);
        return anim.getCurrentFrameIndex();
    }

    public static int getAnimationFrameCount(String name) {
        SpriteAnimation anim = animations.get(name.toLowerCase());
        if (anim == null) throw new IllegalArgumentException("No animation with name: " + name);
        return anim.getFrameCount();
    }

    /**
     * Hides the system cursor by creating a transparent cursor.
     * Useful for custom-rendered mouse pointers or games that don’t use the OS cursor.
     */
    public static void hideCursor() {
        Pixmap pixmap = new Pixmap(16, 16, Pixmap.Format.RGBA8888);
        Cursor invisibleCursor = Gdx.graphics.newCursor(pixmap, 0, 0);
        Gdx.graphics.setCursor(invisibleCursor);
        if (madeCursor != null) madeCursor.dispose();
        madeCursor = invisibleCursor;
        pixmap.dispose();
    }

    /**
     * Restores the default system arrow cursor.
     */
    public static void showCursor() {
        Gdx.graphics.setSystemCursor(Cursor.SystemCursor.Arrow);
    }

    /**
     * Sets a custom cursor image from the specified file path.
     * The cursor image must be a PNG file included in the game's assets.
     *
     * @param filePath The relative path to the PNG file (e.g., "assets/cursors/custom.png").
     * @param hotspotX The x-coordinate of the cursor's hotspot (click point) in the image.
     * @param hotspotY The y-coordinate of the cursor's hotspot (click point) in the image.
     */
    public static void setCustomCursor(String filePath, int hotspotX, int hotspotY) {
        Pixmap pixmap = new Pixmap(Gdx.files.internal(filePath));
        Cursor customCursor = Gdx.graphics.newCursor(pixmap, hotspotX, hotspotY);
        Gdx.graphics.setCursor(customCursor);
        if (madeCursor != null) madeCursor.dispose();
        madeCursor = customCursor;
        pixmap.dispose();
    }

    /**
     * Sets the cursor to one of the predefined system cursors (like arrow, crosshair, etc.).
     *
     * @param systemCursor A SystemCursor enum value (e.g., Cursor.SystemCursor.Arrow).
     */
    public static void setSystemCursor(Cursor.SystemCursor systemCursor) {
        Gdx.graphics.setSystemCursor(systemCursor);
    }

    /**
     * Starts drawing a mask. Any drawing between this and {@link GameApp#endMask()}
     * will be used as a mask shape. Masks restrict which areas of the screen can be drawn to.
     *
     * Use only black or white for masking shapes.
     */
    public static void startMask() {
        // Calling this again while a mask is being defined does nothing, so the stencil is not
        // cleared a second time halfway through a mask.
        if (maskActive) return;

        // GL state is applied when a batch is flushed, not when its draw calls are made. Changing
        // stencil state while a SpriteBatch or ShapeRenderer is still collecting vertices would
        // apply the mask state to geometry queued before the mask started.
        if (spriteBatch.isDrawing()) {
            throw new IllegalStateException("Cannot start mask while sprite rendering is active. Call spriteBatch.end() first.");
        }
        if (shapeRenderer.isDrawing()) {
            throw new IllegalStateException("Cannot start mask while shape rendering is active. Call shapeRenderer.end() first.");
        }

        // The flag goes up before any GL state changes. While it is true, checkMaskColor() rejects
        // every colour except exact black or white, and startSpriteRendering() refuses to begin,
        // so only ShapeRenderer shapes reach the stencil.
        maskActive = true;
        maskInverted = false;
        Gdx.gl.glEnable(GL20.GL_STENCIL_TEST);
        // Clearing sets every stencil value to 0, so only shapes drawn after this call form the
        // mask. This relies on the 8 stencil bits requested in start(); without a stencil buffer
        // the stencil test has nothing to compare against.
        Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);

        // With write mask 0xFF, function ALWAYS and REPLACE on every outcome, each pixel a shape
        // covers gets stencil value 1, whatever it held before.
        Gdx.gl.glStencilMask(0xFF);
        Gdx.gl.glStencilFunc(GL20.GL_ALWAYS, 1, 0xFF);
        Gdx.gl.glStencilOp(GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE);

        // Colour and depth writes are switched off, so mask shapes only mark the stencil and leave
        // nothing visible on screen. endMask() switches both back on.
        Gdx.gl.glColorMask(false, false, false, false);
        Gdx.gl.glDepthMask(false);
    }

    /**
     * Ends the mask definition and begins the masked region.
     * Only areas that overlap with the previously drawn mask shape
     * will allow subsequent drawing.
     */
    public static void endMask() {
        // Mask shapes must be flushed with endShapeRendering() before this call. Vertices still
        // queued in the ShapeRenderer would otherwise be drawn under the state set below, with
        // colour on and the stencil no longer written.
        if (!maskActive) throw new IllegalStateException("Cannot end mask: no active mask. Call startMask() first.");

        Gdx.gl.glColorMask(true, true, true, true);
        Gdx.gl.glDepthMask(true);

        // From here on a pixel is drawn only where the stencil holds 1, which means inside the
        // mask shapes, or, after invertMask(), only where it does not.
        Gdx.gl.glStencilFunc(maskInverted ? GL20.GL_NOTEQUAL : GL20.GL_EQUAL, 1, 0xFF);
        // Write mask 0x00 together with KEEP stops later drawing from changing the mask, so one
        // mask can clip any number of later draws.
        Gdx.gl.glStencilMask(0x00);
        Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);

        // Clearing the flag allows any colour and sprite rendering again. The stencil test itself
        // stays enabled until clearMask().
        maskActive = false;
    }

    /**
     * Inverts the current mask. Drawing will now be allowed
     * only outside the previously defined mask shape.
     */
    public static void invertMask() {
        // This is accepted from startMask() until clearMask(), while the stencil test is on, and
        // holds until the next startMask(). NOTEQUAL lets through pixels whose stencil value is
        // not 1.
        if (!Gdx.gl.glIsEnabled(GL20.GL_STENCIL_TEST)) throw new IllegalStateException("Cannot invert mask: no active mask. Call startMask() first.");
        maskInverted = true;
        Gdx.gl.glStencilFunc(GL20.GL_NOTEQUAL, 1, 0xFF);
    }

    /**
     * Completely disables masking. Future drawing operations will not be masked.
     */
    public static void clearMask() {
        // The stencil contents are left as they are, and the next startMask() clears them.
        // maskActive is not changed here.
        Gdx.gl.glDisable(GL20.GL_STENCIL_TEST);
    }

    /**
     * Loads a particle effect from a .p file and makes it available for spawning.
     * If the effect has already been added, it won't be added again.
     *
     * @param name     The identifier for the particle effect.
     * @param filePath The relative path to the .p particle file.
     */
    public static void addParticleEffect(String name, String filePath) {
        // As with atlases, the first file loaded under a name wins, and later calls with the same
        // name are ignored.
        if (!particleEffectPools.containsKey(name.toLowerCase())) {
            ParticleEffect effect = new ParticleEffect();

            // Images referenced by the .p file are looked up in the directory that contains the .p
            // file.
            effect.load(Gdx.files.internal(filePath), Gdx.files.internal(filePath).parent());

            // The initial capacity is 5, and at most 50 freed effects are kept for reuse. More
            // than 50 can be active at once; extra ones are simply not kept when freed.
            ParticleEffectPool pool = new ParticleEffectPool(effect, 5, 50);
            particleEffectPools.put(name.toLowerCase(), pool);
        }
    }

    /**
     * Spawns a particle effect at a given position.
     * The particle effect is added to an internal list of active effects
     * and needs to be updated and rendered manually every frame.
     * It should also be stopped when no longer needed,
     * or left to stop when {@link #isParticleEffectFinished(Long)} becomes true.
     *
     * @param name The identifier of the loaded particle effect to spawn.
     * @param x    The X-coordinate in world units to spawn the effect at.
     * @param y    The Y-coordinate in world units to spawn the effect at.
     * @return A unique ID representing this effect instance, which can be used to stop it later.
     * @throws IllegalArgumentException If the particle effect with the given name has not been loaded.
     */
    public static long spawnParticleEffect(String name, float x, float y) {
        ParticleEffectPool pool = particleEffectPools.get(name.toLowerCase());
        if (pool == null) throw new IllegalArgumentException("Particle effect not loaded: " + name);

        ParticleEffectPool.PooledEffect effect = pool.obtain();
        effect.setPosition(x, y);

        // Ids start at 1 and only grow, so an id is never handed out twice in one run, even after
        // its effect has been freed and reused by the pool.
        long id = nextParticleId++;
        activeParticleEffects.put(id, effect);
        return id;
    }

    /**
     * Stops and removes a specific particle effect using its ID.
     * The effect will be freed back into its pool.
     *
     * @param id The ID returned when the effect was spawned.
     */
    public static void stopParticleEffect(long id) {
        ParticleEffectPool.PooledEffect effect = activeParticleEffects.remove(id);
        if (effect != null) {
            // A second stop with the same id finds nothing and does nothing, so an effect is never
            // freed twice through this method.
            effect.free();
        }
    }

    /**
     * Updates all active particle effects based on the time delta.
     * This function should be called every frame when particle effects are active.
     * When an effect is done, it is automatically removed from the activeParticleEffects map
     * and freed back into its pool.
     */
    public static void updateParticleEffects() {
        float delta = Gdx.graphics.getDeltaTime();
        Array<Long> finishedIds = new Array<>();

        // Finished effects are freed during the loop, but their ids are removed only afterwards,
        // because removing from the HashMap while iterating its entry set throws
        // ConcurrentModificationException.
        for (Map.Entry<Long, ParticleEffectPool.PooledEffect> entry : activeParticleEffects.entrySet()) {
            ParticleEffectPool.PooledEffect effect = entry.getValue();
            effect.update(delta);

            // Once its id is removed, isParticleEffectFinished() reports true and
            // renderParticleEffect() throws for that id. An effect that never completes stays
            // active until it is stopped.
            if (effect.isComplete()) {
                effect.free(); // Free the effect back to the pool
                finishedIds.add(entry.getKey());
            }
        }

        // Remove finished effects from the active set
        for (Long id : finishedIds) {
            activeParticleEffects.remove(id);
        }
    }

    /**
     * Renders all currently active particle effects.
     * This function should be called every frame between SpriteRenderingBegin and End.
     */
    public static void renderParticleEffects() {
        for (ParticleEffectPool.PooledEffect effect : activeParticleEffects.values()) {
            effect.draw(spriteBatch);
        }
    }

    /**
     * Renders a particle effect based on its ID.
     * This function should be called every frame between SpriteRenderingBegin and End.
     *
     * @param id The unique identifier of the particle effect that should be rendered.
     */
    public static void renderParticleEffect(Long id) {
        ParticleEffectPool.PooledEffect effect = activeParticleEffects.get(id);
        if (effect == null) {
            throw new IllegalArgumentException(
                    "Particle effect not found with id: "
                            + id +
                            ". Could it be that it has already finished?"
            );
        }

        effect.draw(spriteBatch);
    }

    /**
     * Checks if the particle effect has naturally finished.
     * A particle effect is considered finished when it is no longer present in the active particle effects list.
     *
     * @param id the ID of the particle effect that is being checked.
     * @return {@code true} if the particle effect is complete, {@code false} otherwise.
     */
    public static boolean isParticleEffectFinished(Long id) {
        return !activeParticleEffects.containsKey(id);
    }

    /**
     * Immediately stops all currently active particle effects.
     * All effects are freed back into their pools and removed from the active set.
     */
    public static void stopAllActiveParticleEffects() {
        for (ParticleEffectPool.PooledEffect effect : activeParticleEffects.values()) {
            effect.free();
        }
        activeParticleEffects.clear();
    }

    /**
     * Retrieves the particle effect pool associated with the given name.
     * If the pool with the specified name is not found, an IllegalArgumentException is thrown.
     *
     * @param name the name of the particle effect pool to retrieve.
     * @return the {@link ParticleEffectPool} associated with the given name.
     * @throws IllegalArgumentException if the pool with the specified name is not found.
     */
    public static ParticleEffectPool getParticleEffectPool(String name) {
        ParticleEffectPool pool = particleEffectPools.get(name.toLowerCase());
        if (pool == null) {
            throw new IllegalArgumentException("Particle effect not loaded: " + name);
        }
        return pool;
    }

    /**
     * Returns the IDs of currently active particle effect instances.
     * If no particle effects are currently active, the returned array will be empty.
     *
     * @return an array of active particle effect IDs. Cannot be null.
     */
    public static long[] getActiveParticleEffects() {
        // Returns a snapshot, so later spawns or removals do not change the array. The order
        // follows the HashMap, not the spawn order.
        return activeParticleEffects.keySet().stream().mapToLong(Long::longValue).toArray();
    }

    /**
     * Checks if a particle effect is loaded.
     *
     * @param name the name of the particle effect.
     * @return {@code true} if the particle effect is loaded, {@code false} otherwise.
     */
    public static boolean hasParticleEffect(String name) {
        return particleEffectPools.containsKey(name.toLowerCase());
    }

    /**
     * Removes the particle effect pool that has the specified name from the particleEffectPools map.
     *
     * @param name the name of the particle effect.
     */
    public static void disposeParticleEffect(String name) {
        String key = name.toLowerCase();
        // Effects already spawned from this pool stay in activeParticleEffects and keep updating
        // and drawing until they finish or are stopped.
        particleEffectPools.remove(key);
    }
}
