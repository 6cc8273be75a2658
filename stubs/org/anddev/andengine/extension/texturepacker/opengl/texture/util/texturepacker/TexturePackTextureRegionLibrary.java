// Stand-in for AndEngine GLES1 (not the real engine): the regions of a texture pack by their id.
package org.anddev.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	private final Map<Integer, TexturePackTextureRegion> mTextureRegions = new HashMap<Integer, TexturePackTextureRegion>();

	void put(final int pID, final TexturePackTextureRegion pTextureRegion) {
		this.mTextureRegions.put(pID, pTextureRegion);
	}

	public TexturePackTextureRegion get(final int pID) {
		return this.mTextureRegions.get(pID);
	}
}
