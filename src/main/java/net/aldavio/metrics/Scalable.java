package net.aldavio.metrics;

/**
 * Read-only contract: a count, an index and a float scale, with no setters.
 */
public interface Scalable
{
	public int getCount();
	
	public int getIndex();
	
	public float getScale();
}
