// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * In-memory state shared by all routes, seeded from /seed/users.json and /seed/app.json.
 * Fields are public so tests can change them. An area keeps further state in its own class,
 * got with area(Class).
 */
public class Store {
    private static final Gson GSON = new Gson();

    public static class Version {
        public boolean isAudit;
        public boolean forceUpdating;
        public boolean gameHall;
        public boolean haveUpdating;
        public String versionName;
        public String downloadUrl;
    }

    public static class Switches {
        public boolean giftLuckyBag;
        public boolean voiceTab;
        public boolean meetByChance;
        public boolean thirdParty;
        public boolean community;
        public boolean mySpace;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** "fromId->toId" pairs */
    public final Set<String> follows = new LinkedHashSet<>();
    public Version version;
    public Switches switches;
    public Map<String, Object> config;
    /** when true, a user with isVip 0 may not change the nickname (code 20053) */
    public boolean nickNameNeedsVip;
    /** counts of app/statistic events by event number */
    public final Map<String, Integer> statistics = new LinkedHashMap<>();
    /** bytes served at their path: the pictures and voices sent, and the seed's pictures as the placeholder */
    public final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
    private final byte[] placeholder;
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private int nextId = 10001;

    public Store() {
        JsonObject usersSeed = seed("users", JsonObject.class);
        List<User> list = GSON.fromJson(usersSeed.get("users"), new TypeToken<List<User>>() {
        }.getType());
        for (User user : list) {
            users.put(user.userId, user);
            nextId = Math.max(nextId, user.userId + 1);
        }
        List<String> followPairs = GSON.fromJson(usersSeed.get("follows"), new TypeToken<List<String>>() {
        }.getType());
        follows.addAll(followPairs);
        users.keySet().forEach(this::countFans);
        JsonObject app = seed("app", JsonObject.class);
        version = GSON.fromJson(app.get("version"), Version.class);
        switches = GSON.fromJson(app.get("switches"), Switches.class);
        config = GSON.fromJson(app.get("config"), new TypeToken<Map<String, Object>>() {
        }.getType());
        nickNameNeedsVip = app.get("nickNameNeedsVip").getAsBoolean();
        try (InputStream in = Store.class.getResourceAsStream("/seed/placeholder.png")) {
            placeholder = BackendServer.readAll(in);
        } catch (Exception e) {
            throw new IllegalStateException("seed placeholder.png", e);
        }
    }

    /** Serves the placeholder picture at a picture path of the seed. */
    public void placeholderAt(String path) {
        files.put(path.replaceFirst("^/+", ""), placeholder);
    }

    /** Reads /seed/NAME.json from the class path as the given type. */
    public static <T> T seed(String name, Type type) {
        try (InputStream in = Store.class.getResourceAsStream("/seed/" + name + ".json")) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (Exception e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    /** The state object of an area (made once with its no-arg constructor). */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(Class<T> type) {
        try {
            Object o = areas.get(type);
            if (o == null) {
                o = type.getDeclaredConstructor().newInstance();
                areas.put(type, o);
            }
            return (T) o;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    /** The first user that matches, or null. */
    public synchronized User find(Predicate<User> test) {
        for (User u : users.values()) {
            if (test.test(u)) {
                return u;
            }
        }
        return null;
    }

    /** Stores a new user with the next id, account "u"+id and a random token. */
    public synchronized User newUser() {
        User u = new User();
        u.userId = nextId++;
        u.account = "u" + u.userId;
        u.token = UUID.randomUUID().toString().replace("-", "");
        users.put(u.userId, u);
        return u;
    }

    public synchronized void follow(int from, int to) {
        follows.add(from + "->" + to);
        countFans(to);
    }

    public synchronized void unfollow(int from, int to) {
        follows.remove(from + "->" + to);
        countFans(to);
    }

    /** A user's likeNumber is the count of its followers. */
    private void countFans(int id) {
        User u = users.get(id);
        if (u != null) {
            u.likeNumber = fansOf(id).size();
        }
    }

    public synchronized boolean isFollowing(int from, int to) {
        return follows.contains(from + "->" + to);
    }

    /** Ids the user follows, in follow order. */
    public synchronized List<Integer> followsOf(int id) {
        return pairs(id, 0);
    }

    /** Ids following the user, in follow order. */
    public synchronized List<Integer> fansOf(int id) {
        return pairs(id, 1);
    }

    private List<Integer> pairs(int id, int side) {
        List<Integer> out = new ArrayList<>();
        for (String p : follows) {
            String[] ft = p.split("->");
            if (Integer.parseInt(ft[side]) == id) {
                out.add(Integer.parseInt(ft[1 - side]));
            }
        }
        return out;
    }
}
