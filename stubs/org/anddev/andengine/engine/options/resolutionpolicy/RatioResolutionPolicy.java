// Stand-in for AndEngine GLES1 (not the real engine): the largest box of the given ratio that fits the measure specs.
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	@Override
	public int[] measure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int specWidth = MeasureSpec.getSize(pWidthMeasureSpec);
		final int specHeight = MeasureSpec.getSize(pHeightMeasureSpec);
		if((float) specWidth / specHeight < this.mRatio) {
			return new int[] { specWidth, Math.round(specWidth / this.mRatio) };
		} else {
			return new int[] { Math.round(specHeight * this.mRatio), specHeight };
		}
	}
}
