/*
 * Shared base for the app's screens, with helpers that make a back control close the screen and
 * show HTML text in a WebView; noticeHtml builds text that showHtmlPage can display.
 */
package com.quatenex.longeapp.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.quatenex.longeapp.entity.NoticeData;

/**
 * ClassName: BaseActivity.java<br>
 * ClassFunction: 基类<br>
 */
public class BaseActivity extends Activity {

	/**
	 * 协议、公告等网页内容：返回按钮关闭界面，WebView显示html
	 */
	protected void showHtmlPage(int backId, int webViewId, String html) {
		finishOnClick(backId);
		WebView webView = (WebView) findViewById(webViewId);
		// There is no base URL and no history URL, and the string is rendered as UTF-8 HTML.
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
	}

	/**
	 * 点击返回按钮关闭界面
	 */
	protected void finishOnClick(int backId) {
		findViewById(backId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 公告、帮助文章的html：标题加正文
	 */
	protected String noticeHtml(NoticeData data) {
		return "<h3>" + data.getTitle() + "</h3>" + data.getContent();
	}
}
