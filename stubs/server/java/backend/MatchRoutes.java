package backend;

/** Endpoints of the match area (app side: ApiManager region match). */
public class MatchRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
