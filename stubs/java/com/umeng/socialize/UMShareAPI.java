// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here). A share
// goes to the platform's own app when it is installed; without it the listener gets onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Passes the platform app's answer to the listener of the share that is waiting for it. */
public class UMShareAPI {

    static final int REQUEST_SHARE = 10103;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    void waitFor(SHARE_MEDIA platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SHARE || listener == null) {
            return;
        }
        UMShareListener waiting = listener;
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            waiting.onResult(platform);
        } else {
            waiting.onCancel(platform);
        }
    }
}
