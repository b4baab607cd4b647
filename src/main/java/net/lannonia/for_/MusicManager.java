/*
 * Drives the background track from a worker thread. requestTrack stores a pending track with its
 * target and maximum volume. The thread started by the constructor calls updateMusic every 250 ms
 * while mc.newnew holds. Each tick moves the playing track toward the request: it starts the
 * track, steps its volume, fades it out and stops it, or clears the state when nothing is
 * requested.
 */
package net.lannonia.for_;

import net.minecraft.client.A;
import net.minecraft.client.Minecraft;

public class MusicManager implements Runnable {
	public MusicManager(Minecraft minecraft) {
	    this.mc = minecraft;

	    (new Thread(this)).start();
	}

	public void run() {
	    A.Ó00000.String(messages[0]);
	
	    while (this.mc.newnew) {
	    	// This is the same lock the static synchronized requestTrack holds, so a request never
	    	// lands halfway through an update.
	    	synchronized (MusicManager.class) {
	    		updateMusic();
	    	}
        	try{
        		Thread.sleep(250L);
        	} catch (InterruptedException e) {}
	    }
	}

	private final Minecraft mc;
	private float volume = 0.0F;
	private boolean fading = false;
	private float fade = 1.0F;
	private static float fadeStep = 0.0F;
	private static float pendingFadeStep = 0.0F;
	private static float maxVolume = 0.0F;
	private static float pendingMaxVolume = 0.0F;
	private static float target = 0.0F;
	private static float pendingTarget = 0.0F;
	private static String currentTrack = null;
	private static String pendingTrack = null;

	public static String getCurrentTrack() {
	    return currentTrack;
	}

	public static boolean isCurrentTrack(String track) {
	    if (currentTrack == null) {
	    	return track == null;
	    }
	    return currentTrack.equals(track);
	}

	public static String getPendingTrack() {
	    return pendingTrack;
	}

	public static synchronized void requestTrack(String track, float trackTarget, float trackMaxVolume) {
	    // A non-positive target or maximum clears the request, which makes later ticks fade out
	    // whatever is playing.
	    if ((trackTarget <= 0.0F) || (trackMaxVolume <= 0.0F)) {
	    	pendingTrack = null;
	    	pendingTarget = 0.0F;
	    	pendingMaxVolume = 0.0F;
	    	return;
	    }
	    pendingTrack = track;
	    pendingTarget = trackTarget;
	    pendingMaxVolume = trackMaxVolume;
	    // The step is a sixteenth of the target, so a target of 0.8 gives 0.05 and a full ramp
	    // takes 16 ticks, about four seconds.
	    pendingFadeStep = pendingTarget / 16.0F;
	}

	// Starts, fades or stops the background track so that it follows the requested one.
	private void updateMusic()
	{
	    if (SoundEngine.getSystem() == null)
	    {
	    	return;
	    }
	
	    // Each tick moves fade by 0.1 and keeps it within 0 to 1, so a full change takes ten
	    // ticks.
	    if (this.fading) this.fade -= 0.1F;
	    else this.fade += 0.1F;
	
	    if (this.fade < 0.0F) this.fade = 0.0F;
	    if (this.fade > 1.0F) this.fade = 1.0F;
	
	    this.mc.ôÕ0000.super__9(this.fade);
	
	    if ((pendingTrack != null) && (currentTrack == null))
	    {
	    	A.Ó00000.o00000(messages[1] + pendingTrack);
	    	this.mc.ôÕ0000.Ò00000(pendingTrack, 0.0F, pendingMaxVolume);
	    	currentTrack = pendingTrack;
	    	target = pendingTarget;
	    	maxVolume = pendingMaxVolume;
	    	fadeStep = pendingFadeStep;
	    	this.fading = true;
	    } else if ((currentTrack != null) && (currentTrack.equals(pendingTrack)))
	    {
	    	target = pendingTarget;
	    	if (this.volume < target)
	    	{
	    		// Clamped so that a step never overshoots the target.
	    		if (this.volume + fadeStep > target) this.volume = target;
	    		else this.volume += fadeStep;
	    	} else if (this.volume > target) {
	    		if (this.volume - fadeStep < target) this.volume = target;
	    		else this.volume -= fadeStep;
	    	}
	
	    	this.mc.ôÕ0000.Ò00000(currentTrack, this.volume);
	    } else if (((pendingTrack == null) && (currentTrack != null)) || ((currentTrack != null) && (pendingTrack != null) && (!currentTrack.equals(pendingTrack))))
	    {
	    	if (this.volume > 0.0F) this.volume -= fadeStep;
	    	this.mc.ôÕ0000.Ò00000(currentTrack, this.volume);
	    	if (this.volume <= 0.0F)
	    	{
	    		A.Ó00000.o00000(messages[2] + currentTrack);
	    		this.mc.ôÕ0000.Ô00000(currentTrack);
	    		this.mc.ôÕ0000.ø00000();
	    		currentTrack = null;
	    	}
	    } else if ((pendingTrack == null) && (currentTrack == null))
	    {
	    	this.fading = false;
	    	target = 0.0F;
	    	maxVolume = 0.0F;
	    	this.volume = 0.0F;
	    	fadeStep = 0.0F;
	    }
	}
	
	private static String[] messages;
	private static void initMessages() {
	  messages = new String[] { "Compositor start...", "Started BG music: ", "Stopped BG music " };
	}

	static {
	  initMessages();
	}
}
