/*
 * Runs a landscape AndEngine game whose render surface sits centred in a RelativeLayout, with a
 * seek bar and two list views layered over it. These widgets start hidden and are sized and placed
 * relative to a 3:2 play area fitted to the display. The engine uses a 480x320 camera and first
 * shows a splash sprite. A background thread then builds the welcome and music scenes, stores them
 * by name in the shared scenes table and switches the engine to "Welcome". Lifecycle hooks mute
 * and restore music, open and close analytics sessions, and unregister the billing observer.
 */
package com.VelvoVan.BabyMozart;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoyConnect;

import java.util.Hashtable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class BabyMozartAndroidActivity extends BaseGameActivity {
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;
	public int width;
	public int height;
	public int blackBlankHeight;
	public RelativeLayout relativeLayout;
	public boolean isfullVersion;
	InAppBilling billing;
	private Camera mCamera;
	/**
	 * Shared with the scene objects, which receive it in their constructors; keys used here are
	 * "Welcome" and "Music".
	 */
	public Hashtable<String, Scene> scenes = new Hashtable<String, Scene>();
	public SonglistView songlistView;
	public DragNDropListView playlistView;
	public SeekBar mSeekBar;

	@Override
	protected void onSetContentView() {

		billing = new InAppBilling(this, this.getBaseContext());

		// Display width over height, used to fit a 3:2 area inside the screen.
		float ratio = (float) getWindowManager().getDefaultDisplay()
				.getWidth() / getWindowManager().getDefaultDisplay()
				.getHeight();

		// For example, 1024x768 gives 1.333, so width is 1024, height is (int)(1024/1.5)=682 and
		// blackBlankHeight is (768-682)/2=43. An 800x480 screen gives 1.667 and takes the else
		// branch: width 720, height 480, and blackBlankHeight keeps its default of 0.
		if (ratio <= 1.5) {
			width = getWindowManager().getDefaultDisplay().getWidth();
			height = (int) (getWindowManager().getDefaultDisplay().getWidth() / 1.5);
			blackBlankHeight = (getWindowManager().getDefaultDisplay()
					.getHeight() - height) / 2;
		} else {
			width = (int) (getWindowManager().getDefaultDisplay().getHeight() * 1.5);
			height = getWindowManager().getDefaultDisplay().getHeight();
		}

		relativeLayout = new RelativeLayout(this);
		final FrameLayout.LayoutParams relativeLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// The surface is built here by hand so it can share one layout with the Android widgets;
		// setRenderer needs mEngine to be set by this point.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);

		final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
				super.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.relativeLayout.addView(this.mRenderSurfaceView,
				surfaceViewLayoutParams);

		mSeekBar = new SeekBar(this);
		mSeekBar.setMax(100);
		final RelativeLayout.LayoutParams mSeekBarLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mSeekBarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mSeekBarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Width is 64% of the fitted area, not of the whole screen.
		mSeekBarLayoutParams.width = (int) (0.64 * width);
		// The bottom margin skips the lower black band; with height 682 and blank 43 this is
		// 43+172=215.
		int marginBottom = blackBlankHeight + (int) (0.253 * height);
		mSeekBarLayoutParams.setMargins(0, 0, 0, marginBottom);
		mSeekBar.setVisibility(View.GONE);
		this.relativeLayout.addView(mSeekBar, mSeekBarLayoutParams);

		final RelativeLayout.LayoutParams listViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		listViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		listViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// These params are shared by both lists, so they fill the same rectangle and their
		// visibility decides which one shows.
		listViewLayoutParams.width = (int) (0.86 * width);
		listViewLayoutParams.height = (int) (0.638 * height);
		// The cast applies to the whole sum, so 43+0.245*682=210.09 becomes 210.
		int marginTop = (int) (blackBlankHeight + 0.245 * height);
		listViewLayoutParams.setMargins(0, marginTop, 0, 0);

		songlistView = new SonglistView(this, null);
		songlistView.setVisibility(View.GONE);
		this.relativeLayout.addView(songlistView, listViewLayoutParams);

		playlistView = new DragNDropListView(this, null);
		playlistView.setVisibility(View.GONE);
		this.relativeLayout.addView(playlistView, listViewLayoutParams);

		this.setContentView(relativeLayout, relativeLayoutLayoutParams);

	}

	/*
	 * <------------ 获取引擎 ----------------->
	 */
	@Override
	public Engine onLoadEngine() {
		// 480x320 keeps the same 3:2 ratio that onSetContentView uses for the widget area.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// RatioResolutionPolicy keeps the camera's aspect ratio on any screen.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
	}

	/*
	 * <------------ 加载场景 ----------------->
	 */
	@Override
	public Scene onLoadScene() {
		final Scene splashScene = new Scene();
		// The 512x512 atlas must be large enough for the splash image placed at 0,0.
		BitmapTextureAtlas mSplashBitmapTextureAtlas = new BitmapTextureAtlas(
				512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mSplashBitmapTextureAtlas, this,
						"Images/Phone/loading_screen_landscape.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(
				mSplashBitmapTextureAtlas);
		final Sprite stageSprite = new Sprite(0, 0, mSplashTextureRegion);
		splashScene.attachChild(stageSprite);
		return splashScene;
	}

	@Override
	public void onLoadComplete() {
		// Scene construction runs off the calling thread, so the splash scene stays on screen
		// until setScene below runs.
		Thread preloadingJob = new Thread(new Runnable() {
			@Override
			public void run() {
				// 加载所有场景
				WelcomeScene welcomeScene = new WelcomeScene(
						BabyMozartAndroidActivity.this, mEngine,
						getBaseContext(), scenes);
				MusicScene musicScene = new MusicScene(
						BabyMozartAndroidActivity.this, mEngine,
						getBaseContext(), scenes);

				// 将所有场景放入HashTable
				scenes.put("Welcome", welcomeScene.getScene());
				// Both scenes are stored before switching, so the table holds them once "Welcome"
				// is active.
				scenes.put("Music", musicScene.getScene());

				mEngine.setScene(scenes.get("Welcome"));
			}
		});
		preloadingJob.start();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		TapjoyConnect.requestTapjoyConnect(
				this,
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Mutes music while paused; onResume restores it to 1.
		this.mEngine.getMusicManager().setMasterVolume(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mEngine.getMusicManager().setMasterVolume(1);
	}

	@Override
	protected void onDestroy() {
		// Unregister the observer.
		billing.unregisterObserver();
		// billing is created in onSetContentView, and this call depends on it having run.
		super.onDestroy();
	}
	
	protected void onStart() {
        super.onStart();

        // Opens an analytics session that onStop ends.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

    }

    protected void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
       
    }

}
