/*
 * Shows a member's friend list or withdrawal records in one list under two tabs, and uses broker
 * info to choose between that list screen and a broker application form. onCreate builds the views
 * in initViews and then calls loadData(0); each tab click calls loadData again with 0 or 1.
 * loadData clears the shared data list, sets adapter.type, sends two GET requests keyed by the
 * stored memberId, and relabels the headers. The response callbacks refill data and update the
 * views. brokerage, filled by a tab-1 response, and the counter i are read later in onClick to
 * decide whether the shared button shares or asks for a withdrawal.
 */
package com.quatenex.longeapp.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.reflect.TypeToken;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.MyFriendAdapter;
import com.quatenex.longeapp.entity.AccountData;
import com.quatenex.longeapp.entity.ZbzxmData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.JsonResult;
import com.quatenex.longeapp.utils.JsonUtils;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 我的好友
 */
public class MyFriend extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listView;
    private MyFriendAdapter adapter;
    /**
     * The one list the adapter renders: tab callbacks append to it and loadData clears it before
     * each reload, so this same instance must stay bound to the adapter.
     */
    private ArrayList<ZbzxmData.Records> data;
    private TextView title;
    /**
     * Holds this activity and is set in both onCreate and initViews; it is passed to VolleyUtil,
     * the adapter and ShareSDK.
     */
    private MyFriend context;
    /**
     * Read from SPUtil in initViews and sent as the only parameter of every request in this class.
     */
    private String memberId;
    private RadioGroup radioGroup;
    private RelativeLayout re_layout;
    private LinearLayout l_layout;
    private RadioButton mfd,yjgl;
    private TextView text_name,text_name2,text_name3;
    private TextView text;
    private TextView  text2;//我的好友推荐码
    //经纪人申请
    private LinearLayout  sq_LiLayout;
    private Button   sq_btnButton;
    private ImageView bk_img,shouyi_bg;
    private TextView fenxiang_tixian;
    private ScrollView scroll;
    /**
     * Set only by the FIND_BROKERAGE_OVERVIEW_URL response on tab 1, so it stays null until that
     * answer arrives; onClick checks for null before calling tiXian.
     */
    private AccountData brokerage;
    protected int type;
    /**
     * i is 1 from the start and after tab 0, and 2 after tab 1. For example, tapping rb_ysk sets i
     * to 2, 2 % 2 is 0, and the button goes to the withdrawal branch.
     */
    int i=1;       //标记奇偶性，防止开始点击提现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend);
        context=this;
        // initViews must run before loadData, because loadData uses data, adapter and views that
        // only exist once initViews has run.
        initViews();
        loadData(0);
    }

    private void initViews() {
        context=this;
        memberId= SPUtil.getInstance(MyFriend.this).getMemberId();
        mfd= (RadioButton) findViewById(R.id.rb_dsk);
        yjgl= (RadioButton) findViewById(R.id.rb_ysk);
        bk_img= (ImageView) findViewById(R.id.bk_img);
        shouyi_bg= (ImageView) findViewById(R.id.shouyi_bg);
        text_name= (TextView) findViewById(R.id.text_name);
        text_name2= (TextView) findViewById(R.id.text_name2);
        text_name3= (TextView) findViewById(R.id.text_name3);
        text= (TextView) findViewById(R.id.text);
        text2= (TextView) findViewById(R.id.tx_tuijianma);
        fenxiang_tixian= (TextView) findViewById(R.id.fenxiang_tixian);
        listView= (ListView) findViewById(R.id.mf_listView);
        scroll= (ScrollView) findViewById(R.id.scroll);
        title= (TextView) findViewById(R.id.txt_title);
        radioGroup = (RadioGroup) findViewById(R.id.rg_tab_btn);
        re_layout= (RelativeLayout) findViewById(R.id.re_layout);
        l_layout= (LinearLayout) findViewById(R.id.l_layout);
        //经纪人申请
        sq_LiLayout= (LinearLayout) findViewById(R.id.sq_lilayout);
        sq_btnButton= (Button) findViewById(R.id.broker_btn);
        // The adapter is built over this list, so later addAll calls followed by
        // notifyDataSetChanged are what refresh the rows.
        data = new ArrayList< >();
        adapter = new MyFriendAdapter(context, data);
        listView.setAdapter(adapter);
        // Only these four views route clicks to onClick below; sq_btnButton gets its own listener
        // inside the broker-info callback.
        mfd.setOnClickListener(this);
        yjgl.setOnClickListener(this);
        bk_img.setOnClickListener(this);
        fenxiang_tixian.setOnClickListener(this);
    }
    /**
     * type 0 is the friends tab and 1 the withdrawals tab; any other value only clears the list
     * and refreshes it. The requests are asynchronous, so the labels set here show before any rows
     * do, and the two responses may come back in either order.
     */
    private void loadData(int type) {
        data.clear();
        switch (type) {
            case 0:
                // Set before the request so the adapter already holds 0 when the friend rows are
                // appended.
                adapter.type = 0;
                shouyi_bg.setVisibility(View.GONE);
                // The same parameter list is reused for both requests of this tab.
                List<NameValuePair> params = new ArrayList< NameValuePair>();
                params.add(new BasicNameValuePair("memberId", memberId));
                VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.FIND_FRIENDS_URL, params, new OnVolleyResponseListener() {
                    @Override
                    public void onVolleyResponse(String response) {
                        TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>() {
                        };
                        // The TypeToken lets the generic JsonResult wrapper be parsed; when the
                        // result is null the list stays empty.
                        JsonResult<ZbzxmData> result = JsonUtils.fromJson(response, type);
                        if (result != null) {
                            ZbzxmData temp = result.getData();
                            data.addAll(temp.getRecords());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onVolleyResponseError(int status, String msg) {
                    }
                });
                // On tab 0 the button reads 分享 with white background and orange text, undoing the
                // grey style tab 1 may have set.
                fenxiang_tixian.setBackgroundColor(Color.parseColor("#ffffff"));
                fenxiang_tixian.setTextColor(Color.parseColor("#ff6600"));
                text_name.setText("好友账号");
                text_name2.setText("投资次数");
                text_name3.setText("推荐佣金（元）");
                text.setText("好友推荐码");
                fenxiang_tixian.setText("分享");
                VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.FIND_BROKER_INFO_URL, params, new OnVolleyResponseListener() {
                    @Override
                    public void onVolleyResponse(String response) {
                        TypeToken<JsonResult<AccountData>> type = new TypeToken<JsonResult<AccountData>>() {
                        };
                        JsonResult<AccountData> result = JsonUtils.fromJson(response, type);
                        if (result != null) {
                            // This local data shadows the field, so the friend list is not touched
                            // here.
                            AccountData data = result.getData();
                            // Three outcomes. isDisplay 1 or state 2 shows the application form
                            // with a working button. State 0 shows the form with a grey 申请中...
                            // button and no listener set in that branch. Any other case shows the
                            // list, hides the form and fills the promotion code. For example,
                            // isDisplay 0 and state 1 lands in the last case.
                            if (data.getIsDisplay() == 1 || data.getState() == 2) {  //显示申请经纪人
                                title.setText("经纪人申请");
                                yinCang();
                                sq_btnButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shenQing();
                                    }
                                });
                            } else {
                                //申请中时，按钮显示申请中...背景变灰色
                                if (data.getState() == 0) {
                                    title.setText("经纪人申请");
                                    yinCang();
                                    sq_btnButton.setText("申请中...");
                                    sq_btnButton.setBackgroundColor(Color.parseColor("#C9C9C9"));
                                } else {
                                    xianShi();
                                    sqYincang();
                                    if (data.getPromotionId() == null) {
                                        // A null promotion code shows 暂无数据 instead of leaving the
                                        // field blank.
                                        text2.setText("暂无数据");
                                    } else {
                                        text2.setText(data.getPromotionId());
                                    }
                                }
                            }
                            // No rows were added here; this only redraws the list after the
                            // visibility changes.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onVolleyResponseError(int status, String msg) {

                    }
                });
                break;
            case 1:
                adapter.type = 1;
                // shouyi_bg is shown only on tab 1; tab 0 hides it again.
                shouyi_bg.setVisibility(View.VISIBLE);
                // A fresh list is used for the tab-1 requests, holding the same single memberId
                // pair.
                List<NameValuePair> params2 = new ArrayList<>();
                params2.add(new BasicNameValuePair("memberId", memberId));
                VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.FIND_ALLWITHDRAW_URL, params2, new OnVolleyResponseListener() {
                    @Override
                    public void onVolleyResponse(String response) {
                        TypeToken<JsonResult<ZbzxmData>> type = new TypeToken<JsonResult<ZbzxmData>>() {
                        };
                        JsonResult<ZbzxmData> result = JsonUtils.fromJson(response, type);
                        if (result != null) {
                            ZbzxmData temp = result.getData();
                            data.addAll(temp.getRecords());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onVolleyResponseError(int status, String msg) {
                    }
                });
                VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.FIND_BROKERAGE_OVERVIEW_URL, params2, new OnVolleyResponseListener() {
                    @Override
                    public void onVolleyResponse(String response) {
                        TypeToken<JsonResult<AccountData>> type = new TypeToken<JsonResult<AccountData>>() {
                        };
                        JsonResult<AccountData> result = JsonUtils.fromJson(response, type);
                        if (result != null) {
                            // Keeping the overview in a field lets a later withdrawal click check
                            // it without another request.
                            brokerage = result.getData();
                            // Only when both amount and count are null does it show 0元/0笔 with a
                            // grey button; otherwise the values are joined as amount元/count笔, e.g.
                            // 120 and 3 give 120元/3笔.
                            if (brokerage.getCanWithdrawAmount() == null && brokerage.getCanWithdrawCount() == null) {
                                text2.setText("0元/0笔");
                                fenxiang_tixian.setBackgroundColor(Color.parseColor("#C9C9C9"));
                                fenxiang_tixian.setTextColor(Color.parseColor("#ffffff"));

                            } else {
                                fenxiang_tixian.setBackgroundColor(Color.parseColor("#ffffff"));
                                fenxiang_tixian.setTextColor(Color.parseColor("#ff6600"));
                                text2.setText(brokerage.getCanWithdrawAmount() + "元/" + brokerage.getCanWithdrawCount() + "笔");
                            }
                        }
                    }
                    @Override
                    public void onVolleyResponseError(int status, String msg) {
                    }
                });
                // The tab-1 headers replace the investment-count column with a settlement-status
                // column, and the button becomes 提现.
                text_name.setText("好友账号");
                text_name2.setText("推荐佣金（元）");
                text_name3.setText("结算状态");
                text.setText("可提金额");
                fenxiang_tixian.setText("提现");

                break;
        }
        // Runs at once after the clear, so the list shows empty until a response appends rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bk_img:
                finish();
                break;
            // i is reset after loadData so the shared button's next press matches the tab just
            // chosen.
            case R.id.rb_dsk:
                loadData(0);
                i = 1;
                break;
            case R.id.rb_ysk:
                loadData(1);
                i = 2;
                break;
            case R.id.fenxiang_tixian:
                // An odd i means the friends tab, so the button shares; an even i means the
                // withdrawals tab.
                if (i%2!=0) {
                   showShare();
                } else {
                    // tiXian runs only when the overview has arrived and both the amount and the
                    // count are non-null; otherwise the press does nothing.
                    if (brokerage!=null&&brokerage.getCanWithdrawAmount()!=null&&brokerage.getCanWithdrawCount()!=null){
                        tiXian();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * ShareSDK is initialised on every call before a OnekeyShare is built; show(context) opens the
     * share picker with these fields.
     */
    private void showShare() {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(getString(R.string.app_name));
        // 标题链接
        oks.setTitleUrl("http://sharesdk.cn");
        // 分享文本
        oks.setText("我是分享文本");
        // 图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
        // 链接
        oks.setUrl("http://sharesdk.cn");
        // 评论
        oks.setComment("我是测试评论文本");
        // 网站名称
        oks.setSite(getString(R.string.app_name));
        // 网站地址
        oks.setSiteUrl("http://sharesdk.cn");
        // 启动分享GUI
        oks.show(context);
    }
    //隐藏
    private void yinCang() {
        // yinCang hides the scroll area, tabs and both header layouts so that the application form
        // and title are left.
        scroll.setVisibility(View.GONE);
        radioGroup.setVisibility(View.GONE);
        re_layout.setVisibility(View.GONE);
        l_layout.setVisibility(View.GONE);
    }
    /**
     * xianShi shows the tabs, headers and list again; it does not change scroll.
     */
    private void xianShi() {
        radioGroup.setVisibility(View.VISIBLE);
        re_layout.setVisibility(View.VISIBLE);
        l_layout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
    }
    /**
     * sqYincang hides the application form and its button once the member is past the application
     * stage.
     */
    private void sqYincang() {
        sq_LiLayout.setVisibility(View.GONE);
        sq_btnButton.setVisibility(View.GONE);
    }

    /**
     * shenQing sends memberId to BROKER_APPLY_URL and reads status and msg through JsonParseUtil.
     * Status 0 opens BrokerApplySucceed and closes this screen, so Back does not return to the
     * form; any other status toasts the server message.
     */
    private void shenQing() {
        List<NameValuePair> params1 = new ArrayList< NameValuePair>();
        params1.add(new BasicNameValuePair("memberId", memberId));
        VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.BROKER_APPLY_URL, params1, new OnVolleyResponseListener() {
            @Override
            public void onVolleyResponse(String response) {
                try {
                    Map<String, String> map = JsonParseUtil.parseApplyResult(response);
                    String status=map.get("status");
                    String msg=map.get("msg");
                    if (status.equals("0")) {
                        Intent intent = new Intent(MyFriend.this, BrokerApplySucceed.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(MyFriend.this, ""+msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged, and the screen stays as it was.
                    e.printStackTrace();
                }
            }
            // Network errors are not handled here, so a failed request leaves the view unchanged.
            @Override
            public void onVolleyResponseError(int status, String msg) {
            }
        });
    }
    /**
     * tiXian follows the same request and parse pattern as shenQing, but calls BORKERAGE_APPLY_URL
     * and opens ApplyMoney on status 0.
     */
    private void tiXian() {
        List<NameValuePair> params1 = new ArrayList< NameValuePair>();
        params1.add(new BasicNameValuePair("memberId", memberId));
        VolleyUtil.getInstance(context).requestByGet(InterfaceUtil.BORKERAGE_APPLY_URL, params1, new OnVolleyResponseListener() {
            @Override
            public void onVolleyResponse(String response) {
                try {
                    Map<String, String> map = JsonParseUtil.parseApplyResult(response);
                    String status=map.get("status");
                    String msg=map.get("msg");
                    // Status is compared as the string 0 because parseApplyResult returns a map of
                    // strings.
                    if (status.equals("0")) {
                        Intent intent = new Intent(MyFriend.this, ApplyMoney.class);
                        startActivity(intent);
                        finish();
                    }else {
                        Toast.makeText(MyFriend.this, ""+msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onVolleyResponseError(int status, String msg) {
            }
        });
    }
}
