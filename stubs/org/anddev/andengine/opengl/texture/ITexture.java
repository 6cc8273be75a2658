// Stand-in for AndEngine GLES1 (not the real engine): a texture's size; nothing is uploaded to a GPU.
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();
}
