/*
 * Reads the current OpenGL framebuffer into an image, optionally recolours it, and writes it as a
 * timestamped file. It keeps that file and its MD5 digest in static state. Later, uploadScreenshot
 * re-hashes the file and, only if the digest still matches, posts it as a multipart request on a
 * background thread, with the player's name and rounded position in the query. A save through
 * saveImage or saveToDirectory must come before an upload, and each upload clears the stored
 * state, so every saved file can be uploaded at most once.
 */
package net.lannonia.for_;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import net.brironor.util.ForumUrls;
import net.raltenex.AbstractPlayer;
import net.minecraft.B.xab;
import net.minecraft.client.A;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class ScreenshotSaver {

    /**
     * Selects the filter in saveImage: 1 tints, 2 greys, and any other value saves the capture
     * unchanged.
     */
    public static int mode;
    /**
     * Digest of lastFile taken right after writing, which uploadScreenshot compares against a
     * fresh digest.
     */
    private static String lastHash;
    private static File lastFile;
    public static String lastName;
    private static final DateFormat dateFormat;
    private static String[] strings;

    static {
        // Must run first, because lastName and dateFormat below read from the strings array.
        initStrings();
        mode = 0;
        lastHash = null;
        lastFile = null;
        lastName = strings[22];
        dateFormat = new SimpleDateFormat(strings[23]);
    }

    public static String saveToDirectory(File file, int width, int height) {
        // mkdir's result is ignored, so an existing directory is simply reused.
        File file2 = new File(file, strings[0]);
        file2.mkdir();
        return saveImage(file2, width, height);
    }

    public static BufferedImage captureScreen(int width, int height) {
        ByteBuffer pixelBuffer = BufferUtils.createByteBuffer(width * height * 3);
        byte[] imageBytes = new byte[width * height * 3];
        int[] pixels = new int[width * height];
        // Alignment 1 packs each row with no padding, so the buffer's width*height*3 bytes match
        // the read exactly.
        GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
        GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
        pixelBuffer.clear();
        GL11.glReadPixels(0, 0, width, height, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixelBuffer);
        // glReadPixels leaves the buffer position unchanged, so clearing here makes get read from
        // byte 0.
        pixelBuffer.clear();
        pixelBuffer.get(imageBytes);

        for (int xi = 0; xi < width; xi++) {
            for (int yi = 0; yi < height; yi++) {
                int nx = xi;
                // OpenGL rows run bottom-up, so image row yi reads framebuffer row height-yi-1;
                // with height 4, row 0 takes row 3.
                int ny = height - yi - 1;
                // The alpha byte is set, but TYPE_INT_RGB discards it when setRGB stores the
                // pixel.
                pixels[xi + yi * width] = 0xFF000000
                        | (imageBytes[(nx + ny * width) * 3 + 0] & 0xFF) << 16
                        | (imageBytes[(nx + ny * width) * 3 + 1] & 0xFF) << 8
                        | (imageBytes[(nx + ny * width) * 3 + 2] & 0xFF);
            }
        }

        BufferedImage theImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        theImage.setRGB(0, 0, width, height, pixels, 0, width);

        return theImage;
    }

    public static String saveImage(File file, int i, int i2) {
        try {
            BufferedImage image = captureScreen(i, i2);
            if (mode == 1) {
                applyTint(image, 50);
            } else if (mode == 2) {
                applyGrayscale(image);
            }
            String fileName = dateFormat.format(new Date());
            // The empty body is deliberate: the condition assigns lastFile and stops at the first
            // path that does not exist. The first try uses strings[2], and later tries append
            // strings[1] plus a counter starting at 2.
            for (int i3 = 1; (lastFile = new File(file, fileName + (i3 != 1 ? strings[1] + i3 : strings[2]) + strings[3])).exists(); i3++) {
            }
            ImageIO.write(image, strings[4], lastFile);
            lastName = lastFile.getName();
            // Hashing after the write captures the bytes actually on disk.
            lastHash = computeMd5(lastFile);
            return strings[5] + lastFile.getName();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the error text is returned as a message instead of being thrown.
            return strings[6] + e;
        }
    }

    public static void applyTint(BufferedImage image, int strength) {
        int x = image.getWidth();
        int y = image.getHeight();
        int debug = 20;
        WritableRaster raster = image.getRaster();
        // TYPE_INT_RGB rasters have three bands, so getPixels fills three ints per pixel.
        int[] RGB = new int[x * y * 3];
        raster.getPixels(0, 0, x, y, RGB);
        for (int i = 0; i < RGB.length; i += 3) {
            // Integer mean of the channels; for example, (100,150,200) gives 150.
            int average = (RGB[i] + RGB[i + 1] + RGB[i + 2]) / 3;
            int r = average;
            int g = average;
            int b = average;
            // With strength 50, the 150 grey becomes r=190, g=170, b=100, a warm tint.
            r += debug * 2;
            g += debug;
            b -= strength;
            // Red and green only grow from a mean of at least 0, so they need only an upper clamp,
            // while blue can also drop below 0.
            if (r > 255) {
                r = 255;
            }
            if (g > 255) {
                g = 255;
            }
            if (b > 255) {
                b = 255;
            }
            if (b < 0) {
                b = 0;
            }
            RGB[i] = r;
            RGB[i + 1] = g;
            RGB[i + 2] = b;

        }
        raster.setPixels(0, 0, x, y, RGB);
    }

    public static void applyGrayscale(BufferedImage image) {
        int x = image.getWidth();
        int y = image.getHeight();
        WritableRaster raster = image.getRaster();
        int[] RGB = new int[x * y * 3];
        raster.getPixels(0, 0, x, y, RGB);
        for (int i = 0; i < RGB.length; i += 3) {
            // Sets every channel to the truncated mean; for example, (10,20,31) becomes 20.
            int average = (RGB[i] + RGB[i + 1] + RGB[i + 2]) / 3;

            int r = average;
            int g = average;
            int b = average;

            if (r > 255) {
                r = 255;
            }
            if (g > 255) {
                g = 255;
            }
            if (b > 255) {
                b = 255;
            }
            RGB[i] = r;
            RGB[i + 1] = g;
            RGB[i + 2] = b;
        }
        raster.setPixels(0, 0, x, y, RGB);
    }

    // Hex digest of the file's contents, used to detect changes to a saved screenshot.
    private static String computeMd5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance(strings[7]);
            String string = strings[8];
            if (file.exists()) {
                FileInputStream stream = new FileInputStream(file);
                // Sizes the buffer from available() and fills it with a single read, then hashes
                // the bytes that read returned.
                byte[] bytes = new byte[stream.available()];
                int read = stream.read(bytes);
                stream.close();
                digest.update(bytes, 0, read);
                string = new BigInteger(1, digest.digest()).toString(16);
                // BigInteger drops leading zeros, so the hex text is left-padded with strings[9]
                // up to the 32 digits of an MD5 digest.
                while (string.length() < 32) {
                    string = strings[9] + string;
                }
            }
            // When the file is absent, the initial strings[8] value is returned and no digest is
            // taken.
            return string;
        } catch (FileNotFoundException ignored) {
        } catch (IOException ignored) {
        } catch (NoSuchAlgorithmException ex) {
            Logger.getLogger(xab.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Reached only after a caught exception.
        return strings[10];
    }

    /**
     * The whole multipart body is built in memory first, so Content-Length can be sent up front.
     * The file is the one saveImage wrote, at the path it was saved under. Response
     * lines are joined with '\r', and any failure returns null.
     */
    private static String postMultipart(String host, String file, String name) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ForumUrls.onWebHost(host)).openConnection();
            connection.setRequestMethod(strings[11]);
            connection.setRequestProperty(strings[12], strings[13]);
            // The part header puts the caller's name into the filename field, so the server sees
            // that name instead of the local file name.
            final String imageHeading = strings[14]
                    + name + strings[15];
            final ByteArrayOutputStream bo = new ByteArrayOutputStream();
            bo.write(imageHeading.getBytes());
            FileInputStream fstream = new FileInputStream(file);
            byte[] bytes = new byte[16384];
            int read;
            // Copies the file in 16 KB chunks into the in-memory body.
            while ((read = fstream.read(bytes)) != -1) {
                bo.write(bytes, 0, read);
            }
            fstream.close();
            bo.write(strings[17].getBytes());
            connection.setRequestProperty(strings[18], Integer.toString(bo.size()));
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            outputStream.write(bo.toByteArray());
            outputStream.flush();
            outputStream.close();
            InputStream in = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder buf = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                buf.append(line).append('\r');
            }
            reader.close();
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    public static void uploadScreenshot(final AbstractPlayer target, final String string) {
        // Nothing has been saved since the last upload, so the call is silently ignored.
        if (lastFile == null) {
            return;
        }
        // A mismatch means the file was changed after saving. The state is kept, so later calls
        // also fail until a new save replaces it.
        if (!computeMd5(lastFile).equals(lastHash)) {
            A.Ó00000.Ò00000(strings[19]);
            return;
        }
        A.Ó00000.String(strings[20] + string);
        // The upload runs off the calling thread. The anonymous class has its own strings array,
        // which shadows the outer one inside run.
        new Thread() {
            private String screenshotName;
            private String filePath;
            private AbstractPlayer player;
            private static String[] strings;

            static {
                initStrings();
            }

            // name receives the saved path and path receives the caller's string, so run passes
            // them to postMultipart's file and name parameters in that order.
            public void startUpload(String name, String path, AbstractPlayer owner) {
                screenshotName = name;
                filePath = path;
                player = owner;
                start();
            }

            @Override
            public void run() {
                // The casts truncate toward zero; for example, a posX of -3.7 becomes -3.
                String host = strings[0]
                        + player.name + strings[1]
                        + (int) player.posX + strings[2]
                        + (int) player.posY + strings[3]
                        + (int) player.posZ;
                // The response, or null on failure, is passed on unchanged.
                A.Ó00000.String(ScreenshotSaver.postMultipart(host, screenshotName, filePath));
            }

            private static void initStrings() {
                strings = new String[]{"http://api.screens.example/png/?u=", "&x=", "&y=", "&z="};
            }
        }.startUpload(lastFile.getPath(), string, target);
        // The path was already passed in as an argument, so clearing the state here cannot affect
        // the running upload and blocks a second upload of the same file.
        lastName = strings[21];
        lastFile = null;
        lastHash = null;
    }

    private static void initStrings() {
        strings = new String[]{"screenshots", "_", "", ".png", "png", "Saved screenshot as ", "Failed to save: ", "MD5", "", "0", "", "POST", "Content-Type", "multipart/form-data; boundary=----------h0M5kYAbf3nwgrDxHe7WKB", "------------h0M5kYAbf3nwgrDxHe7WKB\r\nContent-Disposition: form-data; name=\"name\"; filename=\"", "\"\r\nContent-Type: application/octet-stream\r\n\r\n", "screenshots/", "\r\n------------h0M5kYAbf3nwgrDxHe7WKB--\r\n\r\n", "Content-Length", "Screen was changed!", "Save screen: ", "", "", "yyyy-MM-dd_HH.mm.ss"};
    }

}
