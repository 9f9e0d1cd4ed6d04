// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of the chat area (app side: ApiManager region chat). */
public class ChatRoutes implements Routes {
    /** refusals: not enough gold; the day's free chats used up (without VIP) */
    static final int NO_GOLD = 30001, NO_FREE_CHATS = 30002;
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.handle("chat/peerInfo", req -> {
            User me = store.user(req.userId()), u = store.user(req.intParam("targetId", 0));
            if (u == null) {
                return Reply.fail(1002, "用户不存在");
            }
            Map<String, double[]> cities = store.area(ChatState.class).seed.cities;
            double[] a = me == null || me.city == null ? null : cities.get(me.city), b = u.city == null ? null : cities.get(u.city);
            return Reply.ok(map("userId", u.userId, "nickName", u.nickName, "icon", u.icon, "level", u.level,
                    "city", u.city, "account", u.account, "distance", a == null || b == null ? -1 : km(a, b)));
        });
        s.handle("chat/history", this::history);
        s.handle("chat/send", req -> send(req, false));
        s.handle("chat/sendGift", req -> send(req, true));
    }

    /** Great-circle distance in km, one decimal. */
    private static double km(double[] a, double[] b) {
        double r = Math.PI / 180, sLat = Math.sin((b[0] - a[0]) * r / 2), sLng = Math.sin((b[1] - a[1]) * r / 2);
        double h = sLat * sLat + Math.cos(a[0] * r) * Math.cos(b[0] * r) * sLng * sLng;
        return Math.round(12742 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }

    /** The size newest messages of the pair older than lastId (0: the newest), oldest first. */
    private Reply history(Request req) {
        int me = req.userId(), peer = req.intParam("targetId", 0), size = req.intParam("size", 20), lastId = req.intParam("lastId", 0);
        ChatState st = store.area(ChatState.class);
        List<ChatState.Msg> page = new ArrayList<>();
        synchronized (st) {
            for (int i = st.seed.messages.size() - 1; i >= 0 && page.size() < size; i--) {
                ChatState.Msg m = st.seed.messages.get(i);
                if ((lastId <= 0 || m.id < lastId) && (m.fromId == me && m.toId == peer || m.fromId == peer && m.toId == me)) {
                    page.add(0, m);
                }
            }
        }
        return Reply.ok(page);
    }

    /**
     * A message (type 1 text, 3 voice): free while the day's free chats last, then price gold each.
     * A gift (giftId, default the first): its price.
     */
    private Reply send(Request req, boolean gift) {
        User me = store.user(req.userId()), peer = store.user(req.intParam("targetId", 0));
        String content = req.param("content");
        if (me == null || peer == null) {
            return Reply.fail(1002, "用户不存在");
        }
        if (!gift && (content == null || content.trim().isEmpty())) {
            return Reply.fail(1003, "消息不能为空");
        }
        ChatState st = store.area(ChatState.class);
        synchronized (st) {
            String key = me.userId + "|" + LocalDate.now();
            int used = st.used.getOrDefault(key, 0), free = me.isVip == 1 ? st.seed.vipFreeChats : st.seed.freeChats;
            ChatState.Gift g = st.seed.gifts.get(0);
            for (ChatState.Gift x : st.seed.gifts) {
                g = x.id == req.intParam("giftId", 0) ? x : g;
            }
            int cost = gift ? g.price : used < free ? 0 : st.seed.price;
            if (me.gold < cost) {
                return gift || me.isVip == 1 ? Reply.fail(NO_GOLD, "金币不足") : Reply.fail(NO_FREE_CHATS, "今日免费聊天次数已用完");
            }
            me.gold -= cost;
            ChatState.Msg m = new ChatState.Msg();
            List<ChatState.Msg> all = st.seed.messages;
            m.id = all.isEmpty() ? 1 : all.get(all.size() - 1).id + 1;
            m.fromId = me.userId;
            m.toId = peer.userId;
            m.type = gift ? 2 : req.intParam("type", 1) == 3 ? 3 : 1;
            m.content = gift ? g.name : content;
            m.time = System.currentTimeMillis();
            all.add(m);
            if (!gift) {
                st.used.put(key, used + 1);
                return Reply.ok(map("message", m, "gold", me.gold, "freeLeft", Math.max(0, free - used - 1)));
            }
            int count = 0;
            for (ChatState.Msg x : all) {
                count += x.type == 2 && x.fromId == me.userId && x.toId == peer.userId ? 1 : 0;
            }
            return Reply.ok(map("message", m, "gold", me.gold, "svga", g.svga, "count", count));
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
