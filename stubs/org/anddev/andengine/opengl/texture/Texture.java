// Stand-in for AndEngine GLES1 (not the real engine): a texture of a given size; its options are accepted but unused, since nothing is drawn.
package org.anddev.andengine.opengl.texture;

public class Texture implements ITexture {
	private final int mWidth;
	private final int mHeight;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}
}
