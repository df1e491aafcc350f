/*
 * Wraps one Volley RequestQueue, built on the application context, behind a lazily created
 * singleton. The GET and POST methods first check connectivity through AppUtil; when offline they
 * show a toast and report error code 1 without queuing anything. Otherwise they queue a
 * StringRequest whose body goes to onVolleyResponse, or whose failure is reported as code 2 with
 * the Volley message. The two image methods fetch bitmaps through ImageRequest or ImageLoader over
 * the same queue, and requests can be cancelled by tag.
 */
package com.quatenex.longeapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quatenex.longeapp.R;
import com.quatenex.longeapp.listener.OnVolleyImageResponseListener;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Volley工具类
 *
 */
public class VolleyUtil {

	/**
	 * Created once by getInstance and kept for the life of the process.
	 */
	private static VolleyUtil volleyUtil;
	private RequestQueue requestQueue;
	private Context context;

	private VolleyUtil(Context context) {
		if (requestQueue == null) {
			// The application context lets the singleton outlive the Activity that first asked for
			// it.
			this.context = context.getApplicationContext();
			requestQueue = Volley.newRequestQueue(this.context);
		}
	}

	/**
	 * 获取VolleyUtil实例
	 *
	 * @param context 上下文
	 * @return VolleyUtil实例
	 */
	public static synchronized VolleyUtil getInstance(Context context) {
		// synchronized means concurrent first calls build only one instance; context arguments on
		// later calls are ignored.
		if (volleyUtil == null) {
			volleyUtil = new VolleyUtil(context);
		}
		return volleyUtil;
	}

	/**
	 * 将Request对象添加到RequestQueue请求队列
	 *
	 * @param request Request请求对象
	 */
	private <T> void addRequestToRQ(Request<T> request) {
		requestQueue.add(request);
	}

	/**
	 * 根据请求的TAG标识来取消该条请求
	 *
	 * @param requestTag 请求TAG标识
	 */
	public void cancelRequestByTag(Object requestTag) {
		// Volley cancels every queued request carrying this tag.
		requestQueue.cancelAll(requestTag);
	}

	/**
	 * Volley访问GET请求的方法，响应返回值是String类型
	 *
	 * @param url            GET请求的路径
	 * @param params         GET请求的参数
	 * @param responseListener
	 */
	public void requestByGet(String url, final List<NameValuePair> params,
							 final OnVolleyResponseListener responseListener) {
		if (!AppUtil.isConnectNet(context)) {
			ToastUtil.showToast(context, "网络异常", true);
			responseListener.onVolleyResponseError(1, "网络异常");
		} else {
			// The first pair is joined with "?" and the rest with "&". Values are URL-encoded as
			// UTF-8 but names are not; for example, ("p", "x y") adds "?p=x+y".
			if (params != null) {
				StringBuilder sb = new StringBuilder(url);
				for (int i = 0; i < params.size(); i++) {
					if (i == 0) {
						sb.append("?");
					} else {
						sb.append("&");
					}
					sb.append(params.get(i).getName());
					sb.append("=");
					try {
						sb.append(URLEncoder.encode(params.get(i).getValue(), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						LogUtil.LogE("resulthp", "接口参数编码失败");
					}
				}
				url = sb.toString();
			}
			LogUtil.LogI("resulthp", "url: " + url);
			StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String responseStr) {
					LogUtil.LogI("resulthp", "response: " + responseStr);
					responseListener.onVolleyResponse(responseStr);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtil.LogI("resulthp", "error msg: " + error.getMessage());
					// Code 2 marks a network or server failure, as opposed to code 1 for no
					// connection.
					responseListener.onVolleyResponseError(2, error.getMessage());
				}
			});
			addRequestToRQ(sr);
		}
	}

	/**
	 * Volley访问POST请求的方法，响应返回值是String类型
	 *
	 * @param url            POST请求的路径
	 * @param params         POST请求的参数
	 * @param responseListener
	 */
	public void requestByPost(String url, final List<NameValuePair> params,
			final OnVolleyResponseListener responseListener) {
		if (!AppUtil.isConnectNet(context)) {
			ToastUtil.showToast(context, "网络异常", true);
			responseListener.onVolleyResponseError(1, "网络异常");
		} else {
			StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String responseStr) {
					LogUtil.LogI("resulthp", responseStr);
					responseListener.onVolleyResponse(responseStr);
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtil.LogI("resulthp", "error msg: " + error.getMessage());
					responseListener.onVolleyResponseError(2, error.getMessage());
				}
			}) {
				@Override
				protected HashMap<String, String> getParams() throws AuthFailureError {
					HashMap<String, String> hmParams = null;
					if (params != null && params.size() != 0) {
						hmParams = new HashMap<String, String>();
						for (NameValuePair param : params) {
							hmParams.put(param.getName(), param.getValue());
						}
					}
					return hmParams;
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					// These headers are sent with every POST made here.
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Accept", "application/json");
					headers.put("Content-Type", "application/json;charset=UTF-8");
					return headers;
				}
			};
			addRequestToRQ(sr);
		}
	}

	/**
	 * Volley按照指定大小获取网络图片文件
	 *
	 * @param imgUrl      网络图片路径
	 * @param imgListener OnVolleyImageResponseListener接口的实现实例对象
	 */
	public void requestImageByVolley(String imgUrl, int maxWidth, int maxHeight,
			final OnVolleyImageResponseListener imgListener) {
		// Unlike the string requests, the listener is not called when offline, nor on the error
		// path below, which only logs.
		if (!AppUtil.isConnectNet(context)) {
			ToastUtil.showToast(context, "网络异常", true);
		} else {
			ImageRequest ir = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap imgBmp) {
					imgListener.onVolleyImageResponse(imgBmp);
				}
			}, maxWidth, maxHeight, ImageView.ScaleType.FIT_XY, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					LogUtil.LogE("resulthp", error.getMessage());
				}
			});
			addRequestToRQ(ir);
		}
	}

	/**
	 * Volley按照指定大小获取网络图片文件
	 *
	 * @param view      要添加图片资源的ImageView控件实例对象
	 * @param url       网络图片路径
	 * @param maxWidth  图片文件最大宽度
	 * @param maxHeight 图片文件最大高度
	 */
	public void requestImageByImageLoader(ImageView view, String url, int maxWidth, int maxHeight) {
		if (!AppUtil.isConnectNet(context)) {
			ToastUtil.showToast(context, "网络异常", true);
		} else {
			// The first drawable shows while loading and the second on error.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(view, R.drawable.iv_recom_default,
					R.drawable.default_img);
			// Each call builds a fresh ImageLoader and BitmapCache around the shared queue.
			ImageLoader loader = new ImageLoader(requestQueue, new BitmapCache());
			loader.get(url, listener, maxWidth, maxHeight);
		}
	}

}
