package kotlin.model;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the web service (kotlin.model.b). baseUrl is the api_base_url
 * setting, set by the application at start; the client is built again when it changes.
 */
public class a {
    public static String baseUrl;
    private static Retrofit a;

    public static synchronized Retrofit a() {
        if (a == null || !baseUrl.equals(a.baseUrl().toString())) {
            a = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return a;
    }

    public static Retrofit getClient() {
        return a();
    }
}
