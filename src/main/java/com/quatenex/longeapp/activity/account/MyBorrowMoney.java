/*
 * Shows the member's borrowing projects in one paged pull-to-refresh list that switches between
 * three categories: tendering, repaying and repaid. Radio buttons, horizontal flings and the
 * list's refresh and load-more callbacks all lead into loadData with a request code of 5, 6 or 7.
 * loadData records the current tab, sends a paged GET, and either replaces or appends rows in the
 * one shared data list behind the adapter. Each category keeps its own page counter, and a
 * response is applied only if its category is still the current tab. Every touch also goes to a
 * gesture detector, so a sideways swipe changes tabs.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.InvestPojectAdapter;
import com.quatenex.longeapp.entity.ZbzxmData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyBorrowMoney extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private MyBorrowMoney context;
	private ImageView bk_btn;
	private XListView listView;
	private RadioButton zbZxm, hkZxm, yhKxm;
	private InvestPojectAdapter adapter;
	/**
	 * Backing list shared with the adapter; all three tabs write into it, so a tab switch must
	 * clear it before loading.
	 */
	private ArrayList<ZbzxmData.Records> data;// 总标招标中的项目列表对象集合

	String memberId;
	/**
	 * Current page per tab, starting at 1. Pull-to-refresh resets it to 1, load-more increments it
	 * before requesting, and a failed load-more decrements it back.
	 */
	private int type0CurrentPage = 1;
	private int type1CurrentPage = 1;
	private int type2CurrentPage = 1;
	/**
	 * Sent as pageSize on every request, so each page asks for this many rows.
	 */
	private int pageSize = 5;
	/**
	 * Index of the visible tab (0, 1 or 2), matching request codes 5, 6 and 7. loadData sets it
	 * before the request and the response handler checks it again.
	 */
	private int currType = 0;

	private GestureDetectorCompat detectorCompat;
	/**
	 * Swipe thresholds used by MyGestureDetector: distances in MotionEvent pixel coordinates,
	 * velocity in pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 200;
	private static final int SWIPE_MAX_OFF_PATH = 150;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_borrow_money);
		context = this;
		initViews();
		// The first tab is loaded on open, starting from page 1.
		loadData(5, false);

	}

	private void initViews() {
		context = this;
		memberId = SPUtil.getInstance(context).getMemberId();
		listView = (XListView) findViewById(R.id.my_borrow_listview);
		zbZxm = (RadioButton) findViewById(R.id.rb_zbxm);
		hkZxm = (RadioButton) findViewById(R.id.rb_hkxm);
		yhKxm = (RadioButton) findViewById(R.id.rb_yhkxm);
		bk_btn = (ImageView) findViewById(R.id.bk_img);
		data = new ArrayList<ZbzxmData.Records>();// 对象集合
		adapter = new InvestPojectAdapter(context, data);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(xlvListener);

		zbZxm.setOnClickListener(this);
		hkZxm.setOnClickListener(this);
		yhKxm.setOnClickListener(this);
		bk_btn.setOnClickListener(this);

		// The detector is fed from dispatchTouchEvent and onTouchEvent below.
		detectorCompat = new GestureDetectorCompat(this, new MyGestureDetector());
	}

	/**
	 * Refresh restarts the current tab at page 1 and replaces its rows; load-more moves to the
	 * next page and appends. For example, on tab 1 after two pages, load-more sets
	 * type1CurrentPage to 3 and calls loadData(6, false).
	 */
	XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			switch (currType) {
			case 0:
				type0CurrentPage = 1;
				loadData(5, true);
				break;
			case 1:
				type1CurrentPage = 1;
				loadData(6, true);
				break;
			case 2:
				type2CurrentPage = 1;
				loadData(7, true);
				break;
			}
		}

		@Override
		public void onLoadMore() {
			switch (currType) {
			case 0:
				type0CurrentPage++;
				loadData(5, false);
				break;
			case 1:
				type1CurrentPage++;
				loadData(6, false);
				break;
			case 2:
				type2CurrentPage++;
				loadData(7, false);
				break;
			}
		}
	};

	/**
	 * The request code 5, 6 or 7 selects the endpoint, the page counter and the adapter type; any
	 * other code sends nothing. isRefresh chooses between replacing the list (true) and appending
	 * to it (false). The three branches differ only in these choices.
	 */
	private void loadData(final int type, final boolean isRefresh) {
		switch (type) {
		case 5:
			// Set before the request so the response handler can tell whether the user has
			// switched tabs since.
			currType = 0;
			adapter.setType(5);
			// The wait dialog is dismissed in both the success and the error callback.
			DialogUtil.showWaitDialog(this);
			String url0 = InterfaceUtil.MY_LOANTENDER_PRODUCT_URL;
			List<NameValuePair> params0 = new ArrayList<NameValuePair>();
			params0.add(new BasicNameValuePair("memberId", memberId));
			params0.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
			params0.add(new BasicNameValuePair("currentPage", String.valueOf(type0CurrentPage)));
			VolleyUtil.getInstance(context).requestByGet(url0, params0, new OnVolleyResponseListener() {

				@Override
				public void onVolleyResponse(String response) {
					TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>() {
					};
					JsonResult<ZbzxmData> result = JsonUtils.fromJson(response, type);
					DialogUtil.cancelWaitDialog();
					if (result != null) {
						// Drops a late response if another tab was chosen in the meantime, so its
						// rows never mix into the current list.
						if (currType == 0) {
							if (isRefresh) {
								ZbzxmData temp = result.getData();
								data.clear();
								data.addAll(temp.getRecords());
								adapter.notifyDataSetChanged();
								listView.stopRefresh();
								listView
										.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 0));
							} else {
								// The append path serves both load-more and the first page after a
								// tab switch, where the caller has already emptied the list.
								ZbzxmData temp = result.getData();
								data.addAll(temp.getRecords());
								adapter.notifyDataSetChanged();
								listView.stopLoadMore();
							}
						}
					}
				}

				@Override
				public void onVolleyResponseError(int status, String result) {
					DialogUtil.cancelWaitDialog();
					listView.stopRefresh();
					listView.stopLoadMore();
					if (!isRefresh) {
						// Undoes the increment from onLoadMore so the next load-more asks for the
						// same page again; for example, a failed request for page 3 sets the
						// counter back to 2.
						type0CurrentPage--;
					}
					ToastUtil.showToast(context, "加载失败", true);
				}
			});
			break;
		// Same flow as case 5, for the repaying list and type1CurrentPage.
		case 6:// 还款中的信息
			currType = 1;
			adapter.setType(6);
			DialogUtil.showWaitDialog(this);
			String url1 = InterfaceUtil.MY_LOANREPAY_PRODUCT_URL;
			List<NameValuePair> params1 = new ArrayList<NameValuePair>();
			params1.add(new BasicNameValuePair("memberId", memberId));
			params1.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
			params1.add(new BasicNameValuePair("currentPage", String.valueOf(type1CurrentPage)));
			VolleyUtil.getInstance(context).requestByGet(url1, params1, new OnVolleyResponseListener() {

				@Override
				public void onVolleyResponse(String response) {
					TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>() {
					};
					JsonResult<ZbzxmData> result = JsonUtils.fromJson(response, type);
					DialogUtil.cancelWaitDialog();
					if (result != null) {
						if (currType == 1) {
							if (isRefresh) {
								ZbzxmData temp = result.getData();
								data.clear();
								data.addAll(temp.getRecords());
								adapter.notifyDataSetChanged();
								listView.stopRefresh();
								listView
										.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 0));
							} else {
								ZbzxmData temp = result.getData();
								data.addAll(temp.getRecords());
								adapter.notifyDataSetChanged();
								listView.stopLoadMore();
							}
						}
					}
				}

				@Override
				public void onVolleyResponseError(int status, String result) {
					DialogUtil.cancelWaitDialog();
					listView.stopRefresh();
					listView.stopLoadMore();
					if (!isRefresh) {
						type1CurrentPage--;
					}
					ToastUtil.showToast(context, "加载失败", true);
				}
			});
			break;
		// Same flow as case 5, for the repaid list and type2CurrentPage.
		case 7:// 已还款中的信息
			currType = 2;
			adapter.setType(7);
			DialogUtil.showWaitDialog(this);
			String url2 = InterfaceUtil.MY_LOANREPAYED_PRODUCT_URL;
			List<NameValuePair> params2 = new ArrayList<NameValuePair>();
			params2.add(new BasicNameValuePair("memberId", memberId));
			params2.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
			params2.add(new BasicNameValuePair("currentPage", String.valueOf(type2CurrentPage)));
			VolleyUtil.getInstance(context).requestByGet(url2, params2, new OnVolleyResponseListener() {

				@Override
				public void onVolleyResponse(String response) {
					TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>() {
					};
					JsonResult<ZbzxmData> result = JsonUtils.fromJson(response, type);
					DialogUtil.cancelWaitDialog();
					if (result != null) {
						if (currType == 2) {
							if (isRefresh) {
								ZbzxmData temp = result.getData();
								data.clear();
								data.addAll(temp.getRecords());
								adapter.notifyDataSetChanged();
								listView.stopRefresh();
								listView
										.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 0));
							} else {
								ZbzxmData temp = result.getData();
								data.addAll(temp.getRecords());
								adapter.notifyDataSetChanged();
								listView.stopLoadMore();
							}
						}
					}
				}

				@Override
				public void onVolleyResponseError(int status, String result) {
					DialogUtil.cancelWaitDialog();
					listView.stopRefresh();
					listView.stopLoadMore();
					if (!isRefresh) {
						type2CurrentPage--;
					}
					ToastUtil.showToast(context, "加载失败", true);
				}
			});
			break;
		}
		// Runs right after the request is queued, so a list cleared by a tab switch empties on
		// screen before the response arrives.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_zbxm:
			// The list is cleared and the page reset first, so loadData's append path fills the
			// empty list with the new tab's first page.
			data.clear();
			type0CurrentPage = 1;
			loadData(5, false);

			break;
		case R.id.rb_hkxm:
			data.clear();
			type1CurrentPage = 1;
			loadData(6, false);
			break;
		case R.id.rb_yhkxm:
			data.clear();
			type2CurrentPage = 1;
			loadData(7, false);
			break;
		case R.id.bk_img:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * A horizontal fling moves one tab: a left fling goes 0 to 1 to 2, and a right fling that
	 * starts within 100 pixels of the left edge goes 2 to 1 to 0. Horizontal travel and speed must
	 * both exceed 200. For example, moving from x=500 to x=250 (250 > 200) with a y change of 40
	 * counts as a left fling.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		// 滑动
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// A fling that drifts more than 150 vertically is treated as a list scroll, not a tab
			// swipe.
			if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
				return false;
			}
			// 向左滑动
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				if (currType == 0) {
					if (currType != 1) {
						data.clear();
					}
					// The radio buttons are set by hand so the tab row matches the swiped tab.
					zbZxm.setChecked(false);
					hkZxm.setChecked(true);
					yhKxm.setChecked(false);
					type1CurrentPage = 1;
					loadData(6, false);
					currType = 1;
				} else if (currType == 1) {
					if (currType != 2) {
						data.clear();
					}
					zbZxm.setChecked(false);
					hkZxm.setChecked(false);
					yhKxm.setChecked(true);
					type2CurrentPage = 1;
					loadData(7, false);
					currType = 2;
				}
				return true;
			} else if (e1.getX() < 100 && e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				// 向右滑动（从左边缘开始）
				if (currType == 1) {
					if (currType != 0) {
						data.clear();
					}
					zbZxm.setChecked(true);
					hkZxm.setChecked(false);
					yhKxm.setChecked(false);
					type0CurrentPage = 1;
					loadData(5, false);
					currType = 0;
				} else if (currType == 2) {
					if (currType != 1) {
						data.clear();
					}
					zbZxm.setChecked(false);
					hkZxm.setChecked(true);
					yhKxm.setChecked(false);
					type1CurrentPage = 1;
					loadData(6, false);
					currType = 1;
				}
				return true;
			}
			// Any fling that passes the vertical check reports handled, even on an end tab where
			// no switch happens.
			return true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Events that no child consumed reach the detector here.
		return detectorCompat.onTouchEvent(ev);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector reports the gesture as handled, the event becomes ACTION_CANCEL before
		// the children receive it. The list then drops its own handling of that touch instead of
		// acting on the same lift.
		if (detectorCompat.onTouchEvent(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}
}
