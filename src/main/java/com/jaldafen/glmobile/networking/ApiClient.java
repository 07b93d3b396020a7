package com.jaldafen.glmobile.networking;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Holds the dictionary service's base URL and the one Retrofit instance built for it. The URL is a
 * setting, not a constant: BaseActivity sets it from the base_url string resource before any call.
 */
public class ApiClient {

    private static String baseUrl;

    /**
     * Built on first use and rebuilt only when the base URL has changed since, so every screen
     * shares the same instance and the same OkHttp connection pool.
     */
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private static final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Retrofit resolves the relative paths of GLPlusApiInterface against this URL, so it has to end
     * with a slash, e.g. "http://localhost:18089/".
     */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * The request and reply bodies are the SimpleXML envelope classes. On Android, Retrofit 2.8.1
     * already delivers enqueue callbacks on the main thread, so no callback executor is set here.
     * The SimpleXML converter is deprecated upstream, but these models are written for it.
     */
    @SuppressWarnings("deprecation")
    public static synchronized Retrofit getRetrofit() {
        if (baseUrl == null) {
            throw new IllegalStateException("ApiClient.setBaseUrl must be called first");
        }
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
