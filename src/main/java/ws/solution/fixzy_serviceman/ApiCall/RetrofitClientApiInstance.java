package ws.solution.fixzy_serviceman.ApiCall;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientApiInstance {

    private static Retrofit retrofit;
    private static String TAG = "RetrofitClientInstance";
    /**
     * Keep the trailing slash so relative paths like "Slider/GetSlider" append under /api/.
     * Retrofit rejects a base URL without it. The system property api.base.url overrides it.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "https://service-api.example/api/");

    /**
     * Built lazily on first call, then reused for every later call.
     */
    public static Retrofit getRetrofitInstance() {
        if (retrofit == null) {

            // Timeouts: connect 2 minutes, read 50 seconds, write 30 seconds.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
