package net.welrolor;

/**
 * The back armor: every part of its model file, drawn in file order on one texture.
 */
public class BackArmor extends WholeModelArmor {

    public BackArmor() {
        super("armor/samurai");
    }
}
