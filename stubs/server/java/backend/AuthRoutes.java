// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/** App settings (version, switches, config, statistic), logins, register, user info and state. */
public class AuthRoutes implements Routes {
    private Store store;
    /** where the avatars sent are reached */
    private String base;
    private int icons;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        base = "http://127.0.0.1:" + s.port() + "/";
        s.handle("app/version", req -> Reply.ok(store.version));
        s.handle("app/adSwitch", req -> Reply.ok(store.switches));
        s.handle("app/config", req -> Reply.ok(store.config));
        s.handle("app/statistic", req -> Reply.ok(store.statistics.merge(req.param("event"), 1, Integer::sum)));
        s.handle("user/guestLogin", this::guestLogin);
        s.handle("user/thirdLogin", this::thirdLogin);
        s.handle("user/phoneLogin", this::phoneLogin);
        s.handle("user/register", this::registerUser);
        s.handle("user/getUserInfo", req -> {
            User u = store.user(req.intParam("targetId", req.userId()));
            return u == null ? noUser() : Reply.ok(u.toClient());
        });
        s.handle("user/getUserState", req -> {
            User u = store.user(req.intParam("targetId", req.userId()));
            if (u == null) {
                return noUser();
            }
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("receiveVideo", u.receiveVideo);
            state.put("lineStatus", u.lineStatus);
            state.put("receiveCall", u.receiveCall);
            return Reply.ok(state);
        });
        s.handle("user/updateUserInfo", req -> update(req.userId(), req.params()));
        s.handle("user/updateNickName", req -> {
            Map<String, String> p = new LinkedHashMap<>();
            p.put("nickName", req.param("nickName"));
            return update(req.userId(), p);
        });
    }

    private Reply guestLogin(Request req) {
        String deviceId = req.param("deviceId");
        if (deviceId == null || deviceId.isEmpty()) {
            return Reply.fail(1000, "缺少设备号");
        }
        User u = store.find(x -> deviceId.equals(x.deviceId));
        boolean created = u == null;
        if (created) {
            u = store.newUser();
            u.deviceId = deviceId;
            u.nickName = "游客" + u.userId;
        }
        return login(u, created);
    }

    private Reply thirdLogin(Request req) {
        int type = req.intParam("type", 1);
        String openId = req.param("openId");
        if (openId == null || openId.isEmpty()) {
            return Reply.fail(1000, "授权失败");
        }
        User u = store.find(x -> x.thirdType == type && openId.equals(x.openId));
        boolean created = u == null;
        if (created) {
            u = store.newUser();
            u.thirdType = type;
            u.openId = openId;
            String name = req.param("nickName");
            u.nickName = name == null || name.isEmpty() ? "用户" + u.userId : name;
            u.icon = req.param("icon") == null ? "" : req.param("icon");
            u.sex = req.intParam("sex", 1);
        }
        return login(u, created);
    }

    private Reply phoneLogin(Request req) {
        String phone = req.param("phone");
        User u = phone == null || phone.isEmpty() ? null
                : store.find(x -> phone.equals(x.phone) || phone.equals(x.account) || phone.equals(String.valueOf(x.userId)));
        if (u == null) {
            return Reply.fail(1001, "账号不存在");
        }
        if (u.password == null || !u.password.equals(req.param("password"))) {
            return Reply.fail(1001, "密码错误");
        }
        return login(u, false);
    }

    private Reply registerUser(Request req) {
        String phone = req.param("phone");
        String nickName = req.param("nickName");
        String password = req.param("password");
        if (nickName == null || nickName.isEmpty() || password == null || password.isEmpty()) {
            return Reply.fail(1004, "请填写昵称和密码");
        }
        if (phone != null && !phone.isEmpty() && store.find(x -> phone.equals(x.phone)) != null) {
            return Reply.fail(1003, "该手机号已注册");
        }
        User u = store.newUser();
        u.phone = phone;
        u.nickName = nickName;
        u.password = password;
        u.sex = req.intParam("sex", 1);
        String pic = req.param("icon");
        u.icon = pic == null || pic.isEmpty() ? "" : icon(u, pic);
        return login(u, true);
    }

    /** Changes the given fields of the user; a nickname change may need VIP. */
    private Reply update(int userId, Map<String, String> p) {
        User u = store.user(userId);
        if (u == null) {
            return noUser();
        }
        String nick = p.get("nickName");
        if (nick != null && !nick.equals(u.nickName) && store.nickNameNeedsVip && u.isVip != 1) {
            return Reply.fail(20053, "需要开通VIP");
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            String v = e.getValue();
            switch (e.getKey()) {
                case "nickName": u.nickName = v; break;
                case "signature": u.signature = v; break;
                case "icon": u.icon = icon(u, v); break;
                case "birthday": u.birthday = v; break;
                case "city": u.city = v; break;
                case "voiceUrl": u.voiceUrl = v; break;
                case "sex": u.sex = Integer.parseInt(v); break;
                case "age": u.age = Integer.parseInt(v); break;
                case "voiceLength": u.voiceLength = Integer.parseInt(v); break;
                default: break;
            }
        }
        return Reply.ok(u.toClient());
    }

    /** Keeps the avatar picture (base64, sent as covers are) and gives the address it is served at. */
    private synchronized String icon(User u, String pic) {
        String path = "upload/icon/" + u.userId + "_" + ++icons + ".jpg";
        store.files.put(path, Base64.getDecoder().decode(pic));
        return base + path;
    }

    /** The user with newUser telling whether this call created it. */
    private static Reply login(User u, boolean created) {
        JsonObject o = u.toClient();
        o.addProperty("newUser", created);
        return Reply.ok(o);
    }

    private static Reply noUser() {
        return Reply.fail(1005, "用户不存在");
    }
}
