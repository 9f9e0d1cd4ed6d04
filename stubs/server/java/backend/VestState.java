// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/** State of the vest area: the home's videos (seeded from /seed/vest.json) and the count of saved voice intros. */
public class VestState {
    public static class Video {
        public int userId;
        public String cover;
        public String vidUrl;
        public String describe;
        public int videoPrice;
    }

    public final List<Video> videos;
    public int voiceCount;

    public VestState() {
        Map<String, List<Video>> seed = Store.seed("vest", new TypeToken<Map<String, List<Video>>>() {
        }.getType());
        videos = seed.get("videos");
    }
}
