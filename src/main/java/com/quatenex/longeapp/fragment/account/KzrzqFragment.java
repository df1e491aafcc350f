/*
 * Lists the member's transferable credit rights in a pull-to-refresh list, fetched ten per page.
 * Creating the view binds the list and requests page 1. Pull-down reloads from page 1 through
 * requestData(0), and pull-up asks for the following page through requestData(1). currentPage
 * advances before the request and is rolled back on an empty or failed response, which makes the
 * next load more repeat that page. A refresh refills the shared list and sets a new adapter, while
 * load more appends to it and notifies the current adapter.
 */
package com.quatenex.longeapp.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.McKzrzqAdapter;
import com.quatenex.longeapp.entity.McKzrzqData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonParseUtil;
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

/**
 * 我的债权-可转让债权
 * 
 */
public class KzrzqFragment extends Fragment {

	/**
	 * Being public and static, this key can be shared by any class that puts or reads this extra.
	 */
	public static final String INTENT_CREDIT_RIGHT_ID = "intent_credit_right_id";// Intent传递字符串参数KEY
																				// 传递可转让债权ID

	private Context context;

	private XListView xlvMcKzrzq;
	/**
	 * The adapter holds this same list, so refreshes clear and refill it instead of replacing it
	 * once it exists.
	 */
	private List<McKzrzqData> kzrzqDatas;
	private McKzrzqAdapter mka;

	/**
	 * The page last requested, starting at 1; requestData sets it before sending.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null root means no parent supplies layout params for the inflated top-level view.
		View view = inflater.inflate(R.layout.fragment_kzrzq, null, false);
		initView(view);
		requestData(0);
		return view;
	}

	/**
	 * 初始化view
	 * 
	 * @param view
	 */
	private void initView(View view) {
		this.xlvMcKzrzq = (XListView) view.findViewById(R.id.xlv_mc_kzrzq);
		
		xlvMcKzrzq.setPullRefreshEnable(true);
		xlvMcKzrzq.setPullLoadEnable(true);
		xlvMcKzrzq.setXListViewListener(xlvListener);
	}

	
	/**
	 * XListView刷新监听器
	 */
	XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			requestData(0);
		}

		@Override
		public void onLoadMore() {
			requestData(1);
		}
	};

	/**
	 * 请求网络数据
	 * 
	 * @param method 0 刷新，1 加载更多
	 */
	private void requestData(int method) {
		// 0 resets to the first page, 1 advances a page, and anything else sends nothing.
		if (method == 0) {
			currentPage = 1;
		} else if (method == 1) {
			currentPage++;
		} else {
			return;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("currentPage", currentPage + ""));
		params.add(new BasicNameValuePair("pageSize", pageSize + ""));
		// The member ID limits the results to the stored member.
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(context).getMemberId()));

		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.MC_KZRZQ_URL, params, new OnVolleyResponseListener() {

			@Override
			public void onVolleyResponse(String response) {
				List<McKzrzqData> dataList = JsonParseUtil.parseKzrzqDatas(response);
				// Rolls back the page on an empty result, e.g. page 3 returning nothing leaves
				// currentPage at 2. After an empty refresh it reaches 0, so the following load
				// more requests page 1.
				if (dataList == null || dataList.size() == 0) {
					currentPage--;
				}
				if (method == 0) {
					if (kzrzqDatas == null) {
						// The first refresh takes the parsed list object itself, which may be
						// null.
						kzrzqDatas = dataList;
					} else {
						kzrzqDatas.clear();
						if (dataList != null) {
							kzrzqDatas.addAll(dataList);
						}
					}		
					// Every refresh sets a new adapter on the list, which also resets its scroll
					// position.
					mka = new McKzrzqAdapter(context, kzrzqDatas);
					xlvMcKzrzq.setAdapter(mka);
					xlvMcKzrzq.stopRefresh();
					xlvMcKzrzq.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));
				} else if (method == 1) {
					if (kzrzqDatas == null) {
						kzrzqDatas = dataList;
					} else if (dataList != null) {
						kzrzqDatas.addAll(dataList);
					}
					// The adapter is created here only when load more runs before any refresh has
					// built one.
					if (mka == null) {
						mka = new McKzrzqAdapter(context, kzrzqDatas);
						xlvMcKzrzq.setAdapter(mka);
					}
					mka.notifyDataSetChanged();
					xlvMcKzrzq.stopLoadMore();
				}
			}

			@Override
			public void onVolleyResponseError(int errorCode, String errorInfo) {
				// A failure in either mode rolls the page back, ends both the refresh and the
				// load-more indicators, and shows a toast.
				currentPage--;
				xlvMcKzrzq.stopRefresh();
				xlvMcKzrzq.stopLoadMore();
				ToastUtil.showToast(context, "加载失败", true);
			}
		});
	}
}
