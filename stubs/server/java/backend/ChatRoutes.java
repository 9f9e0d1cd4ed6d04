package backend;

/** Endpoints of the chat area (app side: ApiManager region chat). */
public class ChatRoutes implements Routes {
    @Override
    public void register(BackendServer s) {
    }
}
