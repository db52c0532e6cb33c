/*
 * Builds the one shared Retrofit proxy for ApiService. getInstance creates it lazily under a lock.
 * create wires an OkHttp client whose interceptor adds the saved token to each request, with Gson
 * and RxJava2 adapters turning replies into Observables.
 */
package unnamed;

import io.paperdb.Paper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The loan server's client. The server address is the setting "loan.api.url" (a system property)
 * and defaults to the production host. The saved login token goes with every request.
 */
public class ApiClient {

    private static ApiService service;

    public static synchronized ApiService getInstance() {
        // The address property is read only on this first call, so changing it later has no effect
        // on the cached service.
        if (service == null) {
            service = create(System.getProperty("loan.api.url", "http://api.loanapp.example/"), ApiService.class);
        }
        return service;
    }

    static <T> T create(String baseUrl, Class<T> type) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", Paper.book().read("token", ""))
                        .build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(type);
    }
}
