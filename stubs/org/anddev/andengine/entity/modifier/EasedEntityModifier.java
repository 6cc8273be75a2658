// Stand-in for AndEngine GLES1 (not the real engine): a modifier that applies the eased fraction of its duration each update, and exactly the end values at the end.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class EasedEntityModifier extends BaseEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected EasedEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		super(null);
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	/** pPercentage is exactly 1 on the final update. */
	protected abstract void onApply(final IEntity pItem, final float pPercentage);

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pPercentage == 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		if(pSecondsElapsed >= secondsLeft) {
			this.mSecondsElapsed = this.mDuration;
			this.onApply(pItem, 1);
			return secondsLeft;
		}
		this.mSecondsElapsed += pSecondsElapsed;
		this.onApply(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		return pSecondsElapsed;
	}

	@Override
	protected boolean isDone() {
		return this.mSecondsElapsed == this.mDuration;
	}
}
