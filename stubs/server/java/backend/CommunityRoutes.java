// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of the community area (app side: ApiManager region community). */
public class CommunityRoutes implements Routes {
    static final int PAGE_SIZE = 10;
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.handle("community/list", this::list);
        s.handle("community/like", this::like);
        s.handle("community/addConcern", req -> concern(req, true));
        s.handle("community/deleteConcern", req -> concern(req, false));
        s.handle("community/randomUsers", this::randomUsers);
        s.handle("community/detail", req -> {
            CommunityState st = state();
            CommunityState.Post p = st.post(req.intParam("findId", 0));
            return p == null ? Reply.fail(4001, "动态不存在") : Reply.ok(st.toClient(p, store, req.userId()));
        });
    }

    private CommunityState state() {
        return store.area(CommunityState.class);
    }

    /** One page (from 1) of a feed: type 1 all posts, 2 posts of the users followed, 3 posts of targetId. */
    private Reply list(Request req) {
        CommunityState st = state();
        int type = req.intParam("type", 0);
        int target = req.intParam("targetId", 0);
        if (type < 1 || type > 3 || type == 3 && store.user(target) == null) {
            return Reply.fail(400, "未知的动态类型");
        }
        List<Integer> followed = store.followsOf(req.userId());
        List<JsonObject> feed = new ArrayList<>();
        synchronized (st) {
            for (CommunityState.Post p : st.posts) {
                if (type == 1 || type == 2 && followed.contains(p.userId) || type == 3 && p.userId == target) {
                    feed.add(st.toClient(p, store, req.userId()));
                }
            }
        }
        int from = (Math.max(req.intParam("page", 1), 1) - 1) * PAGE_SIZE;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", feed.subList(Math.min(from, feed.size()), Math.min(from + PAGE_SIZE, feed.size())));
        page.put("hasMore", from + PAGE_SIZE < feed.size());
        return Reply.ok(page);
    }

    /** type 1 likes, 2 unlikes the post for the caller; data {likeNumber, isLike}. */
    private Reply like(Request req) {
        CommunityState st = state();
        synchronized (st) {
            CommunityState.Post p = st.post(req.intParam("findId", 0));
            if (p == null) {
                return Reply.fail(4001, "动态不存在");
            }
            if (store.user(req.userId()) == null) {
                return Reply.fail(401, "请先登录");
            }
            String key = req.userId() + "->" + p.findId;
            boolean like = req.intParam("type", 1) == 1;
            if (like ? !st.likes.add(key) : !st.likes.remove(key)) {
                return Reply.fail(4002, like ? "已经赞过了" : "还没有赞过");
            }
            p.likeNumber = Math.max(p.likeNumber + (like ? 1 : -1), 0);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("likeNumber", p.likeNumber);
            out.put("isLike", like ? 1 : 2);
            return Reply.ok(out);
        }
    }

    private Reply concern(Request req, boolean follow) {
        int me = req.userId();
        int target = req.intParam("targetId", 0);
        if (store.user(me) == null || store.user(target) == null) {
            return Reply.fail(4003, "用户不存在");
        }
        if (me == target) {
            return Reply.fail(4004, "不能关注自己");
        }
        if (follow) {
            store.follow(me, target);
        } else {
            store.unfollow(me, target);
        }
        return Reply.ok(store.followsOf(me).size());
    }

    /** Up to six random users the caller does not follow yet (FindHotBean, isFollow 2). */
    private Reply randomUsers(Request req) {
        int me = req.userId();
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (User u : store.users.values()) {
                if (u.userId != me && !store.isFollowing(me, u.userId)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", u.userId);
                    o.addProperty("nickName", u.nickName);
                    o.addProperty("icon", u.icon);
                    o.addProperty("isFollow", 2);
                    out.add(o);
                }
            }
        }
        Collections.shuffle(out);
        return Reply.ok(out.subList(0, Math.min(6, out.size())));
    }
}
