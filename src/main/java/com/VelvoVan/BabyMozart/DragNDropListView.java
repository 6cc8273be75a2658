package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List whose rows are reordered by dragging their handle image and removed with their delete
 * image. It only reports these gestures; the listeners change the data.
 */
public class DragNDropListView extends ListView {
	/**
	 * Id of the handle image in each row: the draggerId attribute, else R.id.ImageView01.
	 */
	private int draggerId;
	
	// Row being dragged, null when no drag runs.
	private View dragView;
	/**
	 * Adapter position of the dragged row, set on ACTION_DOWN and read again when the drag stops.
	 */
	private int dragPosition;
	// True from an ACTION_DOWN on a handle or delete image until its ACTION_UP or ACTION_CANCEL.
	private boolean ownGesture;
	
	// Listeners
	private DropListener dropListener;
	private RemoveListener removeListener;
	private DragListener dragListener;
	private EditSongListener listener;
	
	public DragNDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With null attrs this just gives the default.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragNDropListView);
		draggerId = a.getResourceId(R.styleable.DragNDropListView_draggerId, R.id.ImageView01);
		a.recycle();
	}
	
	public void setDropListener(DropListener dropListener){this.dropListener = dropListener;}
	
	public void setRemoveListener(RemoveListener removeListener){this.removeListener = removeListener;}
	
	public void setDragListener(DragListener dragListener){this.dragListener = dragListener;}
	
	public void registerListener(EditSongListener listener){this.listener = listener;}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		
		if (action == MotionEvent.ACTION_DOWN) {
			int position = pointToPosition(x, y);
			if (position != INVALID_POSITION) {
				// getChildAt counts only the attached rows, so the adapter position is taken
				// relative to the first visible one.
				View row = getChildAt(position - getFirstVisiblePosition());
				if (isOver(row, draggerId, x, y)) {
					ownGesture = true;
					dragView = row;
					dragPosition = position;
					// The drag, remove and edit listeners are called without a null check, so all
					// of them must be set before a touch reaches a handle or delete image.
					dragListener.onStartDrag(row);
				} else if (isOver(row, R.id.ImageView02, x, y)) {
					ownGesture = true;
					// The adapter drops the row first; the edit listener then gets the same
					// position.
					removeListener.onRemove(position);
					listener.removeSong(position);
				}
			}
		}
		
		// Touches off the images keep the list's own scrolling and row clicks.
		if (!ownGesture) return super.onTouchEvent(ev);
		
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				if (dragView != null) dragListener.onDrag(x, y, this);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragView != null) stopDrag(x, y);
				ownGesture = false;
				break;
		}
		// The whole gesture is consumed, so the list doesn't scroll under it.
		return true;
	}
	
	private void stopDrag(int x, int y) {
		// Called first: pointToPosition skips invisible rows, and the drag listener may have
		// hidden the dragged one.
		dragListener.onStopDrag(dragView);
		dragView = null;
		
		int dropPosition = pointToPosition(x, y);
		if (dropPosition == INVALID_POSITION) {
			// A drop outside every row goes to the first visible row if above the top child, else
			// to the last one: letting go below the last row moves the row to the end.
			dropPosition = y < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
		}
		// A drop on its own row reports nothing, so no order change is saved.
		if (dropPosition == dragPosition) return;
		
		dropListener.onDrop(dragPosition, dropPosition);
		
		// Read after onDrop, so the ids come in the new order; each row's "id" must be an Integer.
		ArrayList<Integer> songs = new ArrayList<Integer>();
		ListAdapter adapter = getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> item = (HashMap<String, Object>) adapter.getItem(i);
			songs.add((Integer) item.get("id"));
		}
		listener.onChangeSongOrder(songs);
	}
	
	/**
	 * Whether (x, y), in list coordinates, falls on the view viewId inside row.
	 */
	private boolean isOver(View row, int viewId, int x, int y) {
		View view = row.findViewById(viewId);
		// The view's bounds are taken relative to row, which holds when row is its parent.
		return x >= row.getLeft() + view.getLeft() && x < row.getLeft() + view.getRight()
				&& y >= row.getTop() + view.getTop() && y < row.getTop() + view.getBottom();
	}
}
