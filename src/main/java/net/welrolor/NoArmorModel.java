package net.welrolor;

/**
 * The armor model used when a worn item selects none: it draws nothing.
 */
public class NoArmorModel extends ArmorBaseModel {

    public NoArmorModel() {
        this.armorPart.visible = false;
    }
}
