/*
 * An animated sprite that can hop and play two sounds. jump moves it up five units and back down
 * over 0.6 seconds, showing tile 1 while in the air and tile 0 on landing, and isJumping blocks a
 * new hop until the current one ends. Both sounds are set through setters and must be set before
 * they are played or stopped.
 */
package com.VelvoVan.BabyMozart;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.modifier.IModifier;

public class PetAnimatedSprite extends AnimatedSprite {

private Sound petSoundA;
private Sound petSoundB;
/**
 * True from the start of a hop's modifier until it finishes; jump ignores calls while it is set.
 */
private boolean isJumping = false;

public PetAnimatedSprite(float pX, float pY, float pTileWidth,
		float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
	super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
}

public PetAnimatedSprite(float pX, float pY, float pTileWidth,
		float pTileHeight, TiledTextureRegion pTiledTextureRegion,
		RectangleVertexBuffer pRectangleVertexBuffer) {
	super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion,
			pRectangleVertexBuffer);
}

public PetAnimatedSprite(float pX, float pY,
		TiledTextureRegion pTiledTextureRegion) {
	super(pX, pY, pTiledTextureRegion);

}

public PetAnimatedSprite(float pX, float pY,
		TiledTextureRegion pTiledTextureRegion,
		RectangleVertexBuffer pRectangleVertexBuffer) {
	super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer);

}

public void jump(){
	// The position is captured once, so the hop returns to exactly where it started.
	final float cX = this.getX();
	final float cY = this.getY();

	if(isJumping == false){
		// Drops any running modifiers first, so only this hop moves the sprite.
		this.clearEntityModifiers();

		this.registerEntityModifier(
				new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								isJumping = true;
								stopAnimation(1);

							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {

								stopAnimation(0);
								isJumping = false;

							}
						},
						new MoveModifier(0.3f,cX,cX,cY,cY-5),
						new MoveModifier(0.3f,cX,cX,cY-5,cY)));

	}


}

public void setSoundA(Sound sound){
	this.petSoundA = sound;
}

public void setSoundB(Sound sound){
	this.petSoundB = sound;
}

public void playA(){
	petSoundA.play();
}

public void playB(){
	petSoundB.play();
}

public void stopSound(){
	// Stops both sounds, so both setters must have been called beforehand.
	petSoundA.stop();
	petSoundB.stop();
}




}
