// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** State of the vest visitors: who visited whom and when, and the comments (tags) on users; seeded from /seed/fangke.json. */
public class FangkeState {
    public static class Visit {
        public int from;
        public int to;
        /** yyyy-MM-dd HH:mm */
        public String time;
    }

    /** oldest first, as they happened */
    public final List<Visit> visits;
    public final Map<Integer, List<String>> comments;

    public FangkeState() {
        Gson gson = new Gson();
        JsonObject o = Store.seed("fangke", JsonObject.class);
        visits = new ArrayList<>(gson.<List<Visit>>fromJson(o.get("visits"), new TypeToken<List<Visit>>() {
        }.getType()));
        comments = gson.fromJson(o.get("comments"), new TypeToken<Map<Integer, List<String>>>() {
        }.getType());
    }
}
