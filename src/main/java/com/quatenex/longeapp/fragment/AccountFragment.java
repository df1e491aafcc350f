/*
 * Shows account figures and entry rows for the logged-in member and reloads them each time it
 * becomes visible, through onResume or, when the host toggles it with hide and show,
 * onHiddenChanged. refresh fires three independent GET requests keyed by the stored member id.
 * Each success callback fills its own text views, while failures leave the old values. A click
 * opens a row's activity, opens the recharge or withdraw screen with the last loaded balance, or
 * logs out and asks the host, cast in onAttach, to switch to the recommend tab.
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
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.MainActivity;
import com.quatenex.longeapp.activity.account.MyBorrowMoney;
import com.quatenex.longeapp.activity.account.MyCreditorActivity;
import com.quatenex.longeapp.activity.account.MyFriend;
import com.quatenex.longeapp.activity.account.MyGathering;
import com.quatenex.longeapp.activity.account.MyInvestActivity;
import com.quatenex.longeapp.activity.account.MyNews;
import com.quatenex.longeapp.activity.account.MyRefund;
import com.quatenex.longeapp.activity.account.RechargeCashActivity;
import com.quatenex.longeapp.activity.account.SafetyBcertificate;
import com.quatenex.longeapp.activity.account.TransactionRecordActivity;
import com.quatenex.longeapp.entity.AccountData;
import com.quatenex.longeapp.entity.Balance;
import com.quatenex.longeapp.listener.OnFragJumpBtnClickListener;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.InterfaceUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.JsonResult;
import com.quatenex.longeapp.utils.JsonUtils;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户：余额、可提现余额、待收本金和收益、累计收益、未读消息数，以及账户下的各个入口
 */
public class AccountFragment extends Fragment {
	/**
	 * Parallel to ROW_ACTIVITIES: the row at index i opens the activity at index i, so both arrays
	 * must keep the same order and length.
	 */
	private static final int[] ROW_IDS = { R.id.ll_my_invest, R.id.ll_my_creditor, R.id.ll_my_news,
			R.id.ll_my_friend, R.id.ll_my_borrow_money, R.id.ll_my_gathering, R.id.ll_my_refund,
			R.id.ll_transaction_record, R.id.ll_safety_certificate };
	private static final Class<?>[] ROW_ACTIVITIES = { MyInvestActivity.class, MyCreditorActivity.class,
			MyNews.class, MyFriend.class, MyBorrowMoney.class, MyGathering.class, MyRefund.class,
			TransactionRecordActivity.class, SafetyBcertificate.class };

	/**
	 * Taken in onCreate from the hosting activity and used for SPUtil, Volley and the intents.
	 */
	private Context context;
	/**
	 * The hosting activity, set in onAttach; logout uses it to move the host to another tab.
	 */
	private OnFragJumpBtnClickListener ofjbcl;
	private TextView tvAccountBalance;
	private TextView tvWithdrawBalance;
	private TextView tvExpectCapital;
	private TextView tvExpectInterest;
	private TextView tvTotalIncome;
	private TextView tvNewsNumber;
	/**
	 * The last balance parsed by the balance request. It is null until one succeeds and is passed
	 * as-is to the recharge screen.
	 */
	private Balance balance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account, container, false);
		initView(view);
		return view;
	}

	private void initView(View view) {
		tvAccountBalance = (TextView) view.findViewById(R.id.tv_account_balance);
		tvWithdrawBalance = (TextView) view.findViewById(R.id.tv_withdraw_balance);
		tvExpectCapital = (TextView) view.findViewById(R.id.ds_benjin);
		tvExpectInterest = (TextView) view.findViewById(R.id.ds_earnings);
		tvTotalIncome = (TextView) view.findViewById(R.id.lj_earnings);
		tvNewsNumber = (TextView) view.findViewById(R.id.news_number);
		view.findViewById(R.id.btn_account_recharge).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_account_cash).setOnClickListener(clickListener);
		view.findViewById(R.id.tx_tuichu).setOnClickListener(clickListener);
		for (int id : ROW_IDS) {
			view.findViewById(id).setOnClickListener(clickListener);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment is resumed along with its host, so only the visible one reloads.
		if (!isHidden()) {
			refresh();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Tab switches hide and show this fragment without a new resume, so it reloads here as
		// well.
		if (!hidden) {
			refresh();
		}
	}

	/**
	 * 登录后刷新账户统计、余额和未读消息数
	 */
	private void refresh() {
		// Without a login there is no member id to query, so the views keep what they show.
		if (!SPUtil.getInstance(context).isLogin()) {
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(context).getMemberId()));
		VolleyUtil volley = VolleyUtil.getInstance(context);
		// The three requests run independently and can finish in any order; each callback touches
		// only its own views.
		volley.requestByGet(InterfaceUtil.ACCOUNTTOTAL_URL, params, new ResponseListener() {
			@Override
			public void onVolleyResponse(String json) {
				JsonResult<AccountData> result = JsonUtils.fromJson(json, new TypeToken<JsonResult<AccountData>>() {});
				// A null result or null data leaves the three figures unchanged.
				if (result != null && result.getData() != null) {
					tvExpectCapital.setText(money(result.getData().getExpectCapital()));
					tvExpectInterest.setText(money(result.getData().getExpectInterest()));
					tvTotalIncome.setText(money(result.getData().getTotalIncome()));
				}
			}
		});
		volley.requestByGet(InterfaceUtil.FIND_BALANCE_URL, params, new ResponseListener() {
			@Override
			public void onVolleyResponse(String json) {
				// Stored in the field even when null, so a null balance then also reaches the
				// recharge screen.
				balance = JsonParseUtil.parseBalanceData(json);
				if (balance != null) {
					tvAccountBalance.setText(balance.getAccountBalance());
					tvWithdrawBalance.setText(balance.getWithdrawBalance());
				}
			}
		});
		volley.requestByGet(InterfaceUtil.UNREAD_NOTICE_COUNT_URL, params, new ResponseListener() {
			@Override
			public void onVolleyResponse(String json) {
				try {
					// The count is shown as the text of the data entry; a parse failure blanks the
					// text.
					tvNewsNumber.setText(JsonParseUtil.newsNumber(json).get("data"));
				} catch (JSONException e) {
					tvNewsNumber.setText("");
				}
			}
		});
	}

	/**
	 * Null maps to "0". Otherwise the value is converted to double and formatted by
	 * ToolUtil.getFormatNum with 0 as its second argument; for example, a null expectCapital shows
	 * 0.
	 */
	private static String money(BigDecimal amount) {
		return amount == null ? "0" : ToolUtil.getFormatNum(amount.doubleValue(), 0);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_account_recharge:
			case R.id.btn_account_cash:
				Intent intent = new Intent(context, RechargeCashActivity.class);
				// Both buttons open one screen, and the extra tells them apart: 0 for recharge, 1
				// for withdrawal.
				intent.putExtra("intent_recharge_cash_type", v.getId() == R.id.btn_account_recharge ? 0 : 1);
				intent.putExtra("intent_rc_balance", balance);
				startActivity(intent);
				break;
			case R.id.tx_tuichu:
				SPUtil sp = SPUtil.getInstance(context);
				// Logout clears the login flag and sets the gesture stored under the saved phone
				// to null.
				sp.setLogin(false);
				sp.setLoginGesture(sp.getPhoneNm(), null);
				// fragPos names this tab and jumpPos the recommend tab; MainActivity's handler
				// acts on jumpPos.
				ofjbcl.onFragJumpBtnClicked(MainActivity.TAB_ACCOUNT, MainActivity.TAB_RECOMMEND, 0);
				break;
			default:
				// Any other id is looked up in ROW_IDS, and a match starts the activity at the
				// same index.
				for (int i = 0; i < ROW_IDS.length; i++) {
					if (ROW_IDS[i] == v.getId()) {
						startActivity(new Intent(context, ROW_ACTIVITIES[i]));
					}
				}
				break;
			}
		}
	};

	/** 只处理成功返回；网络错误时保留界面上原来的数据 */
	private abstract static class ResponseListener implements OnVolleyResponseListener {
		/**
		 * Subclasses supply only onVolleyResponse; this empty error handler is shared by all three
		 * requests in refresh.
		 */
		@Override
		public void onVolleyResponseError(int code, String msg) {
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host does not implement
		// OnFragJumpBtnClickListener, so only such activities can host this fragment.
		this.ofjbcl = (OnFragJumpBtnClickListener) activity;
	}
}
