// Stand-in for AndEngine GLES1 (not the real engine): records the textures the game loads.
package org.anddev.andengine.opengl.texture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextureManager {
	private final List<ITexture> mTextures = new CopyOnWriteArrayList<ITexture>();

	public void loadTexture(final ITexture pTexture) {
		this.mTextures.add(pTexture);
	}

	public void loadTextures(final ITexture... pTextures) {
		for(final ITexture texture : pTextures) {
			this.loadTexture(texture);
		}
	}
}
