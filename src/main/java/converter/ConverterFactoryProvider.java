package converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter the app's Retrofit uses for request and response bodies: Gson.
 */
public final class ConverterFactoryProvider {

    private ConverterFactoryProvider() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
