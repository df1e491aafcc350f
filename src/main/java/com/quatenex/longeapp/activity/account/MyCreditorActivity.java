/*
 * Hosts three creditor-rights fragments in a ViewPager under a matching radio-button tab row and
 * keeps the two in step. Checking a button moves the pager, and swiping to a page checks its
 * button. A static reference to the newest instance lets other code close the screen through
 * exit().
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.MyFragmentAdapter;
import com.quatenex.longeapp.fragment.account.GmdzqFragment;
import com.quatenex.longeapp.fragment.account.KzrzqFragment;
import com.quatenex.longeapp.fragment.account.ZrdzqFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCreditorActivity extends FragmentActivity {

	public static final String INTENT_TRANS_APPLY_TYPE = "intent_trans_apply_type";

	/**
	 * Holds the latest instance created by onCreate; exit() finishes it if set.
	 */
	private static MyCreditorActivity instance;

	public static void exit() {
		if (instance != null) {
			instance.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_creditor);
		instance = this;
		initView();

	}

	private ImageView ivMcBack;
	private RadioGroup rgMcTab;
	private RadioButton rbKzrzq, rbZrdzq, rbGmdzq;
	private ViewPager vpMc;

	private void initView() {
		ivMcBack = (ImageView) findViewById(R.id.iv_mc_back);
		rgMcTab = (RadioGroup) findViewById(R.id.rg_mc_tab);
		rbKzrzq = (RadioButton) findViewById(R.id.rb_mc_kzrzq);
		rbZrdzq = (RadioButton) findViewById(R.id.rb_mc_zrdzq);
		rbGmdzq = (RadioButton) findViewById(R.id.rb_mc_gmdzq);
		vpMc = (ViewPager) findViewById(R.id.vp_mc);

		ivMcBack.setOnClickListener(clickListener);
		rgMcTab.setOnCheckedChangeListener(checkedChangeListener);
		// Selects the first tab; the pager itself is put on page 0 at the end of this method, once
		// its adapter is set.
		rbKzrzq.setChecked(true);

		// The order of this list gives the pager positions 0, 1 and 2, which checkedChangeListener
		// and pageChangeListener hard-code.
		List<Fragment> listFragment = new ArrayList<Fragment>();
		KzrzqFragment kzrzqFragment = new KzrzqFragment();
		ZrdzqFragment zrdzqFragment = new ZrdzqFragment();
		GmdzqFragment gmdzqFragment = new GmdzqFragment();
		listFragment.add(kzrzqFragment);
		listFragment.add(zrdzqFragment);
		listFragment.add(gmdzqFragment);

		MyFragmentAdapter mfa = new MyFragmentAdapter(getSupportFragmentManager(), listFragment);

		vpMc.setAdapter(mfa);
		vpMc.setOnPageChangeListener(pageChangeListener);
		vpMc.setCurrentItem(0);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_mc_back:
				finish();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Maps each tab button to its pager position. This listener and pageChangeListener trigger
	 * each other, but the cycle stops because a RadioGroup reports a change only when the checked
	 * button actually changes.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_mc_kzrzq:
				vpMc.setCurrentItem(0);
				break;
			case R.id.rb_mc_zrdzq:
				vpMc.setCurrentItem(1);
				break;
			case R.id.rb_mc_gmdzq:
				vpMc.setCurrentItem(2);
				break;
			}
		}
	};

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int page) {
			switch (page) {
			case 0:
				rbKzrzq.setChecked(true);
				break;
			case 1:
				rbZrdzq.setChecked(true);
				break;
			case 2:
				rbGmdzq.setChecked(true);
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

}
