/*
 * Draws a galaxy map of five sectors, with hover callouts and a screen fade-in from black. Each
 * sector's Icon, polygon outline, image size, button label and button color share one index.
 * resetSelection starts the background track, builds the icons once and preloads their textures,
 * then loads either a welcome panel or the galaxy panel, depending on the tutorial flag.
 * mouseReleased hit-tests the cursor against the polygons to set hoverIdx and restart
 * afterHoverTicks. drawOverlay advances that counter each frame and draws the background, the
 * sector images and the callout, and mouseClicked opens a ConfirmScreen for the hovered sector.
 */
package net.ui;

import java.util.ArrayList;
import java.util.List;

import net.lannonia.for_.Language;
import net.lannonia.for_.MusicManager;
import net.lannonia.for_.Tessellator;
import net.A.io.ServerList;
import net.brarezo.widget.Button;
import net.brarezo.widget.Panel;
import net.minecraft.B.xab;

import org.lwjgl.opengl.GL11;

public class SectorMapGui extends MenuGui {
   private StringBuilder strings = new StringBuilder();
   /**
    * Each outline is closed: its last point repeats its first. Points are offsets from the map
    * center in the negated cursor space built in mouseReleased.
    */
   private int[][][] polygons = new int[][][]{{{41, -64}, {32, -45}, {54, -39}, {41, -28}, {13, -32}, {-10, -31}, {-9, -27}, {7, -28}, {7, -25}, {21, -24}, {19, -19}, {0, -19}, {-15, -16}, {-12, -13}, {-3, -16}, {-1, -11}, {-9, -9}, {-6, -7}, {-15, -1}, {-21, -3}, {-25, 3}, {-24, 6}, {-18, 14}, {-25, 16}, {-30, 8}, {-26, -3}, {-36, -8}, {-28, -13}, {-33, -17}, {-41, -10}, {-51, -12}, {-62, 5}, {-69, 5}, {-66, 18}, {-58, 28}, {-74, 32}, {-82, 21}, {-74, 19}, {-77, 7}, {-86, 5}, {-83, -7}, {-74, -19}, {-83, -22}, {-92, -8}, {-104, -10}, {-94, -27}, {-105, -31}, {-83, -44}, {-57, -56}, {-26, -63}, {-29, -72}, {7, -75}, {8, -66}, {41, -64}}, {{151, 6}, {144, 31}, {131, 46}, {108, 39}, {90, 52}, {82, 47}, {98, 36}, {89, 32}, {99, 21}, {101, 7}, {84, 7}, {78, 22}, {61, 37}, {27, 17}, {31, 14}, {47, 18}, {52, 7}, {41, 7}, {39, 0}, {33, 2}, {28, -4}, {33, -12}, {-1, -12}, {-3, -16}, {-12, -13}, {-14, -16}, {0, -19}, {20, -18}, {21, -24}, {7, -24}, {7, -28}, {-9, -27}, {-11, -32}, {17, -33}, {42, -27}, {54, -39}, {33, -45}, {41, -63}, {72, -57}, {78, -64}, {109, -51}, {99, -46}, {118, -30}, {108, -27}, {119, -12}, {123, 7}, {151, 6}}, {{-29, 83}, {-64, 76}, {-57, 69}, {-82, 58}, {-103, 42}, {-117, 25}, {-105, 23}, {-107, 6}, {-104, -10}, {-93, -9}, {-82, -22}, {-73, -21}, {-86, 6}, {-83, 19}, {-74, 34}, {-40, 23}, {-47, 8}, {-30, 8}, {-25, 18}, {-18, 15}, {-7, 24}, {8, 25}, {20, 20}, {37, 36}, {23, 39}, {31, 57}, {7, 59}, {9, 65}, {-19, 64}, {-29, 83}}, {{131, 46}, {108, 38}, {90, 53}, {82, 47}, {97, 36}, {88, 33}, {101, 7}, {84, 7}, {77, 25}, {60, 37}, {26, 19}, {21, 20}, {38, 37}, {25, 41}, {31, 58}, {8, 59}, {7, 65}, {-20, 63}, {-30, 84}, {7, 86}, {7, 72}, {37, 69}, {41, 76}, {71, 69}, {79, 76}, {109, 62}, {131, 46}}, {{-29, 7}, {-47, 7}, {-41, 22}, {-59, 28}, {-67, 17}, {-69, 7}, {-61, 7}, {-59, -5}, {-51, -12}, {-41, -9}, {-33, -16}, {-28, -14}, {-35, -8}, {-24, -3}, {-29, 7}}};
   /**
    * Pixel width and height of each sector image; drawOverlay uses half of each to place the
    * image's quad.
    */
   private int[][] iconSizes = new int[][]{{310, 170}, {100, 140}, {358, 66}, {160, 40}, {360, 120}};
   /**
    * -1 means no sector is hovered.
    */
   private int hoverIdx = -1;
   private List<SectorMapGui.Icon> icons = new ArrayList<SectorMapGui.Icon>();
   /**
    * Set to 1 when a hover starts, then raised by 10 per overlay draw while below 100, so it stops
    * at 101. The diagonal line grows until 50, the horizontal arm after that, and the text appears
    * once the counter reaches 100.
    */
   private float afterHoverTicks = 0.0F;
   private boolean debug = false;
   /**
    * Static, so the fade-in plays only until the counter passes 255, not on every reopen. It runs
    * 0, 10, ..., 250, 260.
    */
   private static int unloadTicks = 0;
   public static String backgroundSound;
   private static String[] stringTable;

   public SectorMapGui(TabbedScreen parent, boolean debug) {
      super(parent);
      this.debug = debug;
   }

   @Override
   public void resetSelection() {
      // Buttons are cleared before super rebuilds them, because this runs again after the tutorial
      // ends (button 6).
      this.buttonList.clear();
      super.resetSelection();
      this.fontRenderer = this.minecraft.fontRenderer;
      if (!this.minecraft.ôÕ0000.super__14(backgroundSound)) {
         MusicManager.requestTrack(backgroundSound, 0.75F, 1.0F);
      }

      // Icons are built only once per instance; buttonLabels needs at least five entries, and each
      // label becomes an Icon's translation key.
      if (this.icons.isEmpty()) {
         this.icons.add(new SectorMapGui.Icon(this.buttonLabels[0], 25, 44, false));
         this.icons.add(new SectorMapGui.Icon(this.buttonLabels[1], -70, 16, false));
         this.icons.add(new SectorMapGui.Icon(this.buttonLabels[2], 27, -50, false));
         this.icons.add(new SectorMapGui.Icon(this.buttonLabels[3], -56, -52, false));
         this.icons.add(new SectorMapGui.Icon(this.buttonLabels[4], 52, -7, false));

         // preload the on/off textures of every sector
         for(int i = 0; i < this.buttonLabels.length; ++i) {
            this.minecraft.øÕ0000.getTexture(stringTable[0] + i + stringTable[1]);
            this.minecraft.øÕ0000.getTexture(stringTable[2] + i + stringTable[3]);
         }

         this.minecraft.øÕ0000.getTexture(stringTable[4]);
         this.minecraft.øÕ0000.getTexture(stringTable[5]);
      }

      // Before the tutorial is done, the welcome panel is shown with the session name put in place
      // of the name token. No polygon hit-testing or map drawing happens then.
      if (!this.minecraft.privateObject.tutorialDone) {
         Panel welcomePanel = this.loadPanel(stringTable[6]);
         Button welcomeText = (Button) welcomePanel.findWidgetByName(stringTable[7]);
         welcomeText.setText(welcomeText.getText().replaceAll(stringTable[8], this.minecraft.session.name));
      } else {
         Panel galaxyPanel = this.loadPanel(stringTable[9]);
         galaxyPanel.findWidgetById(4).checked = xab.Õ00000;
         galaxyPanel.findWidgetById(100).setLabel(stringTable[10] + this.minecraft.session.name);
      }

      GL11.glColorMask(true, true, true, true);
      GL11.glMatrixMode(GL11.GL_PROJECTION);
      GL11.glMatrixMode(GL11.GL_MODELVIEW);
      GL11.glDepthMask(true);
      GL11.glEnable(GL11.GL_CULL_FACE);
      GL11.glEnable(GL11.GL_ALPHA_TEST);
      GL11.glEnable(GL11.GL_DEPTH_TEST);
      // Because of short-circuiting, tryJoinLast runs only in debug mode; the branch body is
      // empty, so its return value changes nothing here.
      if (this.debug && !PlanetListScreen.tryJoinLast(this.minecraft)) {
      }

   }

   @Override
   protected void onSelectionChanged(Button button) {
      super.onSelectionChanged(button);
      if (button.id == 0) {
         this.minecraft.displayGuiScreen(new SystemMenuScreen(this, this.minecraft.privateObject));
      }

      if (button.id == 1) {
         this.minecraft.displayGuiScreen(new PlanetListScreen(this));
      }

      if (button.id == 2) {
         this.minecraft.ØÒ0000();
      }

      if (button.id == 3) {
         this.minecraft.displayGuiScreen(new ShipScreen(this));
      }

      if (button.id == 4) {
         this.minecraft.displayGuiScreen(new DevToolsScreen(this));
      }

      if (button.id == 5) {
         // The confirm screen is set up at this screen's size but never displayed; onConfirm is
         // called on it directly.
         ConfirmScreen confirmScreen = new ConfirmScreen(this, 0);
         confirmScreen.initScreen(this.minecraft, this.width, this.height);
         confirmScreen.onConfirm(2, true);
      }

      if (button.id == 6) {
         // After the flag is set and ô00000 is called, resetSelection rebuilds the screen with the
         // galaxy panel instead of the welcome panel.
         this.minecraft.privateObject.tutorialDone = true;
         this.minecraft.privateObject.ô00000();
         this.resetSelection();
      }

      if (button.id == 9) {
         ServerList.ServerInfoData server = ServerList.getInstance().getServer(23);
         // ReconnectScreen gets a new parentless MenuGui, initialized at 0x0, as its parent
         // instead of this map.
         MenuGui emptyParent;
         (emptyParent = new MenuGui(null)).initScreen(this.minecraft, 0, 0);
         this.minecraft.displayGuiScreen(new ReconnectScreen(emptyParent, server.host, server.port, server.name));
      }

      if (button.id == 10) {
         this.minecraft.displayGuiScreen(new ConnectingScreen(this));
      }

   }

   /**
    * Orientation test: the segments AB and CD meet when C and D lie on opposite sides of (or on)
    * line AB, and A and B on opposite sides of line CD. Because of <=, touching and collinear
    * cases count. Example: A(0,0), B(0,10), C(-1,5), D(1,5) gives the products -100 and -100, so
    * the result is true.
    */
   private boolean segmentsIntersect(double ax, double ay, double bx, double by, double cx, double cy, double dx, double dy) {
      return ((dx - cx) * (ay - cy) - (dy - cy) * (ax - cx)) * ((dx - cx) * (by - cy) - (dy - cy) * (bx - cx)) <= 0.0D && ((bx - ax) * (cy - ay) - (by - ay) * (cx - ax)) * ((bx - ax) * (dy - ay) - (by - ay) * (dx - ax)) <= 0.0D;
   }

   @Override
   protected void mouseReleased(int mouseX, int mouseY, int mouseButton) {
      super.mouseReleased(mouseX, mouseY, mouseButton);
      if (this.minecraft.privateObject.tutorialDone) {
         int hovered = -1;
         // The test point is the center minus the cursor, which is the cursor offset negated on
         // both axes. Because width/2 is an integer, the 0.23 shift keeps the vertical ray off
         // every integer vertex x, so it never passes exactly through a vertex or along a vertical
         // edge.
         double rayStartX = this.width / 2 - mouseX + 0.23F;
         double rayStartY = (this.panelHeight + this.panelTop) / 2 - mouseY;
         double rayEndX = rayStartX;
         double rayEndY = rayStartY + 1000.0D;

         // point-in-polygon test: an odd number of edge crossings means the cursor is inside
         for(int i = 0; i < this.polygons.length; ++i) {
            int[][] polygon = this.polygons[i];
            int crossings = 0;

            // Edges run from point j to j+1; the repeated first point supplies the closing edge.
            for(int j = 0; j < polygon.length - 1; ++j) {
               if (this.segmentsIntersect(rayStartX, rayStartY, rayEndX, rayEndY, polygon[j][0], polygon[j][1], polygon[j + 1][0], polygon[j + 1][1])) {
                  ++crossings;
               }
            }

            // Example: three crossings is odd, so the point is inside. Locked sectors are skipped,
            // and the first matching polygon wins.
            if (crossings % 2 == 1 && !this.icons.get(i).locked) {
               hovered = i;
               break;
            }
         }

         // Only a change of sector restarts the animation: entering one starts at 1 and leaving
         // sets 0. Moving inside the same sector keeps it running.
         if (hovered != this.hoverIdx) {
            this.hoverIdx = hovered;
            if (hovered != -1) {
               this.afterHoverTicks = 1.0F;
            } else {
               this.afterHoverTicks = 0.0F;
            }
         }

      }
   }

   @Override
   public void tick() {
      super.tick();
      if (unloadTicks < 255) {
         unloadTicks += 10;
      }

   }

   @Override
   protected void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      // Uses the hoverIdx left by the last mouse release. It is cleared so the next click needs a
      // new hover.
      if (this.hoverIdx != -1) {
         this.playClickSound();
         ConfirmScreen confirmScreen = new ConfirmScreen(this, this.hoverIdx);
         this.minecraft.displayGuiScreen(confirmScreen);
         this.hoverIdx = -1;
      }
   }

   @Override
   protected void drawOverlay(int mouseX, int mouseY, int x, int y) {
      if (this.minecraft.privateObject.tutorialDone) {
         Tessellator tessellator = Tessellator.INSTANCE;
         // The counter goes 1, 11, 21, ..., 101 in steps made per frame, so the == 21 check plays
         // the sound exactly once per hover, on the second step.
         if (this.afterHoverTicks > 0.0F && this.afterHoverTicks < 100.0F) {
            this.afterHoverTicks += 10.0F;
            if (this.afterHoverTicks == 21.0F) {
               this.minecraft.ôÕ0000.playSound(stringTable[11], 1.0F, 1.0F);
            }
         }

         GL11.glEnable(GL11.GL_BLEND);
         GL11.glDisable(GL11.GL_DEPTH_TEST);
         GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
         GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
         GL11.glDisable(GL11.GL_ALPHA_TEST);
         GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.øÕ0000.getTexture(stringTable[12]));
         tessellator.beginQuads();
         GL11.glPushMatrix();
         // The 512x256 background quad is centered on the panel center.
         GL11.glTranslatef((this.panelLeft + this.panelRight) / 2, (this.panelTop + this.panelHeight) / 2, 0.0F);
         float bgWidth = 512.0F;
         float bgHeight = 256.0F;
         float bgLeft = -bgWidth / 2.0F;
         float bgTop = -bgHeight / 2.0F;
         tessellator.addVertexUV(bgLeft + 0.0F, bgTop + bgHeight, this.zLevel, 0.0D, 1.0D);
         tessellator.addVertexUV(bgLeft + bgWidth, bgTop + bgHeight, this.zLevel, 1.0D, 1.0D);
         tessellator.addVertexUV(bgLeft + bgWidth, bgTop + 0.0F, this.zLevel, 1.0D, 0.0D);
         tessellator.addVertexUV(bgLeft + 0.0F, bgTop + 0.0F, this.zLevel, 0.0D, 0.0D);
         tessellator.draw();
         GL11.glPopMatrix();
         float halfWidth = bgWidth / 2.0F;
         float halfHeight = bgHeight / 2.0F;

         for(int i = 0; i < this.icons.size(); ++i) {
            SectorMapGui.Icon icon = this.icons.get(i);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            int labelX = this.width / 2 + icon.xOffset;
            int labelY = (this.panelHeight + this.panelTop) / 2 + icon.yOffset;
            // Each sector quad is 256x128 with its corner at minus half the map plus half the
            // image size. Example: sector 0 with {310,170} gives the corner (-101,-43), so it
            // spans x -101..155 and y -43..85 from the center.
            float quadLeft = -halfWidth + this.iconSizes[i][0] / 2;
            float quadTop = -halfHeight + this.iconSizes[i][1] / 2;
            // The hovered sector uses its -on image and the others use -off.
            if (i == this.hoverIdx) {
               GL11.glPushMatrix();
               GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.øÕ0000.getTexture(stringTable[13] + i + stringTable[14]));
               tessellator.beginQuads();
               GL11.glTranslatef((this.panelLeft + this.panelRight) / 2, (this.panelTop + this.panelHeight) / 2, 0.0F);
               tessellator.addVertexUV(quadLeft + 0.0F, quadTop + halfHeight, this.zLevel, 0.0D, 1.0D);
               tessellator.addVertexUV(quadLeft + halfWidth, quadTop + halfHeight, this.zLevel, 1.0D, 1.0D);
               tessellator.addVertexUV(quadLeft + halfWidth, quadTop + 0.0F, this.zLevel, 1.0D, 0.0D);
               tessellator.addVertexUV(quadLeft + 0.0F, quadTop + 0.0F, this.zLevel, 0.0D, 0.0D);
               tessellator.draw();
               GL11.glPopMatrix();
            } else {
               GL11.glPushMatrix();
               GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.øÕ0000.getTexture(stringTable[15] + i + stringTable[16]));
               tessellator.beginQuads();
               GL11.glTranslatef((this.panelLeft + this.panelRight) / 2, (this.panelTop + this.panelHeight) / 2, 0.0F);
               tessellator.addVertexUV(quadLeft + 0.0F, quadTop + halfHeight, this.zLevel, 0.0D, 1.0D);
               tessellator.addVertexUV(quadLeft + halfWidth, quadTop + halfHeight, this.zLevel, 1.0D, 1.0D);
               tessellator.addVertexUV(quadLeft + halfWidth, quadTop + 0.0F, this.zLevel, 1.0D, 0.0D);
               tessellator.addVertexUV(quadLeft + 0.0F, quadTop + 0.0F, this.zLevel, 0.0D, 0.0D);
               tessellator.draw();
               GL11.glPopMatrix();
            }

            GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.minecraft.øÕ0000.getTexture(stringTable[17]));
            // The color's lowest byte is red, the next green and the third blue.
            GL11.glColor3ub((byte)(this.buttonColors[i] & 255), (byte)(this.buttonColors[i] >> 8 & 255), (byte)(this.buttonColors[i] >> 16 & 255));
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            // The hovered sector's name shows in the callout instead; locked sectors get no label.
            if (i != this.hoverIdx && !icon.locked) {
               this.drawCenteredString(this.fontRenderer, icon.localizedName, labelX, labelY, 16777215);
            }
         }

         // animated callout line with name and description of the hovered sector
         if (this.afterHoverTicks > 0.0F && this.hoverIdx != -1) {
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            SectorMapGui.Icon hovered = this.icons.get(this.hoverIdx);
            int anchorX = this.width / 2 + hovered.xOffset;
            int anchorY = (this.panelHeight + this.panelTop) / 2 + hovered.yOffset;
            float offsetX = 0.0F;
            float offsetY = 0.0F;
            // The callout leans away from the center, and a zero offset counts as negative. The
            // diagonal grows 1.2 px per step, up to 60 px.
            float dirX = hovered.xOffset <= 0 ? -1.0F : 1.0F;
            float dirY = hovered.yOffset <= 0 ? -1.0F : 1.0F;
            float diagonal = (this.afterHoverTicks <= 50.0F ? this.afterHoverTicks : 50.0F) * 1.2F;
            float elbowX = anchorX + dirX * diagonal;
            float elbowY = anchorY + dirY * diagonal;
            this.drawLine(anchorX, anchorY, elbowX, elbowY, -1);
            if (this.afterHoverTicks > 50.0F) {
               float scale = 1.6F;
               if (this.minecraft.ifnew == 1.0F) {
                  scale *= 2.0F;
               }

               // The scale is 1.6, or 3.2 when ifnew is 1. At rest the counter is 101, so the arm
               // is 51 * 1.6 = 81.6 px long.
               float stretch = (this.afterHoverTicks - 50.0F) * scale;
               this.drawLine(elbowX, elbowY, elbowX + dirX * stretch, elbowY, -1);
               if (this.afterHoverTicks >= 100.0F) {
                  int lineX = (int)elbowX;
                  int textY = (int)elbowY;
                  int textX = (int)(lineX + dirX * stretch / 2.0F);
                  textY += -10;
                  this.drawCenteredString(this.fontRenderer, hovered.localizedName, textX, textY, 16777215);
                  // Either way, this lands on the arm's left end, so the info text starts there
                  // and is 50 * scale wide, 14 px below the name.
                  int infoX = dirX < 0.0F ? (int)(textX + dirX * stretch / 2.0F) : (int)(textX - dirX * stretch / 2.0F);
                  this.drawWrappedText(this.minecraft.fontRenderer, hovered.localizedInfo, infoX, textY + 14, (int)(infoX + 50.0F * scale), textY + 80);
               }
            }
         }

      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      // fade in from black
      if (unloadTicks < 255) {
         GL11.glDisable(GL11.GL_DEPTH_TEST);
         GL11.glDisable(GL11.GL_ALPHA_TEST);
         // Black with alpha 255 - unloadTicks covers the whole window; the subtraction binds
         // before the shift. Example: 100 gives alpha 155.
         this.drawRect(0, 0, this.minecraft.ôÒ0000, this.minecraft.oÓ0000, 255 - unloadTicks << 24);
         GL11.glEnable(GL11.GL_DEPTH_TEST);
         GL11.glEnable(GL11.GL_ALPHA_TEST);
      }

   }

   private static void initStrings() {
      stringTable = new String[]{"//galaxy/systems/1024x512/", "-on.png", "//galaxy/systems/1024x512/", "-off.png", "//galaxy/systems/1024x512/bg.png", "//galaxy/systems/1.png", "firststart", "welcome", "%name%", "galaxy", "§e", "random.selectsector", "//galaxy/systems/1024x512/bg.png", "//galaxy/systems/1024x512/", "-on.png", "//galaxy/systems/1024x512/", "-off.png", "//galaxy/systems/1.png", "ambient.space"};
   }

   static {
      initStrings();
      backgroundSound = stringTable[18];
   }

   private class Icon {
      public String localizedName;
      public String localizedInfo;
      public int xOffset;
      public int yOffset;
      public int width;
      public int height;
      public boolean locked;
      private static String[] strings;

      public Icon(String key, int xOffset, int yOffset, boolean locked) {
         Language language = Language.getInstance();
         // The name and info are translated once, from fixed prefixes plus the sector's key.
         this.localizedName = language.translate(strings[0] + key);
         this.localizedInfo = language.translate(strings[1] + key);
         this.xOffset = xOffset;
         this.yOffset = yOffset;
         this.width = 64;
         this.height = 40;
         this.locked = locked;
      }

      private static void initStrings() {
         strings = new String[]{"gui.system.", "gui.system.info."};
      }

      static {
         initStrings();
      }
   }
}
