// Stand-in for the Java part of the Cordova plugin cordova-plugin-wechat (com.xu.li.cordova.wechat;
// npm source only, not on Maven, with members the app calls that are private there). Works over the
// served WeChat SDK (com.tencent.mm.opensdk).
package com.xu.li.cordova.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

/** The WeChat plugin: the saved app id, the SDK handle and the building of share messages. */
public class Wechat extends CordovaPlugin {

    public static final String PREFERENCES = "cordova-plugin-wechat";
    public static final String WXAPPID_PROPERTY_KEY = "wechatappid";

    public static final int TYPE_WECHAT_SHARING_WEBPAGE = 7;
    public static final int TYPE_WECHAT_SHARING_MINI = 8;

    public static void saveAppId(Context ctx, String id) {
        ctx.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(WXAPPID_PROPERTY_KEY, id).apply();
    }

    public static String getSavedAppId(Context ctx) {
        return ctx.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(WXAPPID_PROPERTY_KEY, "");
    }

    /** The SDK handle for the saved app id. */
    public static IWXAPI getWxAPI(Context ctx) {
        return WXAPIFactory.createWXAPI(ctx, getSavedAppId(ctx), true);
    }

    /** A transaction id that tells requests apart: the type and the current time. */
    public String buildTransaction(String type) {
        return type + System.currentTimeMillis();
    }

    /**
     * Builds the message of {"message": {"title", "description", "media": {"type", ...}}}: type 7 a
     * web page (webpageUrl), type 8 a mini program (webpageUrl, userName, path, withShareTicket,
     * miniprogramType); without media or of another type, the description as text.
     */
    public WXMediaMessage buildSharingMessage(JSONObject params) throws JSONException {
        JSONObject message = params.getJSONObject("message");
        JSONObject media = message.optJSONObject("media");
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        int type = media == null ? 0 : media.optInt("type", 0);
        if (type == TYPE_WECHAT_SHARING_WEBPAGE) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = media.optString("webpageUrl", null);
            wxMediaMessage.mediaObject = webpage;
        } else if (type == TYPE_WECHAT_SHARING_MINI) {
            WXMiniProgramObject mini = new WXMiniProgramObject();
            mini.webpageUrl = media.optString("webpageUrl", null);
            mini.userName = media.optString("userName", null);
            mini.path = media.optString("path", null);
            mini.withShareTicket = media.optBoolean("withShareTicket", false);
            mini.miniprogramType = media.optInt("miniprogramType", 0);
            wxMediaMessage.mediaObject = mini;
        } else {
            WXTextObject text = new WXTextObject();
            text.text = message.optString("description", "");
            wxMediaMessage.mediaObject = text;
        }
        wxMediaMessage.title = message.optString("title", null);
        wxMediaMessage.description = message.optString("description", null);
        return wxMediaMessage;
    }
}
