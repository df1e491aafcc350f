/*
 * Shows the signed-in member's records from MC_ZRDZQ_URL in a list with pull-down refresh and
 * pull-up paging, ten rows per request. onCreateView binds the list and requests the first page.
 * Both gestures go through requestData, which adjusts the shared currentPage before the GET. The
 * response callback then replaces or appends rows in zrdzqDatas, and rolls the page back when the
 * request fails or no rows come back.
 */
package com.quatenex.longeapp.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.McZrdzqAdapter;
import com.quatenex.longeapp.entity.McZrdzqData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonParseUtil;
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
 * 我的债权-已转让的债权
 */
public class ZrdzqFragment extends Fragment{
	private Context context;
	private XListView xlvMcZrdzq;
	
	/**
	 * The page number last requested, starting at 1. requestData changes it before sending, and
	 * both callbacks undo the change when nothing is added.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	private McZrdzqAdapter mza;//已转让的债权适配器
	private List<McZrdzqData> zrdzqDatas;//已转让的债权数据集合
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_zrdzq, null, false);
		
		initView(view);
		// Called only after initView, because the callbacks stop animations on xlvMcZrdzq.
		requestData(0);
		
		return view;
	}
	
	private void initView(View view){
		xlvMcZrdzq = (XListView) view.findViewById(R.id.xlv_mc_zrdzq);
		xlvMcZrdzq.setPullRefreshEnable(true);
		xlvMcZrdzq.setPullLoadEnable(true);
		xlvMcZrdzq.setXListViewListener(xlvListener);
	}
	//下拉刷新，上拉加载
	IXListViewListener xlvListener = new IXListViewListener(){
		@Override
		public void onRefresh() {
			requestData(0);
		}
		@Override
		public void onLoadMore() {
			requestData(1);
		}
	};
	//查询已转让的债权数据集合(0：下拉刷新，1：上拉加载)
	private void requestData(final int method){
		// Code 0 resets to page 1 and code 1 advances by one page. Other codes send nothing.
		switch(method){
		case 0://下拉刷新
			currentPage = 1;
			break;	
		case 1://上拉加载
			currentPage++;		
			break;
		default:
			return;
		}
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("currentPage", currentPage+""));
		params.add(new BasicNameValuePair("pageSize", pageSize+""));
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(context).getMemberId()));
		
		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.MC_ZRDZQ_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponseError(int statusCode, String errorMsg) {
				// Moves back the page step so a later pull-up asks for the same page again. Both
				// animations are stopped because either mode may be waiting on this call.
				currentPage = currentPage - 1;
				xlvMcZrdzq.stopRefresh();
				xlvMcZrdzq.stopLoadMore();
				ToastUtil.showToast(context, "加载失败", true);
			}
			@Override
			public void onVolleyResponse(String response) {
				List<McZrdzqData> dataList = JsonParseUtil.parseZrdzqDatas(response);//已转让的债权数据集合
				// Example: after page 1, a pull-up asks for page 2, and an empty reply returns
				// currentPage to 1. Unlike the other paged lists here, no toast is shown; the list
				// simply stays as it was.
				if(dataList == null || dataList.size() == 0){
					currentPage = currentPage - 1;
				}
				
				switch(method){
				case 0://下拉刷新
					// The first parsed list is kept as the backing list. Later refreshes clear and
					// refill it, so previously loaded pages are discarded.
					if(zrdzqDatas == null){
						zrdzqDatas = dataList;
					}else{
						zrdzqDatas.clear();
						if(dataList != null){
							zrdzqDatas.addAll(dataList);
						}
					}
					// A new adapter is bound on every refresh instead of notifying the old one.
					mza = new McZrdzqAdapter(context, zrdzqDatas);
					xlvMcZrdzq.setAdapter(mza);
					
					xlvMcZrdzq.stopRefresh();//下拉刷新完毕，停止下拉刷新动画
					xlvMcZrdzq.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));//设置下拉当前时间
					break;	
				case 1://上拉加载
					if(zrdzqDatas == null){
						zrdzqDatas = dataList;
					}else if(dataList != null){
						zrdzqDatas.addAll(dataList);
					}
					// Handles a pull-up that completes before any refresh has created an adapter.
					if(mza == null){
						mza = new McZrdzqAdapter(context, zrdzqDatas);
						xlvMcZrdzq.setAdapter(mza);
					}
					mza.notifyDataSetChanged();//更新数据
					
					xlvMcZrdzq.stopLoadMore();//上拉加载完毕，停止上拉加载动画
					break;
				}
			}
		});
	}
}
