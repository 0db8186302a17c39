package com.library.base.util.http;

import android.os.Handler;
import android.os.Looper;

import com.lanlatra.xlabel.config.XlabelConstant;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit api interfaces on one OkHttp client. Requests go to
 * XlabelConstant.HTTP_SERVICE_URL; JSON bodies are read and written with Gson (the dto classes
 * carry Gson's SerializedName). Callbacks run on the main thread, as the callers expect.
 */
public class Http {

    /**
     * Headers sent with every request. addHeader may come after the apis are built: the client
     * reads this map for each request.
     */
    private static final Map<String, String> headers = new ConcurrentHashMap<>();

    private static Retrofit retrofit;

    public static synchronized <T> T createApi(Class<T> api) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(XlabelConstant.HTTP_SERVICE_URL)
                    .client(client)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(api);
    }

    /**
     * A null value removes the header.
     */
    public static void addHeader(String name, String value) {
        if (value == null) {
            headers.remove(name);
        } else {
            headers.put(name, value);
        }
    }
}
