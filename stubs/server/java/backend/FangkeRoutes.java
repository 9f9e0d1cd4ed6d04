// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Vest visitors and follows (app side: ApiManager region vest, "vest: visitors and follows"). */
public class FangkeRoutes implements Routes {
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.handle("fangke/list", this::list);
        s.handle("fangke/num", req -> {
            User me = store.user(req.userId());
            if (me == null) {
                return noUser();
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", visitsTo(me.userId).stream().map(v -> v.from).distinct().count());
            m.put("isVip", me.isVip);
            return Reply.ok(m);
        });
        s.handle("fangke/visit", this::visit);
        s.handle("fangke/follow", req -> follow(req, true));
        s.handle("fangke/unfollow", req -> follow(req, false));
        s.handle("fangke/concern", this::concern);
    }

    private static Reply noUser() {
        return Reply.fail(1005, "用户不存在");
    }

    /** newest (last recorded) first */
    private List<FangkeState.Visit> visitsTo(int id) {
        List<FangkeState.Visit> out = new ArrayList<>();
        FangkeState st = store.area(FangkeState.class);
        synchronized (st) {
            for (FangkeState.Visit v : st.visits) {
                if (v.to == id && store.user(v.from) != null) {
                    out.add(0, v);
                }
            }
        }
        return out;
    }

    private Reply list(Request req) {
        if (store.user(req.userId()) == null) {
            return noUser();
        }
        int size = Math.max(1, req.intParam("pageSize", 10));
        int from = (Math.max(1, req.intParam("page", 1)) - 1) * size;
        List<FangkeState.Visit> all = visitsTo(req.userId());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            Map<String, Object> row = row(store.user(all.get(i).from));
            row.put("time", all.get(i).time);
            out.add(row);
        }
        return Reply.ok(out);
    }

    private static Map<String, Object> row(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("nickName", u.nickName);
        m.put("icon", u.icon);
        m.put("sex", u.sex);
        m.put("age", u.age);
        m.put("city", u.city);
        return m;
    }

    /** The caller opens targetId's page: records the visit (not to oneself). */
    private Reply visit(Request req) {
        User me = store.user(req.userId()), target = store.user(req.intParam("targetId", 0));
        if (me == null || target == null) {
            return noUser();
        }
        FangkeState st = store.area(FangkeState.class);
        if (me != target) {
            FangkeState.Visit v = new FangkeState.Visit();
            v.from = me.userId;
            v.to = target.userId;
            v.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            synchronized (st) {
                st.visits.add(v);
            }
        }
        Map<String, Object> m = relation(me.userId, target.userId);
        m.put("comments", st.comments.getOrDefault(target.userId, new ArrayList<>()));
        return Reply.ok(m);
    }

    private Map<String, Object> relation(int me, int target) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isFollow", store.isFollowing(me, target));
        m.put("fansNum", store.fansOf(target).size());
        m.put("followNum", store.followsOf(target).size());
        return m;
    }

    private Reply follow(Request req, boolean on) {
        User me = store.user(req.userId()), target = store.user(req.intParam("targetId", 0));
        if (me == null || target == null) {
            return noUser();
        }
        if (me == target) {
            return Reply.fail(1011, "不能关注自己");
        }
        if (on) {
            store.follow(me.userId, target.userId);
        } else {
            store.unfollow(me.userId, target.userId);
        }
        return Reply.ok(relation(me.userId, target.userId));
    }

    /** type 1: whom the caller follows, 2: the caller's fans; newest first */
    private Reply concern(Request req) {
        int type = req.intParam("type", 0);
        if (store.user(req.userId()) == null) {
            return noUser();
        }
        if (type != 1 && type != 2) {
            return Reply.fail(1010, "参数错误");
        }
        List<Integer> ids = type == 1 ? store.followsOf(req.userId()) : store.fansOf(req.userId());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids) {
            User u = store.user(id);
            if (u != null) {
                out.add(0, row(u));
            }
        }
        return Reply.ok(out);
    }
}
