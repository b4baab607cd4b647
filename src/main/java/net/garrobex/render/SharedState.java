package net.garrobex.render;

/**
 * State the shop screens share while the game runs, created once when the shop classes load.
 */
public class SharedState {
}
