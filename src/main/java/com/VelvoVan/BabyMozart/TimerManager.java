package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.view.MotionEvent;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Sleep timer overlay, built as AndEngine sprites like PlaylistManager and hidden the same way, 480
 * units above initialY. A picked time counts down on the engine's clock; when it runs out the
 * music is paused. Only the full version starts a timer.
 */
public class TimerManager {
	/**
	 * Minutes for the three time buttons; index i also picks image files[i + 1] and the button's x
	 * offset.
	 */
	private static final int[] MINUTES = { 5, 15, 30 };

	private TimerManagerListener listener;

	private Context context;
	private GameScene baseGameScene;

	private Sprite timerBG, stop_btn, close_btn;
	private Sprite[] time_btns = new Sprite[MINUTES.length];

	private float initialX, initialY;
	private boolean isfullVersion;
	private TimerHandler sleepTimerHandler;

	public TimerManager(BaseGameActivity gameActivity, Context context, GameScene baseGameScene) {
		this.context = context;
		this.baseGameScene = baseGameScene;
	}

	public void registerListener(TimerManagerListener listener) {
		this.listener = listener;
	}

	public void setfullVersion(boolean isfullVersion) {
		this.isfullVersion = isfullVersion;
	}

	/**
	 * Builds the panel hidden; showTimer brings it in.
	 */
	public void createTimerUI(float initialX, float initialY) {
		this.initialX = initialX;
		this.initialY = initialY;

		GameTextureManager interfaceTextureManager = new GameTextureManager(context);
		String folder = "Images/Phone/Interface/";
		String[] files = { "BG_timer.png", "btn_timer_5min.png", "btn_timer_15min.png", "btn_timer_30min.png",
				"btn_timer_stop.png", "bcl_close_btn_iphone.png" };
		interfaceTextureManager.loadImagestoTexture(folder, files, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The textures must be loaded into the engine before the sprites that use their regions
		// are drawn.
		baseGameScene.engine.getTextureManager().loadTextures(interfaceTextureManager.getTexture());

		// Swallows touches so taps on the panel do not reach sprites underneath.
		timerBG = new Sprite(0, 0, interfaceTextureManager.getTextureRegionByFilename(folder + files[0])) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		// Attached before the buttons, so they draw on top of it.
		baseGameScene.scene.attachChild(timerBG); baseGameScene.scene.registerTouchArea(timerBG);

		for (int i = 0; i < MINUTES.length; i++) {
			// A final local per pass, so each button's callback keeps its own minutes.
			final int minutes = MINUTES[i];
			time_btns[i] = new TimerButton(interfaceTextureManager.getTextureRegionByFilename(folder + files[i + 1])) {
				@Override
				void onPressed() {
					startTimer(minutes);
				}
			};
		}
		stop_btn = new TimerButton(interfaceTextureManager.getTextureRegionByFilename(folder + files[4])) {
			@Override
			void onPressed() {
				stopTimer();
			}
		};
		close_btn = new TimerButton(interfaceTextureManager.getTextureRegionByFilename(folder + files[5])) {
			@Override
			void onPressed() {
				// Closing only moves the panel away; a running countdown keeps going.
				placePanel(TimerManager.this.initialY - 480);
				if (listener != null)
					listener.onTimerClose();
			}
		};

		// Built 480 units above initialY, so the panel starts out of sight.
		placePanel(initialY - 480);
	}

	public void showTimer() {
		placePanel(initialY);
	}

	private void placePanel(float y) {
		timerBG.setPosition(initialX, y);
		for (int i = 0; i < MINUTES.length; i++)
			time_btns[i].setPosition(initialX + 40 + 150 * i, y + 130);
		stop_btn.setPosition(initialX + 190, y + 210);
		close_btn.setPosition(initialX + 10, y + 10);
	}

	private void startTimer(int minutes) {
		// The trial shows the panel but starts no timer.
		if (!isfullVersion)
			return;
		// Only one countdown runs: a new pick drops the old one and starts again from the full
		// time.
		if (sleepTimerHandler != null)
			baseGameScene.engine.unregisterUpdateHandler(sleepTimerHandler);
		// Seconds on the engine's update clock, e.g. 15 minutes gives 900.
		sleepTimerHandler = new TimerHandler(minutes * 60, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// The same pause as the play button's: frame 0, no more pet jumps, music paused.
				MusicScene musicScene = (MusicScene) baseGameScene;
				musicScene.play_btn.stopAnimation(0);
				musicScene.engine.unregisterUpdateHandler(musicScene.jumpTimerHandler);
				musicScene.mMusicArray[musicScene.musicPlayingID].pause();
				musicScene.mMusicIsPause = true;
				// Unregisters this handler from within its own callback and tells the listener.
				stopTimer();
			}
		});
		baseGameScene.engine.registerUpdateHandler(sleepTimerHandler);
		if (listener != null)
			listener.onTimerStart();
	}

	/**
	 * The stop button also reaches here when no timer runs; the listener hears onTimerStop either
	 * way.
	 */
	private void stopTimer() {
		baseGameScene.engine.unregisterUpdateHandler(sleepTimerHandler);
		sleepTimerHandler = null;
		if (listener != null)
			listener.onTimerStop();
	}

	/**
	 * A panel button: dims while pressed and acts on release, like the other overlays' buttons.
	 */
	private abstract class TimerButton extends Sprite {
		/**
		 * Each button attaches itself at 0, 0; placePanel gives it its place.
		 */
		TimerButton(TextureRegion region) {
			super(0, 0, region);
			baseGameScene.scene.attachChild(this);
			baseGameScene.scene.registerTouchArea(this);
		}

		abstract void onPressed();

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			switch (pSceneTouchEvent.getMotionEvent().getAction()) {
			case MotionEvent.ACTION_DOWN:
				setColor(0.5f, 0.5f, 0.5f);
				break;
			case MotionEvent.ACTION_UP:
				setColor(1.0f, 1.0f, 1.0f);
				// The action comes on release only; a press alone just dims the button.
				onPressed();
				break;
			default:
				break;
			}
			// Every touch on a button is consumed, so it never reaches sprites below.
			return true;
		}
	}
}
