/*
 * A first-run guide that pages through three full-screen images and then leads into the app. Each
 * image becomes an ImageView in viewList, which the pager adapter shows in order. The page
 * listener keeps the enter button row visible only on the last page and moves the page indicator.
 * The enter button marks the guide as seen, then opens gesture verification for a logged-in user
 * or the main screen otherwise, and closes the guide.
 */
package com.quatenex.longeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.adapter.IpVpAdapter;
import com.quatenex.longeapp.gesture.GestureVerifyActivity;
import com.quatenex.longeapp.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassName: GuidanceActivity.java<br>
 * ClassFunction: 引导页<br>
 */
public class GuidanceActivity extends BaseActivity {
	private ViewPager vpGallery;
	private LinearLayout llGuidanceBtn;
	private Button btnEnterApp;
	private RadioGroup rgPage;
	private RadioButton rbPage1;
	private RadioButton rbPage2;
	private RadioButton rbPage3;
	private int[] imgReses;
	private List<View> viewList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The full-screen flag is set before setContentView, so the layout is shown without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guidance);
		initView();
	}

	private void initView() {
		vpGallery = (ViewPager) findViewById(R.id.vp_gallery);
		llGuidanceBtn = (LinearLayout) findViewById(R.id.ll_guidance_btn);
		btnEnterApp = (Button) findViewById(R.id.btn_enter_app);
		rgPage = (RadioGroup) findViewById(R.id.rg_g_page);
		rbPage1 = (RadioButton) findViewById(R.id.rb_g_page_1);
		rbPage2 = (RadioButton) findViewById(R.id.rb_g_page_2);
		rbPage3 = (RadioButton) findViewById(R.id.rb_g_page_3);

		imgReses = new int[] { R.drawable.guidance_1, R.drawable.guidance_2,
				R.drawable.guidance_3 };
		viewList = new ArrayList<View>();
		for (int i = 0; i < imgReses.length; i++) {
			ImageView ivGallery = new ImageView(this);
			ivGallery.setImageResource(imgReses[i]);
			LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			ivGallery.setLayoutParams(ivLp);
			// FIT_XY stretches each image to fill the page and ignores its aspect ratio.
			ivGallery.setScaleType(ImageView.ScaleType.FIT_XY);
			viewList.add(ivGallery);
		}
		IpVpAdapter iva = new IpVpAdapter(viewList);
		vpGallery.setAdapter(iva);
		vpGallery.setOnPageChangeListener(pageChangeListener);
		btnEnterApp.setOnClickListener(clickListener);
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			if (viewList != null) {
				// With three images, only position 2 shows the button row, and positions 0 and 1
				// hide it.
				if (position == viewList.size() - 1) {
					llGuidanceBtn.setVisibility(View.VISIBLE);
				} else {
					llGuidanceBtn.setVisibility(View.GONE);
				}
			}
			// Positions are fixed at three pages, so any position past 2 falls to default and
			// leaves the indicator unchanged.
			switch (position) {
			case 0:
				rgPage.setVisibility(View.VISIBLE);
				rbPage1.setChecked(true);
				break;
			case 1:
				rgPage.setVisibility(View.VISIBLE);
				rbPage2.setChecked(true);
				break;
			// On the last page the third button is checked first, and then the whole indicator
			// group is hidden.
			case 2:
				rbPage3.setChecked(true);
				rgPage.setVisibility(View.GONE);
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

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The first-open flag is cleared before navigating, so the guide counts as seen
			// whichever screen comes next.
			SPUtil.getInstance(GuidanceActivity.this).setFirstOpen(false);
			Intent intent;
			if (SPUtil.getInstance(GuidanceActivity.this).isLogin()) {
				intent = new Intent(GuidanceActivity.this,
						GestureVerifyActivity.class);
			} else {
				intent = new Intent(GuidanceActivity.this, MainActivity.class);
			}
			startActivity(intent);
			// Finishing removes the guide from the back stack, so going back from the next screen
			// does not return here.
			finish();
		}
	};

}
