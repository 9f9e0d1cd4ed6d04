package backend;

/** Endpoints of the community area (app side: ApiManager region community). */
public class CommunityRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
