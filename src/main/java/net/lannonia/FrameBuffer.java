/*
 * Gives the renderer an off-screen target of window size whose colour textures are drawn into one
 * at a time and sampled later. The constructor builds everything through create(), attaching
 * colour texture 0 and the depth buffer to the framebuffer object; bind swaps which texture sits
 * on the single colour attachment, and unbind returns drawing to the window. resize and reload
 * free all GL objects and build them again, so texture ids read before either call are stale
 * afterwards.
 */
package net.lannonia;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * An off-screen target the size of the window: several colour textures and one depth buffer.
 * A scene is drawn into one colour texture at a time and read back from them later. Drawing is
 * not multisampled, whatever sample count is asked for.
 */
public class FrameBuffer {
    private int width;
    private int height;
    private final int textureCount;
    private int framebuffer;
    private int depthBuffer;
    private int[] textures;

    public FrameBuffer(int width, int height, int textureCount, int samples) {
        this.width = width;
        this.height = height;
        // Clamped so textures[0] always exists for the attachment in create(); a count of 0 or
        // less gives one texture.
        this.textureCount = Math.max(1, textureCount);
        this.create();
    }

    /**
     * Leaves the last generated texture bound to GL_TEXTURE_2D, and the default framebuffer bound
     * on return.
     */
    private void create() {
        this.framebuffer = EXTFramebufferObject.glGenFramebuffersEXT();
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, this.framebuffer);
        this.textures = new int[this.textureCount];
        for (int i = 0; i < this.textureCount; ++i) {
            this.textures[i] = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textures[i]);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
            // The null buffer only allocates RGBA8 storage of width by height; the contents stay
            // undefined until something is drawn into them.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, this.width, this.height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer)null);
        }
        this.depthBuffer = EXTFramebufferObject.glGenRenderbuffersEXT();
        EXTFramebufferObject.glBindRenderbufferEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, this.depthBuffer);
        // The depth store matches the colour textures in size, which the framebuffer needs for its
        // attachments to be complete.
        EXTFramebufferObject.glRenderbufferStorageEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, GL11.GL_DEPTH_COMPONENT, this.width, this.height);
        EXTFramebufferObject.glFramebufferRenderbufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, EXTFramebufferObject.GL_RENDERBUFFER_EXT, this.depthBuffer);
        EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, this.textures[0], 0);
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
    }

    /**
     * Draws from now on into colour texture index.
     */
    public void bind(int index) {
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, this.framebuffer);
        // Reattaching is how the target texture changes: every texture shares one colour
        // attachment and one depth buffer, so depth is not cleared by switching index. An index
        // outside 0 to textureCount-1 throws.
        EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, this.textures[index], 0);
        // The viewport is set to the buffer size here, and unbind does not put back the window's
        // viewport.
        GL11.glViewport(0, 0, this.width, this.height);
    }

    /**
     * Draws to the window again.
     */
    public void unbind() {
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
    }

    public void bindTexture(int index) {
        // Binds to whichever texture unit is active, for reading what an earlier bind(index) pass
        // drew.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.textures[index]);
    }

    public void release() {
        // Unbinding first keeps the framebuffer about to be deleted from being the current draw
        // target.
        this.unbind();
        for (int texture : this.textures) {
            GL11.glDeleteTextures(texture);
        }
        EXTFramebufferObject.glDeleteRenderbuffersEXT(this.depthBuffer);
        EXTFramebufferObject.glDeleteFramebuffersEXT(this.framebuffer);
    }

    public void resize(int width, int height) {
        // Equal sizes do nothing, so calling this each frame is cheap: 800x600 to 800x600 keeps
        // all objects, 800x600 to 1024x768 rebuilds them.
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            this.reload();
        }
    }

    /**
     * Frees and builds again at the current size.
     */
    public void reload() {
        // create() makes new ids and a new textures array, so callers holding old texture ids must
        // fetch them again.
        this.release();
        this.create();
    }
}
