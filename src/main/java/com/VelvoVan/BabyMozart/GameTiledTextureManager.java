/*
 * Uses the same top-to-bottom atlas layout as the plain texture manager, but each image becomes a
 * TiledTextureRegion whose grid counts come from the rows and columns entries at the same index.
 * loadTiledImagestoTexture sizes the atlas first and then places the images, since placing writes
 * into the atlas that generateTexture creates.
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
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.StreamUtils;

public class GameTiledTextureManager {

	BitmapTextureAtlas texture;
	private Hashtable<String,TiledTextureRegion> tiledTextureRegionsTable ;
	Context context;

	
	
	public GameTiledTextureManager(Context context){
		tiledTextureRegionsTable = new Hashtable<String,TiledTextureRegion>();
		this.context = context;
		
	}
	
	public Texture getTexture(){
		return this.texture;
	}
	
	/**
	 * Width is the widest image and height is the sum of heights plus one pixel each, both rounded
	 * up to a power of two: images of 64x64 and 64x128 give 64 by 194 (65+129), so the atlas is 64
	 * by 256.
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
	
	
	/**
	 * rows and columns are read by the same index as files, so each must hold at least
	 * files.length entries.
	 */
	public void addTiledImagestoTexture(String sourceFolder,String[] files,int[] rows,int[] columns){
		int[] imageSize;
		int offsetHeight = 0;
		for(int i = 0; i < files.length; i++){
			
			// Images sit at x 0 and stack downward; y starts at 0 and grows by each height plus
			// one, so it is 0 and then 65 in the example above.
			TiledTextureRegion tiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.texture, this.context, sourceFolder+files[i], 0, offsetHeight,rows[i],columns[i]);
			
			this.tiledTextureRegionsTable.put(sourceFolder+files[i],tiledTextureRegion);
			
			imageSize = calOneImageScale(sourceFolder+files[i]);
			offsetHeight = offsetHeight + imageSize[1] +1;
		}
		
		
	}
	
	public void loadTiledImagestoTexture(String sourceFolder,String[] sourceFiles,TextureOptions textureOptions,int[] rows,int[] columns){
		generateTexture(sourceFolder,sourceFiles,textureOptions);
		addTiledImagestoTexture(sourceFolder,sourceFiles,rows,columns);
	}
		
	public TiledTextureRegion getTiledTextureRegionByFilename(String filename){
		return tiledTextureRegionsTable.get(filename);
	}
	
	/**
	 * Reads only the image header into {width, height}; a failed open is logged, not thrown, and
	 * the stream is closed either way.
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
	 * Rounds up through logarithms: 194 gives a log2 of about 7.6, whose ceiling is 8, so the
	 * result is 256.
	 */
	private int getNearestSuperiorPowerOf2(final int pNumber) {
		return (int) Math.pow(2, Math.ceil(Math.log(pNumber) / Math.log(2)));
	}
	
	

}
