// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here). A share
// goes to the platform's own app when it is installed; without it the listener gets onError.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail from the app's resources. */
public class UMImage {

    private final Context context;
    private final int resId;

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }
}
