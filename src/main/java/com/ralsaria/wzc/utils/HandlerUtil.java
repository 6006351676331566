package com.ralsaria.wzc.utils;

import android.os.Message;

/**
 * Builds the messages that background callbacks post to a screen's handler.
 */
public class HandlerUtil {

    public static Message createMessage(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        return message;
    }
}
