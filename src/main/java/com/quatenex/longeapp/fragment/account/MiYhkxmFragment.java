/*
 * Shows the signed-in member's records from REPAYMENTED_PRODUCT_URL in a pull-to-refresh,
 * pull-to-load list. onCreateView binds the list view, then fetches page 1. Each pull-down or
 * pull-up calls requestData with mode 0 or 1. The async callback either replaces or appends rows
 * in yhkxmDatas. The shared currentPage is rolled back whenever a request fails or returns no
 * rows.
 */
package com.quatenex.longeapp.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.MiYhkxmAdapter;
import com.quatenex.longeapp.entity.MiYhkxmData;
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
 * 我的投资-已还款项目
 */
public class MiYhkxmFragment extends Fragment{
	private Context context;
	private XListView xlvMiYhkxm;
	
	/**
	 * The page last requested, counted from 1. requestData moves it before each request, and the
	 * callbacks move it back when nothing was loaded.
	 */
	private int currentPage = 1;
	private int pageSize = 10;

	private MiYhkxmAdapter mya;//已还款项目适配器
	private List<MiYhkxmData> yhkxmDatas;//已还款项目数据集合
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mi_yhkxm, null, false);
		
		initView(view);
		// Must run after initView, because the response callbacks stop the animations on
		// xlvMiYhkxm and need it already bound.
		requestData(0);
		
		return view;
	}
	
	private void initView(View view){
		xlvMiYhkxm = (XListView) view.findViewById(R.id.xlv_mi_yhkxm);
		xlvMiYhkxm.setPullRefreshEnable(true);
		xlvMiYhkxm.setPullLoadEnable(true);
		xlvMiYhkxm.setXListViewListener(xlvListener);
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
	//查询已还款项目数据集合(0：下拉刷新，1：上拉加载)
	private void requestData(final int method){
		// Mode 0 restarts at page 1 and mode 1 asks for the next page. Any other value returns
		// without sending a request.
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
		
		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.REPAYMENTED_PRODUCT_URL, params, new OnVolleyResponseListener() {
			@Override
			public void onVolleyResponseError(int statusCode, String errorMsg) {
				// Undoes the page step so a failed pull-up retries the same page. Both animations
				// are stopped because either mode may have started this call.
				currentPage = currentPage - 1;
				xlvMiYhkxm.stopRefresh();
				xlvMiYhkxm.stopLoadMore();
				ToastUtil.showToast(context, "加载失败", true);
			}
			@Override
			public void onVolleyResponse(String response) {
				List<MiYhkxmData> dataList = JsonParseUtil.parseMiYhkxmDatas(response);//已还款项目数据集合
				// Example: with page 1 shown, a pull-up asks for page 2. An empty reply sets
				// currentPage back to 1, so the next pull-up asks for page 2 again.
				if(dataList == null || dataList.size() == 0){
					currentPage = currentPage - 1;
					ToastUtil.showToast(context, "没有更多数据", true);
				}
				
				switch(method){
				case 0://下拉刷新
					// On the first load, the parsed list itself becomes the backing list. Later
					// refreshes clear and refill that same object, which drops any earlier pages.
					if(yhkxmDatas == null){
						yhkxmDatas = dataList;
					}else{
						yhkxmDatas.clear();
						if(dataList != null){
							yhkxmDatas.addAll(dataList);
						}
					}
					mya = new MiYhkxmAdapter(context, yhkxmDatas);
					xlvMiYhkxm.setAdapter(mya);
					
					xlvMiYhkxm.stopRefresh();//下拉刷新完毕，停止下拉刷新动画
					xlvMiYhkxm.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));//设置下拉当前时间
					break;	
				case 1://上拉加载
					if(yhkxmDatas == null){
						yhkxmDatas = dataList;
					}else if(dataList != null){
						yhkxmDatas.addAll(dataList);
					}
					// Covers a pull-up that finishes before any refresh has bound an adapter.
					if(mya == null){
						mya = new MiYhkxmAdapter(context, yhkxmDatas);
						xlvMiYhkxm.setAdapter(mya);
					}
					mya.notifyDataSetChanged();//更新数据
					
					xlvMiYhkxm.stopLoadMore();//上拉加载完毕，停止上拉加载动画
					break;
				}
			}
		});
	}
}
