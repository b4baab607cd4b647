package net.lannonia.entity.status.flag;

/**
 * Status a player can be put in; RESTRICTED keeps them from moving on their own.
 */
public enum StatusFlag {
    RESTRICTED;
}
