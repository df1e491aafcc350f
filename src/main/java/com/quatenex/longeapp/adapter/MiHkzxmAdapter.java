/*
 * Feeds a list view with one row per project record, showing the project name, the invested
 * amount, the repossessed total and the repossess total. getView reuses recycled rows through a
 * ViewHolder and writes all four fields on every bind, so no old text is carried over.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.MiHkzxmData;

import java.util.List;

public class MiHkzxmAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Supplied by the caller and read by position; getCount treats a null list as empty.
	 */
	private List<MiHkzxmData> hkzxmDatas;
	
	public MiHkzxmAdapter(Context context, List<MiHkzxmData> hkzxmDatas) {
		this.context = context;
		this.hkzxmDatas = hkzxmDatas;
	}

	@Override
	public int getCount() {
		return hkzxmDatas != null ? hkzxmDatas.size() : 0;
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
		ViewHolder holder = null;
		// Only a brand-new row is inflated and has its views looked up; a recycled row takes the
		// holder saved in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_mi_hkzxm_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_mi_hkzxm_name);
			holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_mi_hkzxm_amount);
			holder.tvRepossessedTotal = (TextView) convertView.findViewById(R.id.tv_mi_hkzxm_repossessed_total);
			holder.tvRepossessTotal = (TextView) convertView.findViewById(R.id.tv_mi_hkzxm_repossess_total);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MiHkzxmData hkzxmData = hkzxmDatas.get(position);
		holder.tvName.setText(hkzxmData.getProjectName());
		// Appending "" makes a String, so the CharSequence overload of setText is used and not
		// setText(int), which treats an int as a resource id.
		holder.tvAmount.setText(hkzxmData.getInvestAmtount() + "");
		holder.tvRepossessedTotal.setText(hkzxmData.getRepossessedTotal() + "");
		holder.tvRepossessTotal.setText(hkzxmData.getRepossessTotal() + "");

		return convertView;
	}

	private class ViewHolder {
		TextView tvName;
		TextView tvAmount;
		TextView tvRepossessedTotal;
		TextView tvRepossessTotal;
	}

}
