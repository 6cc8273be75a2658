/*
 * ListView that treats a press in its left sixth as a selection: the row is highlighted and its
 * "id" goes to onAddSong of the registered listener. Every other touch is handled by ListView as
 * usual.
 */
package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import java.util.HashMap;

public class SonglistView extends ListView {
	// Drag Mode when selected
    private boolean mDragMode;
    private int selectItemNum;
	
    // Listener 
	private EditSongListener listener;
	
	public SonglistView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void registerListener(EditSongListener listener){this.listener = listener;}
	
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        int action = ev.getAction();
        int x = (int)ev.getX();
        int y = (int)ev.getY();
        
        // Adapter position under the finger; subtracting the first visible position gives the
        // child index, so position 7 with 5 first visible is child 2.
        selectItemNum = this.pointToPosition(x, y);
        int mItemPosition = selectItemNum - getFirstVisiblePosition();
        
        // Only a DOWN can enter drag mode, so MOVE and UP always go to ListView; with a width of
        // 600, the zone is x below 100.
        if (action == MotionEvent.ACTION_DOWN && x < this.getWidth()/6) {
            mDragMode = true;
        } else {
            mDragMode = false;
        } 
        // Every touch clears earlier highlights first.
        for(int i=0; i<this.getChildCount(); i++)
        	this.getChildAt(i).setBackgroundColor(Color.WHITE);
        
        if (!mDragMode) return super.onTouchEvent(ev);
        
        switch (action) {
        	case MotionEvent.ACTION_DOWN:
        		if (selectItemNum != ListView.INVALID_POSITION) {
        			this.getChildAt(mItemPosition).setBackgroundColor(0xFF66CCFF);
        			
        			if(listener != null){
        				@SuppressWarnings("unchecked")
						HashMap<String, Object> item = ((HashMap<String, Object>) this.getAdapter().getItem(selectItemNum));
        				Integer songID = (Integer)item.get("id");
        				listener.onAddSong(songID);
        			}
        		}
        		break;
        }
        return handled;
    }
}
