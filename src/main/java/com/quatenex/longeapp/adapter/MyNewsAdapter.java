/*
 * Shows message records as one title per row. A missing title is replaced by a fixed reminder
 * text, and the title colour marks read state. Rows are recycled through a ViewHolder.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.ZbzxmData;

import java.util.List;

public class MyNewsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be non-null, since getCount, getItem and getView read it unchecked; positions also
	 * serve as item ids.
	 */
	private List<ZbzxmData.Records> data;

	private LayoutInflater mLayoutInflater;

	public MyNewsAdapter(Context context, List<ZbzxmData.Records> projectDataList) {
		this.context = context;
		this.data = projectDataList;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int type = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The record is fetched before the view is bound, and its fields drive both the text and
		// the colour below.
		ZbzxmData.Records obj = data.get(position);
		ViewHolder viewHolder;
		// Only new rows are inflated; a recycled row reuses the holder saved in its tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(
					R.layout.listview_my_news, null);
			viewHolder.newstName = (TextView) convertView
					.findViewById(R.id.news_title);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A null title falls back to the fixed reminder text, so a recycled row never keeps an
		// earlier message's title.
		if (obj.getTitle() == null) {
			viewHolder.newstName.setText("陇e贷温馨提示!");
		} else {
			viewHolder.newstName.setText(obj.getTitle());
		}
		// Unread items (readed == 0) are orange, read ones black as in the layout.
		if (obj.getReaded() == 0) {
			viewHolder.newstName.setTextColor(context.getResources()
					.getColor(R.color.orange));
		} else {
			viewHolder.newstName.setTextColor(context.getResources()
					.getColor(R.color.black));
		}
		return convertView;
	}

	/**
	 * Caches the title TextView and the image view found in each row.
	 */
	class ViewHolder {
		ImageView img;
		TextView newstName;

	}
}
