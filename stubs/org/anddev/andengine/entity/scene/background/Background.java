// Stand-in for AndEngine GLES1 (not the real engine): a scene's plain colour background; updated once per tick before the scene's entities.
package org.anddev.andengine.entity.scene.background;

public class Background {
	/** Nothing is drawn, so the colour is not kept. */
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}

	public void onUpdate(final float pSecondsElapsed) {
	}
}
