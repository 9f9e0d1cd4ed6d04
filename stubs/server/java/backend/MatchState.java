// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Matching state: free cards used per user today, the cards issued, each user's last match. */
public class MatchState {
    public static class Seed {
        public int freeCardsPerDay;
        public int goldCost;
        public Map<String, List<String>> tags = new HashMap<>();
    }

    public static class Match {
        public int userId;
        public int fitness;
    }

    public final Seed seed = Store.seed("match", Seed.class);
    public LocalDate day = LocalDate.now();
    /** userId -> free cards used on day */
    public final Map<Integer, Integer> cardsUsed = new HashMap<>();
    /** card ids issued, "userId:n" */
    public final List<String> cards = new ArrayList<>();
    public final Map<Integer, Match> lastMatch = new HashMap<>();

    public synchronized int cardsLeft(int userId) {
        if (!LocalDate.now().equals(day)) {
            day = LocalDate.now();
            cardsUsed.clear();
        }
        return Math.max(0, seed.freeCardsPerDay - cardsUsed.getOrDefault(userId, 0));
    }

    public List<String> tags(int userId) {
        List<String> t = seed.tags.get(String.valueOf(userId));
        return t == null ? new ArrayList<>() : t;
    }
}
