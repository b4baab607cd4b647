/*
 * Builds a menu screen whose layout is loaded from an XML description into a root panel with
 * header, body and footer parts. When isNoWorldLoaded holds, it draws a scrolling tiled star
 * background behind that panel. resetSelection rebuilds the widget tree and then calls the
 * initExtra hook, so subclasses add their own panels through loadPanel or
 * loadPanelWithReplacements only once the root panel exists. Escape returns to the parent screen,
 * a second click within 250 ms fires onDoubleClick, and drawOverlay receives the area below the
 * 32-pixel header. Tessellator helpers for textured quads, spheres and cylinders are also
 * provided.
 */
package net.ui;

import java.util.Map;

import net.A.io.ServerList;
import net.lannonia.for_.Tessellator;
import net.brarezo.listener.GuiXmlLoader;
import net.brarezo.widget.Button;
import net.brarezo.widget.LabelButton;
import net.brarezo.widget.Panel;
import net.minecraft.client.GameSettings;

import org.lwjgl.opengl.GL11;

public class PanoramaMenu extends TabbedScreen {
	
	protected Panel infoPanel;
	protected Panel bodyPanel;
	protected Panel footerPanel;
	
	protected LabelButton titleComponent;
	
	protected Panel screenComponent;
	/**
	 * Static, so every instance shares one scroll position and the background keeps its place when
	 * one menu replaces another; drawScreen moves it by 0.2 per frame and wraps it at 256.
	 */
	protected static float scrollOffset = 0.0F;
	/**
	 * Screen that Escape returns to; when null, Escape is passed on to TabbedScreen.keyTyped
	 * instead.
	 */
	protected TabbedScreen parentScreen;
	protected int overlayX;
	protected int headerHeight;
	protected int panelWidth;
	protected int panelHeight;
	/**
	 * Milliseconds of the previous click; starting at 0 keeps the first click from counting as a
	 * double click.
	 */
	private long lastClickTime = 0;
	
	/**
	 * Read from the static strings table, which the class's static block fills before any instance
	 * field initializer runs.
	 */
	public String[] buttonLabels = new String[] {strings[0], strings[1], strings[2], strings[3], strings[4]};
	public int[] buttonColors = new int[] {1964038, 7988479, 16752286, 16771175, 8947848};
	public int[][] buttonGroups = new int[][] {{16, 25}, {13, 14, 19, 22}, {1, 2, 3, 5, 6, 7, 8, 10, 12, 18, 20}, {9, 15, 17, 24, 27}, {21, 26}};

	public PanoramaMenu(TabbedScreen parentScreen) {
		this.parentScreen = parentScreen;
	}

	@Override
	public void resetSelection() {
		super.resetSelection();

		fontRenderer = minecraft.fontRenderer;
		
		overlayX = 0;
		// These four values fix the area handed to drawOverlay each frame: full width, starting 32
		// pixels down.
		headerHeight = 32;
		panelWidth = width;
		panelHeight = height - headerHeight;
		
		// Each cast below throws ClassCastException if the named widget is not of that type, and a
		// missing header or footer makes the height calculation fail.
		screenComponent = new GuiXmlLoader(minecraft, width, height).loadScreen(strings[5]);
		infoPanel = (Panel)screenComponent.findWidgetByName(strings[6]);
		bodyPanel = (Panel)screenComponent.findWidgetByName(strings[7]);
		footerPanel = (Panel)screenComponent.findWidgetByName(strings[8]);
		titleComponent = (LabelButton)screenComponent.findWidgetByName(strings[9]);
		
		widgets.add(screenComponent);
		

		// The body takes whatever height the header and footer leave, e.g. 240 - 32 - 20 = 188,
		// before the root recomputes its automatic sizes.
		bodyPanel.setHeight(height - infoPanel.getHeight() - footerPanel.getHeight());
		screenComponent.updateAutoSize();
		
		// Runs last so subclass code sees the root and its named panels already set.
		initExtra();
	}
	
	/** Drops the panels of the last build, so a rebuild starts from an empty screen. */
	protected void resetPanels() {
		if (screenComponent != null) {
			screenComponent.clearChildren();
		}
		screenComponent = null;
		infoPanel = null;
		bodyPanel = null;
		footerPanel = null;
		titleComponent = null;
	}

	/**
	 * Loads into the existing root and returns that same root rather than a new panel, so
	 * resetSelection must have run first.
	 */
	protected Panel loadPanel(String dom) {
		new GuiXmlLoader(minecraft, width, height).loadInto(screenComponent, dom);
		return screenComponent;
	}
	
	// Replaces %key% placeholders in every label, descending into nested panels
	private void applyReplacements(Panel panel, final Map<String, String> replacements) {
		// Each key is wrapped as %key%; replaceAll treats that text as a regular expression and
		// the value as a replacement string, where $ and \ have special meaning.
		panel.forEachContained(new Panel.ChildVisitor() {
			// Shadows the outer strings table inside the visitor.
			private static String[] strings;
			
			static {
				initStrings();
			}
			
			private static void initStrings() {
				strings = new String[] { "%", "%"};
			}
			
			@Override
			public void visit(Button button) {
				for (Map.Entry<String, String> entry : replacements.entrySet()) {
					button.setLabel(button.getText().replaceAll(strings[0] + entry.getKey() + strings[1], entry.getValue()));
					if (button instanceof Panel) {
						applyReplacements((Panel)button, replacements);
					}
				}
			}
		});
	}
	
	protected Panel loadPanelWithReplacements(String dom, Map<String, String> replacements) {
		new GuiXmlLoader(minecraft, width, height).loadInto(screenComponent, dom);
		// The replacements apply to the whole root, including widgets loaded before this call.
		applyReplacements(screenComponent, replacements);
		return screenComponent;
	}
	
	
	@Override
	protected void mouseClicked(int x, int y, int button) {
		super.mouseClicked(x, y, button);
		
		// Two clicks within 250 ms count as a double click
		long now = System.currentTimeMillis();
		// Math.abs keeps a clock that steps backwards inside the window; since lastClickTime
		// updates on every click, clicks at 1000, 1200 and 1400 ms fire onDoubleClick twice.
		if (Math.abs(now - lastClickTime)<250) {
			onDoubleClick(x, y, button);
		}
		this.lastClickTime = now;
	}

	
	protected void onDoubleClick(int x, int y, int button) {
		
	}
	

	protected void initExtra() {
		
	}

	@Override
	protected void onSelectionChanged(Button button) {
		// The button's user data must be a String or the cast throws.
		if (button.id == 33333) {
			minecraft.displayGuiScreen(new HelpTextPanel(this, (String)button.getUserData()));
		}
	}

	@Override
	public void tick() {
		super.tick();
	}

	@Override
	protected void keyTyped(char character, int keyCode) {
		// Key code 1 is Escape in LWJGL; returning here keeps the key from reaching the
		// superclass.
		if (keyCode == 1 && this.parentScreen != null) {
			this.minecraft.displayGuiScreen(this.parentScreen);
			return;
		}
		
		if (keyCode == 70) {
			GameSettings gameSettings = minecraft.privateObject;
			// Opens the server list editor only while the static debug flag is set; the key is
			// then still passed on below.
			if (GameSettings.debugEnabled) {
				minecraft.displayGuiScreen(new ServerListScreen(this));
			}
		}

		super.keyTyped(character, keyCode);
	}

	/**
	 * x and y place the quad, srcW and srcH size it, w and h offset the texture and scale
	 * multiplies the coordinates; drawScreen passes 256, 256 and 1/256, so each 256-pixel tile
	 * maps the texture once from 0 to 1.
	 */
	public void drawTexturedRect(float x, float y, float w, float h, float srcW, float srcH, float scale) {
		float u = scale;
        float v = scale;
        Tessellator t = Tessellator.INSTANCE;
        t.beginQuads();
        t.addVertexUV(x + 0.0F, y + srcH, zLevel, (w + 0.0F) * u, (h + srcH) * v);
        t.addVertexUV(x + srcW, y + srcH, zLevel, (w + srcW) * u, (h + srcH) * v);
        t.addVertexUV(x + srcW, y + 0.0F, zLevel, (w + srcW) * u, (h + 0.0F) * v);
        t.addVertexUV(x + 0.0F, y + 0.0F, zLevel, (w + 0.0F) * u, (h + 0.0F) * v);
        t.draw();
	}

	/**
	 * Draws 32 latitude bands from the bottom pole (b = -π/2, radius factor 0) to the top, each as
	 * a strip in mode 8 (GL_QUAD_STRIP in OpenGL) of 33 vertex pairs around the ring, with the
	 * texture repeated 8 times both ways.
	 */
	public void drawSphere(Tessellator t, double r, double dx, double dy, double dz) {
		if (t == null) {
			t = Tessellator.INSTANCE;
		}
		
		float x = 32.0F;
		float y = 32.0F;
		float z = 8.0F;

		for (float a = 0.0F; a < x; ++a) {
			double b = 3.141592653589793D * (-0.5D + (double) a / x);
			double c = Math.sin(b) * r;
			double d = Math.cos(b);
			double e = 3.141592653589793D * (-0.5D + (double) (a + 1.0F) / x);
			double f = Math.sin(e) * r;
			double g = Math.cos(e);
			t.begin(8);

			for (float h = 0.0F; h <= y; ++h) {
				double i = 6.283185307179586D * ((double) (h - 1.0F)) / (double) y;
				double j = Math.cos(i) * r;
				double k = Math.sin(i) * r;
				float l = (h / y) * z;
				t.setNormal(0.0F, 1.0F, 0.0F);
				t.addVertexUV(dx + j * d, dy + c, dz + k * d, l, (a / x) * z);
				t.setNormal(0.0F, 1.0F, 0.0F);
				t.addVertexUV(dx + j * g, dy + f, dz + k * g, l, (a / x) * z + (1.0F / x) * z);
			}

			t.draw();
		}

	}
	
	/**
	 * Twenty side segments need 21 vertex pairs to close the ring; u grows by 6 * 2 / 20 = 0.6 per
	 * pair to reach 12, while v spans 0 to 6 over the height from -h to h.
	 */
	public void drawCylinder(float r, float h) {
		Tessellator t = Tessellator.INSTANCE;
		int c = 20;

		float uvMax = 6;
		
		t.begin(8);
		float u = 0;
		
		float uvStep = uvMax*2/c;
		for (int i=0; i<=c; i++) {
			t.addVertexUV(r * Math.cos(2 * Math.PI * i / (double)c), -h, r * Math.sin(2 * Math.PI * i / (double)c), u, 0);
			t.addVertexUV(r * Math.cos(2 * Math.PI * i / (double)c),  h, r * Math.sin(2 * Math.PI * i / (double)c), u, uvMax);
			
			u+=uvStep;
		}
		t.draw();
	}
	
	protected boolean isNoWorldLoaded() {
		return minecraft.oo0000 == null && !minecraft.session.hasSessionToken();
	}

	@Override
	public void drawScreen(int x, int y, float u) {
		scrollOffset += 0.2F;
		
		// Wrapping at one tile width keeps the shift seamless, because a 256-pixel offset looks
		// the same as none.
		if (scrollOffset >= 256.0F) {
			scrollOffset = 0.0F;
        }
		
		if (isNoWorldLoaded()) {
            GL11.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_FOG);

            GL11.glBindTexture(GL11.GL_TEXTURE_2D, minecraft.øÕ0000.getTextureId(strings[10]));
            
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // Scrolling star background tiled in 256x256 blocks
            for (float b = 0; b < width + scrollOffset; b += 256.0F) {
            	// The bound of width + scrollOffset adds a column once the shift exposes the right
            	// edge: with width 427 and offset 100, columns start at 0, 256 and 512 and are
            	// drawn at -100, 156 and 412.
            	for (int a = 0; a < height; a += 256) {
            		drawTexturedRect(b - scrollOffset, a + 0.0F, 0.0F, 0.0F, 256.0F, 256.0F, 1.0F / 256.0F);
            	}
            }
        } else {
			drawDefaultBackground();
        }

		drawOverlay(overlayX, headerHeight, panelWidth, panelHeight);
		super.drawScreen(x, y, u);
		
	}

	protected void drawOverlay(int x, int y, int w, int h) {
		
	}

	/**
	 * Widgets that are not found are skipped without error.
	 */
	private void setComponentText(String componentTag, String text) {
		Button component = screenComponent.findWidgetByName(componentTag);
		if (component != null) {
			component.setLabel(text);
		}
	}

	protected void updateInfoPanel(ServerList.ServerInfoData server) {
		Button infoPanel = screenComponent.findWidgetByName(strings[11]);
		if (infoPanel == null) {
			return;
		} else if (server == null) {
			infoPanel.setEnabled(false);
		} else {
			infoPanel.setEnabled(true);
			
			// Players show as online/max, e.g. 5 and 20 become 5/20, and builds gets a % suffix.
			setComponentText(strings[12], server.onlinePlayers + strings[13] + server.maxPlayers);
			setComponentText(strings[14], server.builds + strings[15]);
			setComponentText(strings[16], String.valueOf(server.ping));
			setComponentText(strings[17], String.valueOf(server.load));
			setComponentText(strings[18], server.info);
		}
	}
	
	protected void playClickSound() {
		minecraft.ôÕ0000.playSound(strings[19], 1.0F, 1.0F);
	}
	/**
	 * Positional table of every literal the class uses, filled once when the class loads;
	 * inserting an entry shifts each later index.
	 */
	private static String[] strings;
	private static void initStrings() {
		strings = new String[] { "newbie", "medium", "hard", "special", "develop", "screen", "header", "body", "footer", "titleScreen", "//galaxy/stars.png", "infopanel", "players", "/", "builds", "%", "ping", "load", "info", "random.click" };
	}
	
	static {
		initStrings();
	}
}
