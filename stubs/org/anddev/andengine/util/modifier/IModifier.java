// Stand-in for AndEngine GLES1 (not the real engine): something that changes an item over time, driven by updates.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds it used; less than given once it finishes. */
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();
}
