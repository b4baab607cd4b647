package net.cyvevan.scale;

public class Vector3 {
	public float x, y, z;
	
	public Vector3() { x = y = z = 0; }
	public Vector3(float xx, float yy, float zz)
	{ x = xx; y = yy; z = zz; }
	
	// Returns a new instance holding the current values on every call
	public Vector3 copy() {
		// Every copy is a separate object, so an earlier copy is unaffected by later calls.
		return new Vector3(x, y, z);
	}
	
	@Override
	public String toString()
	{ return separators[0] + x + separators[1] + y + separators[2] + z; } 
	
	private static String[] separators;
	static { initSeparators(); }
	
	private static void initSeparators() { separators = new String[] {" ", "/", "/"}; }
}
