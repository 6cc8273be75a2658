package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows each map's "songName" in one row of layouts[0], in the TextView ids[0]. getItem gives
 * the row's map itself.
 */
public class SongListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int layout;
	private int textId;
	
	// Kept by reference, so changes made by the owner of the list show after a refresh.
	protected ArrayList<HashMap<String, Object>> content;
	
	public SongListAdapter(Context context, int[] layouts, int[] ids, ArrayList<HashMap<String, Object>> content) {
		this.inflater = LayoutInflater.from(context);
		// Only the first layout and the first id are used.
		this.layout = layouts[0];
		this.textId = ids[0];
		this.content = content;
	}
	
	@Override
	public int getCount() {
		return content.size();
	}
	
	@Override
	public Object getItem(int position) {
		return content.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the position, so it moves with the row; ids aren't stable across drops and
		// removals.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still shows another song's name, so the text is set on every call.
		if (convertView == null) {
			convertView = inflater.inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(textId)).setText((String) content.get(position).get("songName"));
		return convertView;
	}
}
