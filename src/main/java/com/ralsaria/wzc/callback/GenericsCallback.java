/*
 * Turns the body string into the subclass's type argument: String is returned as is, anything else
 * goes through the serializer.
 */
package com.ralsaria.wzc.callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

public abstract class GenericsCallback<T> extends Callback<T>
{
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator)
    {
        mGenericsSerializator = serializator;
    }


    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException
    {
        String string = response.body().string();
        // 取子类声明的泛型参数类型
        Class entityClass = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T bean = null;
        if (entityClass == String.class)
        {
            bean = (T) string;
        } else
        {
            bean = (T) mGenericsSerializator.transform(string, entityClass);
        }

        return bean;
    }


}
