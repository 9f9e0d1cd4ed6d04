package backend;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

    public final Map<Integer, List<Cover>> covers = new LinkedHashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** phone -> the code last sent to it */
    public final Map<String, String> codes = new HashMap<>();
    /** userId -> reason of the account cancellation */
    public final Map<Integer, String> cancelReasons = new LinkedHashMap<>();
    public int nextCoverId = 1;

    public ProfileState() {
        JsonObject seed = Store.seed("profile", JsonObject.class);
        Map<Integer, List<Cover>> c = new com.google.gson.Gson().fromJson(seed.get("covers"),
                new TypeToken<Map<Integer, List<Cover>>>() {
                }.getType());
        for (Map.Entry<Integer, List<Cover>> e : c.entrySet()) {
            covers.put(e.getKey(), e.getValue());
            for (Cover cover : e.getValue()) {
                nextCoverId = Math.max(nextCoverId, cover.id + 1);
            }
        }
    }

    public synchronized List<Cover> coversOf(int userId) {
        return covers.computeIfAbsent(userId, k -> new ArrayList<>());
    }
}
