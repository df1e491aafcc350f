/*
 * Shows the details of one investment project in a header inside a pull-to-refresh list that has
 * no data rows. The project is chosen by the product id in the launching intent. refreshData runs
 * once from initView and again on each pull-down. Its success callback stores the parsed
 * ProductData in projectData and fills every header view. It also places the progress label,
 * colours the status circle and decides whether the invest button works. The four section rows and
 * the invest flow pass that same projectData on to the next screen, so until a load succeeds they
 * pass null. The static instance is the Context for requests, toasts and intents, and it lets
 * exit() close the screen from elsewhere.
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
import com.quatenex.longeapp.entity.ProductData;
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
 * 直投项目详情界面
 */

public class DirectProjectDetailActivity extends BaseActivity{
	/**
	 * Extra key under which projectData is handed to each follow-up screen.
	 */
	public static final String INTENT_DPD_PROJECT_DATA = "intent_dpd_project_data";
	/***初始化组件***/
	private XListView xlv_direct;
	/**
	 * Set in onCreate to the most recently created screen. exit() finishes it, and the callbacks
	 * use it as their Context.
	 */
	private static DirectProjectDetailActivity instance;
	private View rootView;//头部区域
	private ImageView ivBack;
	private Button btnInvestNow;
	
	private TextView tvDpdName;
	private ImageView ivPromotion;
	private CircleProgressView cpvStatusNm;
	private ProgressBar pbPercent;
	private TextView tvRate;
	private TextView tvPercent;
	private TextView tvMtq;
	private TextView tvRestamount;
	private TextView tvAmount;
	private TextView tvPeroid;
	private TextView tvPeroidType;
	private TextView tvTenderStart;
	private TextView tvTenderEnd;
	private TextView tvRepayMethod;
	private TextView tvMha;
	private TextView tvCompanyNm;
	
	private LinearLayout llDpdProjectInfo;
	private LinearLayout llDpdSafeProtect;
	private LinearLayout llDpdRepayPlan;
	private LinearLayout llDpdInvestRecord;
	
	/**项目信息*/
	private ProductData projectData;
	/**
	 * Read from the launching intent and sent again on every pull-down refresh.
	 */
	private String productId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_direct_project_detail, null);
		setContentView(view);
		instance = this;
		
		/***获取项目id***/
		productId = getIntent().getStringExtra(GlobalVar.INTENT_DIRECT_PROJECT_ID);
		
		xlv_direct = (XListView) view.findViewById(R.id.xlv_direct);//初始化listView
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_direct_project_detail_header, null);
		
		// The list shows only this header. Passing a null adapter gives it no data rows.
		xlv_direct.addHeaderView(rootView);
		xlv_direct.setAdapter(null);
		ivBack = (ImageView) view.findViewById(R.id.iv_back_dpda);
		btnInvestNow = (Button) view.findViewById(R.id.btn_dpd_invest_now);
		initView(productId);
	}
	// 退出Activity
	public static void exit() {
		if (instance!=null)
			instance.finish();
	}
	
	/**初始化布局**/
	private void initView(String productId) {
		// Load-more is off because there are no pages to append. Pulling down reloads the same
		// project.
		xlv_direct.setPullLoadEnable(false);
		xlv_direct.setPullRefreshEnable(true);
		
		tvDpdName=(TextView) rootView.findViewById(R.id.tv_dpd_title);
		ivPromotion=(ImageView) rootView.findViewById(R.id.iv_dpd_promotion);
		cpvStatusNm=(CircleProgressView) rootView.findViewById(R.id.cpv_dpd_statusum);
		tvRate=(TextView) rootView.findViewById(R.id.tv_dpd_rate);
		tvPercent=(TextView) rootView.findViewById(R.id.tv_dpd_percent);
		pbPercent=(ProgressBar) rootView.findViewById(R.id.pb_dpd_percent);
		tvMtq=(TextView) rootView.findViewById(R.id.tv_dpd_mtq);
		tvRestamount=(TextView) rootView.findViewById(R.id.tv_dpd_restamount);
		tvAmount=(TextView) rootView.findViewById(R.id.tv_dpd_amount);
		tvPeroid=(TextView) rootView.findViewById(R.id.tv_dpd_peroid);
		tvPeroidType=(TextView) rootView.findViewById(R.id.tv_dpd_peroid_type);
		tvTenderStart=(TextView) rootView.findViewById(R.id.tv_dpd_tenderstart);
		tvTenderEnd=(TextView) rootView.findViewById(R.id.tv_dpd_tenderend);
		tvRepayMethod=(TextView) rootView.findViewById(R.id.tv_dpd_repaymethod);
		tvMha=(TextView) rootView.findViewById(R.id.tv_dpd_mha);
		tvCompanyNm=(TextView) rootView.findViewById(R.id.tv_dpd_companynm);
		llDpdProjectInfo=(LinearLayout) rootView.findViewById(R.id.ll_dpd_project_info);//项目信息
		llDpdSafeProtect=(LinearLayout) rootView.findViewById(R.id.ll_dpd_safe_protect);//安全保障
		llDpdRepayPlan=(LinearLayout) rootView.findViewById(R.id.ll_dpd_repay_plan);//还款计划
		llDpdInvestRecord=(LinearLayout) rootView.findViewById(R.id.ll_dpd_invest_record);//投资记录
		
		/***加入监听***/
		ivBack.setOnClickListener(clickListener);
		llDpdProjectInfo.setOnClickListener(clickListener);
		llDpdSafeProtect.setOnClickListener(clickListener);
		llDpdRepayPlan.setOnClickListener(clickListener);
		llDpdInvestRecord.setOnClickListener(clickListener);
		btnInvestNow.setOnClickListener(clickListener);
		// setOnClickListener makes a view clickable, so this must come after it. The button stays
		// disabled until a load finds the project open for investment.
		btnInvestNow.setClickable(false);
		refreshData(productId);
		xlv_direct.setXListViewListener(xlvListener);
	}
	
	/**
	 * 加载数据
	 * @param productId 项目id
	 */
	private void refreshData(String productId) {
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("productId", productId));
		VolleyUtil.getInstance(instance).requestByGet(InterfaceUtil.PRODUCT_DETAIL_URL, params,new OnVolleyResponseListener() {			
			@Override
			public void onVolleyResponse(String response) {
				xlv_direct.stopRefresh();
				xlv_direct.setRefreshTime(ToolUtil.getTimeFromTimestamp(System.currentTimeMillis(), 2));
				
				projectData =JsonParseUtil.parseProjectDetail(response);
				
				tvDpdName.setText(projectData.getProductNm());
				// Type 1 shows the promotion image and type 0 hides it. Any other value leaves its
				// visibility as it was.
				if (projectData.getPromotionType()==1) {
					ivPromotion.setVisibility(View.VISIBLE);
				}else if (projectData.getPromotionType()==0) {
					ivPromotion.setVisibility(View.GONE);
				}
				// With an award rate, the rate is split into a base part (rate − awardRate) and
				// the award part, joined by "+". Without one, only the whole rate is shown.
				if (projectData.getAwardRate()==0) {
					tvRate.setText(ToolUtil.getPercentFromDouble(projectData.getRate())+"");
				}else {
					tvRate.setText(ToolUtil.getPercentFromDouble(projectData.getRate()-projectData.getAwardRate())+"+"+ToolUtil.getPercentFromDouble(projectData.getAwardRate()));
				}
				// Minimum investment amount is the minimum unit count times the unit price; for
				// example, 5 units at 100 each gives 500.
				tvMtq.setText(String.valueOf(projectData.getMinTenderQuantity()*projectData.getUnitPrice()));
				// Remaining amount is the unsold units times the unit price; for example, 1000
				// units with 400 sold at 100 each gives 60000.
				tvRestamount.setText(ToolUtil.getFormatNum((projectData.getQuantity()-projectData.getCastQuantity())*projectData.getUnitPrice(), 1));
				tvAmount.setText(ToolUtil.getFormatNum(projectData.getAmount(), 1)+"");
				tvPeroid.setText(projectData.getPeriod()+"");
				tvPeroidType.setText(ToolUtil.getPeriodType(projectData.getPeriodType()));
				tvTenderStart.setText(ToolUtil.getTimeFromTimestamp(projectData.getTenderStart(), 1));
				tvTenderEnd.setText(ToolUtil.getTimeFromTimestamp(projectData.getTenderEnd(), 1));
				tvRepayMethod.setText(projectData.getRepayMethodName());
				tvMha.setText(ToolUtil.getFormatNum(projectData.getMinFullQuantity()*projectData.getUnitPrice(), 1));
				// An empty guarantor company name shows the "no guarantor" text instead.
				if (StringUtil.isStrNull(projectData.getCompanyNm())) {
					tvCompanyNm.setText("无担保");
				} else {
					tvCompanyNm.setText(projectData.getCompanyNm());
				}
				
				/***设置融资进度条***/
				float progress = ToolUtil.getProgress(projectData.getQuantity(), projectData.getCastQuantity());
				// The label shows the full float value. The bar takes it cut to an int, so 45.6
				// becomes 45.
				tvPercent.setText(progress+ "%");
				
				// Fresh params replace the label's earlier ones on each load, so only the newly
				// computed left margin applies.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.leftMargin = getMarginLeftPixel(progress);
				tvPercent.setLayoutParams(layoutParams);
				pbPercent.setProgress((int) progress);
			
				/***绘制圆圈***/
				cpvStatusNm.setProgress(100);
				cpvStatusNm.setText(projectData.getStatusName());
				switch (projectData.getStatus()) {
				case 11:
					cpvStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
					break;
				case 30:
					cpvStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
					break;
				case 31:
					cpvStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
					break;
				case 60:
					cpvStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
					break;
				case 80:
					cpvStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.blue));
					break;
				case 90:
					cpvStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.yellow));
					break;
				default:
					cpvStatusNm.setCricleProgressColor(instance.getResources().getColor(R.color.red));
					break;
				}
				
				/***控制[立即投资]按钮点击以及显示状态***/
				if (projectData.getStatus()==30&&projectData.getQuantity()>projectData.getCastQuantity()) {
					btnInvestNow.setClickable(true);
					btnInvestNow.setBackground(getResources().getDrawable(R.drawable.btn_click_selector));
				}else {
					btnInvestNow.setClickable(false);
					btnInvestNow.setBackgroundColor(getResources().getColor(R.color.gray_1));
				}
			}
			@Override
			public void onVolleyResponseError(int code, String error) {
				// On failure the header keeps whatever the last successful load set.
				xlv_direct.stopRefresh();
				ToastUtil.showToast(instance, "加载失败", true);
			}
		});
	}
	/**
	 * 根据百分比计算左边距像素
	 * @param progress 百分比
	 * @return 左外边距
	 */
	private int getMarginLeftPixel(float progress) {
		// Label width (65) and offset (10) are in dp and are turned into pixels by the screen
		// density below.
		int imgWidth = 65;//图片宽度
		int imgLeft = 10; //图例左边距
		DisplayMetrics dm = new DisplayMetrics();
		instance.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int windowWidth = dm.widthPixels;//屏幕宽度
		float density = dm.density;
		imgLeft = (int)(imgLeft*density);//根据像素密度转化为像素
		imgWidth = (int)(imgWidth*density);//根据像素密度转化为像素
		int leftMarginPixel;//左外边距的像素值
		// The margin follows the progress across the screen, pulled back by the offset and kept
		// within 0 to windowWidth − imgWidth. On a 1080 px screen at density 3, imgLeft is 30 and
		// imgWidth is 195. Progress 50 gives 540 − 30 = 510, progress 2 gives 21, which is below
		// 30, so 0, and progress 95 gives 1026, which is above 885, so 885.
		int lm = (int)(windowWidth*progress/100);//图例未越界的像素值
		if(lm < imgLeft){
			leftMarginPixel = 0;
		}else if(lm > (windowWidth - imgWidth)){
			leftMarginPixel = windowWidth - imgWidth;
		}else{
			leftMarginPixel = lm - imgLeft;
		}
		return leftMarginPixel;
	}
	/**
	 * 立即投资按钮响应
	 */
	private void investNowMethod() {
		// A logged-out user goes to the login screen. A logged-in user first has the account
		// checked, and only an opened account reaches the invest screen.
		if(SPUtil.getInstance(instance).isLogin()){
			DialogUtil.showWaitDialog(instance);
			
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("memberId", SPUtil.getInstance(instance).getMemberId()));
			
			VolleyUtil.getInstance(instance).requestByGet(InterfaceUtil.SAFETYCENTER_URL, 
					params, new OnVolleyResponseListener(){
				@Override
				public void onVolleyResponseError(int code, String error) {
					DialogUtil.cancelWaitDialog();
					ToastUtil.showToast(instance, "操作失败", true);
				}
				@Override
				public void onVolleyResponse(String response) {
					DialogUtil.cancelWaitDialog();
					// Opened accounts move on to the invest screen with the loaded project. Others
					// only see a toast.
					boolean isOpenAccount = JsonParseUtil.parseIsOpenAccount(response);
					if(isOpenAccount){
						Intent intent = new Intent(instance, DirectProjectInvestActivity.class);
						intent.putExtra(INTENT_DPD_PROJECT_DATA, projectData);
						startActivity(intent);
					}else{
						ToastUtil.showToast(instance, "您尚未开户，请先登录示例金融官方网站进行开户认证。", true);
					}
				}
			});
		}else{
			Intent intent = new Intent(instance, LoginActivity.class);
			// Passes jump type 3 to the login screen.
			intent.putExtra(GlobalVar.INTENT_JUMP_ACTIVITY_TYPE, 3);
			startActivity(intent);
		}
	}
	
	/**
	 * One listener serves the back button, the invest button and the four section rows, chosen by
	 * view id. Each section row opens its screen with the current projectData.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.iv_back_dpda:// 返回
				finish();
				break;
			case R.id.btn_dpd_invest_now:// 立即投资
				investNowMethod();
				break;
			case R.id.ll_dpd_project_info:// 项目信息
				Intent intent=new Intent(instance, ProjectInfoActivity.class);
				intent.putExtra(INTENT_DPD_PROJECT_DATA, projectData);
				startActivity(intent);
				break;
			case R.id.ll_dpd_safe_protect:// 安全保障
				Intent safa=new Intent(instance, SafeProtectActivity.class);
				safa.putExtra(INTENT_DPD_PROJECT_DATA, projectData);
				startActivity(safa);
				break;
			case R.id.ll_dpd_repay_plan:// 还款计划
				Intent repayplan=new Intent(instance, RepayPlanActivity.class);
				repayplan.putExtra(INTENT_DPD_PROJECT_DATA, projectData);
				startActivity(repayplan);
				break;
			case R.id.ll_dpd_invest_record:// 投资记录
				Intent invest=new Intent(instance, InvestRecordActivity.class);
				invest.putExtra(INTENT_DPD_PROJECT_DATA, projectData);
				startActivity(invest);
				break;
			}
		}
	};
	
	/**
	 * Only pull-down is used, so onLoadMore does nothing.
	 */
	XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			refreshData(productId);
		}
		@Override
		public void onLoadMore() {}
	};
}
