/*
 * Minecraft subclass that keeps the applet owning it, so that when Ò00000 receives an ErrorReport
 * it can replace everything in that applet with an ErrorPanel for the report.
 */
package net.lannonia.for_;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Component;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MinecraftApplet;

public class AppletGame extends Minecraft {
   final MinecraftApplet applet;
   private static String[] labels;

   public AppletGame(MinecraftApplet owner, Component component, Canvas canvas, MinecraftApplet minecraftApplet, int width, int height, boolean fullscreen) {
      super(component, canvas, minecraftApplet, width, height, fullscreen);
      this.applet = owner;
   }

   @Override
   public void Ò00000(ErrorReport report) {
      this.applet.removeAll();
      this.applet.setLayout(new BorderLayout());
      // labels[0] is "Center", the BorderLayout constraint, so the panel fills the applet; the
      // static block sets it when the class loads, before any call can read it.
      this.applet.add(new ErrorPanel(report), labels[0]);
      this.applet.validate();
   }

   private static void initLabels() {
      labels = new String[]{"Center"};
   }

   static {
      initLabels();
   }
}
