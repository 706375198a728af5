package vfithost;

import org.junit.rules.ExternalResource;

/** Test support: program A's vendor backend stand-in, started before a test class (as a @ClassRule) and stopped after it. */
public class BackendRule extends ExternalResource {
    private VendorBackend backend;

    @Override
    protected void before() throws Throwable {
        // sets vfit.api.url before the Application builds its Retrofit
        backend = VendorBackend.start();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    public VendorBackend get() {
        return backend;
    }
}
