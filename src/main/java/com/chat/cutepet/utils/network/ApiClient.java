/*
 * Hands out one Retrofit ApiService, rebuilt only when LocalConfig's server address changes. Every
 * request it sends carries the current token header.
 */
package com.chat.cutepet.utils.network;

import com.chat.cutepet.utils.config.LocalConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *<p>类描述：HTTP 客户端：服务器地址取自 LocalConfig，登录用户的 token 放在请求头 token 里 </P>
 */
public class ApiClient {
    private static ApiService api;
    private static String apiUrl;

    public static ApiService getApi() {
        String serverUrl = LocalConfig.getInstance().getServerUrl();
        // A new address from setServerUrl takes effect on the next getApi call.
        if (api == null || !serverUrl.equals(apiUrl)) {
            // The interceptor reads the token on each request, so a token set after the client was
            // built is still sent, with no rebuild.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("token", LocalConfig.getInstance().getToken()).build()))
                    .build();
            // Retrofit requires the base URL to end in "/" and throws IllegalArgumentException
            // otherwise; the relative paths in ApiService are resolved against it.
            api = new Retrofit.Builder()
                    .baseUrl(serverUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiUrl = serverUrl;
        }
        return api;
    }
}
