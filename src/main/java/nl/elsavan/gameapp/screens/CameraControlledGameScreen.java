package nl.elsavan.gameapp.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.FitViewport;

import nl.elsavan.gameapp.GameApp;

/**
 * Base screen with two projections: a world camera that follows a target, zooms and stays inside
 * the world bounds, and a HUD camera fixed at the starting viewport size. Subclasses draw the
 * world after startWorld() and overlays after startHUD().
 */
public abstract class CameraControlledGameScreen extends GameScreen implements WorldSize {
    // Camera and viewport for world rendering
    private final OrthographicCamera camera;
    private final FitViewport viewport;

    // Camera tracking target
    private float targetX;
    private float targetY;

    // Initial viewport dimensions (constant, used for HUD scaling)
    private final float initialViewportWidth;
    private final float initialViewportHeight;

    // World dimensions
    private final float worldWidth;
    private final float worldHeight;

    // Zoom level
    private float zoom = 1f;

    // Camera lerp speed (0 = no movement, 1 = instant)
    private float cameraLerp = 0.1f;

    // Separate HUD camera and viewport for fixed UI elements
    private final OrthographicCamera hudCamera;
    private final FitViewport hudViewport;

    // Minimum zoom level
    private static final float MIN_ZOOM = 0.1f;

    /**
     * Initializes the FitViewport once with intended viewport size.
     * Note: This creates two rendering systems:
     * 1. World rendering (with camera) - scales and moves with camera
     * 2. HUD rendering (separate fixed camera) - uses fixed initial viewport size
     * Call setCameraTarget() to set where the camera should track.
     * @param viewportWidth Initial viewport width (defines zoom reference)
     * @param viewportHeight Initial viewport height (defines zoom reference)
     * @param worldWidth Total world width
     * @param worldHeight Total world height
     */
    public CameraControlledGameScreen(int viewportWidth, int viewportHeight, float worldWidth, float worldHeight) {
        camera = new OrthographicCamera();
        viewport = new FitViewport(viewportWidth, viewportHeight, camera);
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        // The target starts at the centre of the initial view, so the first clamp puts the world's
        // bottom-left corner at the view's bottom-left.
        targetX = viewportWidth / 2f;
        targetY = viewportHeight / 2f;

        // Store initial viewport dimensions as constants for HUD rendering
        this.initialViewportWidth = viewportWidth;
        this.initialViewportHeight = viewportHeight;

        // Create HUD camera and viewport with the SAME size that the world viewport started with
        // This ensures HUD elements use consistent coordinates regardless of window resizing or zooming
        hudCamera = new OrthographicCamera();
        hudViewport = new FitViewport(initialViewportWidth, initialViewportHeight, hudCamera);
        // Centring the HUD camera on half its size maps HUD coordinates from (0,0) at bottom-left
        // to (initialViewportWidth, initialViewportHeight) at top-right. Resizing never re-centres
        // it.
        hudCamera.position.set(initialViewportWidth / 2f, initialViewportHeight / 2f, 0);
    }

    /**
     * Set the camera target - the camera will smoothly follow this position.
     * Call this in your update logic.
     */
    public void setCameraTarget(float x, float y) {
        targetX = x;
        targetY = y;
    }

    /**
     * Instantly snap the camera to the target without lerping.
     * @param x The target x position
     * @param y The target y position
     */
    public void setCameraTargetInstantly(float x, float y) {
        targetX = x;
        targetY = y;
        snapCameraToTarget();
    }

    /**
     * Sets the world projection up front, so a subclass that calls super.render() first can draw
     * in world coordinates without calling startWorld().
     */
    @Override
    public void render(float delta) {
        // Update camera position
        updateCamera(delta);

        // Apply viewport once
        viewport.apply();

        // Update SpriteBatch projection matrix for world rendering
        GameApp.getSpriteBatch().setProjectionMatrix(camera.combined);

        // Update ShapeRenderer projection matrix for world rendering
        GameApp.getShapeRenderer().setProjectionMatrix(camera.combined);
    }

    /**
     * Moves the camera straight to the target, clamped so the visible area stays inside the world.
     * Used after zoom and resize, when the clamp limits change.
     */
    private void snapCameraToTarget() {
        // Calculate the visible width and height of the viewport
        float halfViewportWidth = (viewport.getWorldWidth() / 2f) * camera.zoom;
        float halfViewportHeight = (viewport.getWorldHeight() / 2f) * camera.zoom;

        float camX = MathUtils.clamp(targetX, halfViewportWidth, worldWidth - halfViewportWidth);
        float camY = MathUtils.clamp(targetY, halfViewportHeight, worldHeight - halfViewportHeight);

        camera.position.set(camX, camY, 0);
        camera.update();
    }

    /**
     * Moves a fixed fraction of the remaining distance on every call. delta is not used, so the
     * speed depends on how often this runs. With lerp 0.1 and a 100-unit gap, the camera moves 10
     * units, leaving 90.
     */
    private void updateCamera(float delta) {
        float camX = camera.position.x;
        float camY = camera.position.y;

        // Smooth lerp toward target
        camX += (targetX - camX) * cameraLerp;
        camY += (targetY - camY) * cameraLerp;

        // Calculate the visible width and height of the viewport
        float halfViewportWidth = (viewport.getWorldWidth() / 2f) * camera.zoom;
        float halfViewportHeight = (viewport.getWorldHeight() / 2f) * camera.zoom;

        // Clamping after the lerp keeps the camera's edge at the world border even when the target
        // sits near or beyond it.
        camX = MathUtils.clamp(camX, halfViewportWidth, worldWidth - halfViewportWidth);
        camY = MathUtils.clamp(camY, halfViewportHeight, worldHeight - halfViewportHeight);

        camera.position.set(camX, camY, 0);
        camera.update();
    }

    /**
     * Zoom is limited so the visible area never exceeds the world on either axis. For example, a
     * 2000x1000 world with an 800x600 viewport gives a maximum of min(2.5, 1.667) = 1.667.
     */
    public void setZoom(float zoom) {
        float effectiveMaxZoom = Math.min(worldWidth / viewport.getWorldWidth(), worldHeight / viewport.getWorldHeight());
        this.zoom = MathUtils.clamp(zoom, MIN_ZOOM, effectiveMaxZoom);
        // The field and camera.zoom are kept equal, because the half-size calculations read
        // camera.zoom while getZoom() returns the field.
        camera.zoom = this.zoom;
        camera.update();
        snapCameraToTarget();
    }

    /**
     * The change is additive, so a step of 0.1 is a large relative jump near MIN_ZOOM and a small
     * one near the maximum.
     */
    public void zoomBy(float amount) {
        setZoom(zoom + amount);
    }

    /**
     * Zoom the camera by a factor.
     * Useful for increasing/decreasing zoom relative to the current level safely.
     * @param factor Divisor for the current zoom (e.g., 1.1f for zooming in, 0.9f for zooming out)
     */
    public void zoomByFactor(float factor) {
        // Dividing means a factor above 1 zooms in. For example, zoom 1.0 / 1.1 gives 0.909, a
        // smaller visible area. A factor of 0 divides by zero.
        float newZoom = this.zoom / factor;
        float effectiveMaxZoom = Math.min(worldWidth / viewport.getWorldWidth(), worldHeight / viewport.getWorldHeight());
        newZoom = MathUtils.clamp(newZoom, MIN_ZOOM, effectiveMaxZoom);
        this.zoom = newZoom;
        this.camera.zoom = this.zoom;
        this.camera.update();
        // We do not call snapCameraToTarget() here,
        // so that a continuous update loop appears smooth
        // It will be clamped during the next updateCamera() frame
    }

    /**
     * Start rendering the game world. Call this at the beginning of your world rendering code.
     * This ensures the world viewport is applied correctly.
     */
    public void startWorld() {
        // Needed again after startHUD(), because the batch and shape renderer keep whichever
        // projection was set last.
        viewport.apply();
        GameApp.getSpriteBatch().setProjectionMatrix(camera.combined);
        GameApp.getShapeRenderer().setProjectionMatrix(camera.combined);
    }

    /**
     * Start rendering to the game HUD. Call this after world rendering to draw fixed UI elements.
     * This switches to a fixed-position HUD viewport and camera.
     * The HUD uses the initial viewport size (before zoom changes) and maintains proper dimensions
     * even when the window is resized or the main camera zooms in/out.
     */
    public void startHUD() {
        // Apply HUD viewport and update projection matrices for HUD rendering
        hudViewport.apply();
        // The HUD camera is updated here because its position is only set once and never updated
        // elsewhere.
        hudCamera.update();
        GameApp.getSpriteBatch().setProjectionMatrix(hudCamera.combined);
        GameApp.getShapeRenderer().setProjectionMatrix(hudCamera.combined);
    }


    /**
     * Convert screen coordinates to world coordinates
     * @param screenX Screen X coordinate
     * @param screenY Screen Y coordinate
     * @return World coordinates as a Vector2
     */
    public Vector2 screenToWorld(float screenX, float screenY) {
        Vector2 worldPos = new Vector2(screenX, screenY);
        // unproject accounts for the screen's top-left origin and the letterbox offset of the
        // FitViewport. It writes into the new vector, which is the one returned.
        viewport.unproject(worldPos);
        return worldPos;
    }

    @Override
    public void resize(int width, int height) {
        // Passing true re-centres the camera on the viewport, so snapCameraToTarget() runs last to
        // restore the clamped target position.
        viewport.update(width, height, true);
        hudViewport.update(width, height);
        snapCameraToTarget();
    }

    // Getters and setters
    public void setCameraLerp(float lerp) {
        // Limited to 0..1. At 0 the camera never moves toward the target, and at 1 it reaches the
        // target in a single update.
        this.cameraLerp = MathUtils.clamp(lerp, 0f, 1f);
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public FitViewport getViewport() {
        return viewport;
    }

    public float getZoom() {
        return zoom;
    }

    /**
     * Gets the mouse position in world-space coordinates.
     * @return A Vector2 containing the X and Y position of the mouse in world space.
     */
    @Override
    public Vector2 getMouseWorldPosition() {
        // Uses the raw pointer position, which Gdx.input reports from the top-left. A new vector
        // is made on every call.
        Vector2 screenCoords = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        return viewport.unproject(screenCoords);
    }

    /**
     * Gets the mouse X position in world-space coordinates.
     */
    @Override
    public float getMouseX() {
        // Each call reads and unprojects the pointer again, so calling getMouseX() and then
        // getMouseY() can sample two different moments.
        return getMouseWorldPosition().x;
    }

    /**
     * Gets the mouse Y position in world-space coordinates.
     */
    @Override
    public float getMouseY() {
        return getMouseWorldPosition().y;
    }

    @Override
    public float getWorldWidth() {
        return worldWidth;
    }

    @Override
    public float getWorldHeight() {
        return worldHeight;
    }

    public float getCameraLerp() {
        return cameraLerp;
    }

    /**
     * Get the bounds of the viewport in world coordinates.
     * @return A Rectangle representing the visible area
     */
    public Rectangle getViewportBounds() {
        // The result reflects the camera's position and zoom as of the last update. For example, a
        // camera at (400,300) with an 800x600 viewport at zoom 2 gives x=-400, y=-300, width 1600,
        // height 1200.
        float halfWidth = (viewport.getWorldWidth() / 2f) * camera.zoom;
        float halfHeight = (viewport.getWorldHeight() / 2f) * camera.zoom;
        return new Rectangle(
                camera.position.x - halfWidth,
                camera.position.y - halfHeight,
                halfWidth * 2f,
                halfHeight * 2f
        );
    }

    /**
     * Get the left edge of the viewport in world coordinates.
     */
    public float getViewportLeft() {
        return camera.position.x - (viewport.getWorldWidth() / 2f) * camera.zoom;
    }

    /**
     * Get the right edge of the viewport in world coordinates.
     */
    public float getViewportRight() {
        return camera.position.x + (viewport.getWorldWidth() / 2f) * camera.zoom;
    }

    /**
     * Get the bottom edge of the viewport in world coordinates.
     */
    public float getViewportBottom() {
        return camera.position.y - (viewport.getWorldHeight() / 2f) * camera.zoom;
    }

    /**
     * Get the top edge of the viewport in world coordinates.
     */
    public float getViewportTop() {
        return camera.position.y + (viewport.getWorldHeight() / 2f) * camera.zoom;
    }

    /**
     * Get the width of the viewport in world coordinates.
     */
    public float getViewportWidth() {
        // This is the unzoomed viewport size. For the visible extent at the current zoom, use
        // getViewportBounds().
        return viewport.getWorldWidth();
    }

    /**
     * Get the height of the viewport in world coordinates.
     */
    public float getViewportHeight() {
        return viewport.getWorldHeight();
    }

    /**
     * Get the width of the HUD viewport (the fixed UI area).
     * This is the initial viewport width and does not change with zoom.
     */
    public float getHUDWidth() {
        // The fixed HUD coordinate size. It does not change with zoom or window size.
        return initialViewportWidth;
    }

    /**
     * Get the height of the HUD viewport (the fixed UI area).
     * This is the initial viewport height and does not change with zoom.
     */
    public float getHUDHeight() {
        return initialViewportHeight;
    }
}
