// Stand-in for AndEngine GLES1 (not the real engine): the texture filtering choices the game names.
package org.anddev.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA
}
