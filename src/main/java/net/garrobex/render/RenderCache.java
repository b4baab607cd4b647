package net.garrobex.render;

/**
 * Cache the trader list keeps for the lifetime of the game.
 */
public class RenderCache {
}
