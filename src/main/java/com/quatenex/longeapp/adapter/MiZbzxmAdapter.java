/*
 * Feeds a list view with one row per project record, showing the project name, business status
 * text, invested amount, rate and period type name. getView rebinds all five fields on every call,
 * which keeps a recycled row from showing an earlier record's values. The rate is formatted by
 * ToolUtil.getPercentFromDouble before display.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.MiZbzxmData;
import com.quatenex.longeapp.utils.ToolUtil;

import java.util.List;

public class MiZbzxmAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Records read by row position; a null list yields zero rows.
	 */
	private List<MiZbzxmData> zbzxmDatas;
	
	public MiZbzxmAdapter(Context context, List<MiZbzxmData> zbzxmDatas) {
		this.context = context;
		this.zbzxmDatas = zbzxmDatas;
	}

	@Override
	public int getCount() {
		return zbzxmDatas != null ? zbzxmDatas.size() : 0;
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
		// The ViewHolder built here caches the five TextViews so later binds of a recycled row
		// skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_mi_zbzxm_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_mi_zbzxm_name);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_mi_zbzxm_businestatus);
			holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_mi_zbzxm_amount);
			holder.tvRate = (TextView) convertView.findViewById(R.id.tv_mi_zbzxm_rate);
			holder.tvPeriod = (TextView) convertView.findViewById(R.id.tv_mi_zbzxm_period);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MiZbzxmData zbzxmData = zbzxmDatas.get(position);
		holder.tvName.setText(zbzxmData.getProjectName());
		holder.tvStatus.setText(zbzxmData.getBusinestatus());
		// The amount is appended to "" so the text overload of setText is used rather than the int
		// resource-id one.
		holder.tvAmount.setText(zbzxmData.getInvestAmtount() + "");
		// The rate goes through ToolUtil.getPercentFromDouble first, and the "" suffix turns
		// whatever it returns into a String.
		holder.tvRate.setText(ToolUtil.getPercentFromDouble(zbzxmData.getRate()) + "");
		holder.tvPeriod.setText(zbzxmData.getPeriodTypeName());
		
		return convertView;
	}

	private class ViewHolder {
		TextView tvName;
		TextView tvStatus;
		TextView tvAmount;
		TextView tvRate;
		TextView tvPeriod;
	}

}
