/*
 * Binds McGmdzqData records to rows of the lv_gmdzq_item layout, showing per row the product name,
 * two preformatted value strings, a rate and a time string. getView inflates the row and caches
 * its five text views in a ViewHolder tag once. On every call it then rebinds them from the record
 * at that position, and a null list gives zero rows.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.McGmdzqData;
import com.quatenex.longeapp.utils.ToolUtil;

import java.util.List;

/**
 * @FileName McGmdzqAdapter.java
 * @Description 我已购买的债权
 */
public class McGmdzqAdapter extends BaseAdapter {
	private Context context;
	private List<McGmdzqData> gmdzqDatas;

	public McGmdzqAdapter(Context context, List<McGmdzqData> gmdzqDatas){
		this.context = context;
		this.gmdzqDatas = gmdzqDatas;
	}
	@Override
	public int getCount() {
		return gmdzqDatas !=null ? gmdzqDatas.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_gmdzq_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_gmdzq_name);
			holder.tvRgzq = (TextView) convertView.findViewById(R.id.tv_gmdzq_rgzq);
			holder.tvNhll = (TextView) convertView.findViewById(R.id.tv_gmdzq_nhll);
			holder.tvJyje = (TextView) convertView.findViewById(R.id.tv_gmdzq_jyje);
			holder.tvGmsj = (TextView) convertView.findViewById(R.id.tv_gmdzq_gmsj);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The record is fetched after the holder is ready, so both new and recycled rows are
		// filled from the current position.
		McGmdzqData gmdzqData = gmdzqDatas.get(position);
		holder.tvName.setText(gmdzqData.getProductNm());
		// The amount and time getters are passed straight to setText with no formatting here; only
		// the rate goes through ToolUtil.getPercentFromDouble.
		holder.tvRgzq.setText(gmdzqData.getBuyCreditAmtF());
		holder.tvNhll.setText(ToolUtil.getPercentFromDouble(gmdzqData.getBuyCreditRate())+"");
		holder.tvJyje.setText(gmdzqData.getDealCreditAmtF());
		holder.tvGmsj.setText(gmdzqData.getDealCreditTimeStr());
		return convertView;
	}
	
	private class ViewHolder {
		TextView tvName;
		TextView tvRgzq;
		TextView tvNhll;
		TextView tvJyje;
		TextView tvGmsj;
	}

}
