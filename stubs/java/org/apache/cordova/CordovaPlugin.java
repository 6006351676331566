// Stand-in for Apache Cordova's Android framework (org.apache.cordova; the registry serves it only on
// AndroidX AppCompatActivity, which cannot sit beside the support library's resources). Cordova is
// a host, so this is a plain one: see CordovaActivity.
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

/** A native plugin the page's script calls by its service name (the feature name in config.xml). */
public class CordovaPlugin {

    public CordovaInterface cordova;
    public CordovaWebView webView;

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    /** Runs one action; false means the action is unknown. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onDestroy() {
    }
}
