/*
 * Drives lock mode on the Music scene: one tap locks, disabling the seek bar, hiding two buttons
 * and raising a slider thumb. Dragging the thumb along y 278 unlocks only when it is let go far
 * enough along. The seek bar must also stay disabled when a song changes while the screen is
 * locked.
 */
package com.VelvoVan.BabyMozart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the lock button and the unlock slider. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
	@Test
	public void lockHidesTheControlsAndSlidingTheThumbAllTheWayUnlocks() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		// childAt matches exact positions, so these coordinates must be where the scene places
		// each sprite.
		Sprite playlistButton = run.childAt(347, 8);
		Sprite timerButton = run.childAt(412, 8);
		Sprite thumb = run.childAt(98, 351);
		// The lock tap; after 0.7 s of game time the thumb has risen from y 351 to 251.
		run.tap(440, 290);
		run.advance(0.7f);
		assertFalse(run.activity.mSeekBar.isEnabled());
		assertFalse(playlistButton.isVisible() || timerButton.isVisible());
		assertEquals(251f, thumb.getY(), 0);
		// This tap opens the song list when unlocked; while locked the list must stay hidden.
		run.tap(377, 28);
		assertEquals(View.GONE, run.activity.songlistView.getVisibility());

		// Let go short of the end: the thumb slides back and the screen stays locked.
		run.touch(MotionEvent.ACTION_DOWN, 133, 278);
		run.touch(MotionEvent.ACTION_MOVE, 250, 278);
		run.touch(MotionEvent.ACTION_UP, 250, 278);
		run.advance(0.4f);
		assertEquals(98f, thumb.getX(), 0);
		assertFalse(run.activity.mSeekBar.isEnabled());

		// Let go at x 400, past the unlock point: the controls come back at full alpha and the
		// thumb drops back to y 351.
		run.touch(MotionEvent.ACTION_DOWN, 133, 278);
		run.touch(MotionEvent.ACTION_MOVE, 400, 278);
		run.touch(MotionEvent.ACTION_UP, 400, 278);
		run.advance(0.7f);
		assertTrue(run.activity.mSeekBar.isEnabled());
		assertTrue(playlistButton.isVisible() && timerButton.isVisible());
		assertEquals(1f, playlistButton.getAlpha(), 0);
		assertEquals(351f, thumb.getY(), 0);
		run.finish();
	}

	@Test
	public void theSeekBarStaysDisabledWhenASongEndsWhileLocked() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		run.tap(440, 290);
		// Seven seconds is past the end of the first song, which lasts about five seconds, and the
		// next song's start must not enable the seek bar again.
		run.advance(7f);
		assertFalse(run.activity.mSeekBar.isEnabled());
		run.finish();
	}
}
