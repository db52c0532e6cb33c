/*
 * Builds a singleton on first use that wraps a Retrofit service created once from the address
 * setting. fetchLatestVersion returns that service's GET request, set to run on an io thread and
 * to deliver its result on the main thread.
 */
package unnamed;

import com.torbevan.cashloan.app.data.bean.FirUpdateInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

/**
 * Asks the update server for the latest version of the app. Its address is the setting
 * "loan.update.url" (a system property) and defaults to the production host.
 */
public class UpdateApiClient {

    private static UpdateApiClient instance;

    private final UpdateService service;

    private UpdateApiClient() {
        // The property is read only when the instance is first built, so it must be set before the
        // first getInstance call for the setting to take effect.
        service = ApiClient.create(System.getProperty("loan.update.url", "http://api.loanapp.example/"),
                UpdateService.class);
    }

    /**
     * synchronized stops two threads from each building a client on first use.
     */
    public static synchronized UpdateApiClient getInstance() {
        if (instance == null) {
            instance = new UpdateApiClient();
        }
        return instance;
    }

    public Observable<FirUpdateInfo> fetchLatestVersion() {
        return service.latest()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    interface UpdateService {
        @GET("update/latest")
        Observable<FirUpdateInfo> latest();
    }
}
