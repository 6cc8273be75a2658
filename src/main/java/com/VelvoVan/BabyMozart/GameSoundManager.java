/*
 * Loads sound effects through the engine's sound manager and keeps each under a caller-chosen key,
 * so getSound returns null for any key that addSound has not stored.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

public class GameSoundManager {
	private Engine engine;
	private Context context;
	private Hashtable<String, Sound> soundsTable;

	public GameSoundManager(Engine engine, Context context) {
		soundsTable = new Hashtable<String, Sound>();
		this.engine = engine;
		this.context = context;
	}

	public Sound getSound(String key) {
		return soundsTable.get(key);
	}

	/**
	 * Returns false and keeps nothing if loading throws. Storing under an existing key replaces
	 * its Sound, and Hashtable rejects a null key with NullPointerException.
	 */
	public boolean addSound(String key, String soundFile) {
		Sound s;
		try {
			s = SoundFactory.createSoundFromAsset(
					this.engine.getSoundManager(), this.context, soundFile);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		soundsTable.put(key, s);
		return true;
	}

}
