package net.brironor.render.model;

/** A named part of a body model and the kind of body part it is, which picks its armor slot. */
public class BodyPart {

    public enum Kind {
        HEAD,
        BODY,
        RIGHT_ARM,
        LEFT_ARM,
        RIGHT_LEG,
        LEFT_LEG,
        RIGHT_LEG_LAYER,
        LEFT_LEG_LAYER,
        PANTS,
        SHOES,
        OTHER
    }

    public final String name;
    public final Kind kind;

    public BodyPart(String name, Kind kind) {
        this.name = name;
        this.kind = kind;
    }
}
