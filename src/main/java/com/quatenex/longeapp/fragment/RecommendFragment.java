/*
 * Shows the home recommendation screen, which has a server-fed ad carousel, a fallback image and
 * four entry tiles. onCreateView inflates the layout, binds the tiles to one shared click
 * listener, then requests the ad list. The response decides whether the carousel or the fallback
 * image is visible. After a failed request, tapping the fallback image re-runs the request. Two
 * tiles hand navigation to the host activity through the listener captured in onAttach, which must
 * therefore run first and rejects hosts that lack it. The other two tiles start activities
 * directly.
 */
package com.quatenex.longeapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.LoginActivity;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.activity.more.HelpActivity;
import com.quatenex.longeapp.activity.recommend.WantLoanActivity;
import com.quatenex.longeapp.app.GlobalVar;
import com.quatenex.longeapp.entity.AutoGuideViewData;
import com.quatenex.longeapp.entity.ImageAdData;
import com.quatenex.longeapp.listener.OnFragJumpBtnClickListener;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.view.AutoGuideView;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页列表推荐Fragment
 * 
 */
public class RecommendFragment extends Fragment {

	/**
	 * The carousel and the fallback image are shown in turn; each ad response makes exactly one of
	 * them visible.
	 */
	private AutoGuideView agvHomepageAd;
	private ImageView ivHomepageAdDefault;

	private LinearLayout llRecommendZtxm;
	private LinearLayout llRecommendZrxm;
	private LinearLayout llRecommendTjjl;
	private LinearLayout llRecommendWyjk;

	private Context context;
	/**
	 * Set in onAttach from the host activity; the two tab-jump tiles call it, so it must exist
	 * before any tile is clicked.
	 */
	private OnFragJumpBtnClickListener ofjbcl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Cached host activity, used for the request helper, the login check and every Intent
		// built in the click listener.
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false applies the parent's layout params without attaching the view; the
		// fragment manager adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_recommend, container, false);
		initView(view);
		// The views must be bound before the request, because both response callbacks write to
		// them.
		getAdData();
		return view;
	}

	/**
	 * 初始化view
	 * 
	 * @param view
	 */
	private void initView(View view) {
		this.agvHomepageAd = (AutoGuideView) view.findViewById(R.id.agv_homepage_ad);
		this.ivHomepageAdDefault = (ImageView) view.findViewById(R.id.iv_homepage_ad_default);

		this.llRecommendZtxm = (LinearLayout) view.findViewById(R.id.ll_recom_ztxm);
		this.llRecommendZrxm = (LinearLayout) view.findViewById(R.id.ll_recom_zrxm);
		this.llRecommendTjjl = (LinearLayout) view.findViewById(R.id.ll_recom_tjjl);
		this.llRecommendWyjk = (LinearLayout) view.findViewById(R.id.ll_recom_wyjk);

		// All tiles share clickListener, which dispatches on the clicked view's id.
		this.llRecommendZtxm.setOnClickListener(clickListener);
		this.llRecommendZrxm.setOnClickListener(clickListener);
		this.llRecommendTjjl.setOnClickListener(clickListener);
		this.llRecommendWyjk.setOnClickListener(clickListener);
	}

	/**
	 * 从服务器获取广告数据
	 */
	private void getAdData() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The channel code chooses which ad list the server returns.
		params.add(new BasicNameValuePair("channelCode", GlobalVar.AD_LIST_CHANNEL_CODE));
		VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.INDEX_AD_LIST_URL, params, new OnVolleyResponseListener() {

			@Override
			public void onVolleyResponse(String response) {
				List<ImageAdData> iaList = JsonParseUtil.parseImageAdList(response);
				// A null or empty parse result hides the carousel and shows the fallback image, so
				// the ad area is never left blank.
				if (iaList == null || iaList.size() == 0) {
					agvHomepageAd.setVisibility(View.GONE);
					ivHomepageAdDefault.setVisibility(View.VISIBLE);
					return;
				} else {
					agvHomepageAd.setVisibility(View.VISIBLE);
					ivHomepageAdDefault.setVisibility(View.GONE);
				}

				ArrayList<AutoGuideViewData> data = new ArrayList<AutoGuideViewData>();
				for (int i = 0; i < iaList.size(); i++) {
					ImageAdData iaData = iaList.get(i);
					// The image location is the path and the file name joined by a slash, e.g.
					// "img/ad" and "a.png" give "img/ad/a.png"; the title and link follow.
					AutoGuideViewData agvd = new AutoGuideViewData(iaData.getAttachmentPath() + "/" + iaData.getAttachmentNm(), iaData.getSlideTitle(), iaData.getSlideUrl());
					data.add(agvd);
				}
				agvHomepageAd.setData(data);
			}

			@Override
			public void onVolleyResponseError(int errorCode, String errorInfo) {
				agvHomepageAd.setVisibility(View.GONE);
				ivHomepageAdDefault.setVisibility(View.VISIBLE);
				// Only this error path makes the fallback image tappable; a tap reaches the
				// iv_homepage_ad_default case and sends the ad request again.
				ivHomepageAdDefault.setOnClickListener(clickListener);
			}
		});
	}

	/**
	 * A field initializer, so it already exists when initView and the error callback hand it to
	 * views.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			Intent intent;
			switch (arg0.getId()) {

			case R.id.iv_homepage_ad_default:
				getAdData();
				break;

			case R.id.ll_recom_ztxm:
				// Asks the host to move from the recommend tab to the investment tab; the last
				// argument picks sub-page 0 there, and the next case passes 1.
				ofjbcl.onFragJumpBtnClicked(MainActivity.TAB_RECOMMEND, MainActivity.TAB_INVESTMENT, 0);
				break;

			case R.id.ll_recom_zrxm:
				ofjbcl.onFragJumpBtnClicked(MainActivity.TAB_RECOMMEND, MainActivity.TAB_INVESTMENT, 1);
				break;

			case R.id.ll_recom_tjjl:
				intent = new Intent(context, HelpActivity.class);
				startActivity(intent);
				break;

			case R.id.ll_recom_wyjk:
				// Logged-in users open the loan page directly; others are sent to login carrying
				// jump type 1.
				if (SPUtil.getInstance(context).isLogin()) {
					intent = new Intent(context, WantLoanActivity.class);
				} else {
					intent = new Intent(context, LoginActivity.class);
					intent.putExtra(GlobalVar.INTENT_JUMP_ACTIVITY_TYPE, 1);
				}
				startActivity(intent);
				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that is not a listener fails here at attach time instead of at the first tile
			// click, rethrown with a message naming the host.
			this.ofjbcl = (OnFragJumpBtnClickListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragJumpBtnClickListener");
		}
	}
}
