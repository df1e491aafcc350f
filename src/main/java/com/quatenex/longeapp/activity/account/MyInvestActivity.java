/*
 * Hosts three account fragments in a ViewPager with a row of radio-button tabs, and keeps the two
 * in step both ways. Checking a button moves the pager to page 0, 1 or 2, and settling on a page
 * checks the matching button. The back image closes the screen.
 */
package com.quatenex.longeapp.activity.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.MyFragmentAdapter;
import com.quatenex.longeapp.fragment.account.MiHkzxmFragment;
import com.quatenex.longeapp.fragment.account.MiYhkxmFragment;
import com.quatenex.longeapp.fragment.account.MiZbzxmFragment;

import java.util.ArrayList;
import java.util.List;

public class MyInvestActivity extends FragmentActivity {

	private ImageView ivMiBack;
	private RadioGroup rgMiTab;
	private RadioButton rbMiZbzxm,rbMiHkzxm,rbMiYhkxm;
	private ViewPager vpMi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_invest);
		initView();
	}
	private void initView() {
		ivMiBack = (ImageView) findViewById(R.id.iv_mi_back);
		rgMiTab = (RadioGroup) findViewById(R.id.rg_mi_tab);
		rbMiZbzxm = (RadioButton) findViewById(R.id.rb_mi_zbzxm);
		rbMiHkzxm = (RadioButton) findViewById(R.id.rb_mi_hkzxm);
		rbMiYhkxm = (RadioButton) findViewById(R.id.rb_mi_yhkxm);
		vpMi = (ViewPager) findViewById(R.id.vp_mi);
		
		ivMiBack.setOnClickListener(clickListener);
		rgMiTab.setOnCheckedChangeListener(checkedChangeListener);
		// The checked-change listener is already registered, so this fires it while the pager
		// still has no adapter; the explicit setCurrentItem(0) below sets the starting page once
		// the fragments are attached.
		rbMiZbzxm.setChecked(true);
		
		// The order of this list fixes the page indexes: 0, 1 and 2 must match the button cases in
		// both listeners below.
		List<Fragment> fragments = new ArrayList<Fragment>();
		MiZbzxmFragment miZbzxmFragment = new MiZbzxmFragment();
		MiHkzxmFragment miHkzxmFragment = new MiHkzxmFragment();
		MiYhkxmFragment miYhkxmFragment = new MiYhkxmFragment();
		fragments.add(miZbzxmFragment);
		fragments.add(miHkzxmFragment);
		fragments.add(miYhkxmFragment);
		MyFragmentAdapter mfa = new MyFragmentAdapter(getSupportFragmentManager(),fragments);
		vpMi.setAdapter(mfa);
		vpMi.setOnPageChangeListener(pageChangeListener);
		vpMi.setCurrentItem(0);
	}
	OnClickListener clickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_mi_back:
				finish();
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Each side only moves the other to the state it already has, and setting the current page or
	 * checking an already checked button does not fire the listener again, so the two listeners do
	 * not call each other in a loop.
	 */
	OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_mi_zbzxm:
				vpMi.setCurrentItem(0);
				break;
			case R.id.rb_mi_hkzxm:
				vpMi.setCurrentItem(1);
				break;
			case R.id.rb_mi_yhkxm:
				vpMi.setCurrentItem(2);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Only onPageSelected is used; it runs for swipes and for setCurrentItem calls and pushes the
	 * page index back to the radio group.
	 */
	OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				rbMiZbzxm.setChecked(true);
				break;
			case 1:
				rbMiHkzxm.setChecked(true);
				break;
			case 2:
				rbMiYhkxm.setChecked(true);
				break;
			default:
				break;
			}
		}	
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	};
}
