/*
 * Base for game scenes. The constructor stores the activity, engine, context and shared scene
 * table, then runs onLoadScene, which calls onInit and then the subclass hooks in a fixed order.
 * onInit creates the Scene and the sound, music and texture managers. The sprite and modifier
 * tables exist from construction, so every hook can fill them.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public abstract class GameScene {
	protected Engine engine;
	protected Context context;
	protected BaseGameActivity gameActivity;
	protected Scene scene;

	protected GameSoundManager soundManager;
	protected GameMusicManager musicManager;
	protected GameTextureManager textureManager;
	protected GameTiledTextureManager tiledTextureManager;
	protected GameTextureManager backgroundTextureManager;

	/**
	 * Held by reference to the caller's table, not copied, so every holder sees the same entries.
	 */
	protected	Hashtable<String, Scene> scenes;

	protected Hashtable<String, Sprite> spritesTable = new Hashtable<String, Sprite>();
	protected Hashtable<String, AnimatedSprite> animatedSpriteTable = new Hashtable<String, AnimatedSprite>();
	protected Hashtable<String, PetAnimatedSprite> petAnimatedSpriteTable = new Hashtable<String, PetAnimatedSprite>();
	protected Hashtable<String, IEntityModifier> modifiersTable = new Hashtable<String, IEntityModifier>();

	protected abstract void onLoadModifier();

	protected abstract void onSetupScene();

	/**
	 * This function defines what background should be loaded for the given
	 * scene.
	 */
	public abstract void onLoadBackground();

	/**
	 * Loads the sprite objects for each scene.
	 */
	public abstract void onLoadSprites();

	public abstract void onLoadSoundResource();

	public abstract void onLoadTextureResource();

	protected abstract void onExtensiveInit();

	/**
	 * This is the base class for game scenes and it defines the basic processes
	 * and functions that are shared among all scenes.
	 */
	public GameScene(BaseGameActivity gameActivity, Engine engine,
			Context context, Hashtable<String, Scene> scenes) {
		this.gameActivity = gameActivity;
		this.engine = engine;
		this.context = context;
		this.scenes = scenes;

		// The hooks run inside this constructor, before any subclass constructor body or field
		// initializer, so subclass fields set there still hold defaults during the hooks.
		onLoadScene();
	}

	public Scene getScene() {
		return scene;
	}

	// Loads all the objects and resources required by a scene.
	public void onLoadScene() {

		// onInit runs first because it creates what the hooks use. Resources and modifiers load
		// before onLoadSprites, and onSetupScene runs last.
		onInit();
		onExtensiveInit();
		onLoadBackground();
		onLoadResource();
		onLoadModifier();
		onLoadSprites();
		onSetupScene();
	}

	void onInit() {

		// A second call replaces the scene and every manager, leaving behind whatever was loaded
		// into the old ones.
		scene = new Scene() {};
		soundManager = new GameSoundManager(this.engine, this.context);
		musicManager = new GameMusicManager(this.engine, this.context);

		this.textureManager = new GameTextureManager(context);
		this.tiledTextureManager = new GameTiledTextureManager(context);
		this.backgroundTextureManager = new GameTextureManager(context);
	}

	void addSprite() {
	}

	void onLoadResource() {
		onLoadSoundResource();
		onLoadTextureResource();
	}

	void GameSpriteMaker() {
	}

	void onDestroy() {
	}
}
