/*
 * Abstract base with empty lifecycle hooks and descriptive fields. Its one working method turns a
 * resource name into a stream: it asks ResourceLoader.instance first, then, depending on the
 * name's prefix, reads from the file system or through the classpath.
 */
package net.gallaren.animation;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.garrobex.resource.ResourceLoader;
import net.minecraft.client.Minecraft;

public abstract class ResourceProvider {

	public ResourceProvider() {
	}

	public void init() {
	}

	public void reset() {
	}

	public void load(Minecraft minecraft) throws IOException {
	}

	public void onAttach(Minecraft minecraft) {
	}

	public void onDetach(Minecraft minecraft) {
	}

	public InputStream openResource(String s) {
		InputStream inputstream = (ResourceLoader.instance.getResource(s));
		if (inputstream != null) {
			return inputstream;
		}
		// A name starting with "//" loses its first character and is read under "bin/media/graph",
		// so "//a.png" opens "bin/media/graph/a.png".
		if (s.startsWith(searchPaths[0])) {
			try {
				return new FileInputStream(searchPaths[1]
						+ s.substring(1));
			} catch (FileNotFoundException exception) {
				return null;
			}
		} else if (s.startsWith(searchPaths[2])
				|| s.startsWith(searchPaths[3])) {
			// Names with either plug prefix are opened as given; a missing file returns null
			// rather than throwing.
			try {
				return new FileInputStream(s);
			} catch (FileNotFoundException exception1) {
				return null;
			}
		} else {
			// Anything else goes through this class's getResourceAsStream, which can return null.
			return net.gallaren.animation.ResourceProvider.class
					.getResourceAsStream(s);
		}
	}

	private static void initSearchPaths() {
		searchPaths = (new String[] { "//", "bin/media/graph", "./plug",
				".\\plug" });
	}

	public String name;
	public String description;
	public String version;
	public String path;
	
	private static String[] searchPaths;

	static {
		initSearchPaths();
	}
}
