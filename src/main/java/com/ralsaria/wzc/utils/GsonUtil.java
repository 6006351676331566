/*
 * A lazily created singleton that holds one Gson and turns JSON strings into ObjectResponse
 * wrappers typed with User or UserAccountInfo.
 */
package com.ralsaria.wzc.utils;

import com.ralsaria.wzc.beans.User;
import com.ralsaria.wzc.beans.UserAccountInfo;
import com.ralsaria.wzc.beans.response.ObjectResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonUtil {
    private static GsonUtil instance;
    private Gson gson;

    private GsonUtil() {
        gson = new Gson();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized GsonUtil getInstance() {
        if (instance == null) {
            instance = new GsonUtil();
        }
        return instance;
    }

    public ObjectResponse<User> parseUserObject(String jsonString) {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the inner
        // payload as User rather than as a map.
        Type type = new TypeToken<ObjectResponse<User>>() {
        }.getType();

        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON.
        ObjectResponse<User> objectResponse = gson.fromJson(jsonString, type);
        return objectResponse;
    }

    public ObjectResponse<UserAccountInfo> parseUserAccountInfo(String jsonString) {
        Type type = new TypeToken<ObjectResponse<UserAccountInfo>>() {
        }.getType();

        ObjectResponse<UserAccountInfo> objectResponse = gson.fromJson(jsonString, type);
        return objectResponse;
    }
}
