/*
 * Shows each NoticeData as one row of listview_string_item whose only content is the notice title.
 * getView reuses a row's TextView through a holder stored in the view tag, and getCount treats a
 * null list as empty.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.NoticeData;

import java.util.List;

public class LvNoticeAdapter extends BaseAdapter {

	private Context context;
	private List<NoticeData> nList;

	public LvNoticeAdapter(Context context, List<NoticeData> nList) {
		this.context = context;
		this.nList = nList;
	}

	@Override
	public int getCount() {
		return nList != null ? nList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is built on every call but is kept only when a row is inflated. A recycled
		// row replaces it with the holder from its tag.
		StringAdapterItem stringItem = new StringAdapterItem();
		final NoticeData nData = nList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_string_item, null);
			stringItem.tvStringItem = (TextView) convertView.findViewById(R.id.tv_lv_str);
			convertView.setTag(stringItem);
		} else {
			stringItem = (StringAdapterItem) convertView.getTag();
		}
		stringItem.tvStringItem.setText(nData.getTitle());
		return convertView;

	}

	private final class StringAdapterItem {
		TextView tvStringItem;
	}

}
