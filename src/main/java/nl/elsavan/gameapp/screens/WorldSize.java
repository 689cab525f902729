/*
 * Declares world dimensions and world-space mouse position queries, implemented by
 * CameraControlledGameScreen.
 */
package nl.elsavan.gameapp.screens;

import com.badlogic.gdx.math.Vector2;

public interface WorldSize {

    float getWorldWidth();

    float getWorldHeight();

    Vector2 getMouseWorldPosition();

    float getMouseX();

    float getMouseY();
}
