/*
 * Launches the game with GameRun(true) and prints the scene before and after the welcome, then
 * shuts it down. show finds the scene's name by identity among activity.scenes and lists its
 * texts, its visible on-screen sprites and the visible Android views.
 */
package com.VelvoVan.BabyMozart;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game in Robolectric, its host here, and prints what is on screen. It asserts
 * nothing and is left out of the plain test run (mvn -q test -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		GameRun run = new GameRun(true);
		show(run.activity, run.engine.getScene());
		run.awaitWelcome();
		show(run.activity, run.engine.getScene());
		run.finish();
	}

	private static void show(BabyMozartAndroidActivity activity, Scene current) {
		// Used when the current scene is not among the named scenes in the map.
		String name = "Splash";
		for (Map.Entry<String, Scene> scene : activity.scenes.entrySet())
			if (scene.getValue() == current)
				name = scene.getKey();
		System.out.println("Scene shown: " + name);
		for (int i = 0; i < current.getChildCount(); i++) {
			IEntity child = current.getChild(i);
			// Texts are always printed. A sprite is printed only if it is visible and lies partly
			// inside a 320-high view (-height < y < 320), so one parked at y -300 that is less
			// than 300 tall is skipped.
			if (child instanceof ChangeableText)
				System.out.println("  text  \"" + ((ChangeableText) child).getText() + "\" at " + child.getX() + "," + child.getY());
			else if (child instanceof Sprite && child.isVisible() && child.getY() > -((Sprite) child).getHeight() && child.getY() < 320)
				System.out.println("  image " + (int) ((Sprite) child).getWidth() + "x" + (int) ((Sprite) child).getHeight() + " at " + child.getX() + "," + child.getY());
		}
		ViewGroup views = activity.relativeLayout;
		for (int i = 0; i < views.getChildCount(); i++)
			if (views.getChildAt(i).getVisibility() == View.VISIBLE)
				System.out.println("  view  " + views.getChildAt(i).getClass().getSimpleName() + " " + views.getChildAt(i).getWidth() + "x" + views.getChildAt(i).getHeight());
	}
}
