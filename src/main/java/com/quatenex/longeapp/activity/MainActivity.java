/*
 * Hosts four tab fragments in one container and switches between them by hiding the current one
 * and showing or adding the chosen one. Switches come from the radio group or from fragments
 * through onFragJumpBtnClicked. The account tab depends on the login flag in SPUtil: without it
 * the previous tab is re-checked and the login screen opens, and onResume shows the account tab
 * once login has happened. A static instance and an SPUtil flag record whether this activity is
 * alive.
 */
package com.quatenex.longeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.fragment.AccountFragment;
import com.quatenex.longeapp.fragment.InvestmentFragment;
import com.quatenex.longeapp.fragment.MoreFragment;
import com.quatenex.longeapp.fragment.RecommendFragment;
import com.quatenex.longeapp.listener.OnFragJumpBtnClickListener;
import com.quatenex.longeapp.utils.SPUtil;

/**
 * 主界面：首页、投资、账户、更多四个标签；账户标签需要先登录
 */
public class MainActivity extends FragmentActivity implements OnFragJumpBtnClickListener {
	public static final int TAB_RECOMMEND = 0;
	public static final int TAB_INVESTMENT = 1;
	public static final int TAB_ACCOUNT = 2;
	public static final int TAB_MORE = 3;

	/**
	 * Cleared in onDestroy only if it still points at this object, so an older instance being
	 * destroyed does not wipe a newer one.
	 */
	private static MainActivity instance;

	private RadioButton[] rbTabs;
	private Fragment[] fragments;
	/**
	 * Stays -1 until the first showTab, which lets that call skip hiding a previous fragment.
	 */
	private int currentTab = -1;
	/**
	 * Set when the account tab was refused for lack of login. It stays set if login is abandoned,
	 * so a later resume after any login still opens the account tab.
	 */
	private boolean accountAfterLogin;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		SPUtil.getInstance(this).setMainAlive(true);
		initView();
		showTab(TAB_RECOMMEND);
	}

	private void initView() {
		// The array order must match the TAB_ constants, which index both this array and rbTabs.
		fragments = new Fragment[] { new RecommendFragment(), new InvestmentFragment(), new AccountFragment(),
				new MoreFragment() };
		rbTabs = new RadioButton[] { (RadioButton) findViewById(R.id.rb_recommend),
				(RadioButton) findViewById(R.id.rb_investment), (RadioButton) findViewById(R.id.rb_account),
				(RadioButton) findViewById(R.id.rb_more) };
		RadioGroup rgTab = (RadioGroup) findViewById(R.id.rg_tab_btn);
		rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < rbTabs.length; i++) {
					// The isChecked and i != currentTab tests stop showTab from running again when
					// showTab itself calls setChecked.
					if (rbTabs[i].getId() == checkedId && rbTabs[i].isChecked() && i != currentTab) {
						showTab(i);
					}
				}
			}
		});
	}

	/**
	 * 显示第position个标签；未登录时账户标签先去登录，登录回来后再显示
	 */
	private void showTab(int position) {
		if (position == TAB_ACCOUNT && !SPUtil.getInstance(this).isLogin()) {
			accountAfterLogin = true;
			// Re-checks the tab that is still showing. The listener ignores it because its index
			// equals currentTab.
			rbTabs[currentTab].setChecked(true);
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		if (currentTab >= 0) {
			ft.hide(fragments[currentTab]);
		}
		if (fragments[position].isAdded()) {
			ft.show(fragments[position]);
		} else {
			ft.add(R.id.fl_fragment_container, fragments[position]);
		}
		ft.commit();
		// Runs the transaction at once so the fragment is attached before callers such as
		// onFragJumpBtnClicked use it.
		fm.executePendingTransactions();
		// Updated before setChecked so the change listener already sees the new tab as current.
		currentTab = position;
		rbTabs[position].setChecked(true);
	}

	@Override
	public void onFragJumpBtnClicked(int fragPos, int jumpPos, int paramType) {
		showTab(jumpPos);
		// paramType picks the list inside the investment fragment, which showTab has just made
		// visible and attached.
		if (jumpPos == TAB_INVESTMENT) {
			((InvestmentFragment) fragments[TAB_INVESTMENT]).setCurrentList(paramType);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (accountAfterLogin && SPUtil.getInstance(this).isLogin()) {
			accountAfterLogin = false;
			showTab(TAB_ACCOUNT);
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
			SPUtil.getInstance(this).setMainAlive(false);
		}
		super.onDestroy();
	}
}
