/*
 * Returns the whole body as a string; OkHttp's string() reads and closes the body, so it works
 * once.
 */
package com.ralsaria.wzc.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String>
{

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException
    {
        return response.body().string();
    }
}
