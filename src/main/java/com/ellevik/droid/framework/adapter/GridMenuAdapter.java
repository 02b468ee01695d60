/*
 * Feeds a grid of cells, each an image background with a caption, from two parallel arrays of
 * resource ids. The image array sets the count, so texts must be at least as long. Each cell is
 * inflated from the chosen layout, whose root must be a LinearLayout holding grid_image and
 * grid_text.
 */
package com.ellevik.droid.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellevik.droid.framework.R;

public class GridMenuAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Integer[] images = {};
	private Integer[] texts;
	private int layoutId;

	public GridMenuAdapter(Context c, int layoutId, Integer[] images,
			Integer[] texts) {
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.images = images;
		this.texts = texts;
		this.layoutId = layoutId;
	}

	public GridMenuAdapter(Context c, Integer[] images, Integer[] texts) {
		inflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.images = images;
		this.texts = texts;
		this.layoutId = R.layout.grid_image_view;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions give null instead of throwing.
		return position < images.length ? images[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh cell on every call without reusing convertView.
		LinearLayout view = (LinearLayout) inflater.inflate(layoutId, null);
		ImageView image = (ImageView) view.findViewById(R.id.grid_image);
		TextView text = (TextView) view.findViewById(R.id.grid_text);
		image.setBackgroundResource(images[position]);
		// intValue makes setText take the number as a string resource id.
		text.setText(texts[position].intValue());
		return view;
	}
}
