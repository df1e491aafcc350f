/*
 * Lists news notices a page at a time from the notices endpoint and opens NewsNoticeActivity for a
 * tapped row. The first load and every pull-down fetch page 1 and replace the list, while pull-up
 * fetches the following page and appends it. The request method and its callbacks share
 * currentPage, nList and lna: the counter is advanced before sending and stepped back when the
 * reply is empty or fails, so the page is retried on the next pull.
 */
package com.quatenex.longeapp.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.quatenex.longeapp.R;
import com.quatenex.longeapp.activity.BaseActivity;
import com.quatenex.longeapp.activity.NewsNoticeActivity;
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

public class NewsActivity extends BaseActivity {

    /**
     * Key under which the tapped NoticeData is passed on; the putExtra call needs it to be
     * Serializable or Parcelable.
     */
    public static final String INTENT_NOTICE_DATA = "intent_notice_data";

    private ImageView btnBack;// 返回图片

    private XListView xlvNewsList;// 内容

    /**
     * Null until the first reply, which stores the parsed list object itself; later replies clear
     * or extend that list in place.
     */
    private List<NoticeData> nList;

    /**
     * Page of the most recent request; requestNoticeData sets it and the callbacks may step it
     * back.
     */
    private int currentPage = 1;
    /**
     * Rows per page, sent to the server as text.
     */
    private int pageSize = 10;
    private LvNoticeAdapter lna;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Must run before the first request, since the reply callbacks use xlvNewsList.
        initView();
        //请求数据
        requestNoticeData(0);
    }

    public void initView() {
        btnBack = (ImageView) this.findViewById(R.id.btn_news_back);
        xlvNewsList = (XListView) this.findViewById(R.id.listview_newslist);
        btnBack.setOnClickListener(clickListener);
        // Pull-up and pull-down are handed to xlvListener, which turns them into request types 1
        // and 0.
        xlvNewsList.setPullLoadEnable(true);
        xlvNewsList.setPullRefreshEnable(true);
        xlvNewsList.setXListViewListener(xlvListener);
        xlvNewsList.setOnItemClickListener(itemClickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.btn_news_back:
                    finish();
                    break;
                default:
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
            if (position != 0)// 顶部是一个空的视图
            {
                // The list index is position minus one, e.g. position 1 opens nList item 0.
                Intent intent = new Intent(NewsActivity.this, NewsNoticeActivity.class);
                intent.putExtra(INTENT_NOTICE_DATA, nList.get(position - 1));
                startActivity(intent);

            }
        }
    };

    /**
     * Chooses the page from type (0 restarts at page 1, 1 moves to the next page, other values
     * send nothing), then shows the wait dialog and sends an asynchronous GET. type is final
     * because the anonymous callback reads it to decide how to apply the reply.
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
        // This channel code selects news notices from the endpoint shared with other lists.
        params.add(new BasicNameValuePair("channelCode", GlobalVar.NEWS_CHANNEL_CODE));// 新闻通知
        VolleyUtil.getInstance(NewsActivity.this).requestByGet(InterfaceUtil.NOTICES_URL, params,
                new OnVolleyResponseListener() {
                    @Override
                    public void onVolleyResponse(String response) {
                        List<NoticeData> dataList = JsonParseUtil.parseNoticeList(response);
                        // An empty or null page undoes the advance: a load-more from page 4 to 5
                        // that returns nothing sets the counter back to 4. An empty refresh leaves
                        // it at 0, so the next load-more fetches page 1.
                        if (dataList == null || dataList.size() == 0) {
                        	currentPage = currentPage - 1;
                            ToastUtil.showToast(NewsActivity.this, "没有更多数据", true);
                        }
                        DialogUtil.cancelWaitDialog();
                        switch (type) {

                            case 0:
                                // The first refresh keeps the parsed list as nList; later ones
                                // clear it and refill it, so an empty refresh empties the screen.
                                if (nList == null) {
                                    nList = dataList;
                                } else {
                                    nList.clear();
                                    if (dataList != null) {
                                        nList.addAll(dataList);
                                    }
                                }
                                // A fresh adapter is set on each refresh, dropping the one from an
                                // earlier refresh.
                                lna = new LvNoticeAdapter(NewsActivity.this, nList);
                                xlvNewsList.setAdapter(lna);

                                // 下拉刷新
                                xlvNewsList.stopRefresh();
                                // Shows the current time, formatted by ToolUtil in mode 2, as the
                                // last refresh time.
                                xlvNewsList.setRefreshTime(ToolUtil.getTimeFromTimestamp(System
                                        .currentTimeMillis(), 2));
                                break;
                            case 1:
                                // If load-more succeeds before any refresh has, nList and the
                                // adapter are created here.
                                if (nList == null) {
                                    nList = dataList;
                                } else if (dataList != null) {
                                    // Appends the page after the rows already shown.
                                    nList.addAll(dataList);
                                }
                                if (lna == null) {
                                    lna = new LvNoticeAdapter(NewsActivity.this, nList);
                                    xlvNewsList.setAdapter(lna);
                                }
                                // Redraws the list with the appended rows.
                                lna.notifyDataSetChanged();

                                // 上拉加载更多
                                xlvNewsList.stopLoadMore();
                                break;
                            default:
                                break;
                        }
                    }

                    // An error is undone like an empty page, and the wait dialog and the pull
                    // indicators are cleared.
                    @Override
                    public void onVolleyResponseError(int errNo, String errMsg) {
                        currentPage = currentPage - 1;
                        DialogUtil.cancelWaitDialog();
                        // Both indicators are stopped without checking which request type failed.
                        xlvNewsList.stopRefresh();
                        xlvNewsList.stopLoadMore();
                        ToastUtil.showToast(NewsActivity.this, "加载失败", true);
                    }
                });
    }
}
