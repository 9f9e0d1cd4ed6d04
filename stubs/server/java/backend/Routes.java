package backend;

/** The endpoints of one area, registered with BackendServer.handle at start. */
public interface Routes {
    void register(BackendServer s);
}
