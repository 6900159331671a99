// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity, written from this app's calls.
package com.umeng.socialize.media;

import android.app.Activity;

/**
 * The share service's callback screen. No share service is reached, so it is a plain Activity.
 */
public class WBShareCallBackActivity extends Activity {
}
