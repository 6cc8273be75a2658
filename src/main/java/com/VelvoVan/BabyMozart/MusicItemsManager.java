/*
 * Draws fading music-item sprites and plays note sounds for a GameScene. The constructor loads ten
 * note sounds through the scene's sound manager and a packed texture sheet through its engine, so
 * both must exist before it runs. createItem draws with the current item ID, which changeItem
 * cycles through. setPreviousPosition and checkPositionIsFarEnough let a caller space items apart
 * by remembering the last point.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.IModifier;

public class MusicItemsManager {
	GameScene baseGameScene;
	Context context;
	TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary;
	Sound[] noteSounds;
	/**
	 * The last point stored by setPreviousPosition; both coordinates are 0 until it is first
	 * called.
	 */
	float previousX;
	float previousY;
	/**
	 * Current item ID, from 0 to 9; it starts at 0 and changeItem wraps it.
	 */
	int musicItemTexturesID;

	public  MusicItemsManager(Context context,GameScene baseGameScene){


		this.baseGameScene = baseGameScene;
		this.context = context;
		loadAllSound();
		loadAllTexture();
	}

	private void loadAllSound(){
		for (int i = 0; i<10; i++){
			// Keys count from zero but file names count from one, so key note0 loads note1_v1.mp3
			// and key note9 loads note10_v1.mp3.
			baseGameScene.soundManager.addSound("note"+i, "Sfx/note"+(i+1)+"_v1.mp3");
		}
		// Index i of this array holds sound note i, which playNotes uses.
		noteSounds = new Sound[]{
				baseGameScene.soundManager.getSound("note0"),
				baseGameScene.soundManager.getSound("note1"),
				baseGameScene.soundManager.getSound("note2"),
				baseGameScene.soundManager.getSound("note3"),
				baseGameScene.soundManager.getSound("note4"),
				baseGameScene.soundManager.getSound("note5"),
				baseGameScene.soundManager.getSound("note6"),
				baseGameScene.soundManager.getSound("note7"),
				baseGameScene.soundManager.getSound("note8"),
				baseGameScene.soundManager.getSound("note9")
		};
	}

	private void loadAllTexture(){
		// Read from XML file

		String prefix = "Images/Phone/PackedTexture/";

		try {

			// The sheet's description and images are read from the packed-texture folder; the
			// texture is then loaded into the engine's texture manager so its regions can draw.
			TexturePack spritesheetTexturePack
			= new TexturePackLoader(context, prefix).loadFromAsset(
					context, "MusicItems.xml");
			ITexture mSpritesheetTexture = spritesheetTexturePack.getTexture();
			this.mSpritesheetTexturePackTextureRegionLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();

			this.baseGameScene.engine.getTextureManager().loadTexture(mSpritesheetTexture);

		} catch (TexturePackParseException e) {
			Debug.e(e);
		}

	}

	public void createItem(float XPos,float YPos){
		TextureRegion mTextureRegion;
		// Each ID n picks region n of the sheet, and any value outside 0 to 9 falls back to region
		// 0.
		switch (musicItemTexturesID){
		case MusicItems.BCL_ITEM01_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(0);
			break;
		case MusicItems.BCL_ITEM02_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(1);
			break;
		case MusicItems.BCL_ITEM03_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(2);
			break;
		case MusicItems.BCL_ITEM04_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(3);
			break;
		case MusicItems.BCL_ITEM05_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(4);
			break;
		case MusicItems.BCL_ITEM06_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(5);
			break;
		case MusicItems.BCL_ITEM07_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(6);
			break;
		case MusicItems.BCL_ITEM08_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(7);
			break;
		case MusicItems.BCL_ITEM09_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(8);
			break;
		case MusicItems.BCL_ITEM10_IPHONE_ID:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(9);
			break;
		default:
			mTextureRegion=mSpritesheetTexturePackTextureRegionLibrary.get(0);
			break;

		}

		final Sprite musicItems = new Sprite(0, 0, mTextureRegion);
		// Puts the sprite's bottom centre at the given point: a 64x80 region at (100,200) is
		// placed at (68,120).
		musicItems.setPosition(XPos-musicItems.getWidth()/2, YPos-musicItems.getHeight());
		musicItems.registerEntityModifier(new ParallelEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

						// After the 0.8-second fade from full to zero alpha, the sprite stops
						// updating and is hidden but stays attached to the scene.
						pItem.setIgnoreUpdate(true);
						pItem.setVisible(false);

					}
				},
				new AlphaModifier(0.8f, 1.0f, 0.0f)));

		//add layer to scene
		baseGameScene.scene.attachChild(musicItems);
	}



	public void changeItem(){
		// Cycles through 0 to 9: after 9 the ID goes back to 0.
		if(this.musicItemTexturesID >= 9){
			this.musicItemTexturesID=0;
		}else{
			this.musicItemTexturesID++;
		}
	}

	public void setPreviousPosition(float x,float y){
		this.previousX = x;
		this.previousY = y;
	}

	public boolean checkPositionIsFarEnough(int farEnough,float X, float Y){
		// True when either axis differs by strictly more than farEnough: with a previous point of
		// (10,10) and farEnough 20, X 31 gives true and X 30 gives false when Y is 10.
		if(((this.previousX - X) > farEnough)||((X - this.previousX) > farEnough)
				||((this.previousY - Y) > farEnough)||((Y - this.previousY) > farEnough))
			return true;
			else
		return false;
	}


	public void playNotes(int i){
		// i must be from 0 to 9, the range loadAllSound filled.
		this.noteSounds[i].play();
	}



}
