/*
 * Packs a set of asset images into one AndEngine bitmap atlas and keeps a TextureRegion for each
 * one, keyed by its asset path. The images go either top to bottom with a one-pixel gap or side by
 * side. In each layout, a generate method reads every image's size and creates an atlas rounded up
 * to powers of two, and an add method then places the images in the same order. The load methods
 * call generate and then add, because add writes into the atlas that generate creates.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

public class GameTextureManager {
	/**
	 * Atlas built by the last generate call; it is null until then and is replaced by each later
	 * call.
	 */
	BitmapTextureAtlas texture;
	/**
	 * Keys are sourceFolder and file name joined exactly as given, so lookups must use the same
	 * string.
	 */
	private Hashtable<String,TextureRegion> textureRegionsTable ;
	Context context;

	
	
	public GameTextureManager(Context context){
		textureRegionsTable = new Hashtable<String,TextureRegion>();
		this.context = context;
		
	}
	
	public Texture getTexture(){
		return this.texture;
	}
	
	/**
	 * Width is the widest image and height is the sum of heights plus one pixel per image, each
	 * rounded up to a power of two: images of 100x50 and 120x30 give 120 and 82 (51+31), so the
	 * atlas is 128 by 128.
	 */
	public void generateTexture(String sourceFolder,String[] files,TextureOptions textureOptions){
		int[] imageScale;
		int[] textureScale = new int [2];
		
		for(int i = 0; i < files.length; i++){
			imageScale = calOneImageScale(sourceFolder+files[i]);
			if(textureScale[0] <= imageScale[0]){
				textureScale[0] = imageScale[0];
			}
			textureScale[1] += imageScale[1] +1;
		}
		
		textureScale[0] = getNearestSuperiorPowerOf2(textureScale[0]);
		textureScale[1] = getNearestSuperiorPowerOf2(textureScale[1]);
		this.texture = new BitmapTextureAtlas(textureScale[0], textureScale[1], textureOptions);
		
	}
	
	
	public void addImagestoTexture(String sourceFolder,String[] files){
		int[] imageScale;
		int offsetHeight = 0;
		for(int i = 0; i < files.length; i++){
			
			// Each image starts at x 0 and y grows by its height plus one, so in the example above
			// the regions begin at y 0 and y 51.
			TextureRegion newTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture, this.context, sourceFolder+files[i], 0, offsetHeight);
			
			this.textureRegionsTable.put(sourceFolder+files[i],newTextureRegion);
		
			// The size is decoded again here, so the offsets match generateTexture's sizing only
			// when files is the same list in the same order.
			imageScale = calOneImageScale(sourceFolder+files[i]);
			offsetHeight = offsetHeight + imageScale[1] +1;
		}
		
		
	}
	
	public void loadImagestoTexture(String sourceFolder,String[] sourceFiles,TextureOptions textureOptions){
		generateTexture(sourceFolder,sourceFiles,textureOptions);
		addImagestoTexture(sourceFolder,sourceFiles);
	}
	
	/**
	 * Side by side with no gap: width is the sum of widths and height is the tallest image, so
	 * 100x50 and 120x30 give 220 by 50, rounded to 256 by 64.
	 */
	public void generateTexturebyWidth(String sourceFolder,String[] files,TextureOptions textureOptions){
		int[] imageScale;
		int[] textureScale = new int [2];
		
		for(int i = 0; i < files.length; i++){
			imageScale = calOneImageScale(sourceFolder+files[i]);
			if(textureScale[1] <= imageScale[1]){
				textureScale[1] = imageScale[1];
			}
			textureScale[0] += imageScale[0];
		}
		
		textureScale[0] = getNearestSuperiorPowerOf2(textureScale[0]);
		textureScale[1] = getNearestSuperiorPowerOf2(textureScale[1]);
		this.texture = new BitmapTextureAtlas(textureScale[0], textureScale[1], textureOptions);
		
	}
	
	
	public void addImagestoTexturebyWidth(String sourceFolder,String[] files){
		int[] imageScale;
		int offsetWidth = 0;
		for(int i = 0; i < files.length; i++){
			
			TextureRegion newTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.texture, this.context, sourceFolder+files[i], offsetWidth, 0);
			
			this.textureRegionsTable.put(sourceFolder+files[i],newTextureRegion);
		
			imageScale = calOneImageScale(sourceFolder+files[i]);
			offsetWidth = offsetWidth + imageScale[0];
		}
		
		
	}
	
	
	public void loadImagestoTexturebyWidth(String sourceFolder,String[] sourceFiles,TextureOptions textureOptions){
		generateTexturebyWidth(sourceFolder,sourceFiles,textureOptions);
		addImagestoTexturebyWidth(sourceFolder,sourceFiles);
	}
	
	
	/**
	 * Lists the folder and appends each listed name to sourceFolder as given; if listing fails,
	 * the trace is printed and no atlas is built.
	 */
	public void loadImgDirtoTexture(String sourceFolder,TextureOptions textureOptions){
		try {
			this.loadImagestoTexture(sourceFolder,context.getAssets().list(sourceFolder), textureOptions);
		} catch (IOException e) {
			e.printStackTrace();
		}
			
	}
	
	public TextureRegion getTextureRegionByFilename(String filename){
		return textureRegionsTable.get(filename);
	}
	
	/**
	 * Returns {width, height} read with inJustDecodeBounds, so only the header is parsed and no
	 * bitmap is kept; a failed open is logged rather than thrown.
	 */
	private int[] calOneImageScale(final String assetPath){
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inJustDecodeBounds = true;

		InputStream in = null;
		try {
			in = this.context.getAssets().open(assetPath);
			BitmapFactory.decodeStream(in, null, decodeOptions);
		} catch (final IOException e) {
			Debug.e("Failed loading Bitmap in AssetTextureSource. AssetPath: " + assetPath, e);
		} finally {
			StreamUtils.close(in);
		}
		
		int[] returnVal = new int[2];
		returnVal[0] = decodeOptions.outWidth;
		returnVal[1] = decodeOptions.outHeight;

		return returnVal;
	}
	
	/**
	 * Rounds up through logarithms: 300 gives a log2 of about 8.23, whose ceiling is 9, so the
	 * result is 512.
	 */
	private int getNearestSuperiorPowerOf2(final int pNumber) {
		return (int) Math.pow(2, Math.ceil(Math.log(pNumber) / Math.log(2)));
	}
	
	

}
