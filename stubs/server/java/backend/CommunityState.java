// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Community posts (newest first), who liked which post, and a switch that makes the feed fail. */
public class CommunityState {
    public static class Post {
        public int findId;
        public int userId;
        public String findTextContent;
        public String findImg = "";
        public int likeNumber;
    }

    public final List<Post> posts = new ArrayList<>();
    /** "userId->findId" pairs */
    public final Set<String> likes = new LinkedHashSet<>();

    public CommunityState() {
        for (Post p : Store.<Post[]>seed("community", Post[].class)) {
            posts.add(0, p);
        }
    }

    public synchronized Post post(int findId) {
        for (Post p : posts) {
            if (p.findId == findId) {
                return p;
            }
        }
        return null;
    }

    /** The post as the feed item of the viewer: with the author's name and icon and isLike (1 liked, 2 not). */
    public synchronized JsonObject toClient(Post p, Store store, int viewer) {
        JsonObject o = new JsonObject();
        User u = store.user(p.userId);
        o.addProperty("findId", p.findId);
        o.addProperty("userId", p.userId);
        o.addProperty("nickName", u == null ? "" : u.nickName);
        o.addProperty("icon", u == null ? "" : u.icon);
        o.addProperty("findTextContent", p.findTextContent);
        o.addProperty("findImg", p.findImg);
        o.addProperty("likeNumber", p.likeNumber);
        o.addProperty("isLike", likes.contains(viewer + "->" + p.findId) ? 1 : 2);
        return o;
    }
}
