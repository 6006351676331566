// Stand-in for the Java part of the Cordova plugin cordova-plugin-wechat (com.xu.li.cordova.wechat;
// npm source only, not on Maven, with members the app calls that are private there). Works over the
// served WeChat SDK (com.tencent.mm.opensdk).
package com.xu.li.cordova.wechat;

import android.content.Context;

import com.ralsaria.wzc.http.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads of share pictures and stream reading. */
public class Util {

    /** All the bytes of the stream. */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Downloads the URL into the app's cache (once per URL); null when it cannot be fetched. When the system property
     * ywx.server names an origin (the app's server setting), the download goes there as OkHttpUtils.serverUrl sends it.
     */
    public static File downloadAndCacheFile(Context context, String url) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "wechat-" + Integer.toHexString(url.hashCode()));
        if (file.exists() && file.length() > 0) {
            return file;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(OkHttpUtils.serverUrl(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(readBytes(in));
            } finally {
                out.close();
                in.close();
            }
            return file;
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
