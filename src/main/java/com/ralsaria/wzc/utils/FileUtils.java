package com.ralsaria.wzc.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Objects kept as JSON files in the app's files folder.
 */
public class FileUtils {
    public static final String comInfo = "comInfo.json";
    public static final String userInfo = "userInfo.json";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Writes obj as JSON; a String is taken as JSON text already and written as it is.
     */
    public static void writeObjectToJsonFile(Context context, String fileName, Object obj) {
        String json = obj instanceof String ? (String) obj : new Gson().toJson(obj);
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(context.getFilesDir(), fileName));
            out.write(json.getBytes(UTF8));
        } catch (IOException e) {
            LogUtils.e("writeObjectToJsonFile " + fileName + ": " + e);
        } finally {
            close(out);
        }
    }

    /**
     * Returns null when the file is missing or unreadable.
     */
    public static <T> T readObjectFromJsonFile(Context context, String fileName, Class<T> clazz) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int len;
            while (off < bytes.length && (len = in.read(bytes, off, bytes.length - off)) != -1) {
                off += len;
            }
            return new Gson().fromJson(new String(bytes, 0, off, UTF8), clazz);
        } catch (Exception e) {
            LogUtils.e("readObjectFromJsonFile " + fileName + ": " + e);
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
