package kotlin.model;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the web service (ApiService). baseUrl is the api_base_url
 * setting, set by the application at start; the client is built again when it changes.
 */
public class ApiClient {
    public static String baseUrl;
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !baseUrl.equals(retrofit.baseUrl().toString())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
