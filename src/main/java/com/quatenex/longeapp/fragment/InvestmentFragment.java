/*
 * Shows two paged lists of investment projects in a two-page ViewPager: direct products on the
 * first page and credit-transfer products on the second. Each list is fetched from its own
 * endpoint, five items per page. Radio buttons and page swipes are kept in step, because clicking
 * a button selects its page and selecting a page checks its button. Pull-to-refresh and load-more
 * on each XListView call the matching fetch method with 0 or 1. That method sets the list's page
 * counter and sends a GET request, and its callback merges the parsed items into the list and
 * stops the indicator. Tapping a row opens a detail screen carrying that item's id.
 */
package com.quatenex.longeapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.invest.DirectProjectDetailActivity;
import com.quatenex.longeapp.activity.invest.TransferProjectDetailActivity;
import com.quatenex.longeapp.adapter.IpVpAdapter;
import com.quatenex.longeapp.adapter.LvZrxmAdapter;
import com.quatenex.longeapp.adapter.LvZtxmAdapter;
import com.quatenex.longeapp.app.GlobalVar;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.entity.ProductData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonParseUtil;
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
 * 描述：投资界面
 */
public class InvestmentFragment extends Fragment {

	private RadioButton rbZtxm;
	private RadioButton rbZrxm;

	/**
	 * Holds viewZTXM at page 0 and viewZRXM at page 1, in the order they are added in initView.
	 */
	private ViewPager vpIp;

	private View viewZTXM;
	private View viewZRXM;

	private XListView xlvZtxm;
	private XListView xlvZrxm;

	private LvZtxmAdapter lvZtxmAdapter;
	private LvZrxmAdapter lvZrxmAdapter;

	/**
	 * Backing lists shared with the adapters; they stay null until the first response arrives, and
	 * a refresh clears and refills the same list object once it exists.
	 */
	private List<ProductData> ztxmProjectList;
	private List<CreditProductData> zrxmProjectList;

	/**
	 * One-based page numbers last requested for each list: set to 1 by a refresh, raised by one on
	 * load-more, and lowered by one again when a response is empty or fails.
	 */
	private int currentPageZtxm = 1;
	private int currentPageZrxm = 1;
	/**
	 * Page size sent with every request for both lists.
	 */
	private int pageSize = 5;

	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The host activity is kept as the context for requests, adapters, toasts and intents.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_investment, container,
				false);

		// initView must run before initData, because the response callbacks write to xlvZtxm and
		// xlvZrxm.
		initView(view, inflater);
		initData();

		return view;
	}

	/**
	 * 方法名：initView 
	 * 功能 ：初始化视图
	 * 参数： @param view 
	 * 返回值：void
	 */
	private void initView(View view, LayoutInflater inflater) {
		rbZtxm = (RadioButton) view.findViewById(R.id.rb_ztxm);
		rbZrxm = (RadioButton) view.findViewById(R.id.rb_zrxm);

		vpIp = (ViewPager) view.findViewById(R.id.vp_ip);

		// The page views are inflated without a parent; they are handed to IpVpAdapter in
		// viewList.
		viewZTXM = inflater.inflate(R.layout.viewpager_ztxm, null);
		xlvZtxm = (XListView) viewZTXM.findViewById(R.id.xlv_ztxm);
		xlvZtxm.setPullRefreshEnable(true);
		xlvZtxm.setPullLoadEnable(true);
		xlvZtxm.setOnItemClickListener(ztxmItemClickListener);
		xlvZtxm.setXListViewListener(ztxmXlvListener);

		viewZRXM = inflater.inflate(R.layout.viewpager_zrxm, null);
		xlvZrxm = (XListView) viewZRXM.findViewById(R.id.xlv_zrxm);
		xlvZrxm.setPullRefreshEnable(true);
		xlvZrxm.setPullLoadEnable(true);
		xlvZrxm.setOnItemClickListener(zrxmItemClickListener);
		xlvZrxm.setXListViewListener(zrxmXlvListener);

		// The order of this list fixes the page indices: 0 is the direct list and 1 the transfer
		// list, matching clickListener, pageChangeListener and setCurrentList.
		List<View> viewList = new ArrayList<View>();
		viewList.add(viewZTXM);
		viewList.add(viewZRXM);

		IpVpAdapter ipVpAdapter = new IpVpAdapter(viewList);
		vpIp.setAdapter(ipVpAdapter);

		vpIp.setOnPageChangeListener(pageChangeListener);

		rbZtxm.setOnClickListener(clickListener);
		rbZrxm.setOnClickListener(clickListener);
	}

	/**
	 * 方法名：initData 
	 * 功能 ：初始化数据 
	 * 参数：
	 * 返回值：void
	 */
	private void initData() {
		// Both lists are requested at once as refreshes, each starting from page 1.
		getZtxmData(0);
		getZrxmData(0);
	}

	/**
	 * 方法名：setCurrentList 
	 * 功能 ：设置当前选择的列表 
	 * 参数： @param listPosition 
	 * 返回值：void
	 */
	public void setCurrentList(int listPosition) {
		// vpIp is null until onCreateView has run, so an earlier call does nothing; a position
		// other than 0 or 1 is still passed to setCurrentItem but checks no button.
		if (vpIp != null) {
			vpIp.setCurrentItem(listPosition); // 设置当前viewpager
			if (listPosition == 0) {
				rbZtxm.setChecked(true);
			} else if (listPosition == 1) {
				rbZrxm.setChecked(true);
			}
		}
	}

	/**
	 * 方法名：getZtxmData 
	 * 功能 ：获取直投项目数据 
	 * 参数： 
	 * @param method 0 刷新，1 加载更多
	 * 返回值：void
	 */
	private void getZtxmData(final int method) {
		// Any method other than 0 or 1 returns without a request. Example: with currentPageZtxm at
		// 2, load-more makes it 3 and asks for page 3, while refresh sets it back to 1.
		if (method == 0) {
			currentPageZtxm = 1;
		} else if (method == 1) {
			currentPageZtxm++;
		} else {
			return;
		}

		List<NameValuePair> ztxmParams = new ArrayList<NameValuePair>();
		// Both values go out as strings, e.g. currentPage=3 and pageSize=5.
		ztxmParams
				.add(new BasicNameValuePair("currentPage", currentPageZtxm
						+ ""));
		ztxmParams.add(new BasicNameValuePair("pageSize", pageSize + ""));

		VolleyUtil.getInstance(context).requestByGet(
				InterfaceUtil.PRODUCT_LIST_URL,
				ztxmParams, new OnVolleyResponseListener() {

					@Override
					public void onVolleyResponse(String result) {
						List<ProductData> dataList = JsonParseUtil
								.parseProjectList(result);

						// A null or empty page rolls the counter back, so the next load-more asks
						// for the same page again. The toast shows only when the counter stays
						// positive: a refresh goes from 1 to 0 and stays silent, while a load-more
						// from 3 to 2 shows the no-more-data message. After an empty refresh the
						// counter is 0, so the next load-more requests page 1.
						if (dataList == null || dataList.size() == 0) {
							currentPageZtxm--;
							if (currentPageZtxm > 0) {
								ToastUtil.showToast(context,
										"没有更多数据", true);
							}
						}

						// Refresh replaces the list contents and binds a new adapter, then stops
						// the pull indicator and stamps the current time as the refresh time.
						if (method == 0) {
							if (ztxmProjectList == null) {
								ztxmProjectList = dataList;
							} else {
								ztxmProjectList.clear();
								if (dataList != null) {
									ztxmProjectList.addAll(dataList);
								}
							}

							lvZtxmAdapter = new LvZtxmAdapter(context,
									ztxmProjectList);
							xlvZtxm.setAdapter(lvZtxmAdapter);
							xlvZtxm.stopRefresh();
							xlvZtxm.setRefreshTime(ToolUtil
									.getTimeFromTimestamp(
											System.currentTimeMillis(),
											2));
						} else if (method == 1) {
							// Load-more appends to the existing list and reuses the adapter,
							// creating and binding one only if none is bound yet.
							if (ztxmProjectList == null) {
								ztxmProjectList = dataList;
							} else if (dataList != null) {
								ztxmProjectList.addAll(dataList);
							}

							if (lvZtxmAdapter == null) {
								lvZtxmAdapter = new LvZtxmAdapter(context,
										ztxmProjectList);
								xlvZtxm.setAdapter(lvZtxmAdapter);
							}
							lvZtxmAdapter.notifyDataSetChanged();
							xlvZtxm.stopLoadMore();
						}
					}

					// A failed request is undone like an empty page, and both indicators stop.
					@Override
					public void onVolleyResponseError(int errorCode,
							String errorMsg) {
						currentPageZtxm--;
						xlvZtxm.stopRefresh();
						xlvZtxm.stopLoadMore();
						ToastUtil.showToast(context, "加载失败", true);
					}
				});
	}

	/**
	 * 方法名：getZrxmData 
	 * 功能 ：获取转让项目数据 
	 * 参数： 
	 * @param method 0 刷新，1 加载更多
	 * 返回值：void
	 */
	private void getZrxmData(final int method) {
		// Follows the same flow as getZtxmData, but uses the transfer list, its own page counter
		// and CREDIT_PRODUCT_LIST_URL.
		if (method == 0) {
			currentPageZrxm = 1;
		} else if (method == 1) {
			currentPageZrxm++;
		} else {
			return;
		}

		List<NameValuePair> zrxmParams = new ArrayList<NameValuePair>();
		zrxmParams
				.add(new BasicNameValuePair("currentPage", currentPageZrxm
						+ ""));
		zrxmParams.add(new BasicNameValuePair("pageSize", pageSize + ""));

		VolleyUtil.getInstance(context).requestByGet(
				InterfaceUtil.CREDIT_PRODUCT_LIST_URL,
				zrxmParams,
				new OnVolleyResponseListener() {

					@Override
					public void onVolleyResponse(String result) {
						List<CreditProductData> dataList = JsonParseUtil
								.parseCreditProjectList(result);

						// The same rollback and toast rule as the direct list, applied to
						// currentPageZrxm.
						if (dataList == null || dataList.size() == 0) {
							currentPageZrxm--;
							if (currentPageZrxm > 0) {
								ToastUtil.showToast(context,
										"没有更多数据", true);
							}
						}

						if (method == 0) {
							if (zrxmProjectList == null) {
								zrxmProjectList = dataList;
							} else {
								zrxmProjectList.clear();
								if (dataList != null) {
									zrxmProjectList.addAll(dataList);
								}
							}

							lvZrxmAdapter = new LvZrxmAdapter(context,
									zrxmProjectList);
							xlvZrxm.setAdapter(lvZrxmAdapter);
							xlvZrxm.stopRefresh();
							xlvZrxm.setRefreshTime(ToolUtil
									.getTimeFromTimestamp(
											System.currentTimeMillis(),
											2));
						} else if (method == 1) {
							if (zrxmProjectList == null) {
								zrxmProjectList = dataList;
							} else if (dataList != null) {
								zrxmProjectList.addAll(dataList);
							}

							if (lvZrxmAdapter == null) {
								lvZrxmAdapter = new LvZrxmAdapter(context,
										zrxmProjectList);
								xlvZrxm.setAdapter(lvZrxmAdapter);
							}
							lvZrxmAdapter.notifyDataSetChanged();
							xlvZrxm.stopLoadMore();
						}
					}

					// Failures leave the list unchanged, are undone like an empty page, and stop
					// the XListView refresh and load-more indicators.
					@Override
					public void onVolleyResponseError(int errorCode,
							String errorMsg) {
						currentPageZrxm--;
						xlvZrxm.stopRefresh();
						xlvZrxm.stopLoadMore();
						ToastUtil.showToast(context, "加载失败", true);
					}
				});
	}

	/**
	 * 事件：点击事件 类型：View.OnClickListener
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Maps each radio button to its page index in the ViewPager.
			switch (v.getId()) {
			case R.id.rb_ztxm:
				vpIp.setCurrentItem(0);
				break;
			case R.id.rb_zrxm:
				vpIp.setCurrentItem(1);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 事件：滑动事件 类型：ViewPager.OnPageChangeListener
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Keeps the radio buttons in step when the user swipes between pages.
			if (position == 0) {
				rbZtxm.setChecked(true);
			} else if (position == 1) {
				rbZrxm.setChecked(true);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * 事件：直投项目列表的点击事件 类型：AdapterView.OnItemClickListener
	 */
	AdapterView.OnItemClickListener ztxmItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Row positions are offset by one: position 1 opens list item 0, and position 0 or any
			// position past the end of the list is ignored.
			if (position - 1 >= 0 && position - 1 < ztxmProjectList.size()) {
				Intent it = new Intent(context, DirectProjectDetailActivity.class);
				it.putExtra(GlobalVar.INTENT_DIRECT_PROJECT_ID,
						ztxmProjectList.get(position - 1)
								.getProductId());
				startActivity(it);
			}
		}
	};

	/**
	 * 事件：转让项目列表的点击事件 类型：AdapterView.OnItemClickListener
	 */
	AdapterView.OnItemClickListener zrxmItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Uses the same offset-by-one rule as the direct list, passing the transfer
			// application id to the detail screen.
			if (position - 1 >= 0 && position - 1 < zrxmProjectList.size()) {
				Intent it = new Intent(context, TransferProjectDetailActivity.class);
				it.putExtra(GlobalVar.INTENT_TRANSFER_APPLI_ID,
						zrxmProjectList.get(position - 1)
								.getTransferAppliId());
				startActivity(it);
			}
		}
	};

	/**
	 * 事件：直投项目的ListView刷新事件 类型：XListView.IXListViewListener
	 */
	XListView.IXListViewListener ztxmXlvListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// A pull-down reloads page 1, and reaching the bottom requests the next page.
			getZtxmData(0);
		}

		@Override
		public void onLoadMore() {
			getZtxmData(1);
		}
	};

	/**
	 * 事件：转让项目的ListView刷新事件 类型：XListView.IXListViewListener
	 */
	XListView.IXListViewListener zrxmXlvListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// The transfer list uses the same refresh and load-more mapping.
			getZrxmData(0);
		}

		@Override
		public void onLoadMore() {
			getZrxmData(1);
		}
	};
}
