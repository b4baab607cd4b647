package net.welrolor;

/**
 * A model drawn without an entity or pose: subclasses draw their parts in render().
 */
public class SimpleModel extends ModelBase {

    public SimpleModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
    }
}
