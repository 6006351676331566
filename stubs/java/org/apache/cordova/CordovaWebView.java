// Stand-in for Apache Cordova's Android framework (org.apache.cordova; the registry serves it only on
// AndroidX AppCompatActivity, which cannot sit beside the support library's resources). Cordova is
// a host, so this is a plain one: see CordovaActivity.
package org.apache.cordova;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The page's WebView and the bridge between its script and the plugins: exec runs a plugin's
 * execute(action, args, callbackContext) and the answer goes back to the page as
 * cordova.callbackFromNative(callbackId, success, status, [message], keepCallback).
 */
public class CordovaWebView {

    private final Activity activity;
    private final WebView view;
    private final Map<String, CordovaPlugin> plugins = new LinkedHashMap<>();

    public CordovaWebView(Activity activity) {
        this.activity = activity;
        view = new WebView(activity);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        view.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String exec(String service, String action, String callbackId, String arguments) throws JSONException {
                CordovaWebView.this.exec(service, action, callbackId, new JSONArray(arguments));
                return "";
            }
        }, "_cordovaNative");
    }

    public WebView getView() {
        return view;
    }

    public void loadUrl(String url) {
        view.loadUrl(url);
    }

    void addPlugin(String service, CordovaPlugin plugin) {
        plugins.put(service, plugin);
    }

    Iterable<CordovaPlugin> getPlugins() {
        return plugins.values();
    }

    /**
     * Calls the action of the plugin with this service name, as the page's cordova.exec does, and
     * returns the call's CallbackContext (its answer may come later, from another thread).
     */
    public CallbackContext exec(String service, String action, String callbackId, JSONArray args) {
        CallbackContext callbackContext = new CallbackContext(callbackId, this);
        CordovaPlugin plugin = plugins.get(service);
        if (plugin == null) {
            callbackContext.error("Class not found: " + service);
            return callbackContext;
        }
        try {
            if (!plugin.execute(action, args, callbackContext)) {
                callbackContext.error("Invalid action: " + action);
            }
        } catch (JSONException e) {
            callbackContext.error("JSON error: " + e.getMessage());
        } catch (RuntimeException e) {
            // as Cordova's PluginManager: an uncaught exception of a plugin answers the page with an error
            callbackContext.error(String.valueOf(e.getMessage()));
        }
        return callbackContext;
    }

    void sendPluginResult(String callbackId, boolean success, Object message) {
        if (callbackId == null) {
            return;
        }
        final String js = "cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + ","
                + (success ? 1 : 9) + ",[" + (message instanceof String ? JSONObject.quote((String) message) : String.valueOf(message))
                + "],false);";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.evaluateJavascript(js, null);
            }
        });
    }
}
