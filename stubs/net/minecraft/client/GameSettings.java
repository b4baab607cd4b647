/*
 * Stand-in for the engine's settings class net.minecraft.client.GameSettings: the player's
 * options, read from and saved to options.txt in the game directory, and a few static values of
 * the running game. Only the members the project uses.
 */
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.brironor.io.PaintingLoader;
import net.brironor.util.InputKeys;

import org.lwjgl.input.Keyboard;

public class GameSettings {
   /** The running game. */
   public static Minecraft instance;
   /** Debug output in the menus; on with -Ddebug=true. */
   public static boolean debugEnabled = Boolean.getBoolean("debug");
   /** The last key pressed in a screen. */
   public static int lastKeyCode;
   /** Value sent to ask the server for the tab list. */
   public static final int TAB_SETTING = 1;
   /** Loads the painting images. */
   public static final PaintingLoader paintingLoader = new PaintingLoader();

   public final InputKeys.Key keyForward = new InputKeys.Key(Keyboard.KEY_W);
   public final InputKeys.Key keyBack = new InputKeys.Key(Keyboard.KEY_S);
   public final InputKeys.Key keyLeft = new InputKeys.Key(Keyboard.KEY_A);
   public final InputKeys.Key keyRight = new InputKeys.Key(Keyboard.KEY_D);
   /** Jump, and sneak lock when pressed twice. */
   public final InputKeys.Key keyAction = new InputKeys.Key(Keyboard.KEY_SPACE);
   public final InputKeys.Key keySneak = new InputKeys.Key(Keyboard.KEY_LSHIFT);
   public final InputKeys.Key keySprint = new InputKeys.Key(Keyboard.KEY_LCONTROL);
   public final InputKeys.Key inventoryKey = new InputKeys.Key(Keyboard.KEY_E);
   public final InputKeys.Key keyBindMap = new InputKeys.Key(Keyboard.KEY_M);
   /** Chat opens the chat line, command opens it with the slash typed; the player list opens the tab list. */
   public final InputKeys.Key keyChat = new InputKeys.Key(Keyboard.KEY_T);
   public final InputKeys.Key keyCommand = new InputKeys.Key(Keyboard.KEY_SLASH);
   public final InputKeys.Key keyPlayerList = new InputKeys.Key(Keyboard.KEY_TAB);
   public final InputKeys.Key keyZoomIn = new InputKeys.Key(Keyboard.KEY_ADD);
   public final InputKeys.Key keyZoomOut = new InputKeys.Key(Keyboard.KEY_SUBTRACT);
   /** Drops one of the held item. */
   public final InputKeys.Key keyDrop = new InputKeys.Key(Keyboard.KEY_Q);
   /** Hides the overlay (hideOverlays). */
   public final InputKeys.Key keyHideGui = new InputKeys.Key(Keyboard.KEY_F1);
   /** Saves a screenshot under the game directory's screenshots. */
   public final InputKeys.Key keyScreenshot = new InputKeys.Key(Keyboard.KEY_F2);

   // Video
   public int guiScale;
   /** 0 far, 1 normal, 2 short, 3 tiny. */
   public int renderDistance = 1;
   /** 0 unlimited, 1 balanced, 2 power saver. */
   public int limitFramerate = 1;
   public boolean fancyGraphics = true;
   public boolean smoothLighting = true;
   public boolean anaglyph;
   public boolean advancedOpengl;
   public boolean clouds = true;
   public boolean viewBobbing = true;
   public boolean weatherEffects = true;
   public boolean reducedParticles;
   public boolean hdParticles;
   /** Shadow blobs under entities. */
   public boolean entityShadows = true;
   public boolean grayscale;
   public float gammaSetting;
   public float fovSetting;
   public int antialiasing;
   /** 0 off ... 3 full shaders. */
   public int shaderMode;
   public boolean reflectClouds;
   public boolean reflectEntities;
   public boolean reflectPlayer;
   /** High-resolution skins and item textures. */
   public boolean hiRes;
   /** Clouds drawn before the world. */
   public boolean cloudsFirst;
   /** Chunks drawn without display lists. */
   public boolean directRendering;
   /** Mimics drawn as item models. */
   public boolean itemModels = true;
   /** Folder of the texture pack, empty for the default textures. */
   public String texturePack = "";

   /** 2 swaps the forward and back keys. */
   public int movementMode;

   // Interface
   public int thirdPersonView;
   /** 0 full HUD, 1 reduced, 2 hidden. */
   public int hudMode;
   public boolean hideOverlays;
   public boolean showMinimap = true;
   /** 0 off, 1 outline, 2 filled. */
   public int blockOutline = 1;
   /** 0 off, 1 ghost block, 2 outline. */
   public int previewMode = 1;
   public boolean debugCamEnable;
   public boolean galaxyMode;
   /** The galaxy map tutorial was shown. */
   public boolean tutorialDone;
   /** Blocks may open their screens. */
   public boolean ôo0000 = true;
   /** Back items of other players shown (0 only own). */
   public int ÔØ0000;
   /** Frame buffers work here; cleared (and saved) when one fails. */
   public boolean oÖ0000 = true;
   /** Stencil shadows: 0 off. */
   public int ô00000 = 1;
   /** Spin speed of displayed items. */
   public float OÖ0000 = 1.0F;
   /** Sky textures from the hi-res folder. */
   public boolean oÒ0000;
   /** Stars drawn from a texture. */
   public boolean øÖ0000 = true;
   /** Fancy (volumetric) clouds. */
   public boolean ÓÓ0000 = true;
   /** Held light sources light the surroundings. */
   public boolean Õõ0000 = true;
   /** Sky light is computed locally instead of taken from the server's data. */
   public boolean Stringclass;
   /** Inventory slots the player disabled. */
   public final boolean[] ÕÔ0000 = new boolean[45];
   /** Quests tracked on screen. */
   public final Set<Integer> new__3 = new HashSet<>();

   private final File file;

   public GameSettings(Minecraft game, File dir) {
      this.file = new File(dir, "options.txt");
      this.load();
   }

   public int getRenderDistance() {
      return this.renderDistance;
   }

   public boolean renderCloudsFirst() {
      return this.cloudsFirst;
   }

   public boolean useDirectRendering() {
      return this.directRendering;
   }

   public boolean useItemModels() {
      return this.itemModels;
   }

   /** Path prefix of the texture pack. */
   public String getDomainPrefix() {
      return this.texturePack.isEmpty() ? "" : "/" + this.texturePack;
   }

   /** The item atlas. */
   public String o00000() {
      return this.getDomainPrefix() + "/gui/items.png";
   }

   /** The particle atlas. */
   public String new__5() {
      return this.getDomainPrefix() + "/particles.png";
   }

   public String getDefaultTexture() {
      return this.getDomainPrefix() + "/gui/items_hd.png";
   }

   public String getBuffTexture() {
      return this.getDomainPrefix() + "/gui/items_buff.png";
   }

   public String getDebuffTexture() {
      return this.getDomainPrefix() + "/gui/items_debuff.png";
   }

   public String getExtendedTexture() {
      return this.getDomainPrefix() + "/gui/items_extended.png";
   }

   /** The options saved: every public field of a plain type, and the key codes. */
   private List<Field> savedFields() {
      List<Field> fields = new ArrayList<>();
      for (Field field : GameSettings.class.getFields()) {
         Class<?> type = field.getType();
         if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
               && (type.isPrimitive() || type == String.class)) {
            fields.add(field);
         }
      }
      return fields;
   }

   private void load() {
      if (!this.file.exists()) {
         return;
      }
      try {
         for (String line : Files.readAllLines(this.file.toPath(), StandardCharsets.UTF_8)) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
               continue;
            }
            String key = line.substring(0, colon);
            String value = line.substring(colon + 1);
            try {
               if (key.startsWith("key_")) {
                  InputKeys.Key bind = (InputKeys.Key) GameSettings.class.getField(key.substring(4)).get(this);
                  bind.keyCode = Integer.parseInt(value);
               } else if (key.startsWith("slot_")) {
                  this.ÕÔ0000[Integer.parseInt(key.substring(5))] = Boolean.parseBoolean(value);
               } else {
                  Field field = GameSettings.class.getField(key);
                  Class<?> type = field.getType();
                  if (type == int.class) {
                     field.setInt(this, Integer.parseInt(value));
                  } else if (type == float.class) {
                     field.setFloat(this, Float.parseFloat(value));
                  } else if (type == boolean.class) {
                     field.setBoolean(this, Boolean.parseBoolean(value));
                  } else if (type == String.class) {
                     field.set(this, value);
                  }
               }
            } catch (ReflectiveOperationException | RuntimeException e) {
               ClientLog.logger.warning("Skipping option " + line);
            }
         }
      } catch (IOException e) {
         ClientLog.logger.warning("Cannot read options: " + e);
      }
   }

   /** Saves the options. */
   public void ô00000() {
      List<String> lines = new ArrayList<>();
      try {
         for (Field field : this.savedFields()) {
            lines.add(field.getName() + ":" + field.get(this));
         }
         for (String name : new String[] {"keyForward", "keyBack", "keyLeft", "keyRight", "keyAction", "keySneak",
               "keySprint", "inventoryKey", "keyBindMap", "keyZoomIn", "keyZoomOut", "keyChat", "keyCommand", "keyPlayerList",
               "keyDrop", "keyHideGui", "keyScreenshot"}) {
            lines.add("key_" + name + ":" + ((InputKeys.Key) GameSettings.class.getField(name).get(this)).keyCode);
         }
         for (int i = 0; i < this.ÕÔ0000.length; i++) {
            if (this.ÕÔ0000[i]) {
               lines.add("slot_" + i + ":true");
            }
         }
         Files.write(this.file.toPath(), lines, StandardCharsets.UTF_8);
      } catch (IOException | ReflectiveOperationException e) {
         ClientLog.logger.warning("Cannot save options: " + e);
      }
   }
}
