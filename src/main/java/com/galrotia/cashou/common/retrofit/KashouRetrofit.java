package com.galrotia.cashou.common.retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one server the app talks to: the API (app/...), its pages and its files all resolve against
 * BASE_URL, which is read from the system property kashou.baseUrl.
 */
public class KashouRetrofit {

    public static final String BASE_URL = withSlash(System.getProperty("kashou.baseUrl", "http://localhost:8080/"));

    private static Retrofit retrofit;

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            // Scalars before Gson, so that Observable<String> calls get the raw body.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }
}
