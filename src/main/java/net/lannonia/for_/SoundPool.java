package net.lannonia.for_;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Entries are grouped under the file name cut at the first ".", with trailing digits dropped when
 * useDigits is set, then "/" replaced by ".". So "mob/cow1.ogg" and "mob/cow2.ogg" share
 * "mob.cow".
 */
public class SoundPool {

	private final Random rand = new Random();
	private final Map<String, List<SoundPoolEntry>> soundPoolSounds = new HashMap<String, List<SoundPoolEntry>>();
	private final List<SoundPoolEntry> soundPoolFiles = new ArrayList<SoundPoolEntry>();

	/**
	 * The total number of sounds in this SoundPool
	 */
	public int numberOfSoundFiles = 0;

	/**
	 * Whether to remove trailing digits from the file name before adding the file to this SoundPool
	 */
	public boolean useDigits = true;
	
	private static String[] separators;

	/**
	 * Adds a sound to the SoundPool
	 * 
	 * @param filename The name of the sound
	 * @param url The file location of the sound
	 */
	public SoundPoolEntry addSound(String filename, File url) {
		try {
			// Add sound name to SoundPool
			String originalName = filename; //for use in adding to all sounds
			// A name with no "." makes indexOf return -1, and substring throws.
			filename = filename.substring(0, filename.indexOf(separators[0])); //strip extension
			if (useDigits) { //if useDigits remove all digits from the tail of the name
				// A base name made only of digits strips to empty, and charAt(-1) then throws.
				while (Character.isDigit(filename.charAt(filename.length() - 1))) {
					filename = filename.substring(0, filename.length() - 1);
				}
			}

			// Replace all match groups using regex
			filename = filename.replaceAll(separators[1], separators[2]);

			if (!soundPoolSounds.containsKey(filename)) {
				soundPoolSounds.put(filename, new ArrayList<SoundPoolEntry>());
			}

			SoundPoolEntry sound =  new SoundPoolEntry(originalName, url.toURI().toURL());
			// Adding the same file twice stores two entries, doubling its chance in random picks.
			soundPoolSounds.get(filename).add(sound);
			soundPoolFiles.add(sound);

			// Increment the number of sounds
			numberOfSoundFiles++;

			return sound;
		}
		catch (MalformedURLException malformedurlexception) {
			malformedurlexception.printStackTrace();
			throw new RuntimeException(malformedurlexception);
		}
	}

	/**
	 * Gets a random sound from the specified sound name
	 * 
	 * @param sound The name of the sound, without file extension or trailing digits
	 */
	public SoundPoolEntry getRandomSound(String sound) {
		List<SoundPoolEntry> list = soundPoolSounds.get(sound);
		// Lists are created only when an entry is added, so a known key never has an empty list.
		// Unknown keys give null.
		return list == null ? null : list.get(rand.nextInt(list.size()));
	}

	/**
	 * Gets a random sound from the entire sound pool
	 */
	public SoundPoolEntry getAnySound() {
		return soundPoolFiles.size() == 0 ? null : soundPoolFiles.get(rand.nextInt(soundPoolFiles.size()));
	}
	
	/**
	 * Initializes the separator strings used when building sound names
	 */
	private static void initSeparators()
	{
		// replaceAll treats separators[1] as a regex.
		separators = new String[]{".", "/", "."};
	}
	
	static {initSeparators();}
}
