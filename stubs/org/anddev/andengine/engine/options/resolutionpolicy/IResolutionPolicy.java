// Stand-in for AndEngine GLES1 (not the real engine): decides the render view's size from its measure specs.
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
	/** Returns {width, height}. */
	public int[] measure(final int pWidthMeasureSpec, final int pHeightMeasureSpec);
}
