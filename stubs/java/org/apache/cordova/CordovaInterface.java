// Stand-in for Apache Cordova's Android framework (org.apache.cordova; the registry serves it only on
// AndroidX AppCompatActivity, which cannot sit beside the support library's resources). Cordova is
// a host, so this is a plain one: see CordovaActivity.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;

/** What a plugin gets from its host activity. */
public interface CordovaInterface {

    Activity getActivity();

    ExecutorService getThreadPool();

    /** Starts an activity whose result goes to the plugin's onActivityResult. */
    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    /** Sends the next activity result to this plugin. */
    void setActivityResultCallback(CordovaPlugin plugin);
}
