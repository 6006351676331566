/*
 * Decodes the response body stream into a Bitmap with BitmapFactory, which returns null when the
 * bytes are not a decodable image.
 */
package com.ralsaria.wzc.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends Callback<Bitmap> {

    @Override
    public Bitmap parseNetworkResponse(Response response, int id) throws Exception {
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        return bitmap;
    }
}
