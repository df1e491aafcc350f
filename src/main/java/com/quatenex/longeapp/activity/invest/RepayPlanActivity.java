/*
 * Shows a paged repayment-plan table for a project whose id comes from either a ProductData or a
 * CreditProductData extra. onCreate resolves productId, wires the XListView and loads page 1.
 * Refresh and load more both go through requestRepayPlanData, which moves currentPage and requests
 * that page from the repay-plan endpoint. Its callback turns the parsed plans into String[] rows
 * for LvTableAdapter. Both project kinds use the same endpoint and the productId parameter. The
 * fields currentPage, tabsList and lta persist across requests, so pages can be appended to what
 * is shown.
 */
package com.quatenex.longeapp.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.LvTableAdapter;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.entity.ProductData;
import com.quatenex.longeapp.entity.RepayPlanData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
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
 * 产品或原项目的还款计划界面
 * 
 */
public class RepayPlanActivity extends BaseActivity {

	/**
	 * Direction codes for requestRepayPlanData; any other value returns before a request is sent.
	 */
	private static final int DRP_INIT = 0; // 刷新
	private static final int DRP_MORE = 1; // 加载更多

	private ImageView ivBack;
	private XListView xlvRepayPlan;

	private ProductData productData;
	private CreditProductData credProductData;
	/**
	 * The one key sent with every request, taken from whichever extra is present. The credit extra
	 * is read last, so it wins when both are set.
	 */
	private String productId; // 产品ID
	private List<String[]> tabsList; // 所有表格的List
	private LvTableAdapter lta;

	/**
	 * Page requested next, starting at 1; an empty or failed reply steps it back by one. Example:
	 * after pages 1 and 2, load more requests 3, and an empty reply returns it to 2 so the next
	 * load more asks for 3 again.
	 */
	private int currentPage = 1; // 当前页数
	private int pageSize = 10; // 每页10条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repay_plan);

		Intent intent = getIntent();
		productData = (ProductData) intent
				.getSerializableExtra(DirectProjectDetailActivity.INTENT_DPD_PROJECT_DATA);
		credProductData = (CreditProductData) intent
				.getSerializableExtra(TransferProjectDetailActivity.INTENT_TPD_PROJECT_DATA);

		if (productData != null) {
			productId = productData.getProductId();
		}
		if (credProductData != null) {
			productId = credProductData.getProductId();
		}

		initView();
		requestRepayPlanData(DRP_INIT);
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back_rpa);
		xlvRepayPlan = (XListView) findViewById(R.id.xlv_repay_plan);

		ivBack.setOnClickListener(clickListener);
		xlvRepayPlan.setPullLoadEnable(true); // 设置为可以加载更多
		xlvRepayPlan.setPullRefreshEnable(true); // 设置为可刷新
		// 给XListView设置监听器IXListViewListener
		xlvRepayPlan.setXListViewListener(xlvListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int v_id = v.getId();
			switch (v_id) {
			case R.id.iv_back_rpa:
				RepayPlanActivity.this.finish();
				break;
			}
		}
	};

	XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// 初始化还款计划数据
			requestRepayPlanData(DRP_INIT);
		}

		@Override
		public void onLoadMore() {
			// 加载更多还款计划数据
			requestRepayPlanData(DRP_MORE);
		}
	};
	
	/**
	 * 获取产品或原项目的还款计划
	 */
	private void requestRepayPlanData(int dir) {
		// Without a product id, no request is sent and neither stopRefresh nor stopLoadMore is
		// called.
		if(StringUtil.isStrNull(productId)) return;
		
		switch (dir) {
		case DRP_INIT:
			currentPage = 1;
			break;
		case DRP_MORE:
			currentPage++;
			break;
		default:
			return;
		}

		// The dialog shown here is closed by the success and the error callback.
		DialogUtil.showWaitDialog(this);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("currentPage", currentPage + ""));
		params.add(new BasicNameValuePair("pageSize", pageSize + ""));
		params.add(new BasicNameValuePair("productId", productId));
		VolleyUtil.getInstance(this).requestByGet(
				InterfaceUtil.PRODUCT_REPAY_PLAN_URL, params,
				new OnVolleyResponseListener() {
					@Override
					public void onVolleyResponse(String response) {
						List<RepayPlanData> rpList = JsonParseUtil
								.parseRepayPlanList(response);
						
						// A null or empty list undoes the page step; the rows below are still
						// built and applied from this result.
						if (rpList == null || rpList.size() == 0) {
							currentPage -= 1;
							ToastUtil.showToast(RepayPlanActivity.this,
									"没有更多数据", true);
						}

						// Turns each repayment plan into one String[] table row.
						List<String[]> dataList = ToolUtil
								.getTablesFromRP(rpList);
						
						DialogUtil.cancelWaitDialog();
						switch (dir) {
						case DRP_INIT:
							if (tabsList == null) {
								tabsList = dataList;
							} else {
								// A refresh empties and refills the same list object, so rows from
								// earlier pages are dropped.
								tabsList.clear();
								tabsList.addAll(dataList);
							}
							// A refresh replaces the adapter, while load more only notifies it, or
							// makes it if no refresh has created lta.
							lta = new LvTableAdapter(
									RepayPlanActivity.this,
									tabsList,
									0);
							xlvRepayPlan.setAdapter(lta);
							xlvRepayPlan.stopRefresh();
							xlvRepayPlan.setRefreshTime(ToolUtil
									.getTimeFromTimestamp(
											System.currentTimeMillis(),
											2));
							break;
						case DRP_MORE:
							if (tabsList == null) {
								tabsList = dataList;
							} else {
								// Load more appends the new page after the rows already shown.
								tabsList.addAll(dataList);
							}
							if (lta == null) {
								lta = new LvTableAdapter(
										RepayPlanActivity.this,
										tabsList,
										0);
								xlvRepayPlan.setAdapter(lta);
							}
							// Redraws with the appended rows, then ends the load-more indicator.
							lta.notifyDataSetChanged();
							xlvRepayPlan.stopLoadMore();
							break;
						}
					}

					@Override
					public void onVolleyResponseError(int statusCode,
							String errorMsg) {
						// On failure the page step is undone and both indicators are stopped,
						// whichever gesture started the request.
						currentPage -= 1;
						DialogUtil.cancelWaitDialog();
						xlvRepayPlan.stopRefresh();
						xlvRepayPlan.stopLoadMore();
						ToastUtil.showToast(RepayPlanActivity.this,
								"加载失败", true);
					}
				});
	}

}
