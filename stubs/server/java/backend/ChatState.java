// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** State of the chat area: the seed (chat.json) with the stored messages, and free chats used per user and day. */
public class ChatState {
    public static class Msg {
        /** type 1 text, 2 gift (content: its name), 3 voice (content: its length) */
        public int id, fromId, toId, type;
        public String content;
        public long time;
    }

    public static class Gift {
        public int id, price;
        public String name, svga;
    }

    public static class Seed {
        /** free messages a day without and with VIP; gold per message after them */
        public int freeChats, vipFreeChats, price;
        public List<Gift> gifts;
        /** city -> {lat, lng}, for the distance between two users */
        public Map<String, double[]> cities;
        /** every stored message, in id order */
        public List<Msg> messages;
    }

    public final Seed seed = Store.seed("chat", Seed.class);
    /** "userId|day" -> messages sent */
    public final Map<String, Integer> used = new HashMap<>();
}
