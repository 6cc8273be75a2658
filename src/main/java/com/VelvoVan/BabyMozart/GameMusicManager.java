/*
 * Loads music assets through the engine's music manager and keeps them under caller-chosen keys;
 * getMusic gives null until addMusic has succeeded for that key.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;

import java.io.IOException;
import java.util.Hashtable;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;

public class GameMusicManager {
	private Engine engine;
	private Context context;
	private Hashtable<String, Music> musicTable;

	public GameMusicManager(Engine engine, Context context) {
		musicTable = new Hashtable<String, Music>();
		this.engine = engine;
		this.context = context;
	}

	public Music getMusic(String key) {
		return musicTable.get(key);
	}

	/**
	 * On either exception it returns false and leaves the table unchanged. A repeated key
	 * overwrites the earlier Music, and a null key throws NullPointerException.
	 */
	public boolean addMusic(String key, String musicFile) {
		Music m;
		try {
			m = MusicFactory.createMusicFromAsset(
					this.engine.getMusicManager(), this.context, musicFile);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		musicTable.put(key, m);
		return true;
	}

}
