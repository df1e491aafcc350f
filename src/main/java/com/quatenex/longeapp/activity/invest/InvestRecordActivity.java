/*
 * Shows a paged table of records for one project: investment records when a ProductData extra is
 * passed, or transfer records when a CreditProductData extra is passed. onCreate reads both
 * extras, initView sets the headings for whichever is present, and then the first page is
 * requested. Pull-to-refresh and load-more on the XListView both go through
 * requestInvestRecordData. That method moves currentPage, sends a GET with the page, the page size
 * and the project id, and the callback turns the parsed records into String[] rows shown through
 * LvTableAdapter. The fields currentPage, tabsList and lta are shared by the refresh and load-more
 * paths.
 */
package com.quatenex.longeapp.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.LvTableAdapter;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.entity.InvestRecordData;
import com.quatenex.longeapp.entity.ProductData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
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
 * 项目的投资记录或原项目的转让记录界面
 * 
 */
public class InvestRecordActivity extends BaseActivity {

	/**
	 * Direction codes passed to requestInvestRecordData; any other value makes it return before a
	 * request is sent.
	 */
	private static final int DIR_INIT = 0; // 刷新
	private static final int DIR_MORE = 1; // 加载更多

	private ImageView ivBack;
	private TextView tvIrTitle; // 标题
	private TextView tvIrTab1;
	private TextView tvIrTab3;
	private XListView xlvInvestRecord;

	private ProductData productData;
	private CreditProductData credtProductData;
	/**
	 * Created from the first response's row list; later responses clear or append to this same
	 * list object instead of replacing it.
	 */
	private List<String[]> tabsList; // 所有表格的List
	private LvTableAdapter lta;

	/**
	 * Page requested next, starting at 1. It is raised before a load-more request and lowered by
	 * one when a reply is empty or fails. Example: with pages 1 and 2 shown, load more sends page
	 * 3, an empty reply sets it back to 2, and the next load more asks for 3 again.
	 */
	private int currentPage = 1; // 当前页数
	private int pageSize = 10; // 每页10条

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invest_record);

		Intent intent = getIntent();
		// Either extra may be null; the non-null one decides the headings and which endpoint is
		// queried.
		productData = (ProductData) intent
				.getSerializableExtra(DirectProjectDetailActivity.INTENT_DPD_PROJECT_DATA);
		credtProductData = (CreditProductData) intent
				.getSerializableExtra(TransferProjectDetailActivity.INTENT_TPD_PROJECT_DATA);

		initView();
		requestInvestRecordData(DIR_INIT);
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_back_ira);
		tvIrTitle = (TextView) findViewById(R.id.tv_ir_title);
		tvIrTab1 = (TextView) findViewById(R.id.tv_ir_tab_1);
		tvIrTab3 = (TextView) findViewById(R.id.tv_ir_tab_3);
		xlvInvestRecord = (XListView) findViewById(R.id.xlv_invest_record);

		if (productData != null) {
			tvIrTitle.setText("投资记录");
			tvIrTab1.setText("投资人");
			tvIrTab3.setText("投资金额（元）");
		}
		// Runs after the product branch, so if both extras are set, these transfer texts are the
		// ones left on screen.
		if (credtProductData != null) {
			tvIrTitle.setText("转让记录");
			tvIrTab1.setText("受让人");
			tvIrTab3.setText("受让份额（元）");
		}

		ivBack.setOnClickListener(clickListener);
		// Both gestures are delivered to xlvListener, which maps refresh to DIR_INIT and load more
		// to DIR_MORE.
		xlvInvestRecord.setPullLoadEnable(true); // 设置为可以加载更多
		xlvInvestRecord.setPullRefreshEnable(true); // 设置为可刷新
		// 给XListView设置监听器IXListViewListener
		xlvInvestRecord.setXListViewListener(xlvListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int v_id = v.getId();
			switch (v_id) {
			case R.id.iv_back_ira:
				InvestRecordActivity.this.finish();
				break;
			}
		}
	};

	XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			requestInvestRecordData(DIR_INIT);
		}

		@Override
		public void onLoadMore() {
			requestInvestRecordData(DIR_MORE);
		}
	};

	/**
	 * 获取产品的投资记录或原项目的转让记录
	 */
	private void requestInvestRecordData(int dir) {

		// The page is set before the params are built: a refresh restarts at page 1, and load more
		// asks for the page after the last one counted as loaded.
		switch (dir) {
		case DIR_INIT:
			currentPage = 1;
			break;
		case DIR_MORE:
			currentPage++;
			break;
		default:
			return;
		}

		// 投资记录接口
		if (productData != null) {
			DialogUtil.showWaitDialog(this);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("currentPage", currentPage + ""));
			params.add(new BasicNameValuePair("pageSize", pageSize + ""));
			params.add(new BasicNameValuePair("productId", productData
					.getProductId()));
			VolleyUtil.getInstance(this).requestByGet(
					InterfaceUtil.PRODUCT_INVEST_RECORD_URL, params,
					new OnVolleyResponseListener() {
						@Override
						public void onVolleyResponse(String response) {
							List<InvestRecordData> irList = JsonParseUtil
									.parseInvestRecordList(response);

							// A null or empty list undoes the page step, so the next load more
							// retries the same page; the table below is still updated from this
							// result.
							if (irList == null || irList.size() == 0) {
								currentPage -= 1;
								ToastUtil.showToast(InvestRecordActivity.this,
										"没有更多数据", true);
							}

							// Converts each record into one String[] row for the table adapter.
							List<String[]> dataList = ToolUtil
									.getTablesFromDIR(irList);

							// The wait dialog is closed here on success and in the error callback
							// below.
							DialogUtil.cancelWaitDialog();
							// dir is read here, after the reply arrives, to choose between
							// replacing and appending rows.
							switch (dir) {
							case DIR_INIT:
								if (tabsList == null) {
									tabsList = dataList;
								} else {
									// A refresh keeps the list object but replaces its contents,
									// dropping rows from pages loaded earlier.
									tabsList.clear();
									tabsList.addAll(dataList);
								}
								// A refresh builds a new adapter, while load more only notifies
								// the existing one, or makes it if no refresh has set lta.
								lta = new LvTableAdapter(
										InvestRecordActivity.this, tabsList,
										0);
								xlvInvestRecord.setAdapter(lta);
								xlvInvestRecord.stopRefresh();
								// Shows the current time, formatted through ToolUtil, as the last
								// refresh time in the pull header.
								xlvInvestRecord.setRefreshTime(ToolUtil
										.getTimeFromTimestamp(
												System.currentTimeMillis(),
												2));
								break;
							case DIR_MORE:
								if (tabsList == null) {
									tabsList = dataList;
								} else {
									// Load more appends the new page after the rows already shown.
									tabsList.addAll(dataList);
								}
								if (lta == null) {
									lta = new LvTableAdapter(
											InvestRecordActivity.this, tabsList,
											0);
									xlvInvestRecord.setAdapter(lta);
								}
								lta.notifyDataSetChanged();
								xlvInvestRecord.stopLoadMore();
								break;
							}
						}

						@Override
						public void onVolleyResponseError(int statusCode,
								String errorMsg) {
							// A failed request undoes the page step and stops both indicators,
							// whichever gesture started the request.
							currentPage -= 1;
							DialogUtil.cancelWaitDialog();
							xlvInvestRecord.stopRefresh();
							xlvInvestRecord.stopLoadMore();
							ToastUtil.showToast(InvestRecordActivity.this,
									"加载失败", true);
						}
					});
		}

		// 转让记录接口
		if (credtProductData != null) {
			// Transfer records follow the same flow, but they are keyed by transferAppliId and use
			// their own endpoint and parser.
			DialogUtil.showWaitDialog(this);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("currentPage", currentPage + ""));
			params.add(new BasicNameValuePair("pageSize", pageSize + ""));
			params.add(new BasicNameValuePair("transferAppliId",
					credtProductData.getTransferAppliId()));
			VolleyUtil.getInstance(this).requestByGet(
					InterfaceUtil.CREDIT_INVEST_RECORD_URL, params,
					new OnVolleyResponseListener() {
						@Override
						public void onVolleyResponse(String response) {
							List<InvestRecordData> irList = JsonParseUtil
									.parseCredtInvestRecordList(response);

							if (irList == null || irList.size() == 0) {
								currentPage -= 1;
								ToastUtil.showToast(InvestRecordActivity.this,
										"没有更多数据", true);
							}

							// Transfer rows are built with the project's transfer price as an
							// extra input.
							List<String[]> dataList = ToolUtil
									.getTablesFromTIR(
											irList,
											credtProductData.getTransferPrice());

							DialogUtil.cancelWaitDialog();
							switch (dir) {
							case DIR_INIT:
								if (tabsList == null) {
									tabsList = dataList;
								} else {
									tabsList.clear();
									tabsList.addAll(dataList);
								}
								lta = new LvTableAdapter(
										InvestRecordActivity.this, tabsList,
										0);
								xlvInvestRecord.setAdapter(lta);
								xlvInvestRecord.stopRefresh();
								xlvInvestRecord.setRefreshTime(ToolUtil
										.getTimeFromTimestamp(
												System.currentTimeMillis(),
												2));
								break;
							case DIR_MORE:
								if (tabsList == null) {
									tabsList = dataList;
								} else {
									tabsList.addAll(dataList);
								}
								if (lta == null) {
									lta = new LvTableAdapter(
											InvestRecordActivity.this, tabsList,
											0);
									xlvInvestRecord.setAdapter(lta);
								}
								lta.notifyDataSetChanged();
								xlvInvestRecord.stopLoadMore();
								break;
							}
						}

						@Override
						public void onVolleyResponseError(int statusCode,
								String errorMsg) {
							currentPage -= 1;
							DialogUtil.cancelWaitDialog();
							xlvInvestRecord.stopRefresh();
							xlvInvestRecord.stopLoadMore();
							ToastUtil.showToast(InvestRecordActivity.this,
									"加载失败", true);
						}
					});
		}

	}

}
