/*
 * Builds and drives a playlist panel of AndEngine sprites inside the given game scene.
 * createMusicUI loads eight interface images into one texture, creates the sprites and their touch
 * handlers, attaches them, and leaves the panel hidden. Showing and hiding only move sprites
 * between offsets from initialX/initialY and a spot 480 units higher. The song and playlist tabs
 * switch the shared isPlaylistView flag and notify the registered listener. The draggable locked
 * list appears only on the song view when isfullVersion is false, and it opens the purchase pop-up
 * on release. createMusicUI must run before any show or hide call, because those calls use the
 * sprites it creates.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class PlaylistManager {
	// Listener
	private PlaylistManagerListener listener;
	
	private Context context;
	private GameScene baseGameScene;
	
	private Sprite song_btn, playlist_btn, edit_btn, close_btn;
	private Sprite musicBG, musicBottom, musicTop, lockedList;
	
	/**
	 * Panel origin set by createMusicUI; every sprite position, shown or hidden, is an offset from
	 * it.
	 */
	private float initialX, initialY;
	/**
	 * Becomes true when the playlist tab is chosen and starts false, so the song view is the
	 * default and the locked list can appear.
	 */
	private boolean isPlaylistView;
	private boolean isfullVersion;
	
	public PlaylistManager(Context context, GameScene baseGameScene){
		this.context = context;
		this.baseGameScene = baseGameScene;
	}
	
	public void registerListener(PlaylistManagerListener listener){this.listener = listener;}
	
	/**
	 * If a listener is already registered, the final hidePlaylistUI call fires onPlaylistClose
	 * during creation.
	 */
	public void createMusicUI(float initialX, float initialY) {
		this.initialX = initialX;
		this.initialY = initialY;
		
		//Load Texture
		GameTextureManager interfaceTextureManager = new GameTextureManager(context);
		String folder = "Images/Phone/Interface/";
		String[] files = {"bcl_playlist_iphone.png", "tag_song.png", "tag_playlist.png", "btn_playlist_edit.png", "bcl_close_btn_iphone.png", "lockedList.png","bcl_playlist_bottom.png", "bcl_playlist_top.png"};
		interfaceTextureManager.loadImagestoTexture(folder, files, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The texture is loaded into the engine here so that the sprites built from its regions
		// can render.
		baseGameScene.engine.getTextureManager().loadTextures(interfaceTextureManager.getTexture());

		/* Add buttons and set initial positions. */
		musicBG = new Sprite(initialX, initialY, interfaceTextureManager.getTextureRegionByFilename(folder + "bcl_playlist_iphone.png"))
		{
			// Returning true consumes every touch on the panel background, so it doesn't reach
			// touch areas beneath.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				return true;
			}
		};
		musicBottom = new Sprite(initialX, initialY + 281, interfaceTextureManager.getTextureRegionByFilename(folder + "bcl_playlist_bottom.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				return true;
			}
		};
		musicTop = new Sprite(initialX, initialY, interfaceTextureManager.getTextureRegionByFilename(folder + "bcl_playlist_top.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				return true;
			}
		};

		song_btn = new Sprite(initialX + 30, initialY + 32, interfaceTextureManager.getTextureRegionByFilename(folder + "tag_song.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
					case MotionEvent.ACTION_DOWN:
						setColor(1.0f, 1.0f, 1.0f);
						// Dims the other tab to 0.5 grey so the active tab stands out; the flag
						// and the locked list change only when a listener is registered.
						playlist_btn.setColor(0.5f, 0.5f, 0.5f);
						if(listener != null){
							listener.onChangeToSonglistView();
							isPlaylistView = false;
							showLockedList();
						}
						break;
					default:
						break;
				}
				 
				return true;
			}
		};
		playlist_btn = new Sprite(initialX + 240, initialY + 32, interfaceTextureManager.getTextureRegionByFilename(folder + "tag_playlist.png")){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
					case MotionEvent.ACTION_DOWN:
						setColor(1.0f, 1.0f, 1.0f);
						song_btn.setColor(0.5f, 0.5f, 0.5f);
						if(listener != null){
							listener.onChangeToPlaylistView();
							isPlaylistView = true;
							hideLockedList();
						}
						break;
					default:
						break;
				}
				 
				return true;
			}
		};
		// Starts with the song tab active, matching the false default of isPlaylistView.
		playlist_btn.setColor(0.5f, 0.5f, 0.5f);
		edit_btn = new Sprite(initialX + 201, initialY + 27, interfaceTextureManager.getTextureRegionByFilename(folder + "btn_playlist_edit.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				return true;
			}
		};
		close_btn = new Sprite(initialX + 10, initialY + 10, interfaceTextureManager.getTextureRegionByFilename(folder + "bcl_close_btn_iphone.png"))
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
					case MotionEvent.ACTION_DOWN:
						// Only dims on press; the panel closes on release.
						setColor(0.5f, 0.5f, 0.5f);
						break;
					case MotionEvent.ACTION_UP:
						setColor(1.0f, 1.0f, 1.0f);
						hidePlaylistUI();
						break;
					default:
						break;
				}
				 
				return true;
			}
		};
		
		lockedList = new Sprite(initialX + 32, initialY + 149.0f, interfaceTextureManager.getTextureRegionByFilename(folder + "lockedList.png")){
			// Offset from the touch point to the sprite's y, recorded on DOWN and reused on MOVE
			// so the list keeps its grip point instead of jumping to the finger.
			private float lockedListStartY = 0.0f;
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
					case MotionEvent.ACTION_DOWN:
						lockedListStartY = getY() - pSceneTouchEvent.getY();
						break;
					// Any release, whether after a drag or not, opens the purchase pop-up with the
					// songlist flag set, so the pop-up also hides the Android list view.
					case MotionEvent.ACTION_UP:
						// Open pop-up
						((MusicScene)baseGameScene).purchasePopUP.setOnSonglistView(true);
						((MusicScene)baseGameScene).purchasePopUP.showPopUPUI();
						break;
					case MotionEvent.ACTION_MOVE:
						// Drag the locked list vertically within its bounds
						float positionY = pSceneTouchEvent.getY() + lockedListStartY;
						// Clamped to [initialY-8, initialY+149]. With initialY 0, a touch at 200
						// on a list at 149 gives an offset of -51. Dragging to 100 places the list
						// at 49, and dragging to 0 gives -51, which is clamped to -8.
						if(positionY > PlaylistManager.this.initialY + 149.0f)
							positionY = PlaylistManager.this.initialY + 149.0f;
						else if(positionY < PlaylistManager.this.initialY - 8.0f)
							positionY = PlaylistManager.this.initialY - 8.0f;
						setPosition(getX(), positionY);
						break;
					default:
						break;
				}
				 
				return true;
			}
		};
		
		/* Now the buttons are ready and we can add and register them. */
		baseGameScene.scene.attachChild(musicBG); baseGameScene.scene.registerTouchArea(musicBG);
		// Attached after the background but before the top and bottom frames, so those frames draw
		// over the list while it is dragged.
		baseGameScene.scene.attachChild(lockedList); baseGameScene.scene.registerTouchArea(lockedList);
		baseGameScene.scene.attachChild(musicBottom); baseGameScene.scene.registerTouchArea(musicBottom);
		baseGameScene.scene.attachChild(musicTop); baseGameScene.scene.registerTouchArea(musicTop);
		baseGameScene.scene.attachChild(song_btn); baseGameScene.scene.registerTouchArea(song_btn);
		baseGameScene.scene.attachChild(playlist_btn); baseGameScene.scene.registerTouchArea(playlist_btn);
		baseGameScene.scene.attachChild(edit_btn); baseGameScene.scene.registerTouchArea(edit_btn);
		baseGameScene.scene.attachChild(close_btn); baseGameScene.scene.registerTouchArea(close_btn);
		
		// The panel is built hidden; showPlaylistUI reveals it.
		hidePlaylistUI();
	}
	
	/**
	 * Moves the panel back to its shown offsets and reapplies the locked-list rule, so the panel
	 * returns in whichever tab view was last chosen.
	 */
	public void showPlaylistUI(){
		musicBG.setPosition(initialX, initialY);
		song_btn.setPosition(initialX + 27, initialY + 30);
		playlist_btn.setPosition(initialX + 238, initialY + 30);
		edit_btn.setPosition(initialX + 199, initialY + 25);
		close_btn.setPosition(initialX + 8, initialY + 8);
		
		showLockedList();
	}
	
	/**
	 * Moves each piece to 480 units above initialY, hides the locked list, and tells the listener
	 * that the panel closed.
	 */
	private void hidePlaylistUI(){
		float paddingY = initialY-480;
		musicBG.setPosition(initialX, paddingY);
		song_btn.setPosition(initialX + 25, paddingY + 30);
		playlist_btn.setPosition(initialX + 236, paddingY + 30);
		edit_btn.setPosition(initialX + 197, paddingY + 25);
		close_btn.setPosition(initialX + 8, paddingY + 8);
		
		hideLockedList();
		if(listener != null)
			listener.onPlaylistClose();
	}
	
	/**
	 * Runs unconditionally, unlike showLockedList.
	 */
	private void hideLockedList(){
		float paddingY = initialY-480;
		musicBottom.setPosition(initialX, paddingY);
		musicTop.setPosition(initialX, paddingY);
		lockedList.setPosition(initialX, paddingY);
	}
	
	private void showLockedList(){
		// Shows the list only for the limited version on the song view; otherwise these sprites
		// stay where they are.
		if(!isfullVersion && !isPlaylistView){
			musicBottom.setPosition(initialX, initialY + 281);
			musicTop.setPosition(initialX, initialY);
			lockedList.setPosition(initialX + 32, initialY + 149.0f);
		}
	}
	
	public boolean getOnPlaylistView(){
		return isPlaylistView;
	}

	/**
	 * Moves no sprite; the flag takes effect the next time showLockedList runs.
	 */
	public void setfullVersion(boolean isfullVersion) {
		this.isfullVersion = isfullVersion;
	}
}
