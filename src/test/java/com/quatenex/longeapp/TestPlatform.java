package com.quatenex.longeapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.VolleyUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.PlatformServer;
import standin.Store;

/** Starts the platform stand-in once per test JVM and waits for the app's Volley answers. */
public final class TestPlatform {

	private TestPlatform() {
	}

	public static Store store() {
		return PlatformServer.start().store();
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Sends a GET through the app's VolleyUtil and returns the body it hands back. */
	public static String get(String url, String... nameValues) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (int i = 0; i < nameValues.length; i += 2) {
			params.add(new BasicNameValuePair(nameValues[i], nameValues[i + 1]));
		}
		final String[] body = new String[1];
		VolleyUtil.getInstance(RuntimeEnvironment.getApplication()).requestByGet(url, params,
				new OnVolleyResponseListener() {
					@Override
					public void onVolleyResponse(String json) {
						body[0] = json;
					}

					@Override
					public void onVolleyResponseError(int code, String msg) {
						body[0] = "error " + code + ": " + msg;
					}
				});
		waitFor(() -> body[0] != null);
		return body[0];
	}
}
