/*
 * Turns wall-clock time into whole game ticks plus a fractional partialTicks on each updateTimer
 * call. Elapsed time comes from System.nanoTime, scaled by averageFactor, a smoothed ratio of
 * currentTimeMillis to nanoTime progress. It is then multiplied by timeScale and timerSpeed and
 * added to the ticksStored remainder.
 */
package net.lannonia.for_;

public class GameTimer {

	public float timerSpeed;
	private double lastSeconds;

	public int elapsedTicks;
	public float partialTicks;
	public float timeScale = 1.0f;
	public float ticksStored = 0.0f;

	private long lastSyncTime;
	private long lastNanoTime;
	private long accumulatedMs;
	private double averageFactor = 1.0;

	public GameTimer(float speed) {
		this.timerSpeed = speed;
		this.lastSyncTime = System.currentTimeMillis();
		this.lastNanoTime = System.nanoTime() / 1000000L;

	}

	public void updateTimer() {
		long currentTime = System.currentTimeMillis();
		long elapsedMs = currentTime - this.lastSyncTime;
		long nanoMs = System.nanoTime() / 1000000L;
		double seconds = (double) nanoMs / 1000.0D;
		double ratio;
		// A gap over one second, or a clock running backwards, resyncs lastSeconds so that this
		// call adds no time.
		if (elapsedMs > 1000L) {
			this.lastSeconds = seconds;
		} else if (elapsedMs < 0L) {
			this.lastSeconds = seconds;
		} else {
			this.accumulatedMs += elapsedMs;
			// Roughly once per accumulated second, averageFactor moves a fifth of the way toward
			// the measured clock ratio.
			if (this.accumulatedMs > 1000L) {
				long nanoElapsed = nanoMs - this.lastNanoTime;
				ratio = (double) this.accumulatedMs / (double) nanoElapsed;
				this.averageFactor += (ratio - this.averageFactor) * 0.20000000298023224D;
				this.lastNanoTime = nanoMs;
				this.accumulatedMs = 0L;
			}

			if (this.accumulatedMs < 0L) {
				this.lastNanoTime = nanoMs;
			}
		}

		this.lastSyncTime = currentTime;
		double delta = (seconds - this.lastSeconds) * this.averageFactor;
		this.lastSeconds = seconds;
		// The elapsed seconds are clamped to 0..1, so one call never yields more than timerSpeed *
		// timeScale ticks.
		if (delta < 0.0D) {
			delta = 0.0D;
		}

		if (delta > 1.0D) {
			delta = 1.0D;
		}

		this.ticksStored = (float) ((double) this.ticksStored + delta * (double) this.timeScale
				* (double) this.timerSpeed);
		// Example: stored 0.4 plus 0.05 s at speed 20 gives 1.4, so 1 tick and 0.4 kept. Ticks
		// above 10 are dropped, not carried over.
		this.elapsedTicks = (int) this.ticksStored;
		this.ticksStored -= (float) this.elapsedTicks;
		if (this.elapsedTicks > 10) {
			this.elapsedTicks = 10;
		}

		this.partialTicks = this.ticksStored;
	}
}
