package net.garrobex.util;

/**
 * A picture laid over the minimap, such as a zone border or marker layer.
 */
public class Overlay {
    /** Drawn only while visible. */
    public boolean visible = true;
}
