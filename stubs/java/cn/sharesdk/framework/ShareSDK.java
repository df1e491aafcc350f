// Stand-in for the ShareSDK share library (not served by any registry here): only the member the
// app calls. The share itself goes through OnekeyShare to Android's own ACTION_SEND chooser.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** The real SDK registers its platforms here; the system chooser needs no set-up. */
	public static void initSDK(Context context) {
	}
}
