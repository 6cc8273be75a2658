/*
 * Runs the music player screen: it loads five songs and sixteen pet sounds, builds eight tappable
 * pets with play, skip, repeat, volume, lock, playlist and timer buttons, and keeps a saved
 * playlist of song indices in step with two Android list views and a seek bar. Two engine timers
 * drive playback. One makes a random pet jump every 0.4 s while music plays. The other refreshes
 * the time labels and seek bar every 0.5 s, and when a song runs out it lowers a curtain to swap
 * the background and moves to the next song. onSetupScene reads the sprites, sounds, music and
 * fonts made by the load hooks, so those must run first. Two indices track playback: musicID is
 * the position in myPlaylist and musicPlayingID is the song that position names, and the skip
 * methods and the drag and remove listeners keep them matched.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCircularIn;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;

/**
 * The scene is its own listener for the seek bar, the unlock slider, the timer popup, the playlist
 * popup and the list views, so all of those callbacks read and change the same fields below.
 */
public class MusicScene extends GameScene implements SeekBar.OnSeekBarChangeListener, UnlockSliderListener, TimerManagerListener,
		PlaylistManagerListener, EditSongListener {
	/**
	 * Loop counter for building the pets, kept as a field; each pet copies its value when it is
	 * constructed, because its touch handler runs long after the loop has moved the field on.
	 */
	int gPetID;
	Sound[] petSoundsA;
	Sound[] petSoundsB;

	/**
	 * Eight pets indexed 0–7, also stored in petAnimatedSpriteTable under "Pet0" to "Pet7";
	 * pressPets and the jump timer index into this array.
	 */
	PetAnimatedSprite[] pets;
	TimerHandler jumpTimerHandler;
	TimerHandler updateSeekBarHandler;

	Sprite curtain;
	ChangeableText songNameDisplay;
	ChangeableText currentTime;
	ChangeableText currentToEnd;
	String[] songlistContent;

	/**
	 * Maps positions 0–4 to themselves, so the "id" placed in each list item equals the index into
	 * songlistContent and mMusicArray.
	 */
	int[] songID;
	/**
	 * Indices into songlistContent and mMusicArray in play order; onAddSong appends without
	 * checking, so one song can appear more than once, and every change is saved to preferences as
	 * strings.
	 */
	ArrayList<Integer> myPlaylist;
	/**
	 * Position in myPlaylist of the current song; -1 means before the first entry, so the next
	 * advance lands on index 0.
	 */
	int musicID;
	/**
	 * Index into mMusicArray and songlistContent of the loaded song, set from
	 * myPlaylist.get(musicID) whenever the playlist is not empty.
	 */
	int musicPlayingID;

	Sprite previous_btn;
	AnimatedSprite play_btn;
	Sprite next_btn;
	AnimatedSprite repeat_btn;
	Sprite addVol_btn;
	Sprite reduceVol_btn;
	Sprite volBG_btn;
	Sprite lock_btn;
	Sprite playList_btn;
	AnimatedSprite timer_btn;

	Music[] mMusicArray;
	Music mMusic;

	Font mSongFont;
	Font mTimeFont;

	/**
	 * When true, running past the last playlist entry wraps to the first and keeps playing; when
	 * false it still wraps but pauses.
	 */
	boolean repeat;
	/**
	 * True when the user paused or the playlist ended without repeat; song changes start playback
	 * only while this is false.
	 */
	boolean mMusicIsPause;
	/**
	 * Set while the unlock slider is showing; the playlist and timer buttons ignore taps and
	 * goNextSong keeps the seek bar disabled.
	 */
	boolean isLock;

	/**
	 * Last seek bar value, read as a percent of the song duration when the user lets go of the
	 * thumb.
	 */
	int mMusicProgress;
	UnlockSliderManager unlockSlider;
	TimerManager timerManager;
	PurchasePopUP purchasePopUP;
	PlaylistManager playlistManager;
	BackgroundManager backgroundManager;
	MusicItemsManager musicItemsManager;

	/**
	 * Starts at -1, a value the random draw never produces, so the first round accepts any pet.
	 */
	int previousJumpID = -1;
	/**
	 * Set when the playlist became empty and playback stopped; the play button then calls
	 * goNextSong once to pick up a song.
	 */
	boolean noSong;

	ArrayList<HashMap<String, Object>> playlistArraylist;

	/**
	 * True while the timer or playlist popup is open, so the curtain animation does not bring the
	 * seek bar back over the popup.
	 */
	boolean popupShowing;

	public MusicScene(BaseGameActivity gameActivity, Engine engine, Context context, Hashtable<String, Scene> sceneHash) {
		super(gameActivity, engine, context, sceneHash);
	}

	@Override
	protected void onExtensiveInit() {
		
	}

	@Override
	protected void onLoadModifier() {

		// jump time
		ITimerCallback petJumpTimerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Restarting the handler is what makes it fire every 0.4 s; without reset it would
				// fire once and stop.
				pTimerHandler.reset();
				int jumpID;
				// Draws 0–12 and redraws while the result equals the previous one, so this timer
				// never makes the same pet jump in two rounds running.
				do {
					jumpID = (int) (Math.random() * 13);
				} while (previousJumpID == jumpID);
				// values of 8 and above let no pet jump this round
				if (jumpID < 8) {
					pets[jumpID].jump();
				}
				previousJumpID = jumpID;
			}
		};

		// Built here but only registered by startJumpTimeHandler, which onSetupScene and the play
		// button call, and unregistered when the user pauses.
		jumpTimerHandler = new TimerHandler(0.4f, petJumpTimerCallback);

		// seekbar update

		ITimerCallback updateSeekBarTimerCallback = new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pTimerHandler.reset();
				// Progress as a percent of the duration: 45000 ms played of a 180000 ms song gives
				// 25, which is pushed to the seek bar at the end of this callback.
				final int nCurrent = (int) ((mMusicArray[musicPlayingID].getMediaPlayer().getCurrentPosition() * 100.0f) / mMusicArray[musicPlayingID]
						.getMediaPlayer().getDuration());
				String tempSec;
				String tempMin;

				// current time
				int sec, min;
				// Elapsed time as mm:ss; 125000 ms gives 125 s, then 2 min and 5 s, shown as
				// "02:05" after zero padding.
				sec = (mMusicArray[musicPlayingID].getMediaPlayer().getCurrentPosition() / 1000);
				min = sec / 60;
				sec = sec % 60;
				if (sec < 10) {
					tempSec = "0" + sec;
				} else {
					tempSec = "" + sec;
				}

				if (min < 10) {
					tempMin = "0" + min;
				} else {
					tempMin = "" + min;
				}
				currentTime.setText(tempMin + ":" + tempSec);

				// current to end time : - time

				int sec2, min2;
				// Remaining time is duration minus position, truncated to whole seconds, so 55400
				// ms left shows as "-00:55".
				sec2 = (mMusicArray[musicPlayingID].getMediaPlayer().getDuration() - mMusicArray[musicPlayingID].getMediaPlayer()
						.getCurrentPosition()) / 1000;
				min2 = sec2 / 60;
				sec2 = sec2 % 60;
				if (sec2 < 10) {
					tempSec = "0" + sec2;
				} else {
					tempSec = "" + sec2;
				}

				if (min2 < 10) {
					tempMin = "0" + min2;
				} else {
					tempMin = "" + min2;
				}
				currentToEnd.setText("-" + tempMin + ":" + tempSec);

				// Because of that truncation this fires as soon as less than a second remains, so
				// 999 ms left already counts as the end. The curtain then swaps the background,
				// the next song is chosen, and an action completion is reported through
				// TapjoyConnect; pressing next by hand reports nothing.
				if (sec2 == 0 && min2 == 0) {
					changeBackground();
					goNextSong();
					// Tapjoy
					TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_ACTION_ID");
				}

				// The seek bar is an Android view, so its progress is set on the UI thread;
				// nCurrent is final so the Runnable can capture it.
				gameActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						((BabyMozartAndroidActivity) gameActivity).mSeekBar.setProgress(nCurrent);
					}
				});
			}
		};

		// Registered once from onSetupScene and never unregistered here, so the labels keep
		// refreshing while playback is paused.
		updateSeekBarHandler = new TimerHandler(0.5f, updateSeekBarTimerCallback);

	}

	@Override
	public void onLoadBackground() {
		// The manager shows its first background now; changeBackground later asks it for the next
		// one while the curtain is down.
		backgroundManager = new BackgroundManager(context, this);
		backgroundManager.changeBackground();
	}

	@Override
	public void onLoadTextureResource() {

		String dir = "Images/Phone/Interface/";

		// Regions are looked up later by dir plus file name, so these names must match the lookups
		// in onLoadSprites and changeBackground.
		textureManager.loadImagestoTexture(dir,
				new String[] { "bcl_stage_iphone.png", "bcl_curtain_iphone.png", "bcl_pre_iphone.png",
						"bcl_forward_iphone.png", "bcl_vol_iphone01.png", "bcl_vol_iphone02.png", "bcl_vol_iphone03.png",
						"bcl_lock_iphone.png", "bcl_playlist_btn_iphone.png" }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				
		// Each tiled image is cut into 2 columns and 1 row, giving frames 0 and 1; the play,
		// repeat and timer buttons use them as their off and on states.
		tiledTextureManager.loadTiledImagestoTexture(dir, new String[] { "bcl_tiled_animal01.png", "bcl_tiled_animal02.png",
				"bcl_tiled_animal03.png", "bcl_tiled_animal04.png", "bcl_tiled_animal05.png", "bcl_tiled_animal06.png",
				"bcl_tiled_animal07.png", "bcl_tiled_animal08.png", "bcl_tiled_playBtn.png", "bcl_tiled_repeat.png",
				"bcl_tiled_timer_btn.png" }, 
				TextureOptions.BILINEAR_PREMULTIPLYALPHA, new int[] { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2 },
				new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 });

		// Each font gets its own 512×512 atlas; the song title uses 12 px bold white text and the
		// two time labels 20 px.
		final BitmapTextureAtlas mSongFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSongFont = new Font(mSongFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 12, true, Color.WHITE);

		final BitmapTextureAtlas mTimeFontTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTimeFont = new Font(mTimeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 20, true, Color.WHITE);

		// The atlases must be in the engine's texture manager and the fonts in its font manager
		// before any sprite or text built from them is drawn.
		engine.getTextureManager().loadTextures(textureManager.getTexture(), tiledTextureManager.getTexture(), mSongFontTexture,
				mTimeFontTexture);
		engine.getFontManager().loadFont(mSongFont);
		engine.getFontManager().loadFont(mTimeFont);

	}

	@Override
	public void onLoadSoundResource() {
		// Registers petA0–petA7 and petB0–petB7 from files numbered 1–8, so pet i gets
		// Animal_Sfx0(i+1)a.mp3 and Animal_Sfx0(i+1)b.mp3.
		for (int i = 0; i < 8; i++) {
			soundManager.addSound("petA" + i, "Sfx/Animal_Sfx0" + (i + 1) + "a.mp3");
			soundManager.addSound("petB" + i, "Sfx/Animal_Sfx0" + (i + 1) + "b.mp3");
		}

		petSoundsA = new Sound[] { soundManager.getSound("petA0"), soundManager.getSound("petA1"),
				soundManager.getSound("petA2"), soundManager.getSound("petA3"), soundManager.getSound("petA4"),
				soundManager.getSound("petA5"), soundManager.getSound("petA6"), soundManager.getSound("petA7") };

		petSoundsB = new Sound[] { soundManager.getSound("petB0"), soundManager.getSound("petB1"),
				soundManager.getSound("petB2"), soundManager.getSound("petB3"), soundManager.getSound("petB4"),
				soundManager.getSound("petB5"), soundManager.getSound("petB6"), soundManager.getSound("petB7") };

		// Keys song0–song4 load Song01–Song05; the order of mMusicArray matches songlistContent
		// and songID, which all three index with musicPlayingID.
		for (int j = 0; j < 5; j++) {
			musicManager.addMusic("song" + j, "Bgm/Song0" + (j + 1) + "_LQ.mp3");
		}

		mMusicArray = new Music[] { musicManager.getMusic("song0"), musicManager.getMusic("song1"), musicManager.getMusic("song2"),
				musicManager.getMusic("song3"), musicManager.getMusic("song4") };
	}

	@Override
	public void onLoadSprites() {

		// pets

		String dir = "Images/Phone/Interface/";

		// Pet0 sits at x 4, and each later pet is placed 1 px right of the previous pet's right
		// edge; y is 225 minus the tile height, which lines up every pet's bottom at 225. With 55
		// px wide tiles, Pet1 lands at 4 + 55 + 1 = 60.
		for (gPetID = 0; gPetID < 8; ++gPetID) {

			PetAnimatedSprite petAnimatedSprite = new PetAnimatedSprite(4,
					225 - tiledTextureManager.getTiledTextureRegionByFilename(dir + "bcl_tiled_animal0" + (gPetID + 1) + ".png")
							.getHeight(), tiledTextureManager.getTiledTextureRegionByFilename(dir + "bcl_tiled_animal0"
							+ (gPetID + 1) + ".png")) {
				// The field initializer runs at construction and freezes the current loop value;
				// reading gPetID inside the handler would give 8 once the loop has finished.
				private int petID = gPetID;

				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
					switch (actionid) {
					case MotionEvent.ACTION_DOWN:
						// Only a press reacts; every touch action is still claimed by returning
						// true.
						pressPets(petID, pSceneTouchEvent);
						break;
					default:
						break;
					}
					return true;
				}
			};
			petAnimatedSprite.setSoundA(petSoundsA[gPetID]);
			petAnimatedSprite.setSoundB(petSoundsB[gPetID]);
			// Placement reads the previous pet from the table, so the pets must be stored in loop
			// order, each one before the next is built.
			if (gPetID != 0) {
				petAnimatedSprite.setPosition(
						(petAnimatedSpriteTable.get("Pet" + (gPetID - 1)).getX() + (1.0f + petAnimatedSpriteTable.get(
								"Pet" + (gPetID - 1)).getWidth())), petAnimatedSprite.getY());
			}

			petAnimatedSpriteTable.put("Pet" + gPetID, petAnimatedSprite);
		}

		// Copies the table entries into an array so the jump timer and pressPets can index the
		// pets by number.
		pets = new PetAnimatedSprite[] { petAnimatedSpriteTable.get("Pet0"), petAnimatedSpriteTable.get("Pet1"),
				petAnimatedSpriteTable.get("Pet2"), petAnimatedSpriteTable.get("Pet3"), petAnimatedSpriteTable.get("Pet4"),
				petAnimatedSpriteTable.get("Pet5"), petAnimatedSpriteTable.get("Pet6"), petAnimatedSpriteTable.get("Pet7") };

		// stage

		spritesTable.put(
				"BackgroundStage",
				new Sprite(0, engine.getCamera().getHeight()
						- textureManager.getTextureRegionByFilename(dir + "bcl_stage_iphone.png").getHeight(), textureManager
						.getTextureRegionByFilename(dir + "bcl_stage_iphone.png")));

		// curtain

		curtain = new Sprite(0, 0 - textureManager.getTextureRegionByFilename(dir + "bcl_curtain_iphone.png").getHeight(),
				textureManager.getTextureRegionByFilename(dir + "bcl_curtain_iphone.png"));

		// button

		final float bottomLine = engine.getCamera().getHeight() - 10;

		// pre

		previous_btn = new Sprite(10, bottomLine
				- textureManager.getTextureRegionByFilename(dir + "bcl_pre_iphone.png").getHeight(), textureManager
				.getTextureRegionByFilename(dir + "bcl_pre_iphone.png")) {
			// Each button dims to half brightness on press and returns to full on release, and its
			// action runs only on release.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);
					goPreviousSong();
					break;
				default:
					break;
				}
				return true;
			}
		};

		// play

		play_btn = new AnimatedSprite(75, bottomLine
				- tiledTextureManager.getTiledTextureRegionByFilename(dir + "bcl_tiled_playBtn.png").getHeight(),
				tiledTextureManager.getTiledTextureRegionByFilename(dir + "bcl_tiled_playBtn.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);					
					// While paused the button shows frame 0 and pets stop jumping; while playing
					// it shows frame 1 and the jump timer runs. Resuming needs a non-empty
					// playlist, and after the list was emptied goNextSong runs first, moving
					// musicID from -1 to 0.
					if (!mMusicIsPause) {
						this.stopAnimation(0);
						stopJumpTimeHandler();
						mMusicArray[musicPlayingID].pause();
						mMusicIsPause = true;
					} else {
						if(myPlaylist.size()>0){
							if(noSong){
								goNextSong();
								noSong = false;
							}
							this.stopAnimation(1);
							startJumpTimeHandler();
							mMusicArray[musicPlayingID].play();
							mMusicIsPause = false;
						}
						
					}
					break;
				default:
					break;
				}
				return true;
			}
		};

		// Starts on frame 1, the playing state, because onSetupScene starts the first song right
		// away.
		play_btn.stopAnimation(1);

		// next

		next_btn = new Sprite(135, bottomLine
				- textureManager.getTextureRegionByFilename(dir + "bcl_forward_iphone.png").getHeight(), textureManager
				.getTextureRegionByFilename(dir + "bcl_forward_iphone.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);
					goNextSong();
					break;
				default:
					break;
				}
				return true;
			}
		};

		// repeat

		repeat_btn = new AnimatedSprite(200, bottomLine
				- tiledTextureManager.getTiledTextureRegionByFilename(dir + "bcl_tiled_repeat.png").getHeight(),
				tiledTextureManager.getTiledTextureRegionByFilename(dir + "bcl_tiled_repeat.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);
					// Flips repeat and shows frame 1 for on and frame 0 for off; goNextSong reads
					// the flag when playback passes the last entry.
					if (!repeat) {
						this.stopAnimation(1);
						repeat = true;
					} else {
						this.stopAnimation(0);
						repeat = false;
					}
					break;
				default:
					break;
				}
				return true;
			}
		};

		// volBG

		volBG_btn = new Sprite(260, bottomLine
				- textureManager.getTextureRegionByFilename(dir + "bcl_vol_iphone01.png").getHeight() + 8, textureManager
				.getTextureRegionByFilename(dir + "bcl_vol_iphone01.png"));

		// reduceVol

		reduceVol_btn = new Sprite(volBG_btn.getX() + 10, bottomLine
				- textureManager.getTextureRegionByFilename(dir + "bcl_vol_iphone02.png").getHeight(), textureManager
				.getTextureRegionByFilename(dir + "bcl_vol_iphone02.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				// adjustVolume with flags 0 steps the volume without showing the system volume
				// panel.
				final AudioManager audioManager = (AudioManager) gameActivity.getSystemService(Context.AUDIO_SERVICE);
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);
					audioManager.adjustVolume(AudioManager.ADJUST_LOWER, 0);
					break;
				default:
					break;
				}
				return true;
			}
		};

		// enlargeVol

		addVol_btn = new Sprite(reduceVol_btn.getX() + reduceVol_btn.getWidth() + 3, bottomLine
				- textureManager.getTextureRegionByFilename(dir + "bcl_vol_iphone03.png").getHeight(), textureManager
				.getTextureRegionByFilename(dir + "bcl_vol_iphone03.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				final AudioManager audioManager = (AudioManager) gameActivity.getSystemService(Context.AUDIO_SERVICE);
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);
					audioManager.adjustVolume(AudioManager.ADJUST_RAISE, 0);
					break;
				default:
					break;
				}
				return true;
			}
		};

		// lock

		lock_btn = new Sprite(410, bottomLine
				- textureManager.getTextureRegionByFilename(dir + "bcl_lock_iphone.png").getHeight(), textureManager
				.getTextureRegionByFilename(dir + "bcl_lock_iphone.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);
					((BabyMozartAndroidActivity) gameActivity).mSeekBar.setEnabled(false);
					// Locking disables the seek bar, shows the unlock slider and fades out the
					// playlist and timer buttons; onHide undoes all three when the slider is
					// dismissed.
					unlockSlider.showUnlockSlider();
					onUnlockbarShow();
					isLock = true;
					break;
				default:
					break;
				}
				return true;
			}
		};

		// playList

		playList_btn = new Sprite(347, 8, textureManager.getTextureRegionByFilename(dir + "bcl_playlist_btn_iphone.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);
					// Does nothing while locked. Otherwise it hides the seek bar and shows
					// whichever list view the playlist manager was last on; popupShowing keeps the
					// curtain from showing the seek bar again until onPlaylistClose clears it.
					if (!isLock) {
						hideSeekBar();
						playlistManager.showPlaylistUI();
						if (playlistManager.getOnPlaylistView()) {
							showPlaylistView();
						} else {
							showSonglistView();
						}
						popupShowing = true;
					}
					break;
				default:
					break;
				}
				return true;
			}
		};

		// timer

		timer_btn = new AnimatedSprite(412, 8, tiledTextureManager.getTiledTextureRegionByFilename(dir
				+ "bcl_tiled_timer_btn.png")) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				final int actionid = pSceneTouchEvent.getMotionEvent().getAction();
				switch (actionid) {
				case MotionEvent.ACTION_DOWN:
					setColor(0.5f, 0.5f, 0.5f);
					break;
				case MotionEvent.ACTION_UP:
					setColor(1f, 1f, 1f);
					// Follows the same lock rule as the playlist button; onTimerClose clears
					// popupShowing and brings the seek bar back.
					if (!isLock) {
						timerManager.showTimer();
						hideSeekBar();
						popupShowing = true;
					}
					break;
				default:
					break;
				}
				return true;
			}
		};

	}

	/**
	 * Reads the full-version flag first because createSonglistView and both popup managers depend
	 * on it. It then loads the playlist, starts the first song and the seek bar timer, attaches
	 * the content, and builds the unlock slider and the popups.
	 */
	@Override
	protected void onSetupScene() {
		((BabyMozartAndroidActivity)gameActivity).isfullVersion =PreferencesManager.getBooleanPref(context, "fullVersion", false);

		// Repeat is switched on each time the scene is set up; it is not restored from
		// preferences.
		repeat = true;
		repeat_btn.stopAnimation(1);

		String[] urls = { "0" };
		// The default playlist is song 0 alone; if the stored list comes back empty, this default
		// is kept and written back as ["0"].
		myPlaylist = new ArrayList<Integer>(Arrays.asList(0));
		// Each stored entry must parse as an integer, or Integer.valueOf throws.
		ArrayList<String> st = PreferencesManager.getStringArrayPref(context, "playlist");

		if (!st.isEmpty()) {
			ArrayList<Integer> tempList = new ArrayList<Integer>();
			for (int e = 0; e < st.size(); e++) {
				tempList.add(Integer.valueOf(st.get(e)));
			}

			myPlaylist = tempList;
		} else {
			PreferencesManager.setStringArrayPref(context, "playlist", new ArrayList<String>(Arrays.asList(urls)));
		}

		songlistContent = new String[] {
				"Die Zauberflote (The Magic Flute), K. 620: Der Vogelfanger bin ich ja (arr. for 2 flutes)",
				"Piano Sonata No. 16 in C major, K. 545, \"Sonata facile\": II. Andante",
				"Die Zauberflote (The Magic Flute), K. 620: Bei Mannern, welche Liebe fuhlen (arr. for flute, oboe and piano)",
				"Divertimento in D major, K. 136, \"Salzburg Symphony No. 1\": II. Andante",
				"String Quartet No. 23 in F major, K. 590, \"Prussian No. 3\": II. Andante" };
		// Ids equal positions, so an item's "id" can be used directly as an index into
		// songlistContent.
		songID = new int[] { 0, 1, 2, 3, 4 };

		// Both views read songlistContent, songID and myPlaylist, so they must be built after
		// those are set.
		createSonglistView();
		createPlaylistView();

		// musicID is still 0 here, so playback starts at the first playlist entry; a stored
		// ["3","1"] starts song 3.
		musicPlayingID = myPlaylist.get(musicID);

		mMusicArray[musicPlayingID].play();
		startUpdateSeekBarTimeHandler();

		// Each text holds at most 300 characters; the time labels show 00:00 until the seek bar
		// timer first fires 0.5 s later.
		songNameDisplay = new ChangeableText(5, 5, mSongFont, songlistContent[musicPlayingID], 300);
		currentTime = new ChangeableText(10, 212, mTimeFont, "00:00", 300);
		currentToEnd = new ChangeableText(410, 212, mTimeFont, "00:00", 300);

		scene.setTouchAreaBindingEnabled(true);
		// The second traversal call replaces the first, so touch areas are tested front to back.
		scene.setOnAreaTouchTraversalBackToFront();
		scene.setOnAreaTouchTraversalFrontToBack();


		musicItemsManager = new MusicItemsManager(context, this);

		// Touches that reach the scene spawn a music item and a random note 0–9 on press. While
		// dragging, they spawn another once checkPositionIsFarEnough(50, x, y) agrees, each spawn
		// updating the reference position. Release calls changeItem.
		scene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

				if (pSceneTouchEvent.isActionDown()) {	
					int noteSoundsID;
					musicItemsManager.createItem(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					musicItemsManager.setPreviousPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					noteSoundsID = (int) (Math.random() * 10);
					musicItemsManager.playNotes(noteSoundsID);

				}
				if (pSceneTouchEvent.isActionUp()) {	
					musicItemsManager.changeItem();
				}

				if (pSceneTouchEvent.isActionMove() && musicItemsManager.checkPositionIsFarEnough(50, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {	
						int noteSoundsID;
						musicItemsManager.createItem(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
						musicItemsManager.setPreviousPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
						noteSoundsID = (int) (Math.random() * 10);
						musicItemsManager.playNotes(noteSoundsID);
				}
				return true;
			}
		});

		// Drawing follows attach order: pets first, then the stage, labels and buttons, with the
		// curtain last so it covers everything when lowered.
		for (int i = 0; i < 8; i++) {
			scene.attachChild(pets[i]);
			scene.registerTouchArea(pets[i]);
		}

		scene.attachChild(spritesTable.get("BackgroundStage"));

		scene.attachChild(songNameDisplay);
		scene.attachChild(currentTime);
		scene.attachChild(currentToEnd);

		scene.attachChild(previous_btn);
		scene.registerTouchArea(previous_btn);

		scene.attachChild(next_btn);
		scene.registerTouchArea(next_btn);

		// Attached without a touch area, so it only draws the backdrop behind the two volume
		// buttons.
		scene.attachChild(volBG_btn);

		scene.attachChild(reduceVol_btn);
		scene.registerTouchArea(reduceVol_btn);

		scene.attachChild(addVol_btn);
		scene.registerTouchArea(addVol_btn);

		scene.attachChild(lock_btn);
		scene.registerTouchArea(lock_btn);

		scene.attachChild(playList_btn);
		scene.registerTouchArea(playList_btn);

		scene.attachChild(play_btn);
		scene.registerTouchArea(play_btn);

		scene.attachChild(repeat_btn);
		scene.registerTouchArea(repeat_btn);

		scene.attachChild(timer_btn);
		scene.registerTouchArea(timer_btn);

		scene.attachChild(curtain);

		// start
		startJumpTimeHandler();

		((BabyMozartAndroidActivity) gameActivity).mSeekBar.setOnSeekBarChangeListener(this);

		// The slider is created at y 236 and reports its dismissal back through onHide.
		unlockSlider = new UnlockSliderManager(context, this);
		unlockSlider.createUnlockSlider(0f, 236f);
		unlockSlider.registerListener(this);

		timerManager = new TimerManager(gameActivity, context, this);

		// Each manager receives the full-version flag before building its UI.
		timerManager.setfullVersion(((BabyMozartAndroidActivity) gameActivity).isfullVersion);
		timerManager.createTimerUI(0f, 0f);
		timerManager.registerListener(this);

		playlistManager = new PlaylistManager(context, this);

		playlistManager.setfullVersion(((BabyMozartAndroidActivity) gameActivity).isfullVersion);	
		playlistManager.createMusicUI(0f, 0f);
		playlistManager.registerListener(this);

		purchasePopUP = new PurchasePopUP(gameActivity, context, this);
		purchasePopUP.createPopUPUI(0, 0);
	}

	/**
	 * Stops the pet's current sound so quick taps do not pile up, picks sound A or B with equal
	 * chance, then jumps; this works while paused because it does not use the jump timer.
	 */
	private void pressPets(final int petID, final TouchEvent pSceneTouchEvent) {
		pets[petID].stopSound();
		final int randNum = (int) (Math.random() * 2);
		if (randNum == 0) {
			pets[petID].playA();
		} else {
			pets[petID].playB();
		}
		pets[petID].jump();
	}

	private void startJumpTimeHandler() {
		engine.registerUpdateHandler(jumpTimerHandler);
	}

	private void stopJumpTimeHandler() {
		engine.unregisterUpdateHandler(jumpTimerHandler);
	}

	private void startUpdateSeekBarTimeHandler() {
		engine.registerUpdateHandler(updateSeekBarHandler);
	}

	

	/**
	 * The curtain rests above the screen at y = -height. It drops to 0 in 0.5 s with ease-out,
	 * hiding the seek bar as it starts. Once it is down, the background changes and the rise
	 * modifier moves it back up in 0.5 s with ease-in, for 1 s in all.
	 */
	private void changeBackground() {
		final float curtainX = 0;
		final float curtainY = 0 - textureManager.getTextureRegionByFilename("Images/Phone/Interface/bcl_curtain_iphone.png")
				.getHeight();

		// curtain goes up again and shows the seekbar
		SequenceEntityModifier curtainGoUP = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
					// The seek bar returns only if no popup opened during the animation.
					if(!popupShowing) showSeekBar();
				}
			}, new MoveModifier(0.5f, curtainX, curtainX, 0, 
					curtainY, 
					EaseCircularIn.getInstance()));

		// curtain comes down and the background changes behind it
		SequenceEntityModifier curtainGoDown = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					hideSeekBar();
				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
					// Changing the background while the curtain fully covers the screen hides the
					// swap.
					backgroundManager.changeBackground();
					curtain.registerEntityModifier(curtainGoUP);
				}
			}, new MoveModifier(0.5f, 	
				curtainX, curtainX, 
				curtainY, 0, 
				EaseCircularOut.getInstance()));

		curtain.registerEntityModifier(curtainGoDown);

	}

	/**
	 * These helpers are called from engine callbacks, and Android views may only be changed on the
	 * UI thread, so each change is posted there.
	 */
	private void hideSeekBar() {
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BabyMozartAndroidActivity) gameActivity).mSeekBar.setVisibility(View.GONE);
			}
		});
	}

	private void showSeekBar() {
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BabyMozartAndroidActivity) gameActivity).mSeekBar.setVisibility(View.VISIBLE);
			}
		});
	}

	private void showSonglistView() {
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BabyMozartAndroidActivity) gameActivity).songlistView.setVisibility(View.VISIBLE);

			}
		});
	}

	private void hideSonglistView() {
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BabyMozartAndroidActivity) gameActivity).songlistView.setVisibility(View.GONE);

			}
		});
	}

	private void showPlaylistView() {
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BabyMozartAndroidActivity) gameActivity).playlistView.setVisibility(View.VISIBLE);
			}
		});
	}

	private void hidePlaylistView() {
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BabyMozartAndroidActivity) gameActivity).playlistView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * A trial build lists only song 0 and the full version lists all five. Each item maps "id" and
	 * "songName" for SongListAdapter, which is installed on the UI thread together with the scene
	 * as the view's listener.
	 */
	private void createSonglistView() {
		ArrayList<HashMap<String, Object>> songlistArraylist = new ArrayList<HashMap<String, Object>>();

		// FULL VERSION
		if (((BabyMozartAndroidActivity) gameActivity).isfullVersion) {
			for (int i = 0; i < songlistContent.length; i++) {
				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put("id", songID[i]);
				item.put("songName", songlistContent[i]);
				songlistArraylist.add(item);
			}
		} else {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("id", songID[0]);
			item.put("songName", songlistContent[0]);
			songlistArraylist.add(item);
		}

		final SongListAdapter songAdapter = new SongListAdapter(context, new int[] { R.layout.songitem },
				new int[] { R.id.TextView01 }, songlistArraylist);

		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The trial list holds one song, so it gets a short box, 25% of the height.
				// unlockFullVersion() later widens it to 63.8%.
				if (!((BabyMozartAndroidActivity) gameActivity).isfullVersion) {
					RelativeLayout.LayoutParams listViewLayoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					listViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
					listViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					listViewLayoutParams.width = (int) (((BabyMozartAndroidActivity) gameActivity).width * 0.860);
					listViewLayoutParams.height = (int) (((BabyMozartAndroidActivity) gameActivity).height * 0.250);

					// The top margin adds blackBlankHeight to 24.5% of the height, the same offset
					// unlockFullVersion() uses.
					int listViewMarginsTop = (int) (((BabyMozartAndroidActivity) gameActivity).blackBlankHeight + ((BabyMozartAndroidActivity) gameActivity).height * 0.245);
					listViewLayoutParams.setMargins(0, listViewMarginsTop, 0, 0);
					((BabyMozartAndroidActivity) gameActivity).songlistView.setLayoutParams(listViewLayoutParams);
				}

				((BabyMozartAndroidActivity) gameActivity).songlistView.setAdapter(songAdapter);
				((BabyMozartAndroidActivity) gameActivity).songlistView.registerListener(MusicScene.this);
			}
		});
	}

	/**
	 * Builds playlistArraylist from myPlaylist and installs a DragNDropAdapter. The drop, remove
	 * and drag listeners wired here keep musicID pointing at the same song as rows move or
	 * disappear.
	 */
	private void createPlaylistView() {
		playlistArraylist = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < myPlaylist.size(); i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("id", songID[myPlaylist.get(i)]);
			item.put("songName", songlistContent[myPlaylist.get(i)]);
			playlistArraylist.add(item);
		}

		final DragNDropAdapter playlistAdapter = new DragNDropAdapter(context,
				new int[] { R.layout.dragitem }, new int[] { R.id.TextView01 }, playlistArraylist);

		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BabyMozartAndroidActivity) gameActivity).playlistView.setAdapter(playlistAdapter);

			}
		});

		// TOUCH ACTION
		DropListener mDropListener = new DropListener() {
			public void onDrop(int from, int to) {
				playlistAdapter.onDrop(from, to);

				// Keeps musicID on the playing song: with musicID 2, dragging row 4 to row 1
				// pushes it to 3, and dragging row 0 to row 3 pulls it to 1; dragging the playing
				// row itself moves musicID to the drop position.
				if (from == musicID) {
					musicID = to;
				} else if (from > musicID && to <= musicID) {
					musicID = musicID + 1;
				} else if (from < musicID && to >= musicID) {
					musicID = musicID - 1;
				}

				((BabyMozartAndroidActivity) gameActivity).playlistView.invalidateViews();
			}
		};
		RemoveListener mRemoveListener = new RemoveListener() {
			public void onRemove(int which) {
				playlistAdapter.onRemove(which);

				// Removing the playing row sets -1 so the next advance starts at row 0; removing
				// an earlier row shifts musicID down by one, and a later row leaves it unchanged.
				if (which == musicID) {
					musicID = -1;
				} else if (which < musicID) {
					musicID = musicID - 1;
				}

				((BabyMozartAndroidActivity) gameActivity).playlistView.invalidateViews();
			}
		};
		DragListener mDragListener = new DragListener() {

			int backgroundColor = 0xCCFFFFFF;

			int defaultBackgroundColor = Color.WHITE;

			public void onDrag(int x, int y, ListView listView) {
			}

			// The dragged row and its ImageView01, if present, are hidden in place while dragging
			// and shown again when the drag stops.
			public void onStartDrag(View itemView) {
				itemView.setVisibility(View.INVISIBLE);
				itemView.setBackgroundColor(backgroundColor);
				ImageView iv = (ImageView) itemView.findViewById(R.id.ImageView01);
				if (iv != null)
					iv.setVisibility(View.INVISIBLE);
			}

			public void onStopDrag(View itemView) {
				itemView.setVisibility(View.VISIBLE);
				itemView.setBackgroundColor(defaultBackgroundColor);
				ImageView iv = (ImageView) itemView.findViewById(R.id.ImageView01);
				if (iv != null)
					iv.setVisibility(View.VISIBLE);
			}

			@Override
			public void onScroll() {

			}
		};

		// REGISTER
		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((BabyMozartAndroidActivity) gameActivity).playlistView.setAdapter(playlistAdapter);
				((BabyMozartAndroidActivity) gameActivity).playlistView.setDropListener(mDropListener);
				((BabyMozartAndroidActivity) gameActivity).playlistView.setRemoveListener(mRemoveListener);
				((BabyMozartAndroidActivity) gameActivity).playlistView.setDragListener(mDragListener);
				((BabyMozartAndroidActivity) gameActivity).playlistView.registerListener(MusicScene.this);
			}
		});
	}

	/**
	 * Clears and refills playlistArraylist, the list given to the playlist adapter in
	 * createPlaylistView, from the current myPlaylist.
	 */
	private void updatePlaylist() {
		playlistArraylist.clear();
		for (int i = 0; i < myPlaylist.size(); i++) {
			int id = myPlaylist.get(i);
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("id", songID[id]);
			item.put("songName", songlistContent[id]);
			playlistArraylist.add(item);
		}
		
		
	}

	/**
	 * Writes myPlaylist as decimal strings, the form onSetupScene parses back: [2, 0, 4] is saved
	 * as ["2", "0", "4"].
	 */
	private void storeNewPlaylist() {
		ArrayList<String> newList = new ArrayList<String>(myPlaylist.size());
		for (Integer myInt : myPlaylist) {
			newList.add(String.valueOf(myInt));
		}
		PreferencesManager.setStringArrayPref(context, "playlist", newList);
	}
			
	/**
	 * Pauses and rewinds the current song so it starts from the beginning next time, then advances
	 * musicID. With playlist [3, 1, 4] and musicID 2, musicID becomes 3, which is past the end, so
	 * it wraps to 0; with repeat off the pause flag is set first, so song 3 is loaded and titled
	 * but not played.
	 */
	private		void	goNextSong(){
		mMusicArray[musicPlayingID].pause();
		mMusicArray[musicPlayingID].seekTo(0);
		musicID=musicID+1;
		// With an empty playlist, playback stops and the title is cleared. noSong makes the play
		// button run goNextSong() again once songs exist, and musicID -1 makes it land on index 0.
		if(myPlaylist.size()<=0){
			musicID=-1;
			musicPlayingID=0;
			play_btn.stopAnimation(0);
			mMusicIsPause=true;
			songNameDisplay.setText("");
			gameActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((BabyMozartAndroidActivity) gameActivity).mSeekBar.setEnabled(false);
				}
			});	
			noSong=true;
		}else{
			gameActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A song that ends while the screen is locked leaves the seek bar locked too.
					((BabyMozartAndroidActivity) gameActivity).mSeekBar.setEnabled(!isLock);
				}
			});
		}
		// Passing the end with repeat off stops playback and shows frame 0 on the play button.
		if(musicID>(myPlaylist.size()-1)&&!repeat){
			mMusicIsPause=true;
			play_btn.stopAnimation(0);
		}

		// Wraps to the first entry whether or not repeat is on.
		if(musicID>(myPlaylist.size()-1)){
			musicID=0;	
			musicPlayingID=0;
		}

		if(myPlaylist.size()>0){
			musicPlayingID=myPlaylist.get(musicID);
			songNameDisplay.setText(songlistContent[musicPlayingID]);
		}

		if(!mMusicIsPause){
			if(myPlaylist.size()>0){
				mMusicArray[musicPlayingID].play();	
			}		
		}		
	}

	/**
	 * Mirrors goNextSong in reverse: with playlist [3, 1, 4] and musicID 0, musicID goes to -1 and
	 * wraps to 2, selecting song 4. The song plays only if playback was not paused.
	 */
	private	void	goPreviousSong(){
		mMusicArray[musicPlayingID].pause();
		mMusicArray[musicPlayingID].seekTo(0);
		musicID=musicID-1;
		if(myPlaylist.size()<=0){		
			gameActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((BabyMozartAndroidActivity) gameActivity).mSeekBar.setEnabled(false);
				}
			});		
		}else{
			gameActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((BabyMozartAndroidActivity) gameActivity).mSeekBar.setEnabled(true);
				}
			});
		}
		if(musicID<0){
			musicID=myPlaylist.size()-1;
		}

		if(myPlaylist.size()>0){
			musicPlayingID=myPlaylist.get(musicID);
			songNameDisplay.setText(songlistContent[musicPlayingID]);
		}

		if(!mMusicIsPause){
			mMusicArray[musicPlayingID].play();
		}		
	}

	/**
	 * Fades the playlist and timer buttons from alpha 1 to 0 over 0.5 s, then hides them; taps are
	 * blocked separately by isLock.
	 */
	private void onUnlockbarShow() {
		playList_btn.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				pItem.setVisible(false);
			}
		}, new AlphaModifier(0.5f, 1, 0)));

		timer_btn.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
				pItem.setVisible(false);
			}
		}, new AlphaModifier(0.5f, 1, 0)));
	}

	/**
	 * Passes the current flag to both managers and rebuilds the song list with all five songs. The
	 * view keeps 86% of the width and the same top offset but grows to 63.8% of the height: on a
	 * 480 px tall screen the box goes from 120 to 306 px.
	 */
	public void unlockFullVersion() {
		timerManager.setfullVersion(((BabyMozartAndroidActivity) gameActivity).isfullVersion);
		playlistManager.setfullVersion(((BabyMozartAndroidActivity) gameActivity).isfullVersion);
		ArrayList<HashMap<String, Object>> songlistArraylist = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < songlistContent.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("id", songID[i]);
			item.put("songName", songlistContent[i]);
			songlistArraylist.add(item);
		}

		final SongListAdapter songAdapter = new SongListAdapter(context, new int[] { R.layout.songitem },
				new int[] { R.id.TextView01 }, songlistArraylist);

		gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams listViewLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				listViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				listViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				listViewLayoutParams.width = (int) (((BabyMozartAndroidActivity) gameActivity).width * 0.860);
				listViewLayoutParams.height = (int) (((BabyMozartAndroidActivity) gameActivity).height * 0.638);
				int listViewMarginsTop = (int) (((BabyMozartAndroidActivity) gameActivity).blackBlankHeight + ((BabyMozartAndroidActivity) gameActivity).height * 0.245);

				listViewLayoutParams.setMargins(0, listViewMarginsTop, 0, 0);

				((BabyMozartAndroidActivity) gameActivity).songlistView.setLayoutParams(listViewLayoutParams);
				((BabyMozartAndroidActivity) gameActivity).songlistView.setAdapter(songAdapter);
				
			}
		});
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { // user moving
		// The value is only stored here; onStopTrackingTouch applies it.
		mMusicProgress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { // touch seekbar
		// Pausing during the drag keeps the song from playing on while the thumb moves.
		mMusicArray[musicPlayingID].pause();

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { // exit
		// Converts the percent back to milliseconds: 25 on a 180000 ms song seeks to 45000 ms, and
		// playback resumes only if the user had not paused.
		mMusicArray[musicPlayingID].seekTo((int) ((mMusicProgress / 100.f) * mMusicArray[musicPlayingID]
				.getMediaPlayer().getDuration()));

		if (!mMusicIsPause) {
			mMusicArray[musicPlayingID].play();
		}
	}

	/**
	 * Runs when the unlock slider is dismissed. It re-enables the seek bar, makes the playlist and
	 * timer buttons visible, fades them from alpha 0 to 1 over 0.5 s, and clears isLock so they
	 * accept taps again.
	 */
	@Override
	public void onHide() {
		((BabyMozartAndroidActivity) gameActivity).mSeekBar.setEnabled(true);
		playList_btn.setVisible(true);
		timer_btn.setVisible(true);
		playList_btn.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				pItem.setVisible(true);
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
			}
		}, new AlphaModifier(0.5f, 0, 1)));

		timer_btn.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				pItem.setVisible(true);
			}

			@Override
			public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
			}
		}, new AlphaModifier(0.5f, 0, 1)));

		isLock = false;
	}

	@Override
	public void onTimerStart() {
		// Frame 1 on the timer button marks a running timer and frame 0 a stopped one.
		timer_btn.stopAnimation(1);
	}

	@Override
	public void onTimerStop() {
		timer_btn.stopAnimation(0);
	}

	@Override
	public void onTimerClose() {
		// Clearing popupShowing lets the curtain animation show the seek bar again too.
		popupShowing = false;
		showSeekBar();
	}

	@Override
	public void onPlaylistClose() {
		popupShowing = false;
		// Hides both list views, whichever one was open.
		hideSonglistView();
		hidePlaylistView();
		
		showSeekBar();
	}

	@Override
	public void onAddSong(Integer song) {
		// Appends the song, rebuilds the rows and saves the list.
		myPlaylist.add(song);
		updatePlaylist();
		storeNewPlaylist();
	}

	@Override
	public void onChangeToPlaylistView() {
		hideSonglistView();
		showPlaylistView();
	}

	@Override
	public void onChangeToSonglistView() {
		hidePlaylistView();
		showSonglistView();
	}

	@Override
	public void onChangeSongOrder(ArrayList<Integer> nOrder) {
		// Replaces the list with the new order and saves it; musicID is adjusted by the drop
		// listener in createPlaylistView, not here.
		myPlaylist = nOrder;
		storeNewPlaylist();
	}

	@Override
	public void removeSong(int index) {
		// With an int argument, ArrayList.remove removes by position rather than by value, so
		// index is a row number.
		myPlaylist.remove(index);
		storeNewPlaylist();
	}

}
