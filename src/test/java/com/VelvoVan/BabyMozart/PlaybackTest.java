/*
 * Covers playback on the Music scene: the title and time texts, the seek bar, the play, next,
 * previous, repeat and volume buttons, and what happens when a song ends. Playlists are written to
 * preferences before launch, so the game reads them when it starts. Song lengths come from the
 * bundled MP3 frames through GameRun, and the timings below rely on them.
 */
package com.VelvoVan.BabyMozart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 3 and 4: playback controls, times, seek bar, end of song, volume. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	/**
	 * Saves song ids as strings under the key playlist, in the form PreferencesManager reads back;
	 * it must be called before launch.
	 */
	static void savePlaylist(String... songs) {
		PreferencesManager.setStringArrayPref(RuntimeEnvironment.getApplication(), "playlist", new ArrayList<String>(Arrays.asList(songs)));
	}

	@Test
	public void titleTimesAndSeekBarFollowTheSong() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		// Texts are found by position: the title at (5, 5), elapsed time at (10, 212) and
		// remaining time at (410, 212).
		assertTrue(run.textAt(5, 5).startsWith("Die Zauberflote (The Magic Flute), K. 620: Der Vogelfanger"));
		// After 2.6 s the elapsed time shows 00:02 in whole seconds and the remaining time shows
		// -00:03.
		run.advance(2.6f);
		assertEquals("00:02", run.textAt(10, 212));
		assertEquals("-00:03", run.textAt(410, 212));
		assertEquals(41, run.activity.mSeekBar.getProgress());
		run.finish();
	}

	@Test
	public void playPauseNextPreviousAndRepeatButtons() throws Exception {
		savePlaylist("0", "1", "2");
		GameRun run = GameRun.launch().startMusic();
		// Both sprites show their state by tile index: 1 for playing or on, 0 for paused or off.
		AnimatedSprite play = run.childAt(75, 270);
		AnimatedSprite repeat = run.childAt(200, 270);

		// Music already plays after Start, so the first tap on play pauses and the second resumes
		// song 0.
		run.tap(102, 290);
		assertEquals(0, play.getCurrentTileIndex());
		assertEquals(-1, run.playing());
		run.tap(102, 290);
		assertEquals(1, play.getCurrentTileIndex());
		assertEquals(0, run.playing());

		// Next moves to entry 1, song 1. Two taps on previous then go to entry 0 and wrap to entry
		// 2.
		run.tap(162, 290);
		assertEquals(1, run.playing());
		assertTrue(run.textAt(5, 5).startsWith("Piano Sonata No. 16"));
		run.tap(37, 290);
		run.tap(37, 290);
		assertEquals("previous from the first entry wraps to the last", 2, run.playing());

		// Repeat starts on; switched off, running past the last entry pauses on the first.
		assertEquals(1, repeat.getCurrentTileIndex());
		run.tap(227, 290);
		assertEquals(0, repeat.getCurrentTileIndex());
		// With repeat off, next from the last entry goes to entry 0 but leaves it paused, and the
		// title changes to song 0's.
		run.tap(162, 290);
		assertEquals(-1, run.playing());
		assertEquals(0, play.getCurrentTileIndex());
		assertTrue(run.textAt(5, 5).startsWith("Die Zauberflote (The Magic Flute), K. 620: Der Vogelfanger"));
		run.finish();
	}

	@Test
	public void atTheEndOfASongTheCurtainFallsTheBackgroundChangesAndTheNextSongPlays() throws Exception {
		savePlaylist("0", "1");
		GameRun run = GameRun.launch().startMusic();
		// The curtain waits above the screen at y -320.
		Sprite curtain = run.childAt(0, -320);
		// Read before the song ends, so that the background change and the one extra Tapjoy action
		// can be checked.
		int background = BackgroundManager.backgroundID;
		int actions = TapjoyConnect.getTapjoyConnectInstance().completedActions.size();

		// At 5.8 s song 0 has ended: song 1 plays, one Tapjoy action is added, the curtain is
		// coming down and the seek bar is hidden.
		run.advance(5.8f);
		assertEquals(1, run.playing());
		assertEquals(actions + 1, TapjoyConnect.getTapjoyConnectInstance().completedActions.size());
		assertTrue(curtain.getY() > -320);
		assertEquals(View.GONE, run.activity.mSeekBar.getVisibility());

		// After 1.2 s more the curtain is back at -320, the background has changed and the seek
		// bar shows again.
		run.advance(1.2f);
		assertNotEquals(background, BackgroundManager.backgroundID);
		assertEquals(-320f, curtain.getY(), 0);
		assertEquals(View.VISIBLE, run.activity.mSeekBar.getVisibility());
		run.finish();
	}

	@Test
	public void draggingTheSeekBarSeeksWhereTheFingerIsLifted() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		run.advance(1f);
		SeekBar bar = run.activity.mSeekBar;
		// The touch goes straight to the SeekBar, at its middle and in its own pixels.
		GameRun.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
		// The finger rests on the bar while the seek bar timer ticks.
		run.advance(1f);
		// No song plays while the finger is down; lifting the finger makes song 0 play again.
		assertEquals(-1, run.playing());
		GameRun.touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
		assertEquals(0, run.playing());
		// The middle of the song plus 0.55 s reads as 00:03.
		run.advance(0.55f);
		assertEquals("00:03", run.textAt(10, 212));
		run.finish();
	}

	@Test
	public void volumeButtonsChangeTheMusicVolume() throws Exception {
		AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		// Set before launch, leaving room to change it either way; DeviceAudioManager sends
		// adjustVolume to the music stream, so the change shows there.
		int volume = 5;
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		GameRun run = GameRun.launch().startMusic();
		// One tap at x 333 raises the volume by one step; two taps at x 290 then lower it by two,
		// ending one below the start.
		run.tap(333, 290);
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		run.tap(290, 290);
		run.tap(290, 290);
		assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		run.finish();
	}
}
