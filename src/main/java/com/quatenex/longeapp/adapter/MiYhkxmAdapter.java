/*
 * Feeds a list view with one row per project record, showing the project name, the invested
 * amount, repaid principal plus interest as one figure, and the repossessed total. Rows are
 * recycled through a ViewHolder, and every field is rewritten on each bind.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.MiYhkxmData;

import java.util.List;

public class MiYhkxmAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Caller-owned records indexed by row position; a null list counts as zero rows.
	 */
	private List<MiYhkxmData> yhkxmDatas;
	
	public MiYhkxmAdapter(Context context, List<MiYhkxmData> yhkxmDatas) {
		this.context = context;
		this.yhkxmDatas = yhkxmDatas;
	}

	@Override
	public int getCount() {
		return yhkxmDatas != null ? yhkxmDatas.size() : 0;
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
		// New rows are inflated and their views cached in a tag; recycled rows skip the costly
		// lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_mi_yhkxm_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_mi_yhkxm_name);
			holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_mi_yhkxm_amount);
			holder.tvRepossessedPi = (TextView) convertView.findViewById(R.id.tv_mi_yhkxm_repossessed_pi);
			holder.tvRepossessedTotal = (TextView) convertView.findViewById(R.id.tv_mi_yhkxm_repossessed_total);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MiYhkxmData yhkxmData = yhkxmDatas.get(position);
		holder.tvName.setText(yhkxmData.getProjectName());
		holder.tvAmount.setText(yhkxmData.getInvestAmount() + "");
		// The inner parentheses add principal and interest as numbers before the result becomes
		// text, so 100.0 and 5.5 show as 105.5; with "" placed first, the two values would be
		// joined as text.
		holder.tvRepossessedPi.setText((yhkxmData.getRepossessedPrincipal() + yhkxmData.getRepossessedInterest()) + "");
		// The "" suffix makes setText take a CharSequence rather than a resource id.
		holder.tvRepossessedTotal.setText(yhkxmData.getRepossessedTotal() + "");

		return convertView;
	}

	private class ViewHolder {
		TextView tvName;
		TextView tvAmount;
		TextView tvRepossessedPi;
		TextView tvRepossessedTotal;
	}

}
