package net.aldavio.metrics;

/**
 * Read-only contract: a count, an index and a float scale, with no setters.
 */
public interface Scalable
{
	public int getCount();
	
	public int getIndex();
	
	public float getScale();
	
	/** How many bits the value takes when packed (values run from 0 to 2^bits - 1). */
	public int getBits();
}
