/*
 * Retrofit callback for BaseResponse bodies that reduces each result to success(body) or
 * fail(code, msg). A body that fails isOk passes the server's code and message through. A null
 * body gives -1 with a server-error text, ConnectException or UnknownHostException gives -2 with a
 * network-error text, and any other failure gives -3 with an empty message.
 */
package com.lanlatra.xlabel.config;

import com.lanlatra.xlabel.R;
import com.lanlatra.xlabel.util.ResStringUtil;
import com.lanlatra.xlabel.util.XLabelLogUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallBack<T extends BaseResponse> implements Callback<T> {

    public abstract void success(T body);

    public abstract void fail(String code, String msg);

    public static final String CODE_SERVER_ERROR = "-1";
    public static final String CODE_NETWORK_ERROR = "-2";
    public static final String CODE_OPERATION_ERROR = "-3";

    //请求成功
    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // Anything a subclass throws from success or fail lands in this catch and is only logged
        // through XLabelLogUtil.
        try {
            T body = response.body();
            // For non-2xx HTTP responses Retrofit returns a null body, so they are reported with
            // code -1 like an empty reply.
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
            XLabelLogUtil.e("Request CustomCallBack -> " + e.getMessage());
        }
    }

    //请求失败
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            // The message may be null; String.valueOf logs it as "null" and does not pass null on.
            XLabelLogUtil.w(String.valueOf(t.getMessage()));
            if (t instanceof ConnectException || t instanceof UnknownHostException) {
                fail(CODE_NETWORK_ERROR, ResStringUtil.getString(R.string.NetworkError));
            } else {
                fail(CODE_OPERATION_ERROR, "");
            }
        } catch (Exception r) {
            XLabelLogUtil.e(r.toString());
        }

    }
}
