/*
 * Base for shapes tied to a parent game object, each deciding whether it overlaps another hitbox.
 */
package nl.elsavan.gameapp.gameobject.hitbox;

import nl.elsavan.gameapp.gameobject.GameObject;

public abstract class Hitbox {
    protected final GameObject parent;
    public Hitbox(GameObject parent) {
        this.parent = parent;
    }
    public GameObject getParent() {
        return parent;
    }
    public abstract boolean overlaps(Hitbox other);
}
