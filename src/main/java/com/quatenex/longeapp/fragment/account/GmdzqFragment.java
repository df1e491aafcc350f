/*
 * Lists the member's purchased credit rights in a pull-to-refresh list, ten per page. onCreateView
 * binds the list and loads page 1. A pull calls requestData with 0 to reload from page 1, or with
 * 1 to fetch the next page. currentPage moves before the request and steps back when the server
 * returns nothing or fails, so the next load more asks for the same page again. A refresh replaces
 * the list contents and installs a fresh adapter, while load more appends and notifies the
 * existing one.
 */
package com.quatenex.longeapp.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.McGmdzqAdapter;
import com.quatenex.longeapp.entity.McGmdzqData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.LogUtil;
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
 * 我的债权-购买的债权
 * 
 */
public class GmdzqFragment extends Fragment {

	private Context context;

	private XListView xlvMcGmdzq;
	/**
	 * The backing list is shared with the adapter; once it exists, refreshes clear and refill this
	 * same instance.
	 */
	private List<McGmdzqData> gmdzqDatas;
	private McGmdzqAdapter mga;

	/**
	 * This 1-based page number is sent to the server and is changed before each request, not after
	 * the response.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtil.LogResult("gmdzq fragment oncrete");
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null root, the layout's top-level layout params are not taken from any parent.
		View view = inflater.inflate(R.layout.fragment_gmdzq, null, false);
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
		this.xlvMcGmdzq = (XListView) view.findViewById(R.id.xlv_mc_gmdzq);

		// Both gestures are routed to xlvListener, which maps them to methods 0 and 1.
		xlvMcGmdzq.setPullRefreshEnable(true);
		xlvMcGmdzq.setPullLoadEnable(true);
		xlvMcGmdzq.setXListViewListener(xlvListener);
	}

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
		// A method other than 0 or 1 returns without sending any request.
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
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(context).getMemberId()));

		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.MC_GMDZQ_URL, params, new OnVolleyResponseListener() {

			@Override
			public void onVolleyResponse(String response) {
				List<McGmdzqData> dataList = JsonParseUtil.parseGmdzqDatas(response);
				// Undoes the increment on an empty page: at page 2, load more asks for 3, and if
				// it is empty currentPage returns to 2. On a refresh the same rule drops it from 1
				// to 0, so the next load more requests page 1.
				if (dataList == null || dataList.size() == 0) {
					currentPage--;
				}
				// method is read inside the callback, so it acts as the final value captured for
				// this call.
				if (method == 0) {
					if (gmdzqDatas == null) {
						// The first response adopts the parsed list object itself, and later
						// refreshes copy into it.
						gmdzqDatas = dataList;
					} else {
						gmdzqDatas.clear();
						if (dataList != null) {
							gmdzqDatas.addAll(dataList);
						}
					}
					mga = new McGmdzqAdapter(context, gmdzqDatas);
					xlvMcGmdzq.setAdapter(mga);
					xlvMcGmdzq.stopRefresh();
					xlvMcGmdzq.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));
				} else if (method == 1) {
					if (gmdzqDatas == null) {
						gmdzqDatas = dataList;
					} else if (dataList != null) {
						gmdzqDatas.addAll(dataList);
					}
					// Load more builds an adapter here only if no refresh has created one yet.
					if (mga == null) {
						mga = new McGmdzqAdapter(context, gmdzqDatas);
						xlvMcGmdzq.setAdapter(mga);
					}
					mga.notifyDataSetChanged();
					xlvMcGmdzq.stopLoadMore();
				}
			}

			@Override
			public void onVolleyResponseError(int errorCode, String errorInfo) {
				// Any failure steps the page back so the same page is asked for next time; both
				// indicators are stopped whatever the method.
				currentPage--;
				xlvMcGmdzq.stopRefresh();
				xlvMcGmdzq.stopLoadMore();
				ToastUtil.showToast(context, "加载失败", true);
			}
		});
	}
}
