package net.welrolor;

/**
 * The tail armor: every part of its model file, drawn in file order on one texture.
 */
public class TailArmor extends WholeModelArmor {

    public TailArmor() {
        super("armor/rabbit");
    }
}
