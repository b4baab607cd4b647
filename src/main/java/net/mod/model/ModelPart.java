/*
 * Builds one model part from textured boxes and draws it with OpenGL calls against the current
 * matrix. Boxes added with addBox take the texture origin current at that moment; the first
 * render, renderWithRotation or postRender call compiles them into a display list at that call's
 * scale, and later calls replay it. render places the part by offset, rotation point and angles,
 * replays the list, then renders children inside that transform so they follow the pose. render
 * and renderWithRotation restore the caller's matrix, while postRender leaves it moved.
 */
package net.mod.model;

import java.util.ArrayList;
import java.util.List;

import net.lannonia.for_.Tessellator;
import net.welrolor.ModelBase;
import net.welrolor.TexturedBox;

import org.lwjgl.opengl.GL11;

/**
 * One movable part of a model: a set of boxes turned about a rotation point. The boxes are
 * compiled into a display list on the first render; child parts follow this part's pose.
 */
public class ModelPart {
    /**
     * Defaults to 64 by 32, replaced by the owning model's texture size when a model is given.
     */
    public float textureWidth = 64.0F;
    public float textureHeight = 32.0F;
    /** Texture origin (u, v) of the next box added. */
    public int[] textureOffset;
    public float rotationPointX;
    public float rotationPointY;
    public float rotationPointZ;
    public float rotateAngleX;
    public float rotateAngleY;
    public float rotateAngleZ;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public boolean mirror;
    public boolean visible = true;
    public boolean normalVisible;
    /** A hidden part is neither drawn nor compiled. */
    public boolean hidden;
    public float armSwingProgress;
    public List<TexturedBox> cubeList = new ArrayList<TexturedBox>();
    public List<ModelPart> children = new ArrayList<ModelPart>();
    /**
     * Once true, it never resets, so a later call at another scale replays the list built at the
     * first scale, and boxes added after that are not drawn.
     */
    private boolean compiled;
    private int displayList;
    protected final ModelBase baseModel;

    /**
     * A non-null model lends its texture size and gets this part appended to its boxList; with a
     * null model the defaults stay and the part is registered nowhere.
     */
    public ModelPart(ModelBase model, int u, int v) {
        this.baseModel = model;
        this.textureOffset = new int[]{u, v};
        if (model != null) {
            this.textureWidth = model.textureWidth;
            this.textureHeight = model.textureHeight;
            model.boxList.add(this);
        }
    }

    public ModelPart(ModelBase model) {
        this(model, 0, 0);
    }

    public ModelPart setTextureOffset(int u, int v) {
        // A new array is assigned rather than the old one changed, so boxes already added keep
        // their origin and only later addBox calls see the new one.
        this.textureOffset = new int[]{u, v};
        return this;
    }

    public ModelPart setTextureSize(int width, int height) {
        this.textureWidth = (float) width;
        this.textureHeight = (float) height;
        return this;
    }

    public ModelPart addBox(float x, float y, float z, int width, int height, int depth) {
        return this.addBox(x, y, z, width, height, depth, 0.0F);
    }

    public ModelPart addBox(float x, float y, float z, int width, int height, int depth, float expansion) {
        // The box reads textureOffset now: setTextureOffset(16, 0) followed by addBox places this
        // box's texture at u 16, v 0.
        this.cubeList.add(new TexturedBox(this, this.textureOffset[0], this.textureOffset[1], x, y, z, width, height, depth, expansion));
        return this;
    }

    public void addChild(ModelPart child) {
        this.children.add(child);
    }

    public void setRotationPoint(float x, float y, float z) {
        this.rotationPointX = x;
        this.rotationPointY = y;
        this.rotationPointZ = z;
    }

    public void setPos(float x, float y, float z) {
        this.setRotationPoint(x, y, z);
    }

    public void setPosition(float x, float y, float z) {
        this.setRotationPoint(x, y, z);
    }

    private boolean isShown() {
        // normalVisible plays no part in this check.
        return this.visible && !this.hidden;
    }

    public void render(float scale) {
        if (!this.isShown()) {
            return;
        }
        if (!this.compiled) {
            this.compileDisplayList(scale);
        }
        // The offset is applied outside any push and reversed at the end of the method, so the
        // caller's matrix comes back unchanged.
        GL11.glTranslatef(this.offsetX, this.offsetY, this.offsetZ);
        // With no rotation, no push or pop is needed: the translations are undone by inverse
        // translates instead.
        if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
            if (this.rotationPointX == 0.0F && this.rotationPointY == 0.0F && this.rotationPointZ == 0.0F) {
                GL11.glCallList(this.displayList);
                this.renderChildren(scale);
            } else {
                // Rotation points are in model units, so they are scaled; a point of 5 at scale
                // 0.0625 moves 0.3125.
                GL11.glTranslatef(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
                GL11.glCallList(this.displayList);
                this.renderChildren(scale);
                GL11.glTranslatef(-this.rotationPointX * scale, -this.rotationPointY * scale, -this.rotationPointZ * scale);
            }
        } else {
            // A rotation cannot be reversed by one inverse translate, so the matrix is saved here
            // and restored after the children.
            GL11.glPushMatrix();
            GL11.glTranslatef(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            this.rotate();
            GL11.glCallList(this.displayList);
            // Children draw inside this part's transform, so their rotation points and angles are
            // relative to this part.
            this.renderChildren(scale);
            GL11.glPopMatrix();
        }
        GL11.glTranslatef(-this.offsetX, -this.offsetY, -this.offsetZ);
    }

    /**
     * Draws with the rotation applied in Y, X, Z order, always inside its own matrix.
     */
    public void renderWithRotation(float scale) {
        if (!this.isShown()) {
            return;
        }
        if (!this.compiled) {
            this.compileDisplayList(scale);
        }
        GL11.glPushMatrix();
        // Unlike render, offsets and children are not applied here.
        GL11.glTranslatef(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
        if (this.rotateAngleY != 0.0F) {
            // glRotatef takes degrees; 57.29578 is 180 divided by pi, turning the radian angles
            // into degrees.
            GL11.glRotatef(this.rotateAngleY * 57.29578F, 0.0F, 1.0F, 0.0F);
        }
        if (this.rotateAngleX != 0.0F) {
            GL11.glRotatef(this.rotateAngleX * 57.29578F, 1.0F, 0.0F, 0.0F);
        }
        if (this.rotateAngleZ != 0.0F) {
            GL11.glRotatef(this.rotateAngleZ * 57.29578F, 0.0F, 0.0F, 1.0F);
        }
        GL11.glCallList(this.displayList);
        GL11.glPopMatrix();
    }

    /**
     * Moves the current matrix to this part's pose without drawing, so whatever is drawn next
     * (an item in hand, a hat) follows the part.
     */
    public void postRender(float scale) {
        if (!this.isShown()) {
            return;
        }
        if (!this.compiled) {
            this.compileDisplayList(scale);
        }
        // Nothing here undoes the translation or rotation, so a caller that needs its matrix back
        // pushes before calling and pops afterwards.
        if (this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
            if (this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F) {
                GL11.glTranslatef(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            }
        } else {
            GL11.glTranslatef(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
            this.rotate();
        }
    }

    /** Same as postRender. */
    public void setOffset(float scale) {
        this.postRender(scale);
    }

    /**
     * Called in Z, Y, X order; because OpenGL multiplies each rotation onto the right, vertices
     * are turned about X first, then Y, then Z.
     */
    private void rotate() {
        if (this.rotateAngleZ != 0.0F) {
            GL11.glRotatef(this.rotateAngleZ * 57.29578F, 0.0F, 0.0F, 1.0F);
        }
        if (this.rotateAngleY != 0.0F) {
            GL11.glRotatef(this.rotateAngleY * 57.29578F, 0.0F, 1.0F, 0.0F);
        }
        if (this.rotateAngleX != 0.0F) {
            GL11.glRotatef(this.rotateAngleX * 57.29578F, 1.0F, 0.0F, 0.0F);
        }
    }

    protected void renderChildren(float scale) {
        for (int i = 0; i < this.children.size(); ++i) {
            this.children.get(i).render(scale);
        }
    }

    private void compileDisplayList(float scale) {
        this.displayList = GL11.glGenLists(1);
        // GL_COMPILE records the box drawing without running it; the calls run each time
        // glCallList replays this list.
        GL11.glNewList(this.displayList, GL11.GL_COMPILE);
        Tessellator tessellator = Tessellator.INSTANCE;
        for (int i = 0; i < this.cubeList.size(); ++i) {
            this.cubeList.get(i).render(tessellator, scale);
        }
        GL11.glEndList();
        // Set only after the list is ended, so every drawing path sees a finished list.
        this.compiled = true;
    }
}
