/*
 * Shows a banner that pages through network images on its own. setData builds one image page and
 * one dot per item, and the pager's page changes recolor the dots. A self-reposting task advances
 * the page every 4 s; it is cancelled before each rebuild and when the view leaves the window.
 */
package com.quatenex.longeapp.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.IpVpAdapter;
import com.quatenex.longeapp.entity.AutoGuideViewData;
import com.quatenex.longeapp.utils.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图：图片从网络加载，下方圆点标出当前页
 */
public class AutoGuideView extends FrameLayout {
	private static final long INTERVAL = 4000;
	private static final int DOT_SIZE = 16;

	private ViewPager viewPager;
	private LinearLayout dotLayout;
	private List<ImageView> dots = new ArrayList<ImageView>();

	private Runnable autoScroll = new Runnable() {
		@Override
		public void run() {
			// Wraps from the last page to the first, e.g. page 2 of 3 goes to (2+1)%3 = 0; with
			// zero or one page the task stops and does not repost.
			int count = dots.size();
			if (count > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
				postDelayed(this, INTERVAL);
			}
		}
	};

	public AutoGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		dotLayout = new LinearLayout(context);
		addView(dotLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	public void setData(ArrayList<AutoGuideViewData> data) {
		// Cancelling the pending advance first keeps repeated calls from stacking a second timer.
		removeCallbacks(autoScroll);
		dots.clear();
		dotLayout.removeAllViews();
		List<View> views = new ArrayList<View>();
		for (final AutoGuideViewData item : data) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(R.drawable.iv_recom_default);
			VolleyUtil.getInstance(getContext()).requestImageByImageLoader(iv, item.getmBmpUrl(), 0, 0);
			iv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only links starting with http (which covers https) open in a viewer; any
					// other link, or none, makes the tap do nothing.
					if (item.getClickUrl() != null && item.getClickUrl().startsWith("http")) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getClickUrl()));
						getContext().startActivity(intent);
					}
				}
			});
			views.add(iv);

			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DOT_SIZE, DOT_SIZE);
			lp.setMargins(DOT_SIZE / 2, DOT_SIZE / 2, DOT_SIZE / 2, DOT_SIZE / 2);
			dotLayout.addView(dot, lp);
			dots.add(dot);
		}
		viewPager.setAdapter(new IpVpAdapter(views));
		// With an empty list there are no dots, so this call and the timer do nothing.
		selectDot(0);
		postDelayed(autoScroll, INTERVAL);
	}

	private void selectDot(int position) {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setBackgroundResource(i == position ? R.color.orange : R.color.white);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoScroll);
		super.onDetachedFromWindow();
	}
}
