// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.List;

/** Main screen: system messages (home/systemMessages) and the users who like me (home/likeUsers). */
public class HomeRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        Store store = s.store();
        s.handle("home/systemMessages", req -> {
            String t = req.param("time");
            long since = t == null || t.isEmpty() ? 0 : Long.parseLong(t);
            List<HomeState.Message> out = new ArrayList<>();
            for (HomeState.Message m : store.area(HomeState.class).messages) {
                if ((m.userId == 0 || m.userId == req.userId()) && m.time > since) {
                    out.add(m);
                }
            }
            out.sort((a, b) -> Long.compare(a.time, b.time));
            return Reply.ok(out);
        });
        s.handle("home/likeUsers", req -> {
            List<Object> out = new ArrayList<>();
            for (int id : store.fansOf(req.userId())) {
                User u = store.user(id);
                if (u != null) {
                    out.add(u.toClient());
                }
            }
            return Reply.ok(out);
        });
    }
}
