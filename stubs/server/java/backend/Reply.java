// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

/** The envelope {"code","msg","data"} of a reply; data is serialized with Gson. */
public class Reply {
    public final int code;
    public final String msg;
    public final Object data;

    private Reply(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(0, "", data);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }
}
