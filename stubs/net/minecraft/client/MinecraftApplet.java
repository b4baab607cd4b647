/*
 * Stand-in for the engine's applet net.minecraft.client.MinecraftApplet: runs the game inside a
 * web page. Its canvas (AppletCanvas) starts the game when added and stops it when removed.
 */
package net.minecraft.client;

import java.awt.BorderLayout;

import net.lannonia.for_.AppletCanvas;
import net.lannonia.for_.AppletGame;

public class MinecraftApplet extends java.applet.Applet {
   private AppletCanvas canvas;
   private Minecraft game;
   private Thread thread;

   @Override
   public void init() {
      this.canvas = new AppletCanvas(this);
      boolean fullscreen = "true".equalsIgnoreCase(this.getParameter("fullscreen"));
      this.game = new AppletGame(this, this.canvas, this.canvas, this, this.getWidth(), this.getHeight(), fullscreen);
      this.setLayout(new BorderLayout());
      this.add(this.canvas, "Center");
      this.canvas.setFocusable(true);
      this.validate();
   }

   /** The canvas got its peer: starts the game thread. */
   public void Ó00000() {
      if (this.thread == null && this.game != null) {
         this.thread = new Thread(this.game, "Game main thread");
         this.thread.start();
      }
   }

   /** The canvas is going away: stops the game and waits for it. */
   public void Ò00000() {
      if (this.thread != null) {
         this.game.ØÒ0000();
         try {
            this.thread.join(10000L);
         } catch (InterruptedException e) {
         }
         this.thread = null;
      }
   }

   @Override
   public void destroy() {
      this.Ò00000();
   }
}
