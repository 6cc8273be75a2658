/*
 * Builds a slide-to-unlock control on a GameScene out of two sprites: a track and a draggable
 * thumb on top of it. createUnlockSlider must run first, since it loads the images, places both
 * sprites 100 units below the given point and registers them as touch areas. showUnlockSlider
 * raises both sprites by 100 units. Releasing the thumb far enough to the right calls
 * hideUnlockSlider, which lowers them again and notifies the registered listener. Every animation
 * works out its start and end points from the stored origin and the thumb padding rather than from
 * the sprites' current positions.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseCircularOut;

public class UnlockSliderManager {
    private Context context; 
    private GameScene baseGameScene;
    /**
     * Set only by createUnlockSlider. showUnlockSlider dereferences the sprites, so calling it
     * before createUnlockSlider throws a NullPointerException.
     */
    private float initialX, initialY;
    
    private Sprite sliderThumb;     
    /**
     * Offset of the thumb inside the track. With an origin of (0, 0) the thumb rests at (98, 115)
     * while hidden and at (98, 15) while shown.
     */
    private float sliderThumbPaddingX = 98.0f; 
    private float sliderThumbPaddingY = 15.0f;  
    private Sprite sliderTrack;
    private UnlockSliderListener listener;
        
    public UnlockSliderManager(Context context,GameScene gameScene) {
        this.context = context;
        baseGameScene = gameScene;
    }
    
    /**
     * Holds one listener, so a later call replaces an earlier one. Null is accepted because
     * hideUnlockSlider checks for it before calling.
     */
    public void registerListener(UnlockSliderListener listener) {
        this.listener = listener;
    }
    
    public void createUnlockSlider(float x,float y) {        
        initialX = x;
        initialY = y;
        // A fresh texture manager is created on each call, so calling this twice loads the images
        // again and adds a second pair of sprites to the scene.
        GameTextureManager textureManager = new GameTextureManager(context);
        
        String imageDir = "UnlockSlider/";        
        textureManager.loadImagestoTexture(imageDir, new String[] { "btn_unlock.png","BG_buttomBar.png" }, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        baseGameScene.engine.getTextureManager().loadTextures(textureManager.getTexture());
        
        // The track starts 100 units below y, in its hidden position; showUnlockSlider moves it up
        // to y.
        sliderTrack = new Sprite(initialX, initialY + 100.0f,textureManager.getTextureRegionByFilename(imageDir + "BG_buttomBar.png")) {            
            // The track does nothing for any action but still returns true, so touches on the bar
            // count as handled.
            public boolean onAreaTouched(
                    TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                int actionid = pSceneTouchEvent.getMotionEvent().getAction();
                switch(actionid) {
                    case TouchEvent.ACTION_DOWN:
                        break;
                        
                    case TouchEvent.ACTION_CANCEL:
                    case TouchEvent.ACTION_OUTSIDE:
                    case TouchEvent.ACTION_UP:
                        break;
                        
                    case TouchEvent.ACTION_MOVE:  
                        break;
                }     
                /* That said, we consider the event as being handled */
                return true;                
            }
            
        };
        
        // The thumb's resting x. It is both the left limit of the drag and the target of the
        // snap-back, and it is final so the anonymous sprite can capture it.
        final float sliderThumbX = (initialX + sliderThumbPaddingX);
        sliderThumb = new Sprite(sliderThumbX ,(initialY + 100.0f + sliderThumbPaddingY),textureManager.getTextureRegionByFilename(imageDir + "btn_unlock.png")) {            
            public boolean onAreaTouched(
                    TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                int actionid = pSceneTouchEvent.getMotionEvent().getAction();
                switch(actionid) {
                    case TouchEvent.ACTION_DOWN:
                        break;
                        
                    case TouchEvent.ACTION_UP:                                                            
                        // The test uses the finger's x, not the thumb's. With initialX 0 the rest
                        // x is 98, so the finger must be released past 328 to hide the slider.
                        float finalPos = sliderThumbX + 230.0f;
                        if(pSceneTouchEvent.getX() > finalPos) {
                            hideUnlockSlider();
                        }else {
                            // A release short of the threshold slides the thumb from its current x
                            // back to the rest x over 0.3 s, with y unchanged.
                            SequenceEntityModifier m = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
                                @Override
                                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                    
                                }
                                @Override
                                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                                                        
                                }
                                }, new MoveModifier(0.3f,getX(),sliderThumbX,getY(),getY(), EaseCircularOut.getInstance())
                            );
                            this.registerEntityModifier(m);
                        }
                        break;
                        
                    case TouchEvent.ACTION_MOVE:  
                        // Centres the thumb under the finger. For example, a 60-wide thumb touched
                        // at x 200 gets a left edge at 170.
                        float moveX = pSceneTouchEvent.getX() - getWidth()/2; 

                        // Clamps the left edge to a range from the rest x to a fixed 308. With
                        // initialX 0, a touch at x 90 gives 60, which is raised to 98.
                        if(moveX < sliderThumbX){
                            moveX = sliderThumbX;
                        }
                        if(moveX > 308.0f) {
                            moveX = 308.0f;
                        }
                        this.setPosition(moveX,this.getY());
                        break;
                }     
                /* That said, we consider the event as being handled */
                return true;                
            }

        };
                
        // The track is attached before the thumb so the thumb is drawn on top of it.
        baseGameScene.scene.attachChild(sliderTrack);
        baseGameScene.scene.registerTouchArea(sliderTrack);
        baseGameScene.scene.attachChild(sliderThumb);
        baseGameScene.scene.registerTouchArea(sliderThumb);                 
    }
    
    /**
     * Both sprites move up 100 units over 0.6 s with a circular ease-out, at constant x. The moves
     * start from the fixed hidden positions, so calling this while the slider is already shown
     * makes them jump down first.
     */
    public void showUnlockSlider() {
        SequenceEntityModifier m = new SequenceEntityModifier(
            new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    
                }
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                        
                }
                }, new MoveModifier(0.6f,(initialX + sliderThumbPaddingX),(initialX + sliderThumbPaddingX),(initialY + 100.0f + sliderThumbPaddingY),(initialY + sliderThumbPaddingY),EaseCircularOut.getInstance())
        );
        sliderThumb.registerEntityModifier(m);        
                
        SequenceEntityModifier m1 = new SequenceEntityModifier(
                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        
                    }
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                            
                    }
                    }, new MoveModifier(0.6f,initialX,initialX,initialY + 100.0f,initialY,EaseCircularOut.getInstance())
            );
        sliderTrack.registerEntityModifier(m1);                        
    }
    
    /**
     * Reached only from a release past the threshold. The listener is told at once, while the
     * slide-down is still running, because the modifier's finish callback is empty.
     */
    private void hideUnlockSlider() {
        SequenceEntityModifier m = new SequenceEntityModifier(
            new IEntityModifier.IEntityModifierListener() {
                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    
                }
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    
                }
                }, new MoveModifier(0.6f,(initialX + sliderThumbPaddingX),(initialX + sliderThumbPaddingX),(initialY + sliderThumbPaddingY),(initialY + 100.0f + sliderThumbPaddingY),EaseCircularOut.getInstance())
        );
        sliderThumb.registerEntityModifier(m);        
                
        SequenceEntityModifier m1 = new SequenceEntityModifier(
                new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        
                    }
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                            
                    }
                    }, new MoveModifier(0.6f,initialX,initialX,initialY,initialY + 100.0f,EaseCircularOut.getInstance())
            );
        sliderTrack.registerEntityModifier(m1);
        
        if(listener != null){
            listener.onHide();
        }  
    }        
}
