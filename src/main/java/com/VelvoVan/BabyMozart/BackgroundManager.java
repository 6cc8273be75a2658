/*
 * Builds six layered, self-scrolling backgrounds once and lets a GameScene switch between them.
 * The constructor loads each background's images into its own GameTextureManager. It then builds
 * one AutoParallaxBackground per image set from texture regions found by folder plus file name,
 * and passes all six textures to the engine in one call. generateBackground installs a chosen
 * background on the scene. changeBackground picks a random one other than the last, remembered in
 * the static backgroundID that every instance shares.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;

import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class BackgroundManager {

	/**
	 * Last background shown by changeBackground, from 1 to 6. It is static, so every
	 * BackgroundManager shares it. The starting 0 matches no background, so the first random pick
	 * is always accepted.
	 */
	public static int backgroundID = 0;

	/**
	 * Supplies the engine used at construction and the scene whose background changes later; its
	 * engine must already be set when this object is built.
	 */
	GameScene baseGameScene;
	Context context;
	
	/**
	 * One texture manager per background, so each image set is packed into its own texture and
	 * uploaded separately.
	 */
	GameTextureManager backgroundTextureManager1;
	GameTextureManager backgroundTextureManager2;
	GameTextureManager backgroundTextureManager3;
	GameTextureManager backgroundTextureManager4;
	GameTextureManager backgroundTextureManager5;
	GameTextureManager backgroundTextureManager6;
	
	AutoParallaxBackground autoParallaxBackground0;
	AutoParallaxBackground autoParallaxBackground1;
	AutoParallaxBackground autoParallaxBackground2;
	AutoParallaxBackground autoParallaxBackground3;
	AutoParallaxBackground autoParallaxBackground4;
	AutoParallaxBackground autoParallaxBackground5;
	AutoParallaxBackground autoParallaxBackground6;

	/**
	 * All loading happens here, so building this object does the full asset work; later calls only
	 * swap prebuilt backgrounds.
	 */
	public BackgroundManager(Context backgroundContext, GameScene gameScene) {
		baseGameScene = gameScene;
		context = backgroundContext;
		loadAllBackgroundTexture();
	}

	

	/**
	 * Runs three phases that must stay in this order: pack images into textures, build sprites
	 * from regions of those textures, then hand the textures to the engine.
	 */
	private void loadAllBackgroundTexture() {
		backgroundTextureManager1 = new GameTextureManager(context);
		backgroundTextureManager2 = new GameTextureManager(context);
		backgroundTextureManager3 = new GameTextureManager(context);
		backgroundTextureManager4 = new GameTextureManager(context);
		backgroundTextureManager5 = new GameTextureManager(context);
		backgroundTextureManager6 = new GameTextureManager(context);
		
		//Loading Background Textures
		{
			//Background 1
			String background1ImagesFolder = "Images/Phone/"
					+ "Background1/";
			// Each sprite below looks up its region by this folder plus one of these names, so
			// renaming an image means changing both places.
			String fileName1[] = {"bcl_nite_iphone.png",
									"bcl_stars_iphone.png", 
									"bcl_moon_iphone.png",
									"bcl_cloud_iphone.png",
									"bcl_montains_iphone.png", 
									"bcl_grass_iphone.png"};
			// BILINEAR_PREMULTIPLYALPHA gives bilinear filtering with alpha premultiplied into the
			// colour channels; every set below uses the same options.
			backgroundTextureManager1.loadImagestoTexture(background1ImagesFolder, fileName1,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			
			
			// Background 2
			String background2ImagesFolder = "Images/Phone/"
					+ "Background2/";
			// Four images, each used by one of the four layers of the second background.
			String fileName2[] = { "bcl_nite2_iphone.png",
									"bcl_space_stars_iphone.png", 
									"bcl_planet_iphone.png",
									"bcl_jet_iphone.png",
									};
			backgroundTextureManager2.loadImagestoTexture(background2ImagesFolder, fileName2,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// Background 3
			String background3ImagesFolder = "Images/Phone/"
					+ "Background3/";
			String fileName3[] = { "bcl_nite3_iphone.png",
									"bcl_stroke_iphone.png", 
									"bcl_number_iphone.png",
									"bcl_sheep_iphone.png",
									};
			backgroundTextureManager3.loadImagestoTexture(background3ImagesFolder, fileName3,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// Background 4
			String background4ImagesFolder = "Images/Phone/"
					+ "Background4/";
			String fileName4[] = {"bcl_nite4_iphone.png", 
									"bcl_dream_stars_iphone.png",
									"bcl_star_pet2_iphone.png", 
									"bcl_star_pet1_iphone.png",
									 };
			backgroundTextureManager4.loadImagestoTexture(background4ImagesFolder, fileName4,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// Background 5
			String background5ImagesFolder = "Images/Phone/"
					+ "Background5/";
			// Six images here, against four for backgrounds 2 to 4; each becomes one layer below.
			String fileName5[] = { "bcl_sky5_iphone.png", 
									"bcl_cloud_day_iphone.png",
									"bcl_balloon_base_iphone.png",
									"bcl_balloon1_iphone.png",
									"bcl_balloon2_iphone.png",									
									"bcl_balloon3_iphone.png" };
			backgroundTextureManager5.loadImagestoTexture(background5ImagesFolder, fileName5,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			// Background 6
			String background6ImagesFolder = "Images/Phone/"
					+ "Background6/";
			// Five images, but six layers below, because one image is drawn twice.
			String fileName6[] = { "bcl_sky6_iphone.png", 
									"bcl_cloud_dawn_iphone.png",
									"bcl_valley_iphone.png",
									"bcl_flypig_iphone.png",
									"bcl_kite_iphone.png",
									};
			backgroundTextureManager6.loadImagestoTexture(background6ImagesFolder, fileName6,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		}

		
		//load sprites
		{
			//Background1
			{
				String imagesFolder = "Images/Phone/"+"Background1/";
				
				// The arguments are the clear colour's red, green and blue (black here) and how
				// much the parallax value grows per second (10). Each layer shifts by that value
				// times its own factor, so a factor of -0.1 moves about 1 unit per second and -0.6
				// about 6.
				autoParallaxBackground1 = new AutoParallaxBackground(0, 0, 0, 10);
		
				// Layers draw in the order they are attached, so this zero-factor layer is the
				// fixed backdrop behind the others.
				ParallaxBackground.ParallaxEntity pEntity1 = new ParallaxBackground.ParallaxEntity(
						0.0f, new Sprite(0, 0, backgroundTextureManager1
								.getTextureRegionByFilename(imagesFolder + "bcl_nite_iphone.png")));
				autoParallaxBackground1.attachParallaxEntity(pEntity1);
		
	
				ParallaxBackground.ParallaxEntity pEntity2 = new ParallaxBackground.ParallaxEntity(
						-0.1f, new Sprite(0, 10, backgroundTextureManager1
								.getTextureRegionByFilename(imagesFolder + "bcl_stars_iphone.png")));
				autoParallaxBackground1.attachParallaxEntity(pEntity2);
		
				// Factor 0 keeps this layer still like the backdrop, while the layers attached
				// after it scroll over it.
				ParallaxBackground.ParallaxEntity pEntity3 = new ParallaxBackground.ParallaxEntity(
						0.0f, new Sprite(0, 100, backgroundTextureManager1
								.getTextureRegionByFilename(imagesFolder + "bcl_moon_iphone.png")));
				autoParallaxBackground1.attachParallaxEntity(pEntity3);
	
				ParallaxBackground.ParallaxEntity pEntity4 = new ParallaxBackground.ParallaxEntity(
						-0.3f, new Sprite(0, 0, backgroundTextureManager1
								.getTextureRegionByFilename(imagesFolder + "bcl_cloud_iphone.png")));
				autoParallaxBackground1.attachParallaxEntity(pEntity4);
	
				// Apart from the still third layer, factors grow from -0.1 to -0.6 in attach
				// order, so layers drawn nearer the front scroll faster. Each y value places the
				// sprite's top edge that many units down.
				ParallaxBackground.ParallaxEntity pEntity5 = new ParallaxBackground.ParallaxEntity(
						-0.5f, new Sprite(0, 90, backgroundTextureManager1
								.getTextureRegionByFilename(imagesFolder + "bcl_montains_iphone.png")));
				autoParallaxBackground1.attachParallaxEntity(pEntity5);
	
				ParallaxBackground.ParallaxEntity pEntity6 = new ParallaxBackground.ParallaxEntity(
						-0.6f, new Sprite(0, 100, backgroundTextureManager1
								.getTextureRegionByFilename(imagesFolder + "bcl_grass_iphone.png")));
				autoParallaxBackground1.attachParallaxEntity(pEntity6);
			}
			
			//Background2
			{
				
			String imagesFolder = "Images/Phone/"+"Background2/";
		
			// Same clear colour and rate as the first background; the layers use factors 0, -0.1,
			// -0.3 and -0.6, a pattern that backgrounds 3 and 4 repeat.
			autoParallaxBackground2 = new AutoParallaxBackground(0, 0, 0, 10);
	
			ParallaxBackground.ParallaxEntity pEntity1 = new ParallaxBackground.ParallaxEntity(
					0.0f, new Sprite(0, 0, backgroundTextureManager2
							.getTextureRegionByFilename(imagesFolder + "bcl_nite2_iphone.png")));
			autoParallaxBackground2.attachParallaxEntity(pEntity1);
	

			ParallaxBackground.ParallaxEntity pEntity2 = new ParallaxBackground.ParallaxEntity(
					-0.1f, new Sprite(0, 0, backgroundTextureManager2
							.getTextureRegionByFilename(imagesFolder + "bcl_space_stars_iphone.png")));
			autoParallaxBackground2.attachParallaxEntity(pEntity2);
	
			ParallaxBackground.ParallaxEntity pEntity3 = new ParallaxBackground.ParallaxEntity(
					-0.3f, new Sprite(0, 20, backgroundTextureManager2
							.getTextureRegionByFilename(imagesFolder + "bcl_planet_iphone.png")));
			autoParallaxBackground2.attachParallaxEntity(pEntity3);

			// Front layer at factor -0.6, so it moves about 6 units per second at the rate of 10;
			// it is placed 100 units down.
			ParallaxBackground.ParallaxEntity pEntity4 = new ParallaxBackground.ParallaxEntity(
					-0.6f, new Sprite(0, 100, backgroundTextureManager2
							.getTextureRegionByFilename(imagesFolder + "bcl_jet_iphone.png")));
			autoParallaxBackground2.attachParallaxEntity(pEntity4);

			}
	
			//Background3
			{
				
			String imagesFolder = "Images/Phone/"+"Background3/";
		
			autoParallaxBackground3 = new AutoParallaxBackground(0, 0, 0, 10);
	
			ParallaxBackground.ParallaxEntity pEntity1 = new ParallaxBackground.ParallaxEntity(
					0.0f, new Sprite(0, 0, backgroundTextureManager3
							.getTextureRegionByFilename(imagesFolder + "bcl_nite3_iphone.png")));
			autoParallaxBackground3.attachParallaxEntity(pEntity1);
	

			ParallaxBackground.ParallaxEntity pEntity2 = new ParallaxBackground.ParallaxEntity(
					-0.1f, new Sprite(0, 0, backgroundTextureManager3
							.getTextureRegionByFilename(imagesFolder + "bcl_stroke_iphone.png")));
			autoParallaxBackground3.attachParallaxEntity(pEntity2);
	
			ParallaxBackground.ParallaxEntity pEntity3 = new ParallaxBackground.ParallaxEntity(
					-0.3f, new Sprite(0, 10, backgroundTextureManager3
							.getTextureRegionByFilename(imagesFolder + "bcl_number_iphone.png")));
			autoParallaxBackground3.attachParallaxEntity(pEntity3);

			// Drawn last, so the fastest layer is also the frontmost.
			ParallaxBackground.ParallaxEntity pEntity4 = new ParallaxBackground.ParallaxEntity(
					-0.6f, new Sprite(0, 20, backgroundTextureManager3
							.getTextureRegionByFilename(imagesFolder + "bcl_sheep_iphone.png")));
			autoParallaxBackground3.attachParallaxEntity(pEntity4);

			}
			
			//Background4
			{
				
			String imagesFolder = "Images/Phone/"+"Background4/";
		
			autoParallaxBackground4 = new AutoParallaxBackground(0, 0, 0, 10);
	
			ParallaxBackground.ParallaxEntity pEntity1 = new ParallaxBackground.ParallaxEntity(
					0.0f, new Sprite(0, 0, backgroundTextureManager4
							.getTextureRegionByFilename(imagesFolder + "bcl_nite4_iphone.png")));
			autoParallaxBackground4.attachParallaxEntity(pEntity1);
	

			ParallaxBackground.ParallaxEntity pEntity2 = new ParallaxBackground.ParallaxEntity(
					-0.1f, new Sprite(0, 0, backgroundTextureManager4
							.getTextureRegionByFilename(imagesFolder + "bcl_dream_stars_iphone.png")));
			autoParallaxBackground4.attachParallaxEntity(pEntity2);
	
			ParallaxBackground.ParallaxEntity pEntity3 = new ParallaxBackground.ParallaxEntity(
					-0.3f, new Sprite(0, 10, backgroundTextureManager4
							.getTextureRegionByFilename(imagesFolder + "bcl_star_pet2_iphone.png")));
			autoParallaxBackground4.attachParallaxEntity(pEntity3);

			ParallaxBackground.ParallaxEntity pEntity4 = new ParallaxBackground.ParallaxEntity(
					-0.6f, new Sprite(0, 20, backgroundTextureManager4
							.getTextureRegionByFilename(imagesFolder + "bcl_star_pet1_iphone.png")));
			autoParallaxBackground4.attachParallaxEntity(pEntity4);

			}

			//Background5
			{
				String imagesFolder = "Images/Phone/"+"Background5/";
				
				autoParallaxBackground5 = new AutoParallaxBackground(0, 0, 0, 10);
		
				ParallaxBackground.ParallaxEntity pEntity1 = new ParallaxBackground.ParallaxEntity(
						0.0f, new Sprite(0, 0, backgroundTextureManager5
								.getTextureRegionByFilename(imagesFolder + "bcl_sky5_iphone.png")));
				autoParallaxBackground5.attachParallaxEntity(pEntity1);
		
	
				ParallaxBackground.ParallaxEntity pEntity2 = new ParallaxBackground.ParallaxEntity(
						-0.1f, new Sprite(0, 0, backgroundTextureManager5
								.getTextureRegionByFilename(imagesFolder + "bcl_cloud_day_iphone.png")));
				autoParallaxBackground5.attachParallaxEntity(pEntity2);
		
				// Factors here step by 0.1 per layer, from 0 for the backdrop to -0.5 for the last
				// layer.
				ParallaxBackground.ParallaxEntity pEntity3 = new ParallaxBackground.ParallaxEntity(
						-0.2f, new Sprite(0, 0, backgroundTextureManager5
								.getTextureRegionByFilename(imagesFolder + "bcl_balloon_base_iphone.png")));
				autoParallaxBackground5.attachParallaxEntity(pEntity3);
	
				ParallaxBackground.ParallaxEntity pEntity4 = new ParallaxBackground.ParallaxEntity(
						-0.3f, new Sprite(0, 10, backgroundTextureManager5
								.getTextureRegionByFilename(imagesFolder + "bcl_balloon1_iphone.png")));
				autoParallaxBackground5.attachParallaxEntity(pEntity4);
	
				// Starts 100 units in from the left, and the next layer at 250, so these layers
				// begin apart horizontally as well as scrolling at different speeds.
				ParallaxBackground.ParallaxEntity pEntity5 = new ParallaxBackground.ParallaxEntity(
						-0.4f, new Sprite(100, 70, backgroundTextureManager5
								.getTextureRegionByFilename(imagesFolder + "bcl_balloon2_iphone.png")));
				autoParallaxBackground5.attachParallaxEntity(pEntity5);
	
				ParallaxBackground.ParallaxEntity pEntity6 = new ParallaxBackground.ParallaxEntity(
						-0.5f, new Sprite(250, 30, backgroundTextureManager5
								.getTextureRegionByFilename(imagesFolder + "bcl_balloon3_iphone.png")));
				autoParallaxBackground5.attachParallaxEntity(pEntity6);
			}
			
			//Background6
			{
				String imagesFolder = "Images/Phone/"+"Background6/";
				
				autoParallaxBackground6 = new AutoParallaxBackground(0, 0, 0, 10);
		
				ParallaxBackground.ParallaxEntity pEntity1 = new ParallaxBackground.ParallaxEntity(
						0.0f, new Sprite(0, 0, backgroundTextureManager6
								.getTextureRegionByFilename(imagesFolder + "bcl_sky6_iphone.png")));
				autoParallaxBackground6.attachParallaxEntity(pEntity1);
		
	
				ParallaxBackground.ParallaxEntity pEntity2 = new ParallaxBackground.ParallaxEntity(
						-0.1f, new Sprite(0, 0, backgroundTextureManager6
								.getTextureRegionByFilename(imagesFolder + "bcl_cloud_dawn_iphone.png")));
				autoParallaxBackground6.attachParallaxEntity(pEntity2);
		
				ParallaxBackground.ParallaxEntity pEntity3 = new ParallaxBackground.ParallaxEntity(
						-0.3f, new Sprite(0, 55, backgroundTextureManager6
								.getTextureRegionByFilename(imagesFolder + "bcl_valley_iphone.png")));
				autoParallaxBackground6.attachParallaxEntity(pEntity3);
	
				// The flypig region backs both this sprite and the next. Each Sprite keeps its own
				// position and each entity its own factor, so one image appears twice: at (0, 30)
				// moving about 4 units per second, and at (300, 90) moving about 5.
				ParallaxBackground.ParallaxEntity pEntity4 = new ParallaxBackground.ParallaxEntity(
						-0.4f, new Sprite(0, 30, backgroundTextureManager6
								.getTextureRegionByFilename(imagesFolder + "bcl_flypig_iphone.png")));
				autoParallaxBackground6.attachParallaxEntity(pEntity4);
	
				ParallaxBackground.ParallaxEntity pEntity5 = new ParallaxBackground.ParallaxEntity(
						-0.5f, new Sprite(300, 90, backgroundTextureManager6
								.getTextureRegionByFilename(imagesFolder + "bcl_flypig_iphone.png")));
				autoParallaxBackground6.attachParallaxEntity(pEntity5);
	
				// Attached last, so it is drawn over every other layer, though its factor of -0.2
				// makes it slower than the three attached before it.
				ParallaxBackground.ParallaxEntity pEntity6 = new ParallaxBackground.ParallaxEntity(
						-0.2f, new Sprite(0, 0, backgroundTextureManager6
								.getTextureRegionByFilename(imagesFolder + "bcl_kite_iphone.png")));
				autoParallaxBackground6.attachParallaxEntity(pEntity6);
			}
			
			
		}
		
		// Queues all six textures with the engine's texture manager for loading to the GPU once
		// every sprite is built; the regions those sprites draw from belong to these textures.
		this.baseGameScene.engine.getTextureManager().loadTextures(backgroundTextureManager1.getTexture(), backgroundTextureManager2.getTexture(),
																	backgroundTextureManager3.getTexture(), backgroundTextureManager4.getTexture(), 
																	backgroundTextureManager5.getTexture(), backgroundTextureManager6.getTexture());
	}

	/**
	 * Value order matches the IDs 1 to 6 that changeBackground maps onto them.
	 */
	public enum BackgroundType {
		BACKGROUND1, BACKGROUND2, BACKGROUND3, BACKGROUND4, BACKGROUND5, BACKGROUND6
	};

	/**
	 * Swaps in one of the prebuilt backgrounds without rebuilding anything. It needs
	 * baseGameScene.scene to be set, and a null argument throws NullPointerException at the
	 * switch.
	 */
	public void generateBackground(BackgroundType backgroundType) {
		switch (backgroundType) {
		case BACKGROUND1:
			this.baseGameScene.scene.setBackground(this.autoParallaxBackground1);
			break;
		case BACKGROUND2:
			this.baseGameScene.scene.setBackground(this.autoParallaxBackground2);
			break;
		case BACKGROUND3:
			this.baseGameScene.scene.setBackground(this.autoParallaxBackground3);
			break;
		case BACKGROUND4:
			this.baseGameScene.scene.setBackground(this.autoParallaxBackground4);
			break;
		case BACKGROUND5:
			this.baseGameScene.scene.setBackground(this.autoParallaxBackground5);
			break;
		case BACKGROUND6:
			this.baseGameScene.scene.setBackground(this.autoParallaxBackground6);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a random background other than the current one and records it in backgroundID.
	 */
	public void changeBackground() {
		int nextBackgroundID=1;

		// Retries until the pick differs from backgroundID, so no background shows twice in a row.
		// While backgroundID is 1 to 6, each try repeats it with a chance of 1 in 6; from 0, the
		// first try always stands.
		do {
			// Math.random() lies in [0, 1), so times 6 it lies in [0, 6); the cast truncates to
			// 0..5 and the +1 shifts to 1..6. For example, 0.42 gives 2.52, then 2, then 3.
			nextBackgroundID = (int) (Math.random() * 6) + 1;
		} while (nextBackgroundID == backgroundID);
		
		// Stored in the static field before switching, so the next call from this or any other
		// instance avoids it.
		backgroundID = nextBackgroundID;
		if(backgroundID>6||backgroundID<1)
			backgroundID = 1;
		

		// Maps IDs 1 to 6 onto BACKGROUND1 to BACKGROUND6 and hands the choice to
		// generateBackground.
		switch (backgroundID) {
		case 1:
			generateBackground(BackgroundType.BACKGROUND1);
			break;
		case 2:
			generateBackground(BackgroundType.BACKGROUND2);
			break;
		case 3:
			generateBackground(BackgroundType.BACKGROUND3);
			break;
		case 4:
			generateBackground(BackgroundType.BACKGROUND4);
			break;
		case 5:
			generateBackground(BackgroundType.BACKGROUND5);
			break;
		case 6:
			generateBackground(BackgroundType.BACKGROUND6);
			break;
		default:
			break;
		}
	}

}
