/*
 * Title screen scene built through GameScene's loading hooks. It sets a scrolling, layered sky
 * background, loads the interface images into one texture, creates the sprites into spritesTable
 * under string keys, and onSetupScene then attaches them by those same keys. Tapping start
 * switches the engine to the scene stored under "Music" and shows the activity's seek bar. Tapping
 * the more-apps button opens a web page carrying the device's Android ID. A key missing from
 * spritesTable would pass null to attachChild.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class WelcomeScene extends GameScene {

    /**
     * The scenes table is handed to the superclass. The start button looks up "Music" in it, so
     * that key must be present by the time start is tapped.
     */
    public WelcomeScene(BaseGameActivity gameActivity, Engine engine,Context context,Hashtable<String, Scene> scenes) {        
        super(gameActivity,engine,context,scenes);        
    }

    @Override
    protected void onExtensiveInit() {
        
    }

    @Override
    protected void onLoadModifier() {
    }
        
    @Override
    public void onLoadBackground() {
        String imageDir = "Images/Phone/Background5/";
        backgroundTextureManager.loadImagestoTexture(imageDir,new String[]{"bcl_sky_title.png","bcl_cloud_day_iphone.png","bcl_balloon_base_iphone.png","bcl_balloon1_iphone.png","bcl_balloon2_iphone.png","bcl_balloon3_iphone.png"},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Black background that scrolls at a rate of 10. Each layer's factor scales that rate: the
        // sky at 0.0 stays still, and the layers move faster as the factor goes from -0.1 down to
        // -0.5.
        AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 10);  
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0,backgroundTextureManager.getTextureRegionByFilename(imageDir + "bcl_sky_title.png"))));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-0.1f, new Sprite(0, 30,backgroundTextureManager.getTextureRegionByFilename(imageDir + "bcl_cloud_day_iphone.png"))));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-0.2f, new Sprite(0, 10,backgroundTextureManager.getTextureRegionByFilename(imageDir + "bcl_balloon_base_iphone.png"))));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-0.3f, new Sprite(0, 10,backgroundTextureManager.getTextureRegionByFilename(imageDir + "bcl_balloon1_iphone.png"))));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-0.4f, new Sprite(100, 50,backgroundTextureManager.getTextureRegionByFilename(imageDir + "bcl_balloon2_iphone.png"))));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-0.5f, new Sprite(250, 100,backgroundTextureManager.getTextureRegionByFilename(imageDir + "bcl_balloon3_iphone.png"))));
        
        // The regions above are taken from backgroundTextureManager, and its texture is handed to
        // the engine here so the sprites can be drawn.
        engine.getTextureManager().loadTexture(backgroundTextureManager.getTexture());        
        
        scene.setBackground(autoParallaxBackground);
    }

    @Override
    public void onLoadTextureResource() {
        String imageDir = "Images/Phone/Interface/";
        textureManager.loadImagestoTexture(imageDir,new String[]{"top_title.png","FG_title.png","btn_title_start.png","btn_title_moreApps.png","bcl_naxos_iphone.png"},TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        engine.getTextureManager().loadTexture(textureManager.getTexture());        
    }
    
    @Override
    public void onLoadSoundResource() {
       
    }
    
    @Override
    public void onLoadSprites() {
        String imageDir = "Images/Phone/Interface/";
        // Centres each image horizontally as (camera width - image width) / 2, so a 300-wide image
        // on a 480-wide camera gets x 90. The title sits at the top, and the next sprite is
        // bottom-aligned at camera height minus its image height.
        spritesTable.put("title",new Sprite((engine.getCamera().getWidth() - textureManager.getTextureRegionByFilename(imageDir + "top_title.png").getWidth()) / 2.0f,0.0f,textureManager.getTextureRegionByFilename(imageDir + "top_title.png")));        
        spritesTable.put("BabyFriends",new Sprite((engine.getCamera().getWidth() - textureManager.getTextureRegionByFilename(imageDir + "FG_title.png").getWidth()) / 2.0f,engine.getCamera().getHeight() - textureManager.getTextureRegionByFilename(imageDir + "FG_title.png").getHeight(),textureManager.getTextureRegionByFilename(imageDir + "FG_title.png")));        
        // The start button is centred horizontally, with its top edge at a fixed y of 210.
        spritesTable.put("start", new Sprite((engine.getCamera().getWidth() - textureManager.getTextureRegionByFilename(imageDir + "btn_title_start.png").getWidth()) / 2.0f,210.0f,textureManager.getTextureRegionByFilename(imageDir + "btn_title_start.png")) {
            public boolean onAreaTouched(
                         final TouchEvent pSceneTouchEvent, 
                         final float pTouchAreaLocalX, 
                         final float pTouchAreaLocalY) {
                 
                 int actionid = pSceneTouchEvent.getMotionEvent().getAction();
                 switch(actionid) {
                     case TouchEvent.ACTION_DOWN:   
                         // Darkens the button to half brightness while it is pressed; the up event
                         // restores full colour.
                         setColor(0.5f,0.5f,0.5f);
                         break;
                         
                     case TouchEvent.ACTION_UP:
                         setColor(1.0f,1.0f,1.0f);
                         // Android views may only be changed on the UI thread, so the seek bar is
                         // shown through runOnUiThread. The cast throws unless gameActivity is a
                         // BabyMozartAndroidActivity.
                         WelcomeScene.this.engine.setScene(scenes.get("Music"));
                         WelcomeScene.this.gameActivity.runOnUiThread(new Runnable() {
							public void run() {
								((BabyMozartAndroidActivity)WelcomeScene.this.gameActivity).mSeekBar.setVisibility(View.VISIBLE);    		    	
							}
                         });
                         break;
                         
                     case TouchEvent.ACTION_MOVE:    
                         break;
                 }     
                 /* That said, we consider the event as being handled */
                 return true;                
             }
        });
        spritesTable.put("moreApps", new Sprite(405f,245f,textureManager.getTextureRegionByFilename(imageDir + "btn_title_moreApps.png")) {
           public boolean onAreaTouched(
                        final TouchEvent pSceneTouchEvent, 
                        final float pTouchAreaLocalX, 
                        final float pTouchAreaLocalY) {
                
                int actionid = pSceneTouchEvent.getMotionEvent().getAction();
                switch(actionid) {
                    case TouchEvent.ACTION_DOWN:   
                        setColor(0.5f,0.5f,0.5f);
                        break;
                        
                    case TouchEvent.ACTION_UP:
                    	setColor(1.0f,1.0f,1.0f);
                    	// The device's ANDROID_ID is appended to the page's query string.
                    	String deviceId = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
                    	String url = "https://apps.example/moreapps/android/?app=com.VelvoVan.BabyMozart&device="+deviceId;
                        Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                        moreAppsIntent.setData(Uri.parse(url));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a Context that may
                        // not be an Activity. If no app can handle ACTION_VIEW for the URI,
                        // startActivity throws.
                        moreAppsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(moreAppsIntent);
                        break;
                        
                    case TouchEvent.ACTION_MOVE:    
                        break;
                }     
                /* That said, we consider the event as being handled */
                return true;                
            }
        });
        // Logo placed at a fixed position. It is never registered as a touch area, so it does not
        // respond to touches.
        spritesTable.put("naxos",new Sprite(10,275,textureManager.getTextureRegionByFilename(imageDir + "bcl_naxos_iphone.png")));                
    }
    
    @Override
    protected void onSetupScene() {
        // Attach order sets draw order, later children on top. Only start and moreApps are
        // registered as touch areas.
        scene.attachChild(spritesTable.get("title"));
        scene.attachChild(spritesTable.get("BabyFriends"));
        scene.attachChild(spritesTable.get("start"));
        scene.registerTouchArea(spritesTable.get("start"));
        scene.attachChild(spritesTable.get("moreApps"));
        scene.registerTouchArea(spritesTable.get("moreApps"));
        scene.attachChild(spritesTable.get("naxos"));
        // With binding on, later events of a gesture go to the area that received the down event,
        // even if the finger leaves that area.
        scene.setTouchAreaBindingEnabled(true);
        scene.setOnAreaTouchTraversalBackToFront();
        // This call overrides the previous one, so the touch areas are tried front to back,
        // topmost first.
        scene.setOnAreaTouchTraversalFrontToBack();
        // Every touch that reaches the scene listener is consumed without any action.
        scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {				
				return true;
			}
        });
    }
}
