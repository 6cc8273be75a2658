// Stand-in for AndEngine GLES1 (not the real engine): something the engine ticks every update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
