// Stand-in for AndEngine GLES1 (not the real engine): maps elapsed time to the fraction of a change applied (0 at the start, 1 at the end).
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	public static final IEaseFunction LINEAR = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	public float getPercentage(final float pSecondsElapsed, final float pDuration);
}
