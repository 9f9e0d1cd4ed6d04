// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.util.Map;

/** One API request: its path and its query and form params. */
public class Request {
    private final String path;
    private final Map<String, String> params;

    public Request(String path, Map<String, String> params) {
        this.path = path;
        this.params = params;
    }

    public String path() {
        return path;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** The calling user's id (param userId), 0 when absent. */
    public int userId() {
        return intParam("userId", 0);
    }

    public Map<String, String> params() {
        return params;
    }
}
