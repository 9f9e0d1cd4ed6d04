// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Pay area state: coin packages and VIP levels (seed pay.json) and the orders made. */
public class PayState {
    public static class Package {
        public int coinId;
        public int gold;
        public int price;
    }

    public static class VipLevel {
        public int vipId;
        public String name;
        public int days;
        public int price;
    }

    public static class Order {
        public String orderNo;
        public int userId;
        /** 1 Alipay, 2 WeChat */
        public int payType;
        /** 1 coins (coinId), 2 VIP (vipId) */
        public int buyType;
        public int itemId;
        public int price;
        public String subject;
        /** "unpaid" until the payment service reports otherwise (it never can here) */
        public String status = "unpaid";
    }

    private static final Gson GSON = new Gson();

    public List<Package> packages = new ArrayList<>();
    public List<VipLevel> vipLevels = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();

    public PayState() {
        JsonObject seed = Store.seed("pay", JsonObject.class);
        packages = GSON.fromJson(seed.get("packages"), new TypeToken<List<Package>>() {
        }.getType());
        vipLevels = GSON.fromJson(seed.get("vipLevels"), new TypeToken<List<VipLevel>>() {
        }.getType());
    }
}
