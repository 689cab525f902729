package nl.elsavan.gameapp.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;

import nl.elsavan.gameapp.GameApp;

/**
 * Base screen with a fixed world size that is fitted to any window, with bars where the aspect
 * ratios differ. Subclasses that call super.render() first draw in world units.
 */
public abstract class ScalableGameScreen extends GameScreen implements WorldSize {
    private final OrthographicCamera camera;
    private final FitViewport viewport;

    public ScalableGameScreen(float worldWidth, float worldHeight) {
        camera = new OrthographicCamera();
        viewport = new FitViewport(worldWidth, worldHeight, camera);
    }

    @Override
    public void render(float delta) {
        // Runs every frame so the GL viewport is the fitted area, with bars outside it, before
        // anything is drawn with the matrices below.
        viewport.apply();
        GameApp.getSpriteBatch().setProjectionMatrix(camera.combined);
        GameApp.getShapeRenderer().setProjectionMatrix(camera.combined);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera on the world, so (0, 0) is the world's bottom-left.
        viewport.update(width, height, true);
    }

    @Override
    public Vector2 getMouseWorldPosition() {
        // Input y counts down from the window's top; unproject turns it, and the bars, into world
        // units with y up.
        return viewport.unproject(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
    }

    @Override
    public float getMouseX() {
        // Each getter unprojects anew, so reading x and y separately reads the mouse twice.
        return getMouseWorldPosition().x;
    }

    @Override
    public float getMouseY() {
        return getMouseWorldPosition().y;
    }

    @Override
    public float getWorldWidth() {
        return viewport.getWorldWidth();
    }

    @Override
    public float getWorldHeight() {
        return viewport.getWorldHeight();
    }
}
