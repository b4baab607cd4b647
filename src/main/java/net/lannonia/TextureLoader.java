package net.lannonia;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.brironor.util.ForumUrls;
import net.lannonia.for_.ImageTransform;
import net.minecraft.client.GameSettings;
import net.obmetra.data.TextureData;
import org.lwjgl.opengl.GL11;

/**
 * Loads images from the class path into GL textures, once per name, and fetches images from URLs
 * (skins, cloaks, pictures) in the background; a downloaded image becomes a texture the first
 * time it is asked for after it arrived.
 */
public class TextureLoader {
    private final GameSettings settings;
    private final Map<String, Integer> textures = new HashMap<String, Integer>();
    private final Map<String, Download> downloads = new HashMap<String, Download>();
    private int boundTexture = -1;

    public TextureLoader(GameSettings settings) {
        this.settings = settings;
    }

    /**
     * The texture of an image on the class path, loaded on first use; a missing image gives a
     * magenta and black checker.
     */
    public int getTextureId(String name) {
        Integer id = this.textures.get(name);
        if (id != null) {
            return id;
        }
        BufferedImage image = null;
        try (InputStream in = TextureLoader.class.getResourceAsStream(name)) {
            if (in != null) {
                image = ImageIO.read(in);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        int texture = this.allocateTexture(image != null ? image : missingImage());
        this.textures.put(name, texture);
        return texture;
    }

    public int Ô00000(String name) {
        return this.getTextureId(name);
    }

    public int getTexture(String name) {
        return this.getTextureId(name);
    }

    private static BufferedImage missingImage() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 64; ++x) {
            for (int y = 0; y < 64; ++y) {
                image.setRGB(x, y, ((x >> 4) + (y >> 4) & 1) == 0 ? 0xFFF800F8 : 0xFF000000);
            }
        }
        return image;
    }

    /**
     * A new texture holding the image.
     */
    public int allocateTexture(BufferedImage image) {
        int id = GL11.glGenTextures();
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        this.uploadTexture(pixels, width, height, id);
        return id;
    }

    public int o00000(BufferedImage image) {
        return this.allocateTexture(image);
    }

    /**
     * Makes an empty, transparent texture of the size data gives, under name, to be drawn into
     * later; a name already there keeps its texture.
     */
    public void addTexture(String name, TextureData data) {
        if (!this.textures.containsKey(name)) {
            this.textures.put(name, this.allocateTexture(new BufferedImage(data.width, data.height, BufferedImage.TYPE_INT_ARGB)));
        }
    }

    /**
     * Uploads ARGB pixels into the texture, with nearest filtering.
     */
    public void uploadTexture(int[] pixels, int width, int height, int textureId) {
        this.bindTexture(textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        IntBuffer ints = buffer.asIntBuffer();
        for (int argb : pixels) {
            int a = argb >>> 24;
            int r = argb >> 16 & 255;
            int g = argb >> 8 & 255;
            int b = argb & 255;
            // RGBA byte order in memory.
            ints.put(ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? a << 24 | b << 16 | g << 8 | r : r << 24 | g << 16 | b << 8 | a);
        }
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buffer);
    }

    public void bindTexture(int textureId) {
        if (textureId >= 0 && textureId != this.boundTexture) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
            this.boundTexture = textureId;
        }
    }

    public void new__6(int textureId) {
        this.bindTexture(textureId);
    }

    /**
     * Starts fetching an image from a URL, unless it is already fetched or under way; each call
     * takes one reference, which releaseImageData gives back.
     */
    public void loadTexture(final String url, final ImageTransform filter) {
        if (url == null) {
            return;
        }
        Download download = this.downloads.get(url);
        if (download != null) {
            ++download.references;
            return;
        }
        final Download started = new Download();
        started.references = 1;
        this.downloads.put(url, started);
        Thread thread = new Thread("Texture downloader") {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection)new URL(ForumUrls.onWebHost(url)).openConnection();
                    try {
                        connection.setDoInput(true);
                        connection.setDoOutput(false);
                        connection.connect();
                        if (connection.getResponseCode() / 100 == 2) {
                            try (InputStream in = connection.getInputStream()) {
                                BufferedImage image = ImageIO.read(in);
                                started.image = filter == null ? image : filter.apply(image);
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * The texture of a downloaded image once it has arrived, starting its download the first
     * time; until then the fallback image's texture, or -1 when there is no fallback.
     */
    public int getDownloadableTextureId(String url, String fallback) {
        Download download = url == null ? null : this.downloads.get(url);
        if (download == null && url != null && url.startsWith("http")) {
            // A web image drawn before anything asked for it (a picture, an item tile's skin) is
            // fetched now; it holds no reference.
            this.loadTexture(url, null);
            (download = this.downloads.get(url)).references = 0;
        }
        if (download != null && download.image != null && download.textureId < 0) {
            download.textureId = this.allocateTexture(download.image);
        }
        if (download != null && download.textureId >= 0) {
            return download.textureId;
        }
        return fallback == null ? -1 : this.getTextureId(fallback);
    }

    public int o00000(String url, String fallback) {
        return this.getDownloadableTextureId(url, fallback);
    }

    /** Frees the texture loaded for an image on the class path; its next use loads it again. */
    public void releaseTexture(String name) {
        Integer id = this.textures.remove(name);
        if (id != null) {
            GL11.glDeleteTextures(id);
            if (id == this.boundTexture) {
                this.boundTexture = -1;
            }
        }
    }

    /**
     * Gives back one reference to a downloaded image; the last one frees its texture.
     */
    public void releaseImageData(String url) {
        Download download = url == null ? null : this.downloads.get(url);
        if (download != null && --download.references <= 0) {
            this.downloads.remove(url);
            if (download.textureId >= 0) {
                GL11.glDeleteTextures(download.textureId);
                if (download.textureId == this.boundTexture) {
                    this.boundTexture = -1;
                }
            }
        }
    }

    private static class Download {
        volatile BufferedImage image;
        int textureId = -1;
        int references;
    }
}
