package calladapter;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The call adapter the app's Retrofit uses: API methods return RxJava 2 Observables.
 */
public final class CallAdapterFactoryProvider {

    private CallAdapterFactoryProvider() {
    }

    public static CallAdapter.Factory create() {
        return RxJava2CallAdapterFactory.create();
    }
}
