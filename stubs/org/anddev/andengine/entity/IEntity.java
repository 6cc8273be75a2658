// Stand-in for AndEngine GLES1 (not the real engine): a positioned node of the scene tree with children and modifiers.
package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public float getAlpha();

	public void setAlpha(final float pAlpha);

	public void setColor(final float pRed, final float pGreen, final float pBlue);

	public void setIgnoreUpdate(final boolean pIgnoreUpdate);

	public void attachChild(final IEntity pEntity);

	public int getChildCount();

	public IEntity getChild(final int pIndex);

	public void registerEntityModifier(final IEntityModifier pEntityModifier);

	public void clearEntityModifiers();

	public void onUpdate(final float pSecondsElapsed);
}
