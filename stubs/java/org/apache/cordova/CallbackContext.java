// Stand-in for Apache Cordova's Android framework (org.apache.cordova; the registry serves it only on
// AndroidX AppCompatActivity, which cannot sit beside the support library's resources). Cordova is
// a host, so this is a plain one: see CordovaActivity.
package org.apache.cordova;

import org.json.JSONObject;

/**
 * The answer channel of one call from the page. The first answer finishes it; it is passed to the
 * page's callback (when the call came from the page) and can be read back with isFinished,
 * isSuccess and getMessage.
 */
public class CallbackContext {

    private final String callbackId;
    private final CordovaWebView webView;
    private boolean finished;
    private boolean success;
    private Object message;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success(String message) {
        answer(true, message);
    }

    public void success(int message) {
        answer(true, message);
    }

    public void success(JSONObject message) {
        answer(true, message);
    }

    public void error(String message) {
        answer(false, message);
    }

    private void answer(boolean ok, Object value) {
        synchronized (this) {
            if (finished) {
                return;
            }
            finished = true;
            success = ok;
            message = value;
            notifyAll();
        }
        webView.sendPluginResult(callbackId, ok, value);
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized boolean isSuccess() {
        return success;
    }

    public synchronized Object getMessage() {
        return message;
    }
}
