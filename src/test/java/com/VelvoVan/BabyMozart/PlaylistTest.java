/*
 * Drives the song list and playlist overlays with Android touches on their own views, and checks
 * each change against the playlist saved in preferences. In the trial song list only the add zone
 * adds a song. Playlist rows are moved by their handle at x 10 and deleted by the image at the
 * right edge, through DragNDropListView. The saved order is what the next launch plays and shows.
 */
package com.VelvoVan.BabyMozart;

import static com.VelvoVan.BabyMozart.PlaybackTest.savePlaylist;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 8 and 9: the song list and the playlist. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
	/**
	 * Reads the saved playlist back as a list of strings, so it can be compared with
	 * Arrays.asList.
	 */
	private static Object savedPlaylist() {
		return PreferencesManager.getStringArrayPref(RuntimeEnvironment.getApplication(), "playlist");
	}

	@Test
	public void theTrialSongListHoldsOneSongAndItsAddZoneAddsIt() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		// Opens the song list; the seek bar is hidden while the list is shown.
		run.tap(377, 28);
		run.advance(0.1f);
		SonglistView songs = run.activity.songlistView;
		assertEquals(View.VISIBLE, songs.getVisibility());
		assertEquals(View.GONE, run.activity.mSeekBar.getVisibility());
		assertEquals(1, songs.getAdapter().getCount());

		// A tap in the middle of the row saves nothing. A tap at x 10 appends song 0 even though
		// it is already saved, so duplicates are kept.
		GameRun.touch(songs, MotionEvent.ACTION_DOWN, songs.getWidth() / 2f, 10);
		GameRun.touch(songs, MotionEvent.ACTION_UP, songs.getWidth() / 2f, 10);
		assertEquals("only the add zone adds", Arrays.asList("0"), savedPlaylist());
		GameRun.touch(songs, MotionEvent.ACTION_DOWN, 10, 10);
		GameRun.touch(songs, MotionEvent.ACTION_UP, 10, 10);
		assertEquals(Arrays.asList("0", "0"), savedPlaylist());

		// Closes the overlay, and the seek bar shows again.
		run.tap(26, 26);
		run.advance(0.1f);
		assertEquals(View.GONE, songs.getVisibility());
		assertEquals(View.VISIBLE, run.activity.mSeekBar.getVisibility());
		run.finish();
	}

	/** Opens the playlist overlay on its playlist tab. */
	private static DragNDropListView openPlaylist(GameRun run) {
		// Opens the song list, then taps (318, 50) to switch to the playlist tab.
		run.tap(377, 28);
		run.tap(318, 50);
		run.advance(0.1f);
		return run.activity.playlistView;
	}

	private static void drag(DragNDropListView list, int fromRow, int toRow) {
		// The first row starts at 0, so the second row's top is the row height; at least two rows
		// must be visible.
		float rowHeight = list.getChildAt(1).getTop();
		GameRun.touch(list, MotionEvent.ACTION_DOWN, 10, fromRow * rowHeight + 10);
		GameRun.touch(list, MotionEvent.ACTION_MOVE, 10, toRow * rowHeight + 10);
		GameRun.touch(list, MotionEvent.ACTION_UP, 10, toRow * rowHeight + 10);
	}

	@Test
	public void playlistRowsAreMovedAndDeletedAndTheListIsReadBackAtTheNextStart() throws Exception {
		savePlaylist("0", "1", "2");
		GameRun run = GameRun.launch().startMusic();
		DragNDropListView list = openPlaylist(run);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(3, list.getAdapter().getCount());

		// Let go below the last row: the row goes last.
		drag(list, 0, 4);
		// Row 4 lies below the three rows, so pointToPosition misses and stopDrag takes the last
		// visible position, which moves row 0 to index 2. The adapter's maps hold the id as an
		// Integer.
		assertEquals(Arrays.asList("1", "2", "0"), savedPlaylist());
		assertEquals(0, ((HashMap<?, ?>) list.getAdapter().getItem(2)).get("id"));
		run.advance(0.1f);
		// Near the right edge of row 0 is its delete image: song 1 leaves both the list and the
		// saved playlist.
		GameRun.touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, 10);
		GameRun.touch(list, MotionEvent.ACTION_UP, list.getWidth() - 10, 10);
		assertEquals(Arrays.asList("2", "0"), savedPlaylist());
		assertEquals(2, list.getAdapter().getCount());
		run.finish();

		// The next launch reads the saved list: song 2, its first entry, plays without Start, and
		// the playlist view has two rows.
		run = GameRun.launch();
		assertEquals(2, run.playing());
		assertEquals(2, run.activity.playlistView.getAdapter().getCount());
		run.finish();
	}

	@Test
	public void thePlayingSongStaysPlayingWhenRowsMoveAroundIt() throws Exception {
		savePlaylist("0", "1", "2", "3");
		GameRun run = GameRun.launch().startMusic();
		// Two taps on next make entry 2, song 2, play.
		run.tap(162, 290);
		run.tap(162, 290);
		assertEquals(2, run.playing());
		DragNDropListView list = openPlaylist(run);
		// Row 0 to 2 turns 0, 1, 2, 3 into 1, 2, 0, 3; row 3 to 0 then gives 3, 1, 2, 0.
		drag(list, 0, 2);
		run.advance(0.1f);
		drag(list, 3, 0);
		run.tap(26, 26);
		assertEquals(Arrays.asList("3", "1", "2", "0"), savedPlaylist());
		// Next goes on from the playing song's new place.
		run.tap(162, 290);
		// Song 2 is now at index 2, so next lands on index 3, which is song 0.
		assertEquals(0, run.playing());
		assertTrue(run.textAt(5, 5).startsWith("Die Zauberflote (The Magic Flute), K. 620: Der Vogelfanger"));
		run.finish();
	}

	@Test
	public void deletingThePlayingSongGoesOnWithTheFirstEntry() throws Exception {
		savePlaylist("0", "1", "2");
		GameRun run = GameRun.launch().startMusic();
		// Next makes entry 1, song 1, play; the touch below deletes that row, leaving 0 and 2.
		run.tap(162, 290);
		DragNDropListView list = openPlaylist(run);
		float rowHeight = list.getChildAt(1).getTop();
		GameRun.touch(list, MotionEvent.ACTION_DOWN, list.getWidth() - 10, rowHeight + 10);
		GameRun.touch(list, MotionEvent.ACTION_UP, list.getWidth() - 10, rowHeight + 10);
		run.tap(26, 26);
		run.tap(162, 290);
		// With the playing entry gone, next plays song 0 rather than song 2, which followed the
		// deleted row.
		assertEquals(0, run.playing());
		run.finish();
	}
}
