// Stand-in for com.umeng.socialize.media.WBShareCallBackActivity, written from this app's calls.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * The share service's callback screen. No share service is reached, so it takes the callback
 * intent it is opened with and closes, as the service's screen does once it has handed it on.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
