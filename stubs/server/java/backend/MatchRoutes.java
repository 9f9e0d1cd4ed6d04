// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Endpoints of the match area (app side: ApiManager region match). A user has some free cards a
 * day: matching is free while one is left, then costs gold; a voice call on a match uses a card.
 */
public class MatchRoutes implements Routes {
    public static final int NO_GOLD = 20060, NO_MATE = 20061, NO_CARD = 20062;
    private final Random random = new Random();

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        s.handle("match/freeCard", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("freeCard", store.area(MatchState.class).cardsLeft(req.userId()));
            return Reply.ok(o);
        });
        s.handle("match/random", req -> random(store, req.userId(), req.intParam("type", 1) == 2));
        s.handle("match/getCardId", req -> {
            MatchState st = store.area(MatchState.class);
            synchronized (st) {
                int me = req.userId();
                if (store.user(me) == null || st.cardsLeft(me) == 0) {
                    return Reply.fail(NO_CARD, "没有免费卡了");
                }
                st.cardsUsed.merge(me, 1, Integer::sum);
                String id = me + ":" + (st.cards.size() + 1);
                st.cards.add(id);
                JsonObject o = new JsonObject();
                o.addProperty("matchCardId", id);
                return Reply.ok(o);
            }
        });
    }

    /** Another idle user (for video one who takes video calls) with a fitness and tags. */
    private Reply random(Store store, int me, boolean video) {
        MatchState st = store.area(MatchState.class);
        synchronized (st) {
            User user = store.user(me);
            if (user == null) {
                return Reply.fail(1001, "请先登录");
            }
            List<User> mates = new ArrayList<>();
            synchronized (store) {
                for (User u : store.users.values()) {
                    if (u.userId != me && u.lineStatus == 1 && (!video || u.receiveVideo)) mates.add(u);
                }
            }
            if (mates.isEmpty()) {
                return Reply.fail(NO_MATE, "暂时没有合适的人，请稍后再试");
            }
            if (st.cardsLeft(me) == 0) {
                if (user.gold < st.seed.goldCost) {
                    return Reply.fail(NO_GOLD, "免费次数已用完，金币不足");
                }
                user.gold -= st.seed.goldCost;
            }
            User mate = mates.get(random.nextInt(mates.size()));
            MatchState.Match m = new MatchState.Match();
            m.userId = mate.userId;
            m.fitness = 60 + random.nextInt(40);
            st.lastMatch.put(me, m);
            JsonObject o = mate.toClient();
            o.addProperty("fitness", m.fitness);
            JsonArray tags = new JsonArray();
            st.tags(mate.userId).forEach(tags::add);
            o.add("tags", tags);
            return Reply.ok(o);
        }
    }
}
