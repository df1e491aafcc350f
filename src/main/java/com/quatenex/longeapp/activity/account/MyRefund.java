/*
 * Lists the member's repayment records in two tabs, due and already repaid, with separate paging
 * for each, and lets the member confirm a repayment for a due item. loadData sends a paged GET for
 * the chosen tab and fills one shared data list that the adapter renders. Pull-to-refresh resets
 * that tab's page to 1 and replaces the list, while load-more advances the page and appends. Tabs
 * change through the radio buttons or a horizontal fling, and both clear the list first. Tapping
 * an eligible due record opens a confirm dialog, after which repay sends the period, product and
 * amount and opens RefundHint when the server accepts.
 */
package com.quatenex.longeapp.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.InvestPojectAdapter;
import com.quatenex.longeapp.entity.ZbzxmData;
import com.quatenex.longeapp.listener.DialogListener;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.JsonResult;
import com.quatenex.longeapp.utils.JsonUtils;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.view.xlistview.XListView;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class MyRefund extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private XListView	listView;
	private InvestPojectAdapter adapter;
	/**
	 * One backing list serves both tabs; it is cleared whenever the tab changes so rows from the
	 * two tabs never mix.
	 */
	private ArrayList<ZbzxmData.Records>  data;
	private MyRefund			   context;
	
	private RadioButton    dhk;//待还款
	private RadioButton    yhk;//已还款
	private ImageView   bk_btn;
	private String memberId;;
	
	/**
	 * Each tab keeps its own 1-based page counter, so paging in one tab leaves the other
	 * untouched; the pageSize of 5 applies to both.
	 */
	private int onecurrentPage=1;//待还款的页
	private int twocurrentPage=1;//已还款的页
	private int pageSize=5;
	
	/**
	 * 0 while the due tab is active and 1 for the repaid tab. loadData sets it before each
	 * request, and a reply is applied only when it still matches, so a late reply for a tab the
	 * user has left is dropped.
	 */
	private int  currType=0;
	boolean  isDueTab = true;
	
	// 手势检测
	private GestureDetectorCompat detectorCompat;
	/**
	 * Swipe limits used in onFling: distance and vertical drift in pixels, velocity in pixels per
	 * second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 200;
	private static final int SWIPE_MAX_OFF_PATH = 150;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	/**
	 * These hold the record last tapped, because repay runs later from the dialog callback and
	 * reads them from here.
	 */
	private int  period;
	private String productId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_refund);

		this.context = this;
		initViews();
		// Starts on the due tab at page 1, appending to the empty list.
		loadData(8,false);
	}

	private void initViews() {
		this.context = this;
		memberId = SPUtil.getInstance(this).getMemberId(); 

		listView = (XListView) findViewById(R.id.my_invest_listview);

		dhk=(RadioButton)findViewById(R.id.rb_dhk);
		yhk=(RadioButton)findViewById(R.id.rb_yhk);
		bk_btn=(ImageView)findViewById(R.id.bk_img);


		data = new ArrayList<ZbzxmData.Records>();
		this.adapter = new InvestPojectAdapter(context,data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(xlvListener);
		
		dhk.setOnClickListener(this);
		yhk.setOnClickListener(this);
		bk_btn.setOnClickListener(this);
		//分期收款手势
	    this.detectorCompat = new GestureDetectorCompat(this, new MyGestureDetector());
	}
	
	
	/**
	 * type 8 selects the due tab and 9 the repaid tab, and both the adapter's display type and
	 * currType follow it. isRefresh true replaces the list and stops the refresh header; false
	 * appends and stops the load-more footer.
	 */
	private void loadData(final int type,final boolean isRefresh) {
		switch (type) {
		
		case 8: //待还款
			isDueTab = true;
			currType =0;
			adapter.setType(8);
			DialogUtil.showWaitDialog(this);
			List<NameValuePair>params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("pageSize", pageSize+""));
			params.add(new BasicNameValuePair("currentPage",onecurrentPage+""));
			VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.REPAYPRODUCT_URL, params,
					new OnVolleyResponseListener() {

				@Override
				public void onVolleyResponse(String response) {
					TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>(){};
					JsonResult<ZbzxmData>result = JsonUtils.fromJson(response, type);
					DialogUtil.cancelWaitDialog();
					if (result == null) return;
					ZbzxmData temp = result.getData();

					if(currType == 0){
						if (isRefresh) {
							if (data == null)
								result.getData();
							else {
								data.clear();
								data.addAll(temp.getRecords());
							}
							adapter.notifyDataSetChanged();
							listView.stopRefresh();
							listView.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));
						} else {
							if (data == null)
								result.getData();
							else
								data.addAll(temp.getRecords());
							adapter.notifyDataSetChanged();
							listView.stopLoadMore();
						}
					}
				}

				@Override
				public void onVolleyResponseError(int errorCode,
						String errorMessage) {
					DialogUtil.cancelWaitDialog();
					listView.stopRefresh();
					listView.stopLoadMore();
					// A failed load-more undoes the increment from onLoadMore, so the same page is
					// asked for again. For example, if page 3 fails, the counter returns to 2 and
					// the next load-more requests 3 again.
					if (!isRefresh) {
						onecurrentPage--;
					}
					ToastUtil.showToast(context, "加载失败", true);
				}
			});
			break;
		case 9: //已还款
			isDueTab = false;
			currType =1;
			adapter.setType(9);
			DialogUtil.showWaitDialog(this);

			List<NameValuePair>params2 = new ArrayList<NameValuePair>();
			params2.add(new BasicNameValuePair("memberId", memberId));
			params2.add(new BasicNameValuePair("pageSize", pageSize+""));
			params2.add(new BasicNameValuePair("currentPage",twocurrentPage+""));
			VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.REPAYEDPRODUCT_URL, params2,
					new OnVolleyResponseListener() {

				@Override
				public void onVolleyResponse(String response) {

					TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>(){};
					JsonResult<ZbzxmData>result = JsonUtils.fromJson(response, type);
					DialogUtil.cancelWaitDialog();
					if(result != null){

						if(currType == 1){
							if (isRefresh) {
								ZbzxmData temp= result.getData();
								data.clear();
								data.addAll(temp.getRecords());
								adapter.notifyDataSetChanged();
								listView.stopRefresh();
								listView.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));
							} else {
								ZbzxmData temp= result.getData();
								data.addAll(temp.getRecords());
								adapter.notifyDataSetChanged();
								listView.stopLoadMore();
							}
						}
					}


				}

				@Override
				public void onVolleyResponseError(int errorCode,
						String errorMessage) {
					DialogUtil.cancelWaitDialog();
					listView.stopRefresh();
					listView.stopLoadMore();
					if (!isRefresh) {
						twocurrentPage--;
					}
					ToastUtil.showToast(context, "加载失败", true);
				}
			});
			break;	
		}
		
		// Runs as soon as the request is queued, before any reply, so a list just cleared by a tab
		// change shows empty while it loads.
		adapter.notifyDataSetChanged();
	}
	
	
	
	/**
	 * Pull actions go to whichever tab currType names: refresh restarts at page 1, and load-more
	 * advances that tab's page.
	 */
	XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			switch (currType) {
			
			case 0:
				onecurrentPage = 1;
				loadData(8,true);
				break;

			case 1:
				twocurrentPage = 1;
				loadData(9,true);
				break;

			}
		}

		@Override
		public void onLoadMore() {
			switch (currType) {
			
			case 0:
				++onecurrentPage;
				loadData(8, false);
				break;

			case 1:
				++twocurrentPage;
				loadData(9, false);
				break;
			}
		}
	};


	@Override
	public void onClick(View arg0) {
		int id =arg0.getId();
		switch (id) {
		case R.id.bk_img:
			finish();
			break;
		case R.id.rb_dhk:

			// Clearing before loading with isRefresh false makes the append path fill an empty
			// list, so only the new tab's first page shows.
			data.clear();
			onecurrentPage = 1;
			loadData(8,false);

			break;
		case R.id.rb_yhk:

			data.clear();
			twocurrentPage = 1;
			loadData(9,false);

			break;

		default:
			break;
		}
	}

	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The position is reduced by one before indexing data, so the row at position 1 maps to
		// data[0].
		final ZbzxmData.Records temp = data.get(position-1);
		period=temp.getPeriod();
		productId=temp.getProductId();
		final String v = new StringBuilder().append(temp.getRepayAmount()).toString();
		// Only due-tab records with status code 2 open the confirm dialog; other taps do nothing.
		if(isDueTab){ //待还款标签下
			if(temp.getStatusCd()==2){
				dialog(v);
			}
		}
	}
	
	
	/**
	 * Nothing is sent unless the user confirms; cancel just closes the dialog.
	 */
	protected void dialog(final String v) {
		DialogUtil.showTipsDialog(context,"*请确认已将本期待还金额转入还款账户", new DialogListener() {
			@Override
			public void sure() {
				repay(v);

			}
			@Override
			public void cancel() {
			}
		});
	}

	/**
	 * arg is the repayment amount as text. It is sent as repayTotal and also passed to RefundHint
	 * as the money extra.
	 */
	private void repay(final String arg) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", memberId));
		params.add(new BasicNameValuePair("period", period+""));
		params.add(new BasicNameValuePair("productId", productId));
		params.add(new BasicNameValuePair("repayTotal", arg));
		VolleyUtil.getInstance(context).requestByGet(
				InterfaceUtil.REFUND_URL, params,
				new OnVolleyResponseListener() {
					@Override
					public void onVolleyResponse(String response) {
						Map<String, String> map;
						try {
							map = JsonParseUtil.parseApplyResult(response);
							String status = map.get("status");
							String msg = map.get("msg");
							// Status "0" counts as success, and this screen then finishes so back
							// navigation skips it. Any other status shows the server's msg.
							if (status.equals("0")) {
								Intent intent = new Intent(
										MyRefund.this, RefundHint.class);
								intent.putExtra("money", arg);
								startActivity(intent);
								finish();
							} else {
								Toast.makeText(MyRefund.this, "" + msg,
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							ToastUtil.showToast(context, "还款失败", true);
						}
					}
					@Override
					public void onVolleyResponseError(int errorCode,
							String errorMessage) {
						ToastUtil.showToast(context, "还款失败", true);
					}
				});
	}	
	

	  
	   //手势操作
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return this.detectorCompat.onTouchEvent(event);
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			// Every event goes through the detector first. When the detector reports a handled
			// fling, the event becomes ACTION_CANCEL before dispatch, so the list sees a cancelled
			// gesture rather than a tap.
			if (this.detectorCompat.onTouchEvent(event)) {
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
			return super.dispatchTouchEvent(event);
		}
	
	 class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
				float xVal = e1.getX() - e2.getX();
				float yVal = e1.getY() - e2.getY();
				
				// Flings that drift more than 150 px vertically are treated as scrolls and
				// ignored.
				if (Math.abs(yVal) > SWIPE_MAX_OFF_PATH) {
					return false;
				}
				// A right swipe counts only if it starts within 100 px of the left edge, travels
				// over 200 px and moves faster than 200 px/s. For example, a swipe from x 50 to
				// 300 covers 250 px and qualifies. It switches from the repaid tab to the due tab.
				if (e1.getX() < 100 && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// 向右滑动

					if(currType==1){
						if(currType!=0){
							data.clear();
						}
						onecurrentPage = 1;
						dhk.setChecked(true);
						yhk.setChecked(false);
						loadData(8,false);
					}

				} else if (xVal > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// 向左滑动

					if(currType==0){
						if(currType!=1){
							data.clear();
						}
						// A left swipe of over 200 px at the same speed, starting anywhere,
						// switches from the due tab to the repaid tab. It resets that tab's page
						// to 1 and sets the radio buttons by hand.
						twocurrentPage = 1;
						dhk.setChecked(false);
						yhk.setChecked(true);
						loadData(9,false);

					}
				}
				// Returns true for any fling within the vertical limit, even when no tab changes,
				// which also makes dispatchTouchEvent cancel the event.
				return true;
			}
		}
}
