/*
 * Detail screen for one transfer product, identified by a transfer application id taken from the
 * Intent. onCreate inflates the main layout, puts a separately inflated header holding all detail
 * widgets into an XListView with a null adapter, and stores the activity in a static field used as
 * Context and by exit(). initView binds the header widgets, routes every clickable view to one
 * shared listener, fires refreshData and registers pull-to-refresh, which repeats the same
 * request. The success callback parses the response into projectData, fills the header, places the
 * progress label, colours the status circle and enables the invest button only for status 0 with
 * stock left. The row clicks and the invest flow pass projectData to the next screen under
 * INTENT_TPD_PROJECT_DATA.
 */
package com.quatenex.longeapp.activity.invest;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.activity.LoginActivity;
import com.quatenex.longeapp.app.GlobalVar;
import com.quatenex.longeapp.entity.CreditProductData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.StringUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.view.CircleProgressView;
import com.quatenex.longeapp.view.xlistview.XListView;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 债权转让详情页面
 * 
 *
 */
public class TransferProjectDetailActivity extends BaseActivity {
	/**
	 * Key for the CreditProductData extra; SafeProtectActivity and the other screens opened here
	 * read the product under this name.
	 */
	public static final String INTENT_TPD_PROJECT_DATA = "intent_tpd_project_data";
	/**
	 * Assigned in onCreate and then used as the Context for requests, toasts, dialogs and Intents,
	 * and by exit() to close the screen from another class.
	 */
	private static TransferProjectDetailActivity instance; 
	private XListView xlv_transfer;
	private View rootView; 

	private ImageView ivBack;
	private Button btnInvestNow;
	private TextView tvTpdTitle;
	private TextView tvTpdRate;
	private TextView tvTpdLeaveInvest;
	private CircleProgressView cpvTpdStatusNm;
	private TextView tvTpdProgress;
	private ProgressBar pbTpdProgress;
	private TextView tvTpdTransPrice;
	private TextView tvTpdLeavePeriod;
	private TextView tvTpdApplicationDate;
	private TextView tvTpdNextRepayTime;
	private TextView tvTpdOrignalRate;
	private TextView tvTpdTransPerson;
	private TextView tvTpdTransNo;
	private TextView tvTpdTransDiscount;
	private TextView tvTpdRepayMethod;
	private TextView tvTpdCompanyNm;
	private LinearLayout llTpdProjectInfo;
	private LinearLayout llTpdSafeProtect;
	private LinearLayout llTpdRepayPlan;
	private LinearLayout llTpdInvestRecord;

	/**
	 * Taken from the Intent once in onCreate and reused by every pull-to-refresh request.
	 */
	private String transferAppliId;
	/**
	 * Null until the first successful detail response; each later refresh replaces it with a newly
	 * parsed object.
	 */
	private CreditProductData projectData;
	
	/**
	 * Does nothing if the screen was never created; otherwise finishes the most recently created
	 * instance.
	 */
	public static void exit() {
		if (instance != null) {
			instance.finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_transfer_project_detail, null);
		setContentView(view);
		// Set before initView, because refreshData, called from there, passes instance to
		// VolleyUtil.
		instance = this;
		
		transferAppliId = getIntent().getStringExtra(GlobalVar.INTENT_TRANSFER_APPLI_ID);
		xlv_transfer = (XListView) view.findViewById(R.id.xlv_transfer);
		// All detail widgets live in this header view, so initView looks them up through rootView
		// rather than the activity layout.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_transfer_project_detail_header,
				null);
		xlv_transfer.addHeaderView(rootView);
		xlv_transfer.setAdapter(null);
		
		// The back image and invest button belong to the main layout, not the header, so they are
		// found through view.
		ivBack = (ImageView) view.findViewById(R.id.iv_back_tpda);
		btnInvestNow = (Button) view.findViewById(R.id.btn_tpd_invest_now);
		
		initView(transferAppliId);
	}
	
	/**
	 * 初始化界面及赋值
	 * 
	 * @param transferAppliId
	 */
	private void initView(String transferAppliId) {
		// Only pull-to-refresh is enabled; onLoadMore has nothing to load.
		xlv_transfer.setPullLoadEnable(false);
		xlv_transfer.setPullRefreshEnable(true);
		
		tvTpdTitle = (TextView) rootView.findViewById(R.id.tv_tpd_title);
		tvTpdRate = (TextView) rootView.findViewById(R.id.tv_tpd_rate);
		tvTpdLeaveInvest = (TextView) rootView.findViewById(R.id.tv_tpd_leave_invest);
		cpvTpdStatusNm = (CircleProgressView) rootView.findViewById(R.id.cpv_tpd_statusnm);
		tvTpdProgress = (TextView) rootView.findViewById(R.id.tv_tpd_progress);
		pbTpdProgress = (ProgressBar) rootView.findViewById(R.id.pb_tpd_progress);
		tvTpdTransPrice = (TextView) rootView.findViewById(R.id.tv_tpd_trans_price);
		tvTpdLeavePeriod = (TextView) rootView.findViewById(R.id.tv_tpd_leave_period);
		tvTpdApplicationDate = (TextView) rootView.findViewById(R.id.tv_tpd_application_date);
		tvTpdNextRepayTime = (TextView) rootView.findViewById(R.id.tv_tpd_next_repay_time);
		tvTpdOrignalRate = (TextView) rootView.findViewById(R.id.tv_tpd_orignal_rate);
		tvTpdTransPerson = (TextView) rootView.findViewById(R.id.tv_tpd_trans_person);
		tvTpdTransNo = (TextView) rootView.findViewById(R.id.tv_tpd_trans_no);
		tvTpdTransDiscount = (TextView) rootView.findViewById(R.id.tv_tpd_trans_discount);
		tvTpdRepayMethod = (TextView) rootView.findViewById(R.id.tv_tpd_repay_method);
		tvTpdCompanyNm = (TextView) rootView.findViewById(R.id.tv_tpd_company_nm);
		llTpdProjectInfo = (LinearLayout) rootView.findViewById(R.id.ll_tpd_project_info);
		llTpdSafeProtect = (LinearLayout) rootView.findViewById(R.id.ll_tpd_safe_protect);
		llTpdRepayPlan = (LinearLayout) rootView.findViewById(R.id.ll_tpd_repay_plan);
		llTpdInvestRecord = (LinearLayout) rootView.findViewById(R.id.ll_tpd_invest_record);
		
		ivBack.setOnClickListener(clickListener);
		llTpdProjectInfo.setOnClickListener(clickListener);
		llTpdSafeProtect.setOnClickListener(clickListener);
		llTpdRepayPlan.setOnClickListener(clickListener);
		llTpdInvestRecord.setOnClickListener(clickListener);
		btnInvestNow.setOnClickListener(clickListener);
		btnInvestNow.setClickable(false);//初始化时置为false,获取产品详情后再设置
		
		// 刷新数据
		refreshData(transferAppliId);
		// 为listView设置监听事件
        xlv_transfer.setXListViewListener(xlvListener);
	}
	
	/**
	 * 刷新数据
	 * 
	 * @param transferAppliId
	 */
	private void refreshData(String transferAppliId) {
		// The request carries a single parameter, the transfer application id; a null id is still
		// added as the value.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("transferAppliId", transferAppliId));
		
		VolleyUtil.getInstance(instance).requestByGet(InterfaceUtil.CREDIT_PRODUCT_DETAIL_URL, params,
				new OnVolleyResponseListener() {

					@Override
					public void onVolleyResponse(String response) {
						// Stops the refresh indicator on success as well as in the error callback,
						// so it cannot keep spinning either way.
						xlv_transfer.stopRefresh();
						xlv_transfer.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(),
								2));
						// Every line below dereferences projectData directly, so the parse result
						// is expected to be non-null.
						projectData = JsonParseUtil.parseCreditProductDetail(response);
						
						tvTpdTitle.setText(projectData.getProductNm());
						tvTpdRate.setText(ToolUtil.getPercentFromDouble(projectData.getTransferredRate())+"");
						// Shows the remaining share count, then its value as nowStock times
						// transferPrice before formatting; for example, 5 shares at 200 gives
						// 1000.
						tvTpdLeaveInvest.setText(projectData.getNowStock()+"份/"+ToolUtil.getFormatNum(projectData.getNowStock()*projectData.getTransferPrice(),0)+"元");
						tvTpdTransPrice.setText(ToolUtil.getFormatNum(projectData.getTransferPrice(),0));
						tvTpdLeavePeriod.setText(projectData.getDays()+"");
						tvTpdApplicationDate.setText(ToolUtil.getTimeFromTimestamp(projectData.getApplicationDate(),
								2));
						tvTpdNextRepayTime.setText(ToolUtil.getTimeFromTimestamp(projectData.getNextRepaymentDate(),
								0));
						tvTpdOrignalRate.setText(ToolUtil.getPercentFromDouble(projectData.getRate())+"%");
						tvTpdTransPerson.setText(StringUtil.hideStrByPosition(projectData.getSellingMemberPhone(), "*",
								3, 4));
						tvTpdTransNo.setText(projectData.getQuantity()+"");
						tvTpdTransDiscount.setText(ToolUtil.getPercentFromDouble(projectData.getTransferDiscount())+"%");
						tvTpdRepayMethod.setText(projectData.getRepayMethodName());
						// An empty company name shows a fixed fallback label instead of a blank
						// field.
						if(StringUtil.isStrNull(projectData.getCompanyNm())) {
							tvTpdCompanyNm.setText("无担保");
						} else {
							tvTpdCompanyNm.setText(projectData.getCompanyNm());
						}
						
						// Treated as a percentage: the label appends "%", the bar gets it
						// truncated to an int (37.5 becomes 37), and getMarginLeftPixel divides it
						// by 100.
						float progress = ToolUtil.getProgress(projectData.getQuantity(), projectData.getNowStock());// 数值为float类型
						tvTpdProgress.setText(progress+"%");
						
						// Replaces the label's layout params on each refresh so its left margin
						// follows the new progress value; this local params shadows the request
						// list of the enclosing method.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						params.leftMargin=getMarginLeftPixel(progress);
						tvTpdProgress.setLayoutParams(params);
						pbTpdProgress.setProgress((int)progress);
						
						// The circle is always drawn full; only its colour and text carry the
						// status.
						cpvTpdStatusNm.setProgress(100);
						cpvTpdStatusNm.setText(projectData.getStatusName());
						// Status codes 0, 21, 23, 24 and 25 give blue, 2 gives yellow, and any
						// other code gives red.
						switch (projectData.getStatus()) {
						case 0:
						case 23:
							cpvTpdStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
							break;
						case 2:
							cpvTpdStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.yellow));
							break;
						case 21:
							cpvTpdStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
							break;
						case 24:
							cpvTpdStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
							break;
						case 25:
							cpvTpdStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
							break;

						default:
							cpvTpdStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.red));
							break;
						}
						//判断产品状态,以决定立即投资是否可点击
						if(projectData.getStatus()==0
								&& projectData.getNowStock()>0){//转让份数是否为0
							btnInvestNow.setClickable(true);
							btnInvestNow.setBackground(getResources().getDrawable(R.drawable.btn_click_selector));
						} else {
							// Re-evaluated on every refresh, so a button enabled earlier becomes
							// unclickable and grey again once the status is no longer 0 or the
							// stock reaches 0.
							btnInvestNow.setClickable(false);
							btnInvestNow.setBackgroundColor(getResources().getColor(R.color.gray_1));
						}
					}

					@Override
					public void onVolleyResponseError(int status, String msg) {
						// On failure the views keep whatever the last successful response put
						// there, and the invest button keeps its previous state.
						xlv_transfer.stopRefresh();
						ToastUtil.showToast(instance, "加载失败", true);
					}
		});
	}
	
	/**
	 * 根据百分比获取margin left的像素值
	 * 使图片和文字不超出progressBar的大小
	 * @param progress
	 * @return
	 */
	private int getMarginLeftPixel(float progress) {
		// Both sizes are in dp and are converted to pixels with the screen density below.
		int imgLeft = 10;
		int imgWidth = 65;
		DisplayMetrics dm = new DisplayMetrics();
		instance.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int windowWidth = dm.widthPixels;  
	    float density = dm.density;
	    imgLeft = (int) (imgLeft * density);
	    imgWidth = (int) (imgWidth * density);
	    
	    // The margin is measured against the full window width; for a 1080-pixel screen at density
	    // 3, imgLeft becomes 30 and imgWidth 195.
	    int lm =(int) (windowWidth*progress/100);
	    int leftMarginPixel = 0;
	    // Worked cases for that screen: progress 1 gives lm 10, below 30, so the margin is 0;
	    // progress 50 gives 540, so the margin is 510; progress 90 gives 972, above 885, so it is
	    // clamped to 885.
	    if(lm<imgLeft) {
	    	leftMarginPixel = 0;
	    } else if(lm>windowWidth-imgWidth) {
	    	leftMarginPixel = windowWidth-imgWidth;
	    } else {
	    	leftMarginPixel = lm-imgLeft;
	    }
	    return leftMarginPixel;
	}
	
	// 控件点击事件监听
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves every clickable view and dispatches on the view id.
			switch (v.getId()) {
			case R.id.iv_back_tpda:
				finish();
				break;
			case R.id.btn_tpd_invest_now:// 立即投资
				investNowMethod();
				break;
			case R.id.ll_tpd_project_info:
				Intent projectIntent = new Intent(instance, ProjectInfoActivity.class);
				// The row screens receive whatever projectData holds at click time, including null
				// if no response has arrived yet.
				projectIntent.putExtra(INTENT_TPD_PROJECT_DATA, projectData);
				startActivity(projectIntent);
				break;
			case R.id.ll_tpd_safe_protect:
				Intent safeIntent = new Intent(instance, SafeProtectActivity.class);
				safeIntent.putExtra(INTENT_TPD_PROJECT_DATA, projectData);
				startActivity(safeIntent);
				break;
			case R.id.ll_tpd_repay_plan:
				Intent repayPlanIntent = new Intent(instance, RepayPlanActivity.class);
				repayPlanIntent.putExtra(INTENT_TPD_PROJECT_DATA, projectData);
				startActivity(repayPlanIntent);
				break;
			case R.id.ll_tpd_invest_record:
				Intent investRecordIntent = new Intent(instance, InvestRecordActivity.class);
				investRecordIntent.putExtra(INTENT_TPD_PROJECT_DATA, projectData);
				startActivity(investRecordIntent);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 刷新时listener
	 */
	XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Repeats the initial request with the stored id; the response overwrites all header
			// values.
			refreshData(transferAppliId);
		}

		// 上啦加载不需要处理
		@Override
		public void onLoadMore() {
		}
	};
	
	/**
	 * 立即投资方法
	 */
	private void investNowMethod() {
		// Only a logged-in member goes on to check account status; others are sent to the login
		// screen.
		if(SPUtil.getInstance(instance).isLogin()) {
			// The wait dialog is dismissed in both the success and the error callback.
			DialogUtil.showWaitDialog(instance);
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(instance).getMemberId()));
			VolleyUtil.getInstance(instance).requestByGet(InterfaceUtil.SAFETYCENTER_URL, params,
					new OnVolleyResponseListener() {

						@Override
						public void onVolleyResponseError(int status, String msg) {
							DialogUtil.cancelWaitDialog();
							ToastUtil.showToast(instance, "操作失败", true);
						}

						@Override
						public void onVolleyResponse(String response) {
							DialogUtil.cancelWaitDialog();
							// The invest screen opens only when the response says the member's
							// account is opened; otherwise a toast is shown and the user stays on
							// this screen.
							boolean isOpenAccount = JsonParseUtil.parseIsOpenAccount(response);
							if(isOpenAccount) {
								Intent intent = new Intent(instance, TransferProjectInvestActivity.class);
								intent.putExtra(INTENT_TPD_PROJECT_DATA, projectData);
								startActivity(intent);
							} else {
								ToastUtil.showToast(instance, "您尚未开户，请先登录示例金融官方网站进行开户认证。", true);
							}
						}
			});
		} else {
			Intent intent = new Intent(instance, LoginActivity.class);
			// Passes jump type 3 to LoginActivity, which reads it under
			// GlobalVar.INTENT_JUMP_ACTIVITY_TYPE.
			intent.putExtra(GlobalVar.INTENT_JUMP_ACTIVITY_TYPE, 3);
			startActivity(intent);
		}
		
	} 
	
}
