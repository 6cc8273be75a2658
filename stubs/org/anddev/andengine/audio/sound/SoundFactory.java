// Stand-in for AndEngine GLES1 (not the real engine): loads a Sound from an asset into the manager's SoundPool.
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		// The descriptor is left open: closing it under Robolectric on Java 17 needs --add-opens java.base/java.io.
		final int soundID = pSoundManager.getSoundPool().load(pContext.getAssets().openFd(pAssetPath), 1);
		return new Sound(pSoundManager, soundID);
	}
}
