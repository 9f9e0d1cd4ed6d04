// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of the vest area (app side: ApiManager region vest). */
public class VestRoutes implements Routes {
    private Store store;
    /** where the server's own media paths are reached */
    private String base;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        base = "http://127.0.0.1:" + s.port();
        store.area(VestState.class).videos.forEach(v -> store.placeholderAt(v.cover));
        s.handle("vest/videoList", req -> videoList());
        s.handle("vest/saveVoice", this::saveVoice);
        s.handle("vest/getCallUser", req -> {
            int me = req.userId();
            User u = store.find(x -> x.userId != me && x.receiveVideo && x.lineStatus == 1);
            return u == null ? Reply.fail(1006, "暂无空闲的用户") : Reply.ok(u.toClient());
        });
    }

    /** The videos of existing users, with the owner's current name and avatar. */
    private Reply videoList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (VestState.Video v : store.area(VestState.class).videos) {
            User u = store.user(v.userId);
            if (u == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", u.userId);
            m.put("nickName", u.nickName);
            m.put("icon", u.icon);
            m.put("coverUrl", base + v.cover);
            m.put("describe", v.describe);
            m.put("videoPrice", v.videoPrice);
            m.put("vidUrl", base + v.vidUrl);
            out.add(m);
        }
        return Reply.ok(out);
    }

    /** Stores the voice file (base64 in "voice"), served at its path, and puts that path and length (1..60 s) in the user. */
    private Reply saveVoice(Request req) {
        User u = store.user(req.userId());
        if (u == null) {
            return Reply.fail(1005, "用户不存在");
        }
        int length = req.intParam("voiceLength", 0);
        if (length < 1 || length > 60) {
            return Reply.fail(1007, "语音时长需在1到60秒之间");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(req.param("voice"));
        } catch (RuntimeException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return Reply.fail(1008, "语音文件为空");
        }
        VestState state = store.area(VestState.class);
        synchronized (state) {
            String path = "vest/voice/" + u.userId + "_" + (++state.voiceCount) + ".amr";
            store.files.remove(u.voiceUrl);
            store.files.put(path, bytes);
            u.voiceUrl = path;
            u.voiceLength = length;
        }
        return Reply.ok(u.toClient());
    }
}
