package ws.solution.fixzy_serviceman.ApiCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstanceBlackScreen {
    private static Retrofit retrofit;
    private static String TAG = "RetrofitClientInstance";
    /**
     * This is a separate host root, so relative paths land at its top level, not under /api/. The system property token.base.url overrides it.
     */
    private static final String BASE_URL_TOKEN = System.getProperty("token.base.url", "https://token-server.example/");

    /**
     * Cached after the first build, like the API client.
     */
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {

            // Shorter limits than the API client: connect 1 minute, read 30 seconds, write 15
            // seconds.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL_TOKEN)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

}
