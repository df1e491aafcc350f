/*
 * Shows a paged list of help-center notices fetched from the notices endpoint and opens a detail
 * screen for a tapped row. onCreate and pull-to-refresh fetch page 1 and replace the rows; pull-up
 * fetches the next page and appends it. currentPage is moved before each request and moved back
 * when the reply is empty or fails, so a later load-more asks for the same page again. nList is
 * the list handed to the adapter, and the callbacks change it in place.
 */
package com.quatenex.longeapp.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.adapter.LvNoticeAdapter;
import com.quatenex.longeapp.app.GlobalVar;
import com.quatenex.longeapp.entity.NoticeData;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.JsonParseUtil;
import com.quatenex.longeapp.utils.ToastUtil;
import com.quatenex.longeapp.utils.ToolUtil;
import com.quatenex.longeapp.utils.VolleyUtil;
import com.quatenex.longeapp.view.xlistview.XListView;
import com.quatenex.longeapp.utils.InterfaceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HelpActivity extends BaseActivity {

    /**
     * Extra key for the tapped NoticeData; putExtra only takes it if NoticeData is Serializable or
     * Parcelable.
     */
    public static final String INTENT_NOTICE_DATA = "intent_notice_data";
    private XListView xlvHelpContent;// 内容
    private ImageView ivBack;// 返回图片
    /**
     * Starts null; the first successful reply assigns the parsed list object itself, and later
     * replies clear or append to that same list.
     */
    private List<NoticeData> nList;
    private LvNoticeAdapter lna;
    /**
     * Page of the latest request, moved by requestNoticeData and its callbacks.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per page, sent as a string parameter.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();
        // Type 0 loads page 1 as a refresh; initView must already have run because the callbacks
        // use xlvHelpContent.
        requestNoticeData(0);
    }

    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back_ha);
        xlvHelpContent = (XListView) findViewById(R.id.xlv_help_content);
        ivBack.setOnClickListener(clickListener);
        // Both pull gestures reach xlvListener, which maps refresh to type 0 and load-more to type
        // 1.
        xlvHelpContent.setPullLoadEnable(true);
        xlvHelpContent.setPullRefreshEnable(true);
        xlvHelpContent.setXListViewListener(xlvListener);
        xlvHelpContent.setOnItemClickListener(itemClickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.iv_back_ha:
                    finish();
                    break;
            }
        }
    };

    XListView.IXListViewListener xlvListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            requestNoticeData(0);
        }

        @Override
        public void onLoadMore() {
            requestNoticeData(1);
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Position 0 has no nList row behind it, so rows are offset by one: tapping position 3
            // opens nList item 2.
            if (position != 0) {
                Intent intent = new Intent(HelpActivity.this, HelpDetailActivity.class);
                intent.putExtra(INTENT_NOTICE_DATA, nList.get(position - 1));
                startActivity(intent);
            }
        }
    };

    /**
     * type 0 resets to page 1, type 1 advances one page, and any other value returns without a
     * request; after that it shows the wait dialog and sends an asynchronous GET whose callbacks
     * apply the result. type is final so the callbacks can read it.
     */
    private void requestNoticeData(final int type) {
        switch (type) {
            case 0:
                currentPage = 1;
                break;
            case 1:
                currentPage = currentPage + 1;
                break;
            default:
                return;
        }

        DialogUtil.showWaitDialog(this);
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("currentPage", currentPage + ""));// 当前页
        params.add(new BasicNameValuePair("pageSize", pageSize + ""));// 每页显示的数目
        // The channel code picks help-center notices out of the shared notices endpoint.
        params.add(new BasicNameValuePair("channelCode", GlobalVar.HELP_CENTER_CHANNEL_CODE));// 帮助中心
        VolleyUtil.getInstance(HelpActivity.this).requestByGet(InterfaceUtil.NOTICES_URL, params,
                new OnVolleyResponseListener() {
                    @Override
                    public void onVolleyResponse(String response) {
                        List<NoticeData> dataList = JsonParseUtil.parseNoticeList(response);
                        // A null or empty page steps the counter back: a load-more that raised it
                        // from 2 to 3 and got nothing leaves it at 2. After an empty refresh it
                        // drops from 1 to 0, so the next load-more asks for page 1.
                        if (dataList == null || dataList.size() == 0) {
                        	currentPage = currentPage - 1;
                            ToastUtil.showToast(HelpActivity.this, "没有更多数据", true);
                        }
                        DialogUtil.cancelWaitDialog();
                        switch (type) {
                            case 0:
                                // On the first refresh nList becomes the parsed list itself; on
                                // later ones the same list is cleared before refilling, so old
                                // rows go even when the page is empty.
                                if (nList == null) {
                                    nList = dataList;
                                } else {
                                    nList.clear();
                                    if (dataList != null) {
                                        nList.addAll(dataList);
                                    }
                                }
                                // Each refresh sets a new adapter, replacing the one from any
                                // earlier refresh.
                                lna = new LvNoticeAdapter(HelpActivity.this, nList);
                                xlvHelpContent.setAdapter(lna);

                                // 下拉刷新
                                xlvHelpContent.stopRefresh();
                                // Shows the current time, formatted by ToolUtil in mode 2, as the
                                // last refresh time.
                                xlvHelpContent.setRefreshTime(ToolUtil.getTimeFromTimestamp(System
                                        .currentTimeMillis(), 2));
                                break;
                            case 1:
                                if (nList == null) {
                                    // If no refresh has succeeded yet, lna is still null and is
                                    // made here.
                                    nList = dataList;
                                } else if (dataList != null) {
                                    // Rows of the new page go after those already shown.
                                    nList.addAll(dataList);
                                }
                                if (lna == null) {
                                    lna = new LvNoticeAdapter(HelpActivity.this, nList);
                                    xlvHelpContent.setAdapter(lna);
                                }
                                // Redraws the list after the rows were appended or the adapter was
                                // first set.
                                lna.notifyDataSetChanged();

                                // 上拉加载更多
                                xlvHelpContent.stopLoadMore();
                                break;
                            default:
                                break;
                        }
                    }

                    // An error is undone like an empty page, and the wait dialog and the
                    // refresh or load-more state are cleared.
                    @Override
                    public void onVolleyResponseError(int errNo, String errMsg) {
                        currentPage = currentPage - 1;
                        DialogUtil.cancelWaitDialog();
                        // Both pull indicators are stopped, whichever request type failed.
                        xlvHelpContent.stopRefresh();
                        xlvHelpContent.stopLoadMore();
                        ToastUtil.showToast(HelpActivity.this, "加载失败", true);
                    }
                });
    }
}
