package backend;

/** Endpoints of the profile area (app side: ApiManager region profile). */
public class ProfileRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
