// Stand-in for AndEngine GLES1 (not the real engine): tells the listener on the first update and when the modifier finishes; subclasses do the stepping.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class BaseEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private boolean mStarted;
	private boolean mFinished;

	protected BaseEntityModifier(final IEntityModifierListener pListener) {
		this.mListener = pListener;
	}

	/** Advances by at most the given seconds and returns the seconds used. */
	protected abstract float onStep(final float pSecondsElapsed, final IEntity pItem);

	/** True once the subclass has reached its end state. */
	protected abstract boolean isDone();

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			if(this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = this.onStep(pSecondsElapsed, pItem);
		if(this.isDone()) {
			this.mFinished = true;
			if(this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}
}
