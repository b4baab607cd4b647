/*
 * Stand-in for paulscode.sound.codecs.CodecJOrbis, the Ogg Vorbis codec of the sound library the
 * project was built with (no registry serves it). It decodes for real through the JOrbis library
 * (com.jcraft.jogg / com.jcraft.jorbis) into 16-bit little-endian PCM, with only what the
 * project's sound code uses: open a URL, read chunks or everything, the PCM format, clean up.
 */
package paulscode.sound.codecs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.sound.sampled.AudioFormat;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

public class CodecJOrbis {
   private static final int BUFFER_SIZE = 4096;

   private InputStream in;
   private final SyncState sync = new SyncState();
   private final StreamState stream = new StreamState();
   private final Page page = new Page();
   private final Packet packet = new Packet();
   private final Info info = new Info();
   private final Comment comment = new Comment();
   private final DspState dsp = new DspState();
   private final Block block = new Block(this.dsp);
   private float[][][] pcmOut;
   private int[] pcmIndex;
   private boolean initialized;
   private boolean endOfStream;
   private AudioFormat format;
   /** Frames handed out so far, checked against the last page's granule position. */
   private long frames;

   /** Opens the stream and reads the three Vorbis headers. False if it is not Ogg Vorbis. */
   public boolean initialize(URL url) {
      this.cleanup();
      try {
         this.in = url.openStream();
         this.sync.init();
         if (!this.readPage()) {
            return false;
         }
         this.stream.init(this.page.serialno());
         this.info.init();
         this.comment.init();
         if (this.stream.pagein(this.page) < 0 || this.stream.packetout(this.packet) != 1
               || this.info.synthesis_headerin(this.comment, this.packet) < 0) {
            return false;
         }
         for (int headers = 1; headers < 3; ) {
            int result = this.stream.packetout(this.packet);
            if (result == 1) {
               if (this.info.synthesis_headerin(this.comment, this.packet) < 0) {
                  return false;
               }
               headers++;
            } else if (result == 0) {
               if (!this.readPage()) {
                  return false;
               }
               this.stream.pagein(this.page);
            } else {
               return false;
            }
         }
         this.dsp.synthesis_init(this.info);
         this.block.init(this.dsp);
         this.pcmOut = new float[1][][];
         this.pcmIndex = new int[this.info.channels];
         this.format = new AudioFormat(this.info.rate, 16, this.info.channels, true, false);
         this.endOfStream = false;
         this.frames = 0L;
         this.initialized = true;
         return true;
      } catch (IOException e) {
         return false;
      }
   }

   public boolean initialized() {
      return this.initialized;
   }

   public boolean endOfStream() {
      return this.endOfStream;
   }

   public AudioFormat getAudioFormat() {
      return this.format;
   }

   /** Decodes the next part of the stream; null at the end. */
   public byte[] read() {
      if (!this.initialized || this.endOfStream) {
         return null;
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
         while (out.size() < BUFFER_SIZE * 4 && !this.endOfStream) {
            int result = this.stream.packetout(this.packet);
            if (result == 1) {
               if (this.block.synthesis(this.packet) == 0) {
                  this.dsp.synthesis_blockin(this.block);
               }
               this.drainPcm(out);
            } else if (result == 0) {
               if (this.page.eos() != 0 || !this.readPage()) {
                  this.endOfStream = true;
               } else {
                  this.stream.pagein(this.page);
               }
            }
         }
      } catch (IOException e) {
         this.endOfStream = true;
      }
      return out.size() == 0 ? null : out.toByteArray();
   }

   /** Decodes the whole stream. */
   public byte[] readAll() {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (byte[] part = this.read(); part != null; part = this.read()) {
         out.write(part, 0, part.length);
      }
      return out.toByteArray();
   }

   public void cleanup() {
      if (this.in != null) {
         try {
            this.in.close();
         } catch (IOException e) {
         }
         this.in = null;
      }
      if (this.initialized) {
         this.stream.clear();
         this.block.clear();
         this.dsp.clear();
         this.info.clear();
      }
      this.sync.clear();
      this.initialized = false;
      this.endOfStream = true;
   }

   /** Reads bytes until the sync layer yields a whole page. False at the end of the input. */
   private boolean readPage() throws IOException {
      while (true) {
         int result = this.sync.pageout(this.page);
         if (result == 1) {
            return true;
         }
         int offset = this.sync.buffer(BUFFER_SIZE);
         int count = this.in.read(this.sync.data, offset, BUFFER_SIZE);
         if (count <= 0) {
            return false;
         }
         this.sync.wrote(count);
      }
   }

   /**
    * Converts the decoded float samples to interleaved 16-bit little-endian PCM. On the last page
    * the decoder's final block runs past the stream's end: frames past its granule position (the
    * stream's length in frames) are dropped.
    */
   private void drainPcm(ByteArrayOutputStream out) {
      int decoded;
      while ((decoded = this.dsp.synthesis_pcmout(this.pcmOut, this.pcmIndex)) > 0) {
         int samples = decoded;
         if (this.page.eos() != 0 && this.page.granulepos() >= 0) {
            samples = (int) Math.max(0L, Math.min(samples, this.page.granulepos() - this.frames));
         }
         this.frames += samples;
         float[][] pcm = this.pcmOut[0];
         byte[] bytes = new byte[samples * this.info.channels * 2];
         for (int channel = 0; channel < this.info.channels; channel++) {
            int pos = channel * 2;
            for (int i = 0; i < samples; i++) {
               int value = (int) (pcm[channel][this.pcmIndex[channel] + i] * 32767.0F);
               value = Math.max(-32768, Math.min(32767, value));
               bytes[pos] = (byte) value;
               bytes[pos + 1] = (byte) (value >>> 8);
               pos += this.info.channels * 2;
            }
         }
         out.write(bytes, 0, bytes.length);
         this.dsp.synthesis_read(decoded);
      }
   }
}
