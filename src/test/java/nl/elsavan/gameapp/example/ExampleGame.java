package nl.elsavan.gameapp.example;

import com.badlogic.gdx.Input;

import nl.elsavan.gameapp.GameApp;
import nl.elsavan.gameapp.screens.ScalableGameScreen;

/**
 * The README's example: one screen in a world of 800 by 450 units that draws a few shapes and a
 * line of text, and quits on Escape.
 */
public class ExampleGame extends ScalableGameScreen {

    public ExampleGame() {
        super(800, 450);
    }

    public static void main(String[] args) {
        GameApp.addScreen("example", new ExampleGame());
        // The screen key "example" is the same one registered on the line above.
        GameApp.start("Example", 800, 450, 60, false, "example");
    }

    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (GameApp.isKeyJustPressed(Input.Keys.ESCAPE)) {
            GameApp.quit();
        }

        GameApp.clearScreen("slate-900");
        GameApp.startShapeRenderingFilled();
        GameApp.drawRect(100, 100, 200, 120, "sky-500");
        GameApp.drawCircle(450, 160, 60, "amber-400");
        GameApp.drawRoundedRect(560, 100, 160, 120, 20, "emerald-500");
        GameApp.endShapeRendering();

        GameApp.startSpriteRendering();
        // x 400 is half the 800-unit world width, and y 350 keeps the text clear of the shapes,
        // which span y 100 to 220.
        GameApp.drawTextHorizontallyCentered("default", "Press Escape to quit", 400, 350, "white");
        GameApp.endSpriteRendering();
    }

    @Override
    public void hide() {
    }
}
