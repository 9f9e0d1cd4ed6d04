package backend;

/** Endpoints of the vest area (app side: ApiManager region vest). */
public class VestRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
