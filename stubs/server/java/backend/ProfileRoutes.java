package backend;

import java.util.Base64;
import java.util.List;
import java.util.Random;

/** Endpoints of the profile area (app side: ApiManager region profile). */
public class ProfileRoutes implements Routes {
    static final int MAX_COVERS = 5;
    static final String CODE_MARK = ",验证码确认手机号:";
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.handle("profile/covers", req -> Reply.ok(state().coversOf(req.intParam("targetId", req.userId()))));
        s.handle("profile/addCovers", this::addCovers);
        s.handle("profile/deleteCover", req -> {
            if (store.user(req.userId()) == null) {
                return noUser();
            }
            int id = req.intParam("id", 0);
            List<ProfileState.Cover> list = state().coversOf(req.userId());
            return list.removeIf(c -> c.id == id) ? Reply.ok(list) : Reply.fail(1202, "封面不存在");
        });
        s.handle("profile/feedback", this::feedback);
        s.handle("profile/sendCode", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Reply.fail(1204, "请输入正确的手机号");
            }
            state().codes.put(phone, String.format("%04d", new Random().nextInt(10000)));
            return Reply.ok(null);
        });
        s.handle("profile/bindPhone", this::bindPhone);
        s.handle("profile/cancelAccount", req -> {
            String reason = req.param("reason");
            if (store.user(req.userId()) == null) {
                return noUser();
            }
            if (reason == null || reason.trim().isEmpty()) {
                return Reply.fail(1207, "请填写注销原因");
            }
            state().cancelReasons.put(req.userId(), reason.trim());
            return Reply.ok(null);
        });
    }

    private ProfileState state() {
        return store.area(ProfileState.class);
    }

    /** pics: base64 images joined by ","; each is stored as a cover; at most 5 per user. */
    private Reply addCovers(Request req) {
        if (store.user(req.userId()) == null) {
            return noUser();
        }
        String pics = req.param("pics");
        String[] images = pics == null || pics.isEmpty() ? new String[0] : pics.split(",");
        ProfileState st = state();
        synchronized (st) {
            List<ProfileState.Cover> list = st.coversOf(req.userId());
            if (images.length == 0) {
                return Reply.fail(1203, "请选择图片");
            }
            if (list.size() + images.length > MAX_COVERS) {
                return Reply.fail(1201, "最多上传" + MAX_COVERS + "张封面");
            }
            for (String image : images) {
                ProfileState.Cover c = new ProfileState.Cover();
                c.id = st.nextCoverId++;
                c.size = Base64.getDecoder().decode(image).length;
                c.url = "upload/cover/" + req.userId() + "_" + c.id + ".jpg";
                list.add(c);
            }
            return Reply.ok(list);
        }
    }

    /** contact carries the confirmation code after CODE_MARK; pics as in addCovers. */
    private Reply feedback(Request req) {
        String text = req.param("text");
        if (text == null || text.trim().isEmpty()) {
            return Reply.fail(1205, "意见建议不能为空");
        }
        ProfileState.Feedback f = new ProfileState.Feedback();
        f.userId = req.userId();
        f.text = text.trim();
        String contact = req.param("contact") == null ? "" : req.param("contact");
        int mark = contact.indexOf(CODE_MARK);
        f.contact = mark < 0 ? contact : contact.substring(0, mark);
        f.code = mark < 0 ? "" : contact.substring(mark + CODE_MARK.length());
        String pics = req.param("pics");
        for (String image : pics == null || pics.isEmpty() ? new String[0] : pics.split(",")) {
            Base64.getDecoder().decode(image);
            f.pictures++;
        }
        synchronized (state()) {
            state().feedbacks.add(f);
        }
        return Reply.ok(null);
    }

    /** Binds the phone when code is the one last sent to it and no other user has it. */
    private Reply bindPhone(Request req) {
        User u = store.user(req.userId());
        String phone = req.param("phone");
        if (u == null) {
            return noUser();
        }
        String sent = phone == null ? null : state().codes.get(phone);
        if (sent == null || !sent.equals(req.param("code"))) {
            return Reply.fail(1206, "验证码错误");
        }
        if (store.find(x -> x != u && phone.equals(x.phone)) != null) {
            return Reply.fail(1208, "该手机号已被绑定");
        }
        state().codes.remove(phone);
        u.phone = phone;
        return Reply.ok(u.toClient());
    }

    private static Reply noUser() {
        return Reply.fail(1005, "用户不存在");
    }
}
