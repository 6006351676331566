// Stand-in for Apache Cordova's Android framework (org.apache.cordova; the registry serves it only on
// AndroidX AppCompatActivity, which cannot sit beside the support library's resources). Cordova is
// a host, so this is a plain one: see CordovaActivity.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The host of the web app: reads res/xml/config.xml (the start page from &lt;content src&gt;, the
 * plugins from each &lt;feature&gt;'s android-package), creates the plugins and initialises them with
 * this activity as their CordovaInterface, shows a CordovaWebView and loads the URL it is given.
 * Activity results and onDestroy reach the plugins.
 */
public class CordovaActivity extends Activity implements CordovaInterface {

    protected CordovaWebView appView;
    protected String launchUrl;

    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    private final Map<String, String> pluginClasses = new LinkedHashMap<>();
    private CordovaPlugin activityResultCallback;
    private int callbackCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadConfig();
    }

    /** Reads config.xml: the start page and the plugin classes by service name. */
    protected void loadConfig() {
        int id = getResources().getIdentifier("config", "xml", getPackageName());
        if (id == 0) {
            return;
        }
        XmlResourceParser xml = getResources().getXml(id);
        try {
            String service = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = xml.getName();
                if ("content".equals(tag)) {
                    String src = xml.getAttributeValue(null, "src");
                    launchUrl = src.contains(":") ? src : "file:///android_asset/www/" + src;
                } else if ("feature".equals(tag)) {
                    service = xml.getAttributeValue(null, "name");
                } else if ("param".equals(tag) && service != null
                        && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                    pluginClasses.put(service, xml.getAttributeValue(null, "value"));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("config.xml cannot be read", e);
        } finally {
            xml.close();
        }
    }

    /** Creates the WebView and the plugins, and shows the WebView. */
    protected void init() {
        appView = new CordovaWebView(this);
        for (Map.Entry<String, String> entry : pluginClasses.entrySet()) {
            try {
                CordovaPlugin plugin = (CordovaPlugin) Class.forName(entry.getValue()).newInstance();
                plugin.initialize(this, appView);
                appView.addPlugin(entry.getKey(), plugin);
            } catch (ReflectiveOperationException e) {
                Log.e("CordovaActivity", "plugin " + entry.getKey() + " cannot be created", e);
            }
        }
        setContentView(appView.getView());
    }

    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        appView.loadUrl(url);
    }

    /**
     * The bridge, as the page's cordova.exec(success, fail, service, action, args) reaches it: runs
     * the plugin's execute and returns the CallbackContext that its answer can be read from.
     */
    public CallbackContext exec(String service, String action, JSONArray args) {
        if (appView == null) {
            init();
        }
        return appView.exec(service, action, service + (++callbackCount), args);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        activityResultCallback = command;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = activityResultCallback;
        activityResultCallback = null;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (appView != null) {
            for (CordovaPlugin plugin : appView.getPlugins()) {
                plugin.onDestroy();
            }
        }
        threadPool.shutdown();
        super.onDestroy();
    }
}
