/*
 * Stand-in for the engine's sound manager (the game's sound member, Minecraft.ôÕ0000). It plays
 * the Ogg Vorbis files under <game dir>/resources/, pooled by the project's SoundPool, through the
 * project's JOrbisCodecAdapter (over the CodecJOrbis stand-in) and javax.sound.sampled, with only the members the project calls: one-shot and named (looping)
 * sources keyed by id, their position, volume and range, and the music tracks.
 */
package net.minecraft.client;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

import net.lannonia.for_.JOrbisCodecAdapter;
import net.lannonia.for_.SoundPool;
import net.lannonia.for_.SoundPoolEntry;
import net.minecraft.B.xab;
import net.raltenex.LivingEntity;
import paulscode.sound.codecs.CodecJOrbis;

public class SoundManager {
   private final SoundPool pool = new SoundPool();
   private final Map<URL, Object[]> decoded = new HashMap<>();
   private final Map<String, Source> sources = new HashMap<>();
   private int nextId;

   private static final class Source {
      Clip clip;
      boolean positional;
      float x, y, z;
      float volume;
      float range = 16.0F;
   }

   public SoundManager(File resourceDir) {
      this.index(resourceDir, "");
   }

   /** Pools every .ogg file under the folder by its path, so "mob/cow1.ogg" plays as "mob.cow". */
   private void index(File dir, String prefix) {
      File[] list = dir.listFiles();
      if (list == null) {
         return;
      }
      for (File file : list) {
         String name = prefix + file.getName();
         if (file.isDirectory()) {
            this.index(file, name + "/");
         } else if (name.endsWith(".ogg")) {
            this.pool.addSound(name, file);
         }
      }
   }

   private synchronized Source start(String id, String name, float volume, float pitch, boolean loop) {
      this.Ô00000(id);
      SoundPoolEntry entry = name == null ? null : this.pool.getRandomSound(name);
      if (entry == null) {
         return null;
      }
      Object[] pcm = this.decoded.get(entry.soundUrl);
      if (pcm == null) {
         CodecJOrbis codec = new JOrbisCodecAdapter();
         if (!codec.initialize(entry.soundUrl)) {
            return null;
         }
         pcm = new Object[] {codec.getAudioFormat(), codec.readAll()};
         codec.cleanup();
         this.decoded.put(entry.soundUrl, pcm);
      }
      AudioFormat format = (AudioFormat) pcm[0];
      byte[] data = (byte[]) pcm[1];
      // Playing the samples at a scaled rate shifts the pitch.
      AudioFormat played = new AudioFormat(format.getSampleRate() * Math.max(0.5F, Math.min(2.0F, pitch)), 16,
            format.getChannels(), true, false);
      Clip clip = this.open(played, data);
      if (clip == null) {
         return null;
      }
      try {
         Source source = new Source();
         source.clip = clip;
         source.volume = volume;
         this.sources.put(id, source);
         this.applyVolume(source);
         if (loop) {
            clip.loop(Clip.LOOP_CONTINUOUSLY);
         } else {
            clip.start();
         }
         return source;
      } catch (Exception e) {
         return null;
      }
   }

   /** Opens the samples as a clip on the machine's mixer; null where there is none. */
   protected Clip open(AudioFormat format, byte[] data) {
      try {
         Clip clip = AudioSystem.getClip();
         clip.open(format, data, 0, data.length);
         return clip;
      } catch (Exception e) {
         return null;
      }
   }

   /** Distance fade for positional sources. */
   private void applyVolume(Source source) {
      float gain = source.volume;
      if (source.positional && xab.StringObject != null && xab.StringObject.ÓÓ0000 != null) {
         LivingEntity listener = xab.StringObject.ÓÓ0000;
         double dx = listener.posX - source.x;
         double dy = listener.posY - source.y;
         double dz = listener.posZ - source.z;
         gain *= (float) Math.max(0.0D, 1.0D - Math.sqrt(dx * dx + dy * dy + dz * dz) / source.range);
      }
      if (source.clip.isControlSupported(FloatControl.Type.MASTER_GAIN)) {
         FloatControl control = (FloatControl) source.clip.getControl(FloatControl.Type.MASTER_GAIN);
         float db = gain <= 0.0001F ? control.getMinimum() : (float) (20.0D * Math.log10(Math.min(gain, 2.0F)));
         control.setValue(Math.max(control.getMinimum(), Math.min(control.getMaximum(), db)));
      }
   }

   private String newId() {
      return "sound_" + (this.nextId++);
   }

   private void place(Source source, float x, float y, float z, float volume) {
      if (source != null) {
         source.positional = true;
         source.x = x;
         source.y = y;
         source.z = z;
         source.range = 16.0F * Math.max(1.0F, volume);
         this.applyVolume(source);
      }
   }

   public void playSound(String name, float x, float y, float z, float volume, float pitch) {
      this.place(this.start(this.newId(), name, Math.min(volume, 1.0F), pitch, false), x, y, z, volume);
   }

   /** A sound without position, such as a button click. */
   public void playSound(String name, float volume, float pitch) {
      this.start(this.newId(), name, volume * 0.25F, pitch, false);
   }

   /** Plays a record at a place; a new one replaces the one playing. */
   public void playStreaming(String name, float x, float y, float z, float volume, float pitch) {
      this.place(this.start("streaming", name, volume * 0.5F, pitch, false), x, y, z, 4.0F);
   }

   public void playNamedSound(String name, String id, float x, float y, float z, float volume, float pitch, boolean loop) {
      this.place(this.start(id, name, Math.min(volume, 1.0F), pitch, loop), x, y, z, volume);
   }

   /** Starts a looping sound without position and returns its id. */
   public String super__12(String name, float volume, float pitch, boolean loop) {
      String id = this.newId();
      this.start(id, name, volume, pitch, loop);
      return id;
   }

   /** Stops the source with this id. */
   public synchronized void Ô00000(String id) {
      Source source = this.sources.remove(id);
      if (source != null) {
         source.clip.stop();
         source.clip.close();
      }
   }

   public synchronized boolean super__14(String id) {
      Source source = this.sources.get(id);
      return source != null && source.clip.isActive();
   }

   /** Moves a source. */
   public synchronized void super__15(String id, float x, float y, float z) {
      Source source = this.sources.get(id);
      if (source != null) {
         float range = source.range;
         this.place(source, x, y, z, 1.0F);
         source.range = range;
         this.applyVolume(source);
      }
   }

   public synchronized void super__16(String id, float volume) {
      Source source = this.sources.get(id);
      if (source != null) {
         source.volume = volume;
         this.applyVolume(source);
      }
   }

   /** Sets the distance at which a source fades out. */
   public synchronized void Ó00000(String id, float range) {
      Source source = this.sources.get(id);
      if (source != null) {
         source.range = Math.max(1.0F, range);
         this.applyVolume(source);
      }
   }

   /** Starts a music track, looping, at this volume. */
   public void Ò00000(String track, float volume, float maxVolume) {
      Source source = this.start(track, track, Math.min(volume, maxVolume), 1.0F, true);
      if (source != null) {
         this.applyVolume(source);
      }
   }

   /** Sets the volume of the music track playing. */
   public synchronized void Ò00000(String track, float volume) {
      Source source = this.sources.get(track);
      if (source != null) {
         source.volume = volume;
         this.applyVolume(source);
      }
   }

   /**
    * Sets the fade, 0 to 1, of the game's own background music under a track started above. The
    * stand-in plays no background music of its own, so there is nothing to fade.
    */
   public void super__9(float fade) {
   }

   /** Releases the sources that have finished playing. */
   public synchronized void ø00000() {
      for (Iterator<Source> it = this.sources.values().iterator(); it.hasNext(); ) {
         Source source = it.next();
         if (!source.clip.isActive()) {
            source.clip.close();
            it.remove();
         }
      }
   }

   /** Follows the listener: refreshes distance fades and drops finished sources. */
   public synchronized void update() {
      this.ø00000();
      for (Source source : this.sources.values()) {
         if (source.positional) {
            this.applyVolume(source);
         }
      }
   }

   /** Stops every source; the game calls it on exit. */
   public synchronized void shutdown() {
      for (Source source : this.sources.values()) {
         source.clip.stop();
         source.clip.close();
      }
      this.sources.clear();
   }
}
