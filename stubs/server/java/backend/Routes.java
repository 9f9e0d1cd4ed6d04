// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

/** The endpoints of one area, registered with BackendServer.handle at start. */
public interface Routes {
    void register(BackendServer s);
}
