// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by any registry here). A share
// goes to the platform's own app when it is installed; without it the listener gets onError.
package com.umeng.socialize.bean;

/** The share platforms, with the package of each platform's app. */
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
