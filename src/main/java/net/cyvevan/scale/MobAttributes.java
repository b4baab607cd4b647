package net.cyvevan.scale;

/**
 * Names of the animations, AI tasks, sounds and events a model-driven mob or tile can refer to.
 * A key's ordinal is the animation index stored on the entity and looked up in its model.
 */
public class MobAttributes {

    /** Which animation of a machine an animation speed applies to; DEFAULT is its working cycle. */
    public enum Type {
        DEFAULT
    }

    public enum AttributeKeys {
        NONE,
        IDLE,
        WALK,
        RIDE,
        SWING,
        FLY,
        SWIM,
        MOVING,
        ATTACK,
        MELEE,
        HIT,
        BIG_HIT,
        BITE,
        LUNGE,
        SLAM,
        SLASH,
        SWIPE,
        CHARGE,
        ROAR,
        SHOUT,
        SKILL,
        SPECIAL,
        SUMMON,
        THROW_TNT,
        LAUNCH,
        HOLD,
        STUNNED,
        DEATH,
        EMERGE,
        EMERGE_ALT,
        ACTIVE,
        BOX,
        COURIER,
        FAIRY,
        GHOST_ON,
        GHOST_OFF,
        TAME,
        AT_HOME,
        AWAY,
        VAMPIRE,
        VAMPIRE_ALT,
        WANDER,
        WATCH,
        LOOK_IDLE,
        TARGET,
        TIMEOUT,
        MIXING_SOUND,
        lidEvent
    }
}
