// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** System messages sent to users (userId 0: to everyone), seeded from /seed/home.json. */
public class HomeState {
    public static class Message {
        public int userId;
        public long time;
        public String name;
        public String icon;
        public String content;
    }

    public final List<Message> messages = new CopyOnWriteArrayList<>(
            Store.<List<Message>>seed("home", new TypeToken<List<Message>>() {
            }.getType()));
}
