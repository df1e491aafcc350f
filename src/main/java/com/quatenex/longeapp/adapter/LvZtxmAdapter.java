/*
 * Binds ProductData items to rows of the listview_ztxm layout, reusing each row's cached holder
 * from its tag after the first inflation. getView fills the name, promotion badge, start time,
 * rate, amount, period, period type and company name. It then picks the progress ring's value,
 * colour and label from the status code. Every visibility and text it touches is set on both
 * branches, so a recycled row carries nothing over from the item it showed before.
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
import com.quatenex.longeapp.entity.ProductData;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.view.CircleProgressView;

import java.util.List;

public class LvZtxmAdapter extends BaseAdapter {
	private Context context;
	private List<ProductData> projectDataList;
	
	public LvZtxmAdapter(Context context, List<ProductData> productDataList){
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
		ProductData data = projectDataList.get(position);
		ProjectItemView itemView = null;
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.listview_ztxm, null);
			itemView = new ProjectItemView();
			itemView.tvName = (TextView) convertView.findViewById(R.id.tv_lv_ztxm_productnm);
			itemView.ivPromot = (ImageView) convertView.findViewById(R.id.iv_lv_ztxm_promotiontypename);
			itemView.tvTenderStart = (TextView) convertView.findViewById(R.id.tv_lv_ztxm_tenderstart);
			itemView.tvRate = (TextView) convertView.findViewById(R.id.tv_lv_ztxm_rate);
			itemView.tvAmount = (TextView) convertView.findViewById(R.id.tv_lv_ztxm_amount);
			itemView.tvPeriod = (TextView) convertView.findViewById(R.id.tv_lv_ztxm_period);
			itemView.tvPeriodType = (TextView) convertView.findViewById(R.id.tv_lv_ztxm_period_type);
			itemView.cpvProgress = (CircleProgressView) convertView.findViewById(R.id.cpv_lv_ztxm_progress);
			itemView.tvCompanyNm = (TextView) convertView.findViewById(R.id.tv_lv_ztxm_companynm);
			convertView.setTag(itemView);
		}else{
			itemView = (ProjectItemView) convertView.getTag();
		}
		itemView.tvName.setText(data.getProductNm());
		// The badge shows only when the promotion type is exactly 1; any other value hides it and
		// frees its layout space.
		if(data.getPromotionType()==1){
			itemView.ivPromot.setVisibility(View.VISIBLE);
		}else{
			itemView.ivPromot.setVisibility(View.GONE);
		}
		// The start-time text is always set but is shown only when the tender start is later than
		// System.currentTimeMillis(), which treats the value as epoch milliseconds. A start that
		// has already been reached hides the line entirely.
		itemView.tvTenderStart.setText(ToolUtil.getTimeFromTimestamp(data.getTenderStart(),1) +" 起投");
		if(data.getTenderStart()>System.currentTimeMillis()){
			itemView.tvTenderStart.setVisibility(View.VISIBLE);
		}else{
			itemView.tvTenderStart.setVisibility(View.GONE);
		}
		// With an award rate, the label splits the total. For rate 0.10 and award 0.02, the first
		// part is converted from 0.10 - 0.02 and joined with '+' to the converted award. An award
		// of exactly 0 shows the total rate alone.
		if(data.getAwardRate() == 0){
			itemView.tvRate.setText(ToolUtil.getPercentFromDouble(data.getRate()) + "");
		}else{
			itemView.tvRate.setText(ToolUtil.getPercentFromDouble(data.getRate()-data.getAwardRate())+"+"+ToolUtil.getPercentFromDouble(data.getAwardRate()));
		}
		// The amount goes through ToolUtil.getFormatNum with 1 as the second argument, unlike the
		// 0 that LvZrxmAdapter uses for the transfer price.
		itemView.tvAmount.setText(ToolUtil.getFormatNum(data.getAmount(), 1));
		itemView.tvPeriod.setText(data.getPeriod() +"");
		itemView.tvPeriodType.setText(ToolUtil.getPeriodType(data.getPeriodType()));
		if(StringUtil.isStrNull(data.getCompanyNm())){
			itemView.tvCompanyNm.setText("无担保");
		}else{
			itemView.tvCompanyNm.setText(data.getCompanyNm());
		}
		// Only statuses 30 and 31 draw a partial ring, computed from quantity and cast quantity
		// and labelled with that value plus a percent sign. Statuses 11, 60 and 80 give a full
		// blue ring, 90 a full yellow one, and any other code a full red one, each labelled with
		// the status name.
		switch (data.getStatus()) {
		case 11:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context.getResources().getColor(R.color.blue));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		case 30: 
		case 31:
			itemView.cpvProgress.setProgress(ToolUtil.getProgress(data.getQuantity(), data.getCastQuantity()));
			itemView.cpvProgress.setCricleProgressColor(context.getResources().getColor(R.color.blue));
			itemView.cpvProgress.setText(ToolUtil.getProgress(data.getQuantity(), data.getCastQuantity())+"%");
			break;
		case 60:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context.getResources().getColor(R.color.blue));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		case 80:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context.getResources().getColor(R.color.blue));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		case 90:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context.getResources().getColor(R.color.yellow));
			itemView.cpvProgress.setText(data.getStatusName());
			break;	
		default:
			itemView.cpvProgress.setProgress(100);
			itemView.cpvProgress.setCricleProgressColor(context.getResources().getColor(R.color.red));
			itemView.cpvProgress.setText(data.getStatusName());
			break;
		}
		return convertView;
	}
	
	/**
	 * Static nested holder, so it keeps no reference to the adapter instance.
	 */
	private static class ProjectItemView {
		public TextView tvName;
		public ImageView ivPromot;
		public TextView tvTenderStart;
		public TextView tvRate;
		public TextView tvAmount;
		public TextView tvPeriod;
		public TextView tvPeriodType;
		
		public CircleProgressView cpvProgress;
		
		public TextView tvCompanyNm;
	}
}
