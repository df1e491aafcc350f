/*
 * Shows a member's receivables as one paged list that switches between pending and received
 * records, both fetched over HTTP GET with the member id, page size and that list's own page
 * number. Tapping a radio button or flinging sideways clears the shared data list, resets that
 * list's page to 1 and calls loadData. The pull-to-refresh and load-more callbacks reset or
 * advance the page of whichever list currType names. loadData sets currType before the request
 * goes out, and each response handler checks it again so a late reply for the other list is
 * dropped. Every touch passes through a gesture detector first, so horizontal flings switch lists.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.InvestPojectAdapter;
import com.quatenex.longeapp.entity.ZbzxmData;
import com.quatenex.longeapp.entity.ZbzxmData.Records;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonResult;
import com.quatenex.longeapp.utils.JsonUtils;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.view.xlistview.XListView;
import com.quatenex.longeapp.view.xlistview.XListView.IXListViewListener;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Receivables screen with two lists, pending (TYPE_PENDING) and received (TYPE_RECEIVED), sharing one
 * adapter and one data list; currType 0 or 1 records which list the shared data currently holds.
 */
public class MyGathering extends BaseActivity implements OnClickListener,OnItemClickListener {
	// 滑动的最小距离
	private static final int SWIPE_MIN_DISTANCE = 200;
	// 滑动的最大偏移量
	private static final int SWIPE_MAX_OFF_PATH = 150;
	// 滑动的阀值
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	/**
	 * Request type codes passed to loadData and the adapter.
	 */
	protected static final int TYPE_PENDING = 3;

	private static final int TYPE_RECEIVED = 4;


	private ImageView bk_btn;

	/**
	 * One adapter serves both lists; loadData switches its type to match the list being fetched.
	 */
	private InvestPojectAdapter adapter;

	private String memberId;

	private XListView listView;

	private RadioButton dsk;

	private RadioButton ysk;
	// 待收款当前页次
	private int onecurrentPage = 1;
	// 已收款当前页次
	private int twocurrentPage = 1;

	private MyGathering context;
	//每页记录条数
	private int pageSize = 5;

	/**
	 * Fed touches from dispatchTouchEvent and onTouchEvent; its listener turns horizontal flings
	 * into list switches.
	 */
	private GestureDetectorCompat detectorCompat;


	/**
	 * Holds the rows of only one list at a time. It is the same object the adapter was built with
	 * and is only assigned in initViews, so it is changed in place with clear and addAll.
	 */
	private ArrayList<Records> data;

	//当前显示类别
	private int currType = 0;

	boolean waitListActive = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_gathering);
		context = this;
		// initViews must run before loadData, which uses the adapter, list view and member id that
		// it sets up.
		initViews();// 初始化控件
		// Not a refresh, so the first page is appended to the still-empty data list and the
		// load-more indicator is the one stopped.
		loadData(TYPE_PENDING,false); // 加载我的收款待收数据
	}
	private void initViews() {
		context = MyGathering.this;
		// Sent as memberId with every list request.
		memberId = SPUtil.getInstance(this).getMemberId(); // 取得用户编号
		listView = (XListView) findViewById(R.id.my_invest_listview_s);
		dsk = (RadioButton) findViewById(R.id.rb_dsk); // 待收款
		ysk = (RadioButton) findViewById(R.id.rb_ysk); // 已收款
		bk_btn = (ImageView) findViewById(R.id.bk_img);
		data = new ArrayList<Records>();
		adapter = new InvestPojectAdapter(context, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(xlvListener);
		// 注册监听
		dsk.setOnClickListener(this);
		ysk.setOnClickListener(this);
		bk_btn.setOnClickListener(this);
		detectorCompat = new GestureDetectorCompat(this,
				new MyGestureDetector());
	}
	/**
	 * Pull-down resets the current list's page to 1 and replaces its rows; pull-up advances the
	 * page by one and appends. Example: on the pending list at page 2, load-more asks for page 3,
	 * and if that request fails the error handler puts the page back to 2.
	 */
	IXListViewListener xlvListener = new IXListViewListener() {
		// 刷新
		@Override
		public void onRefresh() {			
			switch (currType) {
			case 0:
				onecurrentPage = 1;
				loadData(TYPE_PENDING,true);
				break;
			case 1:
				twocurrentPage = 1;					
				loadData(TYPE_RECEIVED,true);
				break;
			}
		}
		// 加载
		@Override
		public void onLoadMore() {
			switch (currType) {
			case 0:
				onecurrentPage++;
				loadData(TYPE_PENDING,false);
				break;
			case 1:
				twocurrentPage++;
				loadData(TYPE_RECEIVED,false);
				break;
			}
		}
	};
	/**
	 * 取得待收款或已收款列表
	 */
	private void loadData(int type,final boolean isRefresh) {
		// Each branch sets currType and the adapter type first, then builds GET parameters from
		// memberId, pageSize and that list's page counter; isRefresh later picks between replacing
		// the rows and appending them.
		if (type == TYPE_PENDING) {
			waitListActive = true;
			currType = 0;
			adapter.setType(TYPE_PENDING);
			DialogUtil.showWaitDialog(this);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("pageSize", pageSize+""));
			params.add(new BasicNameValuePair("currentPage", onecurrentPage +""));
			VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.WAIT_RECEIVABLES_URL, params,
					new OnVolleyResponseListener() {
						@Override
						public void onVolleyResponseError(int errorCode,
								String errorMsg) {
							DialogUtil.cancelWaitDialog();
							listView.stopRefresh();
							listView.stopLoadMore();
							// Only a load-more advanced the page, so only a load-more is rolled
							// back; a refresh already sits at page 1.
							if (!isRefresh) {
								onecurrentPage--;
							}
							ToastUtil.showToast(context, "加载失败", true);
						}
						@Override
						public void onVolleyResponse(String response) {
							TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>() {
							};
							// A null parse result leaves the refresh or load-more indicator
							// running.
							JsonResult<ZbzxmData> result = JsonUtils.fromJson(response, type);
							DialogUtil.cancelWaitDialog();
							if (result != null) {
								// currType was set when this request was sent. If the user
								// switched to the received list in the meantime it is 1 here, and
								// this page is discarded instead of being mixed into the other
								// list's rows.
								if (currType != 0) return;	//避免刷新错误
								// A refresh replaces the rows and stamps the refresh time; a
								// load-more appends and stops only the load-more footer.
								if (isRefresh){
									ZbzxmData temp = result.getData();
									data.clear();
									data.addAll(temp.getRecords());
									adapter.notifyDataSetChanged();
									listView.stopRefresh();
									listView.setRefreshTime(ToolUtil.getTimeFromTimestamp(System
											.currentTimeMillis(),0));
								}else {
									ZbzxmData temp = result.getData();
									data.addAll(temp.getRecords());							
									adapter.notifyDataSetChanged();
									listView.stopLoadMore();							
								}
							}
						}
					});

		} else if (type == TYPE_RECEIVED) {
			// Mirrors the pending branch, using the received URL and twocurrentPage.
			currType = 1;
			adapter.setType(TYPE_RECEIVED);
			DialogUtil.showWaitDialog(this);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("pageSize", pageSize+""));
			params.add(new BasicNameValuePair("currentPage", twocurrentPage +""));
			VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.RECEIVABLES_URL, params,
					new OnVolleyResponseListener() {
						@Override
						public void onVolleyResponseError(int errorCode,
								String errorMsg) {
							DialogUtil.cancelWaitDialog();
							listView.stopRefresh();
							listView.stopLoadMore();
							if (!isRefresh) {
								twocurrentPage--;
							}
							ToastUtil.showToast(context, "加载失败", true);
						}
						@Override
						public void onVolleyResponse(String response) {
							TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>() {
							};
							JsonResult<ZbzxmData> result = JsonUtils.fromJson(response, type);
							DialogUtil.cancelWaitDialog();
							if (result != null) {
								if (currType != 1) return;	//避免刷新错误
								if (isRefresh){
									ZbzxmData temp = result.getData();
									data.clear();
									data.addAll(temp.getRecords());
									adapter.notifyDataSetChanged();
									listView.stopRefresh();
									listView.setRefreshTime(ToolUtil.getTimeFromTimestamp(System
											.currentTimeMillis(),0));
								}else {
									ZbzxmData temp = result.getData();
									data.addAll(temp.getRecords());							
									adapter.notifyDataSetChanged();
									listView.stopLoadMore();							
								}
							}
						}
					});
		}
		// Runs once the request has been issued, so a list just cleared by onClick or a fling, and
		// the adapter's new type, show without waiting for the response handler's own notify.
		adapter.notifyDataSetChanged();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bk_img:
			finish();
			break;

		// Clears before loading because loadData(…, false) appends, and starts the list again
		// from page 1.
		case R.id.rb_dsk:
			data.clear();
			onecurrentPage = 1;
			loadData(TYPE_PENDING, false);
			break;

		case R.id.rb_ysk:
			data.clear();
			twocurrentPage = 1;
			loadData(TYPE_RECEIVED, false);
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Touches that no child view consumed also reach the detector here.
		return detectorCompat.onTouchEvent(e);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// Every touch goes through the detector before the views. When the detector reports the
		// event handled, as it does for flings that pass the vertical-offset check, the event
		// becomes ACTION_CANCEL, so the list below sees a cancelled gesture instead of a scroll or
		// an item click.
		if (detectorCompat.onTouchEvent(e))
			e.setAction(MotionEvent.ACTION_CANCEL);
		return super.dispatchTouchEvent(e);
	}
	class MyGestureDetector extends SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			// A fling that drifts more than 150 px vertically returns false, so dispatchTouchEvent
			// leaves it to the list as an ordinary scroll.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
				return false;
			// 从左边缘右滑，向待收款页面跳转
			if (e1.getX() < 100
					&& e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// Example: a fling from x=50 to x=300 at 800 px/s moves 250 px right and passes
				// both limits. It switches to pending only when received is showing; on pending it
				// just returns true.
				if(currType==1){
					if(currType!= 0){
						data.clear();
					}
					dsk.setChecked(true);
					ysk.setChecked(false);
					onecurrentPage = 1;
					loadData(TYPE_PENDING,false);
				}
				return true;
			} else if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// A leftward fling of more than 200 px, starting anywhere on screen, switches to
				// the received list only when pending is showing.
				if(currType==0){
					if(currType!= 1){
						data.clear();
					}
					dsk.setChecked(false);
					ysk.setChecked(true);
					twocurrentPage = 1;
					loadData(TYPE_RECEIVED,false);
				}
				return true;
			}
			// Flings that match neither direction still count as handled.
			return true;
		}
	}

}
