/*
 * Retrofit callback that turns every outcome into one of two calls: success with the body when
 * isOk holds, or fail with a code and a message. The code is the server's own for a rejected body,
 * -1 for a missing body, -2 for connection or unknown-host errors, and -3 with an empty message
 * for any other failure.
 */
package com.lanlatra.xlabel.config;

import android.util.Log;

import com.library.base.util.LogUtil;
import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.ResStringUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DefaultCallBack<T extends DefaultResult> implements Callback<T> {

    public abstract void success(T body);

    public abstract void fail(String code, String msg);

    public static final String CODE_SERVER_ERROR = "-1";
    public static final String CODE_NETWORK_ERROR = "-2";
    public static final String CODE_OPERATION_ERROR = "-3";

    //请求成功
    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // Exceptions thrown in here, including those from a subclass's success or fail, are caught
        // and only logged, so no further callback follows.
        try {
            T body = response.body();
            // Retrofit gives a null body for non-2xx responses, so these also end as code -1.
            if (body == null) {
                fail(CODE_SERVER_ERROR, ResStringUtil.getString(R.string.ServerExecutionError));
            } else {
                if (body.isOk()) {
                    success(body);
                } else {
                    fail(body.getCode(), body.getMsg());
                }
            }
        } catch (Exception e) {
            LogUtil.e("Request CustomCallBack", e.getMessage());
        }
    }

    //请求失败
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // String.valueOf turns a null message into the text "null" before it is logged.
            Log.i("TAG_ERROR", String.valueOf(t.getMessage()));
            if (t instanceof ConnectException || t instanceof UnknownHostException) {
                fail(CODE_NETWORK_ERROR, ResStringUtil.getString(R.string.NetworkError));
            } else {
                fail(CODE_OPERATION_ERROR, "");
            }
        } catch (Exception r) {
            r.printStackTrace();
        }

    }
}
