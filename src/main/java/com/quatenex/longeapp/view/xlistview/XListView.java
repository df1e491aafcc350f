/*
 * Adds pull-to-refresh and load-more to a ListView, using a header whose height follows the finger
 * and a footer shown only when loading more is enabled. onTouchEvent turns drags into header
 * height or an upward pull distance. On release past 60 px it calls onRefresh or onLoadMore; the
 * caller ends each with stopRefresh or stopLoadMore. mPullRefreshing and mPullLoading block a
 * repeat request until then, and every touch still reaches ListView so the list scrolls.
 */
package com.quatenex.longeapp.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatenex.longeapp.R;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * 头部视图占位置0，所以列表项的position要减1；底部视图点击或上拉松开后加载更多。
 */
public class XListView extends ListView {
	/**
	 * Finger travel is divided by this, so a 90 px drag opens the header 50 px.
	 */
	private static final float OFFSET_RADIO = 1.8f;
	/**
	 * A release must pass this many px, of header height or of upward pull, to trigger an action.
	 */
	private static final int PULL_DISTANCE = 60;

	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderContent;
	private TextView mHeaderHint;
	private TextView mHeaderTime;
	private View mFooterView;
	private TextView mFooterHint;

	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private boolean mIsFooterReady = false;

	/**
	 * -1 means no drag is in progress; the next move then takes its own y as the start.
	 */
	private float mLastY = -1;
	private float mPullUpDistance = 0;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = (LinearLayout) header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		setHeaderHeight(0);
		addHeaderView(header, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		mFooterView.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only on the first call, and it stays GONE until
		// setPullLoadEnable(true).
		if (!mIsFooterReady) {
			mIsFooterReady = true;
			addFooterView(mFooterView, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		// This also ends any load in progress and resets its hint.
		mPullLoading = false;
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
		mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		mHeaderHint.setText(R.string.xlistview_header_hint_normal);
		// Collapses the header, which the touch handler left open at its released height while
		// refreshing.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
		}
		mFooterHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		mHeaderTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
		// Negative heights clamp to 0, so an upward drag on an open header closes it but never
		// past zero.
		lp.height = Math.max(height, 0);
		mHeaderContent.setLayoutParams(lp);
	}

	private int getHeaderHeight() {
		return mHeaderContent.getLayoutParams().height;
	}

	private void startRefresh() {
		if (mPullRefreshing) {
			return;
		}
		mPullRefreshing = true;
		mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterHint.setText(R.string.xlistview_header_hint_loading);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPullUpDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mLastY == -1) {
				mLastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The header stretches only while the header row shows and the header is either
			// already open or the move is downward; an upward move while open shrinks it.
			if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
					&& (getHeaderHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
				mHeaderHint.setText(getHeaderHeight() > PULL_DISTANCE ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			} else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
				mPullUpDistance -= deltaY;
				mFooterHint.setText(mPullUpDistance > PULL_DISTANCE ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		// Any other action, such as up or cancel, ends the drag. Past the threshold the header
		// starts a refresh and stays open, otherwise it collapses, and a long enough upward pull
		// starts a load.
		default:
			mLastY = -1;
			if (getHeaderHeight() > PULL_DISTANCE && mEnablePullRefresh) {
				startRefresh();
			}
			if (!mPullRefreshing) {
				setHeaderHeight(0);
			}
			if (mPullUpDistance > PULL_DISTANCE) {
				startLoadMore();
			}
			mPullUpDistance = 0;
			break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新和加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
