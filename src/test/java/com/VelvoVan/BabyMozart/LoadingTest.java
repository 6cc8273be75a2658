package com.VelvoVan.BabyMozart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sound and music tables that every scene loads into: a file that can't be opened is left out. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
	@Test
	public void anAudioFileThatCannotBeOpenedIsLeftOutOfItsTable() throws Exception {
		GameRun run = GameRun.launch();
		GameMusicManager musics = new GameMusicManager(run.engine, run.activity);
		// This file can't be opened here: the add fails and leaves no entry.
		assertFalse(musics.addMusic("song", "Bgm/Song09_LQ.mp3"));
		assertNull(musics.getMusic("song"));
		// The key stays free after a failed add.
		assertTrue(musics.addMusic("song", "Bgm/Song05_LQ.mp3"));

		GameSoundManager sounds = new GameSoundManager(run.engine, run.activity);
		assertFalse(sounds.addSound("note", "Sfx/note11_v1.mp3"));
		assertNull(sounds.getSound("note"));
		assertTrue(sounds.addSound("note", "Sfx/note10_v1.mp3"));
		run.finish();
	}
}
