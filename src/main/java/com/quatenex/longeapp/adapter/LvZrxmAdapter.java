/*
 * Binds CreditProductData items to rows of the listview_zrxm layout, keeping a view holder in each
 * row's tag so recycled rows skip the view lookups. For each position, getView fills the title,
 * rate, transfer price, day count and company name. It then sets a circular progress view whose
 * value, colour and label depend on the item's status code. A null list yields zero rows.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.view.CircleProgressView;

import java.util.List;

public class LvZrxmAdapter extends BaseAdapter {
	private Context context;
	private List<CreditProductData> projectDataList;
	
	public LvZrxmAdapter(Context context, List<CreditProductData> productDataList){
		this.context = context;
		this.projectDataList = productDataList;
	}
	
	@Override
	public int getCount() {
		return projectDataList !=null ? projectDataList.size() : 0;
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
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// The item is read before the view is prepared, so position must be below the size
		// reported by getCount.
		CreditProductData data = projectDataList.get(position);
		ProjectItemView itemView = null;
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.listview_zrxm, null);
			itemView = new ProjectItemView();
			itemView.tvTitle = (TextView) convertView.findViewById(R.id.tv_lv_zrxm_title);
			itemView.tvRate = (TextView) convertView.findViewById(R.id.tv_lv_zrxm_rate);
			itemView.tvTransPrice = (TextView) convertView.findViewById(R.id.tv_lv_zrxm_trans_price);
			itemView.tvPeriod = (TextView) convertView.findViewById(R.id.tv_lv_zrxm_period);
			itemView.cpvProgress = (CircleProgressView) convertView.findViewById(R.id.cpv_lv_zrxm_progress);
			itemView.tvCompanyNm = (TextView) convertView.findViewById(R.id.tv_lv_zrxm_companynm);
			convertView.setTag(itemView);
		}else{
			itemView = (ProjectItemView) convertView.getTag();
		}
		itemView.tvTitle.setText(data.getProductNm());
		// Concatenation with an empty string turns the value returned by
		// ToolUtil.getPercentFromDouble into text for setText.
		itemView.tvRate.setText(ToolUtil.getPercentFromDouble(data.getTransferredRate())+"");
		// The price is formatted by ToolUtil.getFormatNum with 0 as its second argument, while
		// LvZtxmAdapter passes 1 for its amount.
		itemView.tvTransPrice.setText(ToolUtil.getFormatNum(data.getTransferPrice(), 0));
		itemView.tvPeriod.setText(data.getDays() +"");
		// A company name that StringUtil.isStrNull rejects is replaced by a fixed label, so the
		// field never keeps text from a recycled row.
		if (StringUtil.isStrNull(data.getCompanyNm())) {
			itemView.tvCompanyNm.setText("无担保");
		} else {
			itemView.tvCompanyNm.setText(data.getCompanyNm());
		}
		// Statuses 0 and 23 draw a partial blue ring from quantity and current stock, labelled
		// with that computed value plus a percent sign. Status 2 shows a full yellow ring, 21, 24
		// and 25 a full blue ring, and any other code a full red ring, each labelled with the
		// status name.
		switch (data.getStatus()) {
		case 0:
		case 23:
			// 0-100
			itemView.cpvProgress.setProgress(ToolUtil.getProgress(
					data.getQuantity(), data.getNowStock()));
			itemView.cpvProgress.setCricleProgressColor(context
					.getResources().getColor(R.color.blue));
			itemView.cpvProgress.setText(ToolUtil.getProgress(
					data.getQuantity(), data.getNowStock()) + "%");
			break;
		case 2:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context
					.getResources().getColor(R.color.yellow));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		case 21:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context
					.getResources().getColor(R.color.blue));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		case 24:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context
					.getResources().getColor(R.color.blue));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		case 25:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context
					.getResources().getColor(R.color.blue));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		default:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context
					.getResources().getColor(R.color.red));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		}
		return convertView;
	}
	
	/**
	 * Holds the row's views after the first inflation so later bindings of the same recycled row
	 * reuse them.
	 */
	private final class ProjectItemView {
		public TextView tvTitle;
		public TextView tvRate;
		public TextView tvTransPrice;
		public TextView tvPeriod;
		public CircleProgressView cpvProgress;
		
		public TextView tvCompanyNm;
	}
}
