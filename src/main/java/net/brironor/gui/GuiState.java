package net.brironor.gui;

/** Flags the GUI checks to know what to rebuild. */
public final class GuiState {

    /** Set when the quest list changed; the quest view clears it after rebuilding. */
    public static volatile boolean questsChanged;

    private GuiState() {
    }
}
