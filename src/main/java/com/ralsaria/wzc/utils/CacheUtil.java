/*
 * Keeps one lazily created instance that persists session data: the cookie as a preference string
 * under "Cookie", and User and UserInfo objects as JSON files through FileUtils.
 */
package com.ralsaria.wzc.utils;

import android.content.Context;

import com.ralsaria.wzc.beans.User;
import com.ralsaria.wzc.beans.UserInfo;

public class CacheUtil {
    private static CacheUtil instance;

    private CacheUtil() {

    }

    public static CacheUtil getInstance() {
        if (instance == null)
            instance = new CacheUtil();
        return instance;
    }

    public void saveCookie(Context context, String cookie) {
        PreferencesUtil.saveString(context, "Cookie", cookie);
    }

    public String getCookie(Context context) {
        // Passes "" as the fallback value for a missing cookie.
        return PreferencesUtil.getString(context, "Cookie", "");
    }

    public void saveUser(Context context, User user) {
       FileUtils.writeObjectToJsonFile(context,"user.json",user);
    }

    /**
     * Reads the same file name that saveUser writes; each save and get pair must keep its file
     * name in step.
     */
    public User getUser(Context context) {
       return FileUtils.readObjectFromJsonFile(context, "user.json", User.class);
    }

    public void saveUserInfo(Context context, UserInfo user) {
        FileUtils.writeObjectToJsonFile(context, "userInfo.json", user);
    }

    public UserInfo getUserINfo(Context context) {
        return FileUtils.readObjectFromJsonFile(context, "userInfo.json", UserInfo.class);
    }
}
