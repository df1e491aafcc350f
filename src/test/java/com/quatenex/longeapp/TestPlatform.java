package com.quatenex.longeapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.quatenex.longeapp.listener.OnVolleyResponseListener;
import com.quatenex.longeapp.utils.DialogUtil;
import com.quatenex.longeapp.utils.SPUtil;
import com.quatenex.longeapp.utils.VolleyUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.PlatformServer;
import standin.Store;

/** Starts the platform stand-in once per test JVM and waits for the app's Volley answers. */
public final class TestPlatform {

	/**
	 * Only static helpers; the state they touch lives in the app's singletons and the platform
	 * server.
	 */
	private TestPlatform() {
	}

	/**
	 * Starts the stand-in and gives the app a new Volley queue: a request whose answer was still
	 * on its way when an earlier test ended would otherwise hold back identical ones. It also
	 * forgets a wait dialog that an earlier test left, whose window belongs to a looper now gone.
	 */
	public static Store begin() {
		try {
			// The app's fields are private, so they are reached by name; a rename in VolleyUtil or
			// DialogUtil fails every test here with IllegalStateException, not at compile time.
			Field single = VolleyUtil.class.getDeclaredField("volleyUtil");
			single.setAccessible(true);
			Object old = single.get(null);
			// Null when nothing has asked for the VolleyUtil instance yet, as before the first
			// test in the JVM.
			if (old != null) {
				// The old queue is stopped before the reference is dropped, so its threads cannot
				// deliver late answers into the next test.
				Field queue = VolleyUtil.class.getDeclaredField("requestQueue");
				queue.setAccessible(true);
				((RequestQueue) queue.get(old)).stop();
			}
			single.set(null, null);
			// Only the reference is dropped; the old dialog is not dismissed.
			Field wait = DialogUtil.class.getDeclaredField("waitDialog");
			wait.setAccessible(true);
			wait.set(null, null);
			// A pending timer is cancelled, which discards its scheduled tasks, so none of them
			// fires during the next test.
			Field timer = DialogUtil.class.getDeclaredField("timer");
			timer.setAccessible(true);
			if (timer.get(null) != null) {
				((java.util.Timer) timer.get(null)).cancel();
			}
			timer.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return store();
	}

	public static Store store() {
		return PlatformServer.start().store();
	}

	/** How many URLs the stand-in was sent carry the text, as a server or proxy log shows them. */
	public static long timesSent(String text) {
		// Each matching URL counts, so a request sent twice counts twice. The read holds the
		// list's own lock because requests are answered on other threads while the test runs.
		List<String> urls = PlatformServer.start().urls();
		synchronized (urls) {
			return urls.stream().filter(url -> url.contains(text)).count();
		}
	}

	/**
	 * Matches any substring of any URL, so short text can also match other parameters.
	 */
	public static boolean sentInUrl(String text) {
		return timesSent(text) > 0;
	}

	/**
	 * Kept so that online(true) can put the same network back. If the device had no network when
	 * first taken off, this stays null and online(true) leaves it offline.
	 */
	private static NetworkInfo network;

	/** Takes the device off the network, so that each request the app sends fails, or back on. */
	public static void online(boolean on) {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A second online(false) keeps the network saved by the first, not null.
		if (!on && cm.getActiveNetworkInfo() != null) {
			network = cm.getActiveNetworkInfo();
		}
		shadowOf(cm).setActiveNetworkInfo(on ? network : null);
	}

	/** Taps the list's load-more footer while off the network, then again back on it. */
	public static void loadMoreAfterAFailure(android.widget.ListView list) {
		online(false);
		// The footer is taken to be the list's last row. getView with nothing to reuse builds a
		// new view, so the list need not be laid out.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		// Back online before the second tap, so only the first request fails.
		online(true);
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
	}

	/** Whether the latest dialog, such as DialogUtil's wait dialog, still shows. */
	public static boolean dialogShown() {
		// Only the newest dialog is checked; an older one still showing is not seen.
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest != null && latest.isShowing();
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		// The limit is wall-clock time, not looper time, because the answers come from Volley's
		// own threads.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				// The sleep gives Volley's threads time to post their answers, and idling then
				// delivers them on the main looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more after the loop, so a condition met right at the deadline still passes.
		assertTrue("timed out waiting", condition.getAsBoolean());
	}

	/** Sends a GET through the app's VolleyUtil and returns the body it hands back. */
	public static String get(String url, String... nameValues) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Names and values alternate. An odd count throws ArrayIndexOutOfBoundsException at the
		// last name.
		for (int i = 0; i < nameValues.length; i += 2) {
			params.add(new BasicNameValuePair(nameValues[i], nameValues[i + 1]));
		}
		// A one-element array lets the listener write the answer. A null answer counts as none, so
		// the wait runs the full ten seconds and then fails.
		final String[] body = new String[1];
		VolleyUtil.getInstance(RuntimeEnvironment.getApplication()).requestByGet(url, params,
				new OnVolleyResponseListener() {
					@Override
					public void onVolleyResponse(String json) {
						body[0] = json;
					}

					@Override
					public void onVolleyResponseError(int code, String msg) {
						// An error comes back as text, not as a throw, so the caller sees it in
						// whatever it parses.
						body[0] = "error " + code + ": " + msg;
					}
				});
		waitFor(() -> body[0] != null);
		return body[0];
	}

	/** Starts, as Android would, the activity that the given one started last. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		// This takes and removes the newest intent, so a second call gets the one started before
		// it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity was started", intent != null);
		return (T) start(intent);
	}

	public static Activity start(Intent intent) {
		try {
			// The class is loaded by the name in the intent's component; an intent with no
			// component throws NullPointerException here.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Counts members across the JVM, so each test gets a new id and phone: the third call gives T3
	 * and 13900000003. Past 9999 the phone gains a twelfth digit.
	 */
	private static int members;

	/** A member of its own for one test, already logged in on this device with a gesture set. */
	public static Map<String, Object> loginNewMember(double balance, boolean openAccount) {
		Map<String, Object> member = new LinkedHashMap<String, Object>();
		members++;
		member.put("memberId", "T" + members);
		member.put("phone", String.format("1390000%04d", members));
		member.put("password", "abc123");
		// An empty name and bank number, with certifiedOpenAccount 0, describe a member who has
		// not opened an account.
		member.put("realname", openAccount ? "王五" : "");
		member.put("idCard", "");
		member.put("bankNo", openAccount ? "6222020200112233445" : "");
		member.put("balance", balance);
		member.put("frzBalance", 0.0);
		member.put("certifiedOpenAccount", openAccount ? 1 : 0);
		// The table is changed under the store's lock because the server reads it on other
		// threads.
		synchronized (store()) {
			store().tables.get("members").add(member);
		}
		// The preferences are set as a finished login would leave them, so no login request is
		// sent. The gesture is stored against the phone.
		SPUtil sp = prefs();
		sp.setFirstOpen(false);
		sp.setLogin(true);
		sp.setMemberId((String) member.get("memberId"));
		sp.setPhoneNm((String) member.get("phone"));
		sp.setLoginGesture((String) member.get("phone"), "01258");
		return member;
	}

	/** The app's preferences, set to a device that has been opened before and is logged out. */
	public static SPUtil loggedOut() {
		SPUtil sp = prefs();
		sp.setFirstOpen(false);
		sp.setLogin(false);
		// Set to null so that tests can assert that no member id was stored.
		sp.setMemberId(null);
		sp.setLoginGesture(null, null);
		return sp;
	}

	public static SPUtil prefs() {
		return SPUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Waits for the screen to start another one, then starts that one as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
		// Peeking leaves the intent in place, so the get below still finds it.
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if the screen started some other activity.
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return (T) start(intent);
	}

	/** Types into a field as the keyboard does, through the field's input type. */
	public static void type(Activity screen, int id, String text) {
		android.text.Editable field = ((android.widget.EditText) screen.findViewById(id)).getText();
		// Cleared first, so the text replaces what the field held instead of being added to it.
		field.clear();
		field.append(text);
	}
}
