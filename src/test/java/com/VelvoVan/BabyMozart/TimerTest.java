/*
 * Tests the sleep timer, with the fullVersion preference chosen before launch. In these runs,
 * playing() returns -1 when no music plays.
 */
package com.VelvoVan.BabyMozart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: the sleep timer. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
	/**
	 * The preference is written before launch so that the activity reads it as it starts.
	 */
	private static GameRun openTimer(boolean fullVersion) throws InterruptedException {
		PreferencesManager.setBooleanPref(RuntimeEnvironment.getApplication(), "fullVersion", fullVersion);
		GameRun run = GameRun.launch().startMusic();
		run.tap(442, 28);
		run.advance(0.1f);
		// Opening the timer panel hides the seek bar.
		assertEquals(View.GONE, run.activity.mSeekBar.getVisibility());
		return run;
	}

	@Test
	public void aSleepTimerThatRunsOutStopsTheMusic() throws Exception {
		GameRun run = openTimer(true);
		// The timer button shows tile 1 while a timer runs.
		AnimatedSprite timerButton = run.childAt(412, 8);
		run.tap(90, 155);
		assertEquals(1, timerButton.getCurrentTileIndex());
		// Still playing at 299 s but stopped at 301 s, so the timer set at (90,155) runs out
		// between the two.
		run.advance(299f);
		assertNotEquals(-1, run.playing());
		run.advance(2f);
		assertEquals(-1, run.playing());
		assertEquals(0, timerButton.getCurrentTileIndex());
		// The sprite at (75,270) also goes back to tile 0 when the music stops.
		assertEquals(0, ((AnimatedSprite) run.childAt(75, 270)).getCurrentTileIndex());

		run.tap(28, 28);
		run.advance(0.1f);
		assertEquals(View.VISIBLE, run.activity.mSeekBar.getVisibility());
		run.finish();
	}

	@Test
	public void aStoppedSleepTimerLetsTheMusicPlayOn() throws Exception {
		GameRun run = openTimer(true);
		AnimatedSprite timerButton = run.childAt(412, 8);
		run.tap(90, 155);
		// Tapping (240,235) stops the running timer before it runs out.
		run.tap(240, 235);
		assertEquals(0, timerButton.getCurrentTileIndex());
		run.advance(301f);
		assertNotEquals(-1, run.playing());
		run.finish();
	}

	@Test
	public void theTrialShowsTheTimerButStartsNone() throws Exception {
		GameRun run = openTimer(false);
		run.tap(90, 155);
		// In the trial, tapping the same spot leaves the button on tile 0.
		assertEquals(0, ((AnimatedSprite) run.childAt(412, 8)).getCurrentTileIndex());
		run.finish();
	}
}
