/*
 * Lists McKzrzqData records in lv_kzrzq_item rows, each with an apply button that opens
 * McTransferDetailActivity for that record. getView caches the row views in a ViewHolder tag and
 * fills the name, amount, share count, rate, remaining period and time. It also attaches a fresh
 * MyClickListener carrying the row position. On click, the listener reads the record at that
 * position from the shared list and passes its credit right id under
 * KzrzqFragment.INTENT_CREDIT_RIGHT_ID.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.account.McTransferDetailActivity;
import com.quatenex.longeapp.entity.McKzrzqData;
import com.quatenex.longeapp.fragment.account.KzrzqFragment;

import java.util.List;

/**
 * @FileName McKzrzqAdapter.java
 * @Description 可转让的债权
 */
public class McKzrzqAdapter extends BaseAdapter {
	private Context context;
	private List<McKzrzqData> kzrzqDatas;

	public McKzrzqAdapter(Context context, List<McKzrzqData> kzrzqDatas){
		this.context = context;
		this.kzrzqDatas = kzrzqDatas;
	}
	@Override
	public int getCount() {
		return kzrzqDatas !=null ? kzrzqDatas.size() : 0;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_kzrzq_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_kzrzq_name);
			holder.btnApply = (Button) convertView.findViewById(R.id.btn_kzrzq_apply);
			holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_kzrzq_amount);
			holder.tvQuantity = (TextView) convertView.findViewById(R.id.tv_kzrzq_quantity);
			holder.tvRate = (TextView) convertView.findViewById(R.id.tv_kzrzq_rate);
			holder.tvPeriod = (TextView) convertView.findViewById(R.id.tv_kzrzq_period);
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_kzrzq_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		McKzrzqData kzrzqData = kzrzqDatas.get(position);
		holder.tvName.setText(kzrzqData.getProductNm());
		// A new listener is set on every bind because a recycled button would otherwise still
		// point at the position it was first bound for.
		holder.btnApply.setOnClickListener(new MyClickListener(position));
		holder.tvAmount.setText(kzrzqData.getAmountF());
		// The share count is wrapped in full-width parentheses and followed by a fixed unit label.
		holder.tvQuantity.setText("（"+ kzrzqData.getQuantity() +"份）");
		// The rate object is converted with doubleValue() and shown in Java's default double text,
		// so 8.5 appears as "8.5".
		holder.tvRate.setText(kzrzqData.getRateP().doubleValue() +"");
		holder.tvPeriod.setText(kzrzqData.getSurplusPeriod() +"");
		holder.tvTime.setText(kzrzqData.getExpTimeStr());
		return convertView;
	}

	private class MyClickListener implements View.OnClickListener {
		private int position;
		public MyClickListener(int position){
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			// The record is looked up when the click happens, not when the row was bound, so it
			// reflects the list's content at click time.
			McKzrzqData kzrzqData = kzrzqDatas.get(position);
			Intent intent = new Intent(context, McTransferDetailActivity.class);
			intent.putExtra(KzrzqFragment.INTENT_CREDIT_RIGHT_ID, kzrzqData.getCreditRightId());
			context.startActivity(intent);
		}
	}
	
	private class ViewHolder {
		TextView tvName;
		Button btnApply;
		TextView tvAmount;
		TextView tvQuantity;
		TextView tvRate;
		TextView tvPeriod;
		TextView tvTime;
	}
}
