package net.raltenex.Npc;

/**
 * Kinds of NPC a developer can spawn. The ordinal is the number the server knows the kind by, so
 * the order is fixed; kinds known here only by their number are named NPC_ and that number.
 */
public enum NpcType {
    NONE,
    NPC_1,
    PORTAL,
    EXPRESS,
    NPC_4,
    NPC_5,
    NPC_6,
    NPC_7,
    NPC_8,
    NPC_9,
    OLLIL,
    NPC_11,
    NPC_12,
    DWARF,
    BUILDER,
    MINER,
    HUNTER,
    ENGINEER,
    MEDIC,
    NPC_19,
    ATLANTIC_1,
    ATLANTIC_2,
    ATLANTIC_3,
    NPC_23,
    NPC_24,
    NPC_25,
    NPC_26,
    NPC_27,
    NPC_28,
    NPC_29,
    VENERA,
    NPC_31,
    BANKER,
    GHOST,
    HELSING,
    NPC_35,
    NPC_36,
    NPC_37,
    NPC_38,
    NPC_39,
    NPC_40,
    NPC_41,
    NPC_42,
    SOLDIER,
    SAMURAI;

    /** Name shown in lists, such as "miner". */
    public String getName() {
        return name().toLowerCase();
    }
}
