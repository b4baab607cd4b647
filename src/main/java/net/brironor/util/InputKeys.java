package net.brironor.util;

import net.minecraft.B.xab;
import org.lwjgl.input.Keyboard;

/** Extra key bindings of the client, each held as a keyboard key code (0 for unbound). */
public final class InputKeys {

    /** Shows the item carried on the back while held. */
    public static final Key showBackItem = new Key(Keyboard.KEY_NONE);

    private InputKeys() {
    }

    public static final class Key {
        public int keyCode;

        public Key(int keyCode) {
            this.keyCode = keyCode;
        }

        /** True while the bound key is held down in the game view; an open screen takes the keys. */
        public boolean isPressed() {
            return this.keyCode > 0 && Keyboard.isCreated() && Keyboard.isKeyDown(this.keyCode)
                    && (xab.StringObject == null || xab.StringObject.forsuper == null);
        }
    }
}
