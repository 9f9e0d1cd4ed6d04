package backend;

/** Endpoints of the pay area (app side: ApiManager region pay). */
public class PayRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
