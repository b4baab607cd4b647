package net.garrobex.util;

/** What a ray trace hit: a block face or an entity. */
public enum HitType {
    BLOCK,
    ENTITY
}
