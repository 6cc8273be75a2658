/*
 * Loads the music-item texture pack for a GameScene and, during construction, attaches a sprite of
 * the pack's first region to the scene. The scene's engine and scene must already be set when this
 * is built, and no reference to the loaded regions is kept afterward.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;

public class MusicTextureManager {
	
	GameScene baseGameScene;
	Context context;
	
	public MusicTextureManager(Context context,GameScene baseGameScene){
		
		
		this.baseGameScene = baseGameScene;
		this.context = context;
		loadAllTexture();
	}
	
	private void loadAllTexture(){
		// Read from XML file
		
		TexturePackTextureRegionLibrary mSpritesheetTexturePackTextureRegionLibrary = null;
		
		String prefix = "Images/Phone/PackedTexture/";
		// Sets the factory's shared, static asset base path, which stays in effect for later
		// factory loads.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(prefix);
		try {
		    //  load from assets folder.

		    TexturePack spritesheetTexturePack 
		        = new TexturePackLoader(context, "").loadFromAsset(
		        		context, "MusicItems.xml");
		    ITexture mSpritesheetTexture = spritesheetTexturePack.getTexture();
		    mSpritesheetTexturePackTextureRegionLibrary = spritesheetTexturePack.getTexturePackTextureRegionLibrary();

		    // Loading the texture into the engine's manager is what lets its regions be drawn.
		    baseGameScene.engine.getTextureManager().loadTexture(mSpritesheetTexture);

		} catch (TexturePackParseException e) {
		    Debug.e(e);
		}
		
		TextureRegion faceTextureRegion = mSpritesheetTexturePackTextureRegionLibrary.get( 0);
		// The first region is placed with its top-left corner at (0,0).
		final Sprite face = new Sprite(0,0, faceTextureRegion);

		//add layer to scene
		this.baseGameScene.scene.attachChild(face);
	}
}
