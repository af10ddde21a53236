/*
 * Stand-in for the geetol SDK (com.gtdev5.geetolsdk.mylibrary), which no registry serves:
 * the callback of an HTTP request, whose answer is parsed into T.
 */
package com.gtdev5.geetolsdk.mylibrary.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {

    /** T, as the subclass names it: the type that the answer is parsed into. */
    public final Type mType;

    public BaseCallback() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onRequestBefore();

    /** The request did not get an answer. */
    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, T t);

    /** The answer was an HTTP error, or could not be parsed. */
    public abstract void onError(Response response, int errorCode, Exception e);
}
