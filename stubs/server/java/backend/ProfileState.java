// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Profile area state: covers per user (seeded from /seed/profile.json), feedback, phone codes, cancel reasons. */
public class ProfileState {
    public static class Cover {
        public int id;
        /** path under the API base url */
        public String url;
        /** bytes of the uploaded image */
        public int size;
    }

    public static class Feedback {
        public int userId;
        public String text;
        public String contact;
        public String code;
        public int pictures;
    }

    public final Map<Integer, List<Cover>> covers;
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** phone -> the code last sent to it */
    public final Map<String, String> codes = new HashMap<>();
    /** userId -> why the account is to be cancelled */
    public final Map<Integer, String> cancelReasons = new HashMap<>();
    public int nextCoverId = 100;

    public ProfileState() {
        covers = new Gson().fromJson(Store.<JsonObject>seed("profile", JsonObject.class).get("covers"),
                new TypeToken<HashMap<Integer, List<Cover>>>() {
                }.getType());
    }

    public synchronized List<Cover> coversOf(int userId) {
        return covers.computeIfAbsent(userId, k -> new ArrayList<>());
    }
}
