package nl.elsavan.gameapp.screens;

import com.badlogic.gdx.Screen;

/**
 * Base of every screen registered with GameApp.addScreen(). The Screen methods a game need not
 * use get empty bodies; show(), render() and hide() are left to each screen.
 */
public abstract class GameScreen implements Screen {

    /**
     * Empty bodies let a screen that ignores resizing, pausing and disposal add no code for them.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
