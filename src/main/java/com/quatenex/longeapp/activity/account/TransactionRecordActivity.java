/*
 * Shows the logged-in member's trade records as table rows in a pull-to-refresh list, one page at
 * a time. Opening the screen or pulling down calls requestTRData(0), which goes back to page 1 and
 * replaces the rows. Pulling up calls requestTRData(1), which moves to the next page and appends.
 * Both send a GET with the stored member id, turn each record into a String[] row, and share
 * tabsList and the single LvTableAdapter. currentPage is raised before each request and lowered
 * again when a page comes back empty or the request fails, so the next pull-up asks for that page
 * again.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.LvTableAdapter;
import com.quatenex.longeapp.entity.TradeDetailData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.view.xlistview.XListView;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 交易记录界面
 */
public class TransactionRecordActivity extends BaseActivity {
	/**
	 * Number of the page last requested, counted from 1, while pageSize rows are asked for per
	 * page.
	 */
	private int currentPage = 1;
	private final int pageSize = 10;
	private LvTableAdapter lta;
	private List<String[]> tabsList;
	
	private XListView xlvTR;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_record);
		initView();
		requestTRData(0);
	}

	private void initView() {
		ImageView ivTrBack = (ImageView)findViewById(R.id.iv_tr_back);
		xlvTR = (XListView)findViewById(R.id.xlv_transaction_record);
		
		ivTrBack.setOnClickListener(clickListener);
		xlvTR.setPullRefreshEnable(true);
		xlvTR.setPullLoadEnable(true);
		xlvTR.setXListViewListener(xlvListener);
	}

	/**
	 * type 0 restarts at page 1 and type 1 moves to the next page; any other type returns before a
	 * request. Without a stored member id, nothing is sent.
	 */
	private void requestTRData(final int type) {
		String memberId = SPUtil.getInstance(this).getMemberId();
		if(!StringUtil.isStrNull(memberId)){
			if(type == 0){//下拉刷新
				currentPage = 1;
			}else if(type == 1){//上拉加载
				currentPage++;
			}else{
				return;
			}
			
			DialogUtil.showWaitDialog(this);
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("currentPage", currentPage + ""));
			params.add(new BasicNameValuePair("pageSize", pageSize + ""));
			params.add(new BasicNameValuePair("memberId", memberId));
			
			VolleyUtil.getInstance(this).requestByGet(InterfaceUtil.TRADE_DETAILS_URL, 
					params, new OnVolleyResponseListener(){
				@Override
				public void onVolleyResponse(String response) {
					List<TradeDetailData> tdList = JsonParseUtil.parseTradeDetailList(response);
					
					// An empty page undoes the earlier step: if page 3 comes back empty,
					// currentPage returns to 2 and the next pull-up asks for page 3 again.
					if(tdList == null || tdList.size() == 0){
						currentPage--;
						ToastUtil.showToast(TransactionRecordActivity.this, "没有更多数据", true);
					}
					List<String[]> dataList = ToolUtil.getTablesFromTD(tdList);
					DialogUtil.cancelWaitDialog();
					
					if(type == 0){//下拉刷新
						// The first refresh adopts dataList as the list. Later refreshes clear and
						// refill that same list object.
						if(tabsList == null){
							tabsList = dataList;
						}else{
							tabsList.clear();
							tabsList.addAll(dataList);
						}
						
						lta = new LvTableAdapter(TransactionRecordActivity.this, tabsList, 1);
						xlvTR.setAdapter(lta);
						
						// Ends the pull-down indicator and stamps the current time, in format 2,
						// as the last refresh time.
						xlvTR.stopRefresh();
						xlvTR.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));
					}else{
						// Appending notifies the adapter, which is made here if no type 0 request
						// has finished yet.
						if(tabsList == null){
							tabsList = dataList;
						}else{
							tabsList.addAll(dataList);
						}
						if(lta == null){
							lta = new LvTableAdapter(TransactionRecordActivity.this, tabsList, 1);
							xlvTR.setAdapter(lta);
						}
						lta.notifyDataSetChanged();
						
						xlvTR.stopLoadMore();
					}
				}
				@Override
				public void onVolleyResponseError(int code, String error) {
					// Undoes the step made before the request. After a failed refresh this leaves
					// currentPage at 0, so the next pull-up asks for page 1.
					currentPage--;
					DialogUtil.cancelWaitDialog();
					xlvTR.stopRefresh();
					xlvTR.stopLoadMore();
					ToastUtil.showToast(TransactionRecordActivity.this, "加载失败", true);
				}
				
			});
		}
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.iv_tr_back:
				finish();
				break;
			}
		}
	};
	
	/**
	 * Maps the list's two pull gestures onto the two request types.
	 */
	XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			requestTRData(0);
		}
		@Override
		public void onLoadMore() {
			requestTRData(1);
		}
	};
}
