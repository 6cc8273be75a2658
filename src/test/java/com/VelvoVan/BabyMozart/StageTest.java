/*
 * Checks the pets and the notes that touches leave on the stage, by stepping the game clock and
 * reading sprite positions and tile indices. Tile 1 is read as a jumping pet and tile 0 as a
 * resting one. Tapping at (102,290) stops random jumps.
 */
package com.VelvoVan.BabyMozart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 and 6: the pets and the note items left on the stage. */
@RunWith(RobolectricTestRunner.class)
public class StageTest {
	@Test
	public void aTappedPetJumpsAndLandsAgain() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		run.tap(102, 290); // pause, so no pet jumps at random
		run.advance(1f);
		// The pet rests at y 165 and is read back from the scene by its position.
		PetAnimatedSprite pet = run.childAt(4, 165);
		run.tap(32, 195);
		run.advance(0.3f);
		// After 0.3 s the pet is 5 units higher and shows tile 1, and by 0.7 s it is back at 165
		// with tile 0.
		assertEquals(160f, pet.getY(), 0.01f);
		assertEquals(1, pet.getCurrentTileIndex());
		run.advance(0.4f);
		assertEquals(165f, pet.getY(), 0);
		assertEquals(0, pet.getCurrentTileIndex());
		run.finish();
	}

	@Test
	public void petsJumpAtRandomOnlyWhileTheMusicPlays() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		assertTrue(anyPetJumpsWithin(run, 6));
		run.tap(102, 290);
		run.advance(1f);
		assertFalse(anyPetJumpsWithin(run, 6));
		run.finish();
	}

	/**
	 * Samples the scene every 0.1 s, so 6 seconds gives 60 samples, and reports whether any pet
	 * showed tile 1 at any of them.
	 */
	private static boolean anyPetJumpsWithin(GameRun run, int seconds) {
		boolean jumped = false;
		for (int step = 0; step < seconds * 10; step++) {
			run.advance(0.1f);
			for (int i = 0; i < run.engine.getScene().getChildCount(); i++)
				if (run.engine.getScene().getChild(i) instanceof PetAnimatedSprite)
					jumped |= ((PetAnimatedSprite) run.engine.getScene().getChild(i)).getCurrentTileIndex() == 1;
		}
		return jumped;
	}

	@Test
	public void touchingTheStageLeavesNotesThatFadeAway() throws Exception {
		GameRun run = GameRun.launch().startMusic();
		Scene stage = run.engine.getScene();
		int children = stage.getChildCount();
		// A press appends exactly one note as the scene's last child, so it is found at the old
		// child count.
		run.touch(MotionEvent.ACTION_DOWN, 240, 100);
		assertEquals(children + 1, stage.getChildCount());
		Sprite note = (Sprite) stage.getChild(children);
		// The note is centred on the touch in x and has its bottom edge at the touch in y.
		assertEquals(240 - note.getWidth() / 2, note.getX(), 0);
		assertEquals(100 - note.getHeight(), note.getY(), 0);

		// (280,120) lies about 44.7 units from (240,100), under 50, so no note is added.
		run.touch(MotionEvent.ACTION_MOVE, 280, 120);
		assertEquals("a drag adds notes only 50 units or more apart", children + 1, stage.getChildCount());
		// (300,120) lies about 63.2 units from the first note, so by the release there is one note
		// more.
		run.touch(MotionEvent.ACTION_MOVE, 300, 120);
		run.touch(MotionEvent.ACTION_UP, 300, 120);
		assertEquals(children + 2, stage.getChildCount());

		// At 0.4 s the note is still shown but fading, and by 0.9 s it is hidden.
		run.advance(0.4f);
		assertTrue(note.isVisible() && note.getAlpha() < 1);
		run.advance(0.5f);
		assertFalse(note.isVisible());
		run.finish();
	}
}
