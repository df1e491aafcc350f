/*
 * Shows friend records in three text columns whose meaning depends on the public type field. With
 * type 0 the columns are the friend's real code, invest count and broker amount. With type 1 they
 * are the real code, the amount and a label for the status code. The caller sets type before the
 * list draws, and the same ViewHolder layout serves both modes.
 */
package com.quatenex.longeapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.entity.ZbzxmData;

import java.util.List;

public class MyFriendAdapter extends BaseAdapter{
	/**
	 * Must be non-null: getCount and getItem use it without a check.
	 */
	private  List<ZbzxmData.Records> data;
	
	private Context context;
	private LayoutInflater mLayoutInflater;
	public MyFriendAdapter(Context context,List<ZbzxmData.Records> projectDataList) {
		this.context = context;
		this.data = projectDataList;
		mLayoutInflater = LayoutInflater.from(context);
	}
	/**
	 * Only 0 and 1 are handled; any other value matches no case, so the row keeps the layout's
	 * texts or those of the record it last showed.
	 */
	public int type=0;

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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if(convertView == null){
				vh = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.listview_my_friend, null);
				vh.title = (TextView) convertView.findViewById(R.id.friend_number);
				vh.title2 = (TextView) convertView.findViewById(R.id.recommend_money);
				vh.title3 = (TextView) convertView.findViewById(R.id.jsuan_zhuangtai);
				convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		ZbzxmData.Records obj = data.get(position);
		switch (type) {
		case 0:
			// A null real code shows the placeholder "无" so the column is never blank.
			if(obj.getFriendRealCd() ==null){
				vh.title.setText("无");
			}else{
				vh.title.setText(obj.getFriendRealCd());
			}
			// Both branches display the number; the 0 case just writes the literal "0".
			if(obj.getInvestCount()!=0){
				vh.title2.setText(obj.getInvestCount()+"");
			}else{
				vh.title2.setText("0");
			}
			// The blue colour set for a nonzero broker amount is reset to black in the else, so a
			// recycled row never keeps the wrong colour.
			if(obj.getBrokerAmount() != 0){
				vh.title3.setText(obj.getBrokerAmount()+"");
				// Nonzero values are blue, 0 black as in the layout.
				vh.title3.setTextColor(context.getResources().getColor(R.color.blue));
			}else{
				vh.title3.setText("0");
				vh.title3.setTextColor(context.getResources().getColor(R.color.black));
			}
			
			break;

		case 1:
			if(obj.getFriendRealCd() ==null){
				vh.title.setText("无");
			}else{
				vh.title.setText(obj.getFriendRealCd());
			}
			if(obj.getAmount() != 0){
				vh.title2.setText((obj.getAmount())+"");
				vh.title2.setTextColor(context.getResources().getColor(R.color.blue));
			}else{
				vh.title2.setText("0");
			}
			// Status codes 0 to 4 map to fixed labels for not withdrawn, withdrawn, discarded,
			// applying and transferring; any other code shows "无".
			if(obj.getStatus() == 0){
				vh.title3.setText("未提现");
			}else if(obj.getStatus() == 1){
				vh.title3.setText("已提现");
			}else if(obj.getStatus() == 2){
				vh.title3.setText("废弃");
			}else if(obj.getStatus() == 3){
				vh.title3.setText("申请中");
			}else if(obj.getStatus() == 4){
				vh.title3.setText("转账中");
			}
			else{
				vh.title3.setText("无");
			}
			break;
		}
		return convertView;
	}
	class ViewHolder {
		TextView title;
		TextView title2;
		TextView title3;
	}
}
