package net.welrolor;

/**
 * A two-legged model that carries extra pose state (swinging, blocking, an animation clock) and
 * can move the matrix to its head, body or arms so worn items follow them.
 */
public class CreatureBaseModel extends ModelHumanoid2 {
    public boolean isSwinging;
    public boolean isBlocking;
    public final Animation animation = new Animation();

    public CreatureBaseModel() {
        super(0.0F);
    }

    public void postRenderHead() {
        this.head.postRender(0.0625F);
    }

    public void postRenderBody() {
        this.bodyPart().postRender(0.0625F);
    }

    public void postRenderLeftArm() {
        this.leftArmPart().postRender(0.0625F);
    }

    public void postRenderRightArm() {
        this.rightArmPart().postRender(0.0625F);
    }

    /** Progress of the model's current animation, in animation steps. */
    public static class Animation {
        public float progress;
    }
}
