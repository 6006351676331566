// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here). A share
// goes to the platform's own app when it is installed; without it the listener gets onError.
package com.umeng.socialize;

/** The app's keys on each share platform. */
public class PlatformConfig {

    private static String qqAppId;
    private static String qqAppKey;

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
        qqAppKey = appKey;
    }
}
