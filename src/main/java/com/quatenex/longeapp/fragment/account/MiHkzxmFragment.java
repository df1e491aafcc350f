/*
 * Shows the member's investments that are in repayment in a pull-to-refresh list, ten per page.
 * Creating the view loads page 1; pull-down reloads page 1 and pull-up fetches the next page
 * through the same requestData. currentPage is moved before each request and moved back on an
 * empty or failed response, so the same page is requested again next time. An empty response, from
 * either gesture, also shows a no-more-data toast. Refresh swaps in a new adapter over the
 * refilled list, while load more appends and notifies.
 */
package com.quatenex.longeapp.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.MiHkzxmAdapter;
import com.quatenex.longeapp.entity.MiHkzxmData;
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
 * 我的投资-还款中项目
 */
public class MiHkzxmFragment extends Fragment {

	private Context context;
	
	private XListView xlvMiHkzxm;
	/**
	 * This list is shared with the adapter; after it first exists, refreshes clear and refill it
	 * rather than replacing it.
	 */
	private List<MiHkzxmData> hkzxmDatas;
	private MiHkzxmAdapter mha;
	
	
	/**
	 * The 1-based page number sent with each request, changed before the call.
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
		// Inflated with a null root, so the top-level view gets no layout params from a parent.
		View view = inflater.inflate(R.layout.fragment_mi_hkzxm, null, false);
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
		this.xlvMiHkzxm = (XListView) view.findViewById(R.id.xlv_mi_hkzxm);
		
		xlvMiHkzxm.setPullRefreshEnable(true);
		xlvMiHkzxm.setPullLoadEnable(true);
		xlvMiHkzxm.setXListViewListener(xlvListener);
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
		// Only 0 (refresh) and 1 (load more) send a request; other values return at once.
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
		// The stored member ID selects whose repayment list is returned.
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(context).getMemberId()));
		
		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.REPAYMENT_PRODUCT_URL, params, new OnVolleyResponseListener() {
			
			@Override
			public void onVolleyResponse(String response) {
				List<MiHkzxmData> dataList = JsonParseUtil.parseMiHkzxmDatas(response);
				// An empty page undoes the increment, e.g. a load more from page 2 asks for 3 and
				// falls back to 2. After an empty refresh the value is 0, and the next load more
				// asks for page 1.
				if (dataList == null || dataList.size() == 0) {
					currentPage--;
					ToastUtil.showToast(context, "没有更多数据", true);
				}
				if (method == 0) {
					if (hkzxmDatas == null) {
						// The first refresh keeps the parsed list object itself as the backing
						// list.
						hkzxmDatas = dataList;
					} else {
						hkzxmDatas.clear();
						if (dataList != null) {
							hkzxmDatas.addAll(dataList);
						}
					}
					// Each refresh attaches a new adapter built over the refilled list.
					mha = new MiHkzxmAdapter(context, hkzxmDatas);
					xlvMiHkzxm.setAdapter(mha);
					xlvMiHkzxm.stopRefresh();
					xlvMiHkzxm.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));
				} else if (method == 1) {
					if (hkzxmDatas == null) {
						hkzxmDatas = dataList;
					} else if (dataList != null) {
						hkzxmDatas.addAll(dataList);
					}
					// Load more builds an adapter only if no refresh has yet set one on the list.
					if (mha == null) {
						mha = new MiHkzxmAdapter(context, hkzxmDatas);
						xlvMiHkzxm.setAdapter(mha);
					}
					mha.notifyDataSetChanged();
					xlvMiHkzxm.stopLoadMore();
				}	
			}
			
			@Override
			public void onVolleyResponseError(int errorCode, String errorInfo) {
				// Any failure moves the page back, stops both indicators whichever gesture started
				// it, and shows a failure toast.
				currentPage--;
				xlvMiHkzxm.stopRefresh();
				xlvMiHkzxm.stopLoadMore();
				ToastUtil.showToast(context, "加载失败", true);
			}
		});
	}

}
