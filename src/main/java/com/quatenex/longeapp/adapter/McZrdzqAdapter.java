/*
 * Shows a user's own creditor-rights transfer applications as list rows and lets the user withdraw
 * one. getView fills each row from the record at its position, and only rows whose transferStatus
 * is 1 or 2 get a click listener on the apply button. A click opens a confirmation dialog, and
 * confirming sends a GET request carrying that record's transfer application id. When the parsed
 * reply has status "0", the success screen opens in "cancel" mode; any other status shows a toast
 * with the server's msg.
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
import com.quatenex.longeapp.activity.account.McApplySuccessActivity;
import com.quatenex.longeapp.activity.account.MyCreditorActivity;
import com.quatenex.longeapp.entity.McZrdzqData;
import com.quatenex.longeapp.listener.DialogListener;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class McZrdzqAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Read by getCount and getView, and read again inside the dialog's sure() by the stored
	 * position, so the record that gets cancelled is whatever sits at that index when the user
	 * confirms.
	 */
	private List<McZrdzqData> zrdzqDatas;
	
	public McZrdzqAdapter(Context context, List<McZrdzqData> zrdzqDatas) {
		this.context = context;
		this.zrdzqDatas = zrdzqDatas;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked for a position; a non-null list
		// must stay in step with notifyDataSetChanged calls.
		return zrdzqDatas != null ? zrdzqDatas.size() : 0;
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
		// Inflation and findViewById run only for brand-new rows; recycled rows reuse the
		// ViewHolder stored as the view's tag, so every field must be rebound below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_zrdzq_item, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_zrdzq_name);
			holder.btnApply = (Button) convertView.findViewById(R.id.btn_zrdzq_apply);
			holder.tvStatus = (TextView) convertView.findViewById(R.id.tv_zrdzq_status);
			holder.tvAmountF = (TextView) convertView.findViewById(R.id.tv_zrdzq_amount_f);
			holder.tvDealAmountF = (TextView) convertView.findViewById(R.id.tv_zrdzq_daf);
			holder.tvPercent = (TextView) convertView.findViewById(R.id.tv_zrdzq_percent);
			holder.tvBuyNo = (TextView) convertView.findViewById(R.id.tv_zrdzq_buy_no);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		McZrdzqData zrdzqData = zrdzqDatas.get(position);
		
		holder.tvName.setText(zrdzqData.getProductNm());
		holder.tvStatus.setText(zrdzqData.getTransferStatusNm());
		holder.tvAmountF.setText(zrdzqData.getAmountF());
		holder.tvDealAmountF.setText(zrdzqData.getDealAmountF());
		// Appending "" turns the result into a String whatever its numeric type, so
		// setText(CharSequence) is picked and not setText(int), which would look up a resource id.
		holder.tvPercent.setText(ToolUtil.getProgress(zrdzqData.getQuantity(), zrdzqData.getNowStock()) + "");
		holder.tvBuyNo.setText(zrdzqData.getBuyMemberCnt() + "");
		
		// Only statuses 1 and 2 get a cancel listener and the normal background. Other statuses
		// get a gray background and no listener, so a recycled row keeps neither.
		if (zrdzqData.getTransferStatus() == 1 || zrdzqData.getTransferStatus() == 2) {
			holder.btnApply.setBackground(context.getResources().getDrawable(R.drawable.btn_click_selector));
			// A fresh listener is made on each bind so a recycled button always carries the
			// current position and never a stale one.
			holder.btnApply.setOnClickListener(new MyClickListener(position));
		} else {
			holder.btnApply.setBackground(context.getResources().getDrawable(R.drawable.btn_cancel_gray_icon));
			holder.btnApply.setOnClickListener(null);
		}

		return convertView;
	}

	private class ViewHolder {
		TextView tvName;
		Button btnApply;
		TextView tvStatus;
		TextView tvAmountF;
		TextView tvDealAmountF;
		TextView tvPercent;
		TextView tvBuyNo;
	}
	
	/**
	 * Holds only the row index; the record itself is looked up when the user confirms, not when
	 * the button is clicked.
	 */
	private class MyClickListener implements View.OnClickListener {
		
		private int position;

		public MyClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The request is sent only from sure(); choosing cancel() closes the prompt with no
			// side effect.
			DialogUtil.showConfirmDialog(context, "确定撤销该债权转让申请吗？", new DialogListener() {
				
				@Override
				public void sure() {
					McZrdzqData zrdzqData = zrdzqDatas.get(position);
					String transferAppliId = zrdzqData.getTransferAppliId();
					requestCancelTrans(transferAppliId);
				}
				
				@Override
				public void cancel() {}
				
			});
		}

	}
	
	/** 请求取消转让 */
	private void requestCancelTrans(String transferAppliId) {
		
		// The single query parameter is named transferApplyId, while the entity getter is spelled
		// getTransferAppliId.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("transferApplyId", transferAppliId));
		
		String url = InterfaceUtil.CANCEL_CREDIT_URL;
		
		// The error callback is empty, so a failed request leaves the list as it is and shows
		// nothing to the user.
		VolleyUtil.getInstance(context).requestByGet(url, params, new OnVolleyResponseListener() {
			
			@Override
			public void onVolleyResponseError(int code, String err) {}
			
			@Override
			public void onVolleyResponse(String res) {
				Map<String, String> map = JsonParseUtil.parseBooleanJson(res);
				// Success is the string "0" in the parsed map's status entry; for any other value
				// the server's msg is shown instead.
				if (map.get("status").equals("0")) {
					Intent intent = new Intent(context, McApplySuccessActivity.class);
					// The "cancel" value under MyCreditorActivity.INTENT_TRANS_APPLY_TYPE tells
					// McApplySuccessActivity which kind of application succeeded.
					intent.putExtra(MyCreditorActivity.INTENT_TRANS_APPLY_TYPE, "cancel");
					context.startActivity(intent);
				} else {
					ToastUtil.showToast(context, "申请撤销失败：" + map.get("msg"), true);
				}
			}
		});
		
	}

}
