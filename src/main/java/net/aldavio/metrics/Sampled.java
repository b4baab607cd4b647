/*
 * Lets a holder expose and replace its array of long samples.
 */
package net.aldavio.metrics;

public interface Sampled
{
	public long[] getSamples();
	
	public void setSamples(long[] samples);
}
