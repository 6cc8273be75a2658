/*
 * Shows a purchase pop-up made of three sprites and handles the billing result. The constructor
 * registers this object as the billing listener of the activity. createPopUPUI then builds the
 * sprites already moved 480 units above initialY. OK starts a purchase request and Cancel hides
 * the pop-up. afterPurchased stores the full-version flag and, once it reads back true, unlocks
 * the music scene and hides the pop-up. While onSonglistView is true, showing and hiding also
 * toggle the songlist view of the activity.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.flurry.android.FlurryAgent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class PurchasePopUP implements InAppBillingListener{
	private BaseGameActivity gameActivity;
	private Context context;
	
	private GameScene baseGameScene;
	private Sprite ok_btn;
	private Sprite cancel_btn;
	private Sprite popUpBG;
	private float initialX, initialY;
	
	/**
	 * Set to true by the playlist's locked list before the pop-up is shown, so the Android list
	 * view is hidden while the pop-up shows and restored afterwards.
	 */
	private boolean onSonglistView;
	
	public PurchasePopUP(BaseGameActivity gameActivity, Context context, GameScene baseGameScene){
		this.gameActivity = gameActivity;
		this.context = context;
		this.baseGameScene = baseGameScene;
		
		((BabyMozartAndroidActivity)gameActivity).billing.registerListener(this);
	}
	
	public void createPopUPUI(float initialX, float initialY) {
		this.initialX = initialX;
		this.initialY = initialY;
		// The pop-up starts hidden, 480 units above its shown position.
		float paddingY = initialY-480;
		//Load Texture
		GameTextureManager interfaceTextureManager = new GameTextureManager(context);
		String folder = "Images/Phone/Interface/";
		String[] files = {"BG_popUp.png", "btn_popUp_cancel.png", "btn_popUp_OK.png"};
		interfaceTextureManager.loadImagestoTexture(folder, files, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		baseGameScene.engine.getTextureManager().loadTextures(interfaceTextureManager.getTexture());

		/* Add buttons and set initial positions. */
		popUpBG = new Sprite(initialX, paddingY, interfaceTextureManager.getTextureRegionByFilename(folder + "BG_popUp.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Consumes touches so that taps on the pop-up background don't reach areas
				// beneath.
				return true;
			}
		};

		ok_btn = new Sprite(initialX + 275, paddingY + 180, interfaceTextureManager.getTextureRegionByFilename(folder + "btn_popUp_OK.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();

				switch (actionid) {
					case MotionEvent.ACTION_DOWN:
						setColor(0.5f, 0.5f, 0.5f);
						break;
					// On release, asks billing for the unlock product and logs the choice with
					// Flurry; the result arrives later through afterPurchased.
					case MotionEvent.ACTION_UP:
						setColor(1.0f, 1.0f, 1.0f);
						((BabyMozartAndroidActivity)gameActivity).billing.requestPurchase("baby_classical_mozart_unlock_all");
						FlurryAgent.logEvent("googleiap: package com.VelvoVan.BabyMozart selected");
						break;
					default:
						break;
				}
				 
				return true;
			}
		};
		
		cancel_btn = new Sprite(initialX + 145, paddingY + 185, interfaceTextureManager.getTextureRegionByFilename(folder + "btn_popUp_cancel.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
					case MotionEvent.ACTION_DOWN:
						setColor(0.5f, 0.5f, 0.5f);
						break;
					case MotionEvent.ACTION_UP:
						setColor(1.0f, 1.0f, 1.0f);
						hidePopUPUI();
						break;
					default:
						break;
				}
				 
				return true;
			}
		};
		
		/* Now the buttons are ready and we can add and register them. */
		baseGameScene.scene.attachChild(popUpBG); baseGameScene.scene.registerTouchArea(popUpBG);
		baseGameScene.scene.attachChild(ok_btn); baseGameScene.scene.registerTouchArea(ok_btn);
		baseGameScene.scene.attachChild(cancel_btn); baseGameScene.scene.registerTouchArea(cancel_btn);
	}
	
	private void hidePopUPUI(){
		if(onSonglistView){
			// Android views may only be changed on the UI thread, so the visibility change is
			// posted there rather than made inside the touch callback.
			gameActivity.runOnUiThread(new Runnable(){ 
				public void run() { 
					((BabyMozartAndroidActivity)gameActivity).songlistView.setVisibility(View.VISIBLE); 
				} 
			}); 
		}
		
		float paddingY = initialY-480;
		popUpBG.setPosition(initialX, paddingY);
		ok_btn.setPosition(initialX + 275, paddingY + 180);
		cancel_btn.setPosition(initialX + 145, paddingY + 180);
	}
	
	public void showPopUPUI(){
		// Sets the Android list view to GONE while the pop-up shows, the reverse of hidePopUPUI.
		if(onSonglistView){
			gameActivity.runOnUiThread(new Runnable(){ 
				public void run() { 
					((BabyMozartAndroidActivity)gameActivity).songlistView.setVisibility(View.GONE); 
				} 
			});
		}
		popUpBG.setPosition(initialX, initialY);
		ok_btn.setPosition(initialX + 275, initialY + 180);
		cancel_btn.setPosition(initialX + 145, initialY + 180);
	}
	
	public void setOnSonglistView(boolean onSonglistView){
		this.onSonglistView = onSonglistView;
	}

	// Android In App Billing Callback
	@Override
	public void afterPurchased() {
		FlurryAgent.logEvent("googleiap: package com.VelvoVan.BabyMozart purchased");
		// The flag is read back from preferences, so the activity's value matches what was stored,
		// and the unlock runs only if it reads true.
		PreferencesManager.setBooleanPref(context, "fullVersion", true);
		((BabyMozartAndroidActivity)gameActivity).isfullVersion = PreferencesManager.getBooleanPref(context, "fullVersion", false);
		Log.v("PreferencesManager", "get isfullVersion=" + ((BabyMozartAndroidActivity)gameActivity).isfullVersion);
		if(((BabyMozartAndroidActivity)gameActivity).isfullVersion){
			((MusicScene)baseGameScene).unlockFullVersion();
			hidePopUPUI();
		}
	}
}
