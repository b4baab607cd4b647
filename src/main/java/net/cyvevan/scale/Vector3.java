package net.cyvevan.scale;

public class Vector3 {
	public float x, y, z;
	private Vector3 cache = null;
	
	public Vector3() { x = y = z = 0; }
	public Vector3(float xx, float yy, float zz)
	{ x = xx; y = yy; z = zz; }
	
	// Returns a reused instance that is refreshed with the current values on every call
	public Vector3 copy() {
		// Every copy is the same object, so an earlier copy changes on the next call.
		if (cache != null) {
			cache.x = this.x;
			cache.y = this.y;
			cache.z = this.z;
			return cache;
		}
		cache = new Vector3(x, y, z);
		return cache;
	}
	
	@Override
	public String toString()
	{ return separators[0] + x + separators[1] + y + separators[2] + z; } 
	
	private static String[] separators;
	static { initSeparators(); }
	
	private static void initSeparators() { separators = new String[] {" ", "/", "/"}; }
}
