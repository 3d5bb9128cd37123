/*
 * Builds, on the first getInstance call, a single OkHttp client with 15-second connect and read
 * timeouts and a Retrofit proxy of APIService, then reuses both. An interceptor reads the token
 * from private preferences on every request, so a token saved after login applies without
 * rebuilding the client. Answers are parsed with Gson and returned as RxJava 2 types.
 */
package com.teltator.organization.net;

import android.content.Context;

import com.teltator.organization.OrganApplication;
import com.teltator.organization.inter.APIService;
import com.teltator.organization.utils.AppUserInfo;
import com.teltator.organization.utils.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the back end. Its base URL is Constants.SERVER_URL_TEST as it stands when the
 * client is built; each request carries the saved login token as its Authorization header.
 */
public class RetrofitClient {
    /**
     * volatile lets other threads see the fully built instance that getInstance publishes.
     */
    private static volatile RetrofitClient instance;
    private final APIService api;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    Context context = OrganApplication.getContext();
                    // With no application context, the request goes out without the header. A null
                    // token is sent as an empty value.
                    if (context != null) {
                        String token = context.getSharedPreferences(AppUserInfo.DATA_NAME, Context.MODE_PRIVATE)
                                .getString(AppUserInfo.TOKEN, "");
                        // header() replaces any existing value of that name instead of adding a
                        // second one.
                        request.header(AppUserInfo.TOKEN, token == null ? "" : token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        // Retrofit needs the base URL to end with a slash, or build throws.
        api = new Retrofit.Builder()
                .baseUrl(Constants.SERVER_URL_TEST.trim())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                // The check is repeated under the lock so that two threads that both saw null
                // don't build two clients.
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }

    /** Uploads go to the same server, which then serves the files (ewap/downloadFile). */
    public APIService getUpLoadApi() {
        return api;
    }
}
