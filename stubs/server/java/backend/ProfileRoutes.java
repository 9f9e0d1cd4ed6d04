// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.util.Arrays;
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
        state().covers.values().forEach(list -> list.forEach(c -> store.placeholderAt(c.url)));
        s.handle("profile/covers", req -> Reply.ok(state().coversOf(req.intParam("targetId", req.userId()))));
        s.handle("profile/addCovers", this::addCovers);
        s.handle("profile/deleteCover", req -> {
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
            String code = String.format("%04d", new Random().nextInt(10000));
            state().codes.put(phone, code);
            System.out.println("SMS to " + phone + ": code " + code); // stands in for the text message
            return Reply.ok(null);
        });
        s.handle("profile/bindPhone", this::bindPhone);
        s.handle("profile/cancelAccount", req -> {
            String reason = req.param("reason");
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

    /** The base64 images in "pics", joined by ",". */
    private static byte[][] images(Request req) {
        String pics = req.param("pics");
        return pics == null || pics.isEmpty() ? new byte[0][]
                : Arrays.stream(pics.split(",")).map(p -> Base64.getDecoder().decode(p)).toArray(byte[][]::new);
    }

    /** Stores the images as the user's covers, served at their url; refused past MAX_COVERS. */
    private synchronized Reply addCovers(Request req) {
        byte[][] pics = images(req);
        List<ProfileState.Cover> list = state().coversOf(req.userId());
        if (store.user(req.userId()) == null || pics.length == 0) {
            return Reply.fail(1203, "请选择图片");
        }
        if (list.size() + pics.length > MAX_COVERS) {
            return Reply.fail(1201, "最多上传" + MAX_COVERS + "张封面");
        }
        for (byte[] pic : pics) {
            ProfileState.Cover c = new ProfileState.Cover();
            c.id = state().nextCoverId++;
            c.size = pic.length;
            c.url = "upload/cover/" + req.userId() + "_" + c.id + ".jpg";
            store.files.put(c.url, pic);
            list.add(c);
        }
        return Reply.ok(list);
    }

    /** contact carries the confirmation code after CODE_MARK. */
    private synchronized Reply feedback(Request req) {
        String text = req.param("text");
        String contact = req.param("contact") == null ? "" : req.param("contact");
        if (text == null || text.trim().isEmpty()) {
            return Reply.fail(1205, "意见建议不能为空");
        }
        ProfileState.Feedback f = new ProfileState.Feedback();
        int mark = contact.indexOf(CODE_MARK);
        f.userId = req.userId();
        f.text = text.trim();
        f.contact = mark < 0 ? contact : contact.substring(0, mark);
        f.code = mark < 0 ? "" : contact.substring(mark + CODE_MARK.length());
        f.pictures = images(req).length;
        state().feedbacks.add(f);
        return Reply.ok(null);
    }

    /** Binds the phone when code is the one last sent to it and no other user has it. */
    private synchronized Reply bindPhone(Request req) {
        User u = store.user(req.userId());
        String phone = req.param("phone");
        String sent = phone == null ? null : state().codes.get(phone);
        if (u == null || sent == null || !sent.equals(req.param("code"))) {
            return Reply.fail(1206, "验证码错误");
        }
        if (store.find(x -> x != u && phone.equals(x.phone)) != null) {
            return Reply.fail(1208, "该手机号已被绑定");
        }
        state().codes.remove(phone);
        u.phone = phone;
        return Reply.ok(u.toClient());
    }
}
