package net.lannonia.for_;

/**
 * Outcome of trying to sleep in a bed.
 */
public enum BedResult {
    OK,
    NOT_POSSIBLE_HERE,
    NOT_POSSIBLE_NOW,
    TOO_FAR_AWAY,
    OTHER_PROBLEM;
}
