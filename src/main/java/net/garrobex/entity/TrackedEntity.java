package net.garrobex.entity;

/**
 * Marks an entity that is shown through walls like other players, so it can be followed.
 */
public interface TrackedEntity {
}
