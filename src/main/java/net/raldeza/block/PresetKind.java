package net.raldeza.block;

/**
 * What a preset sets: a level, a float value, a slot, a channel, or one of the three effects.
 */
public enum PresetKind {
  LEVEL,
  FLOAT,
  SLOT,
  CHANNEL,
  FIRST_EFFECT,
  SECOND_EFFECT,
  THIRD_EFFECT
}
