// Part of the stand-in for the app's backend (stubs/server; see BackendServer).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/** Endpoints of the pay area (app side: ApiManager region pay). */
public class PayRoutes implements Routes {
    private Store store;

    @Override
    public void register(BackendServer s) {
        store = s.store();
        s.handle("pay/getGoldPrice", req -> Reply.ok(state().packages));
        s.handle("pay/getVipPrice", req -> Reply.ok(state().vipLevels));
        s.handle("pay/getUserWallet", req -> {
            User u = store.user(req.userId());
            if (u == null) {
                return Reply.fail(1001, "用户不存在");
            }
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("userId", u.userId);
            wallet.put("deposit", u.gold);
            return Reply.ok(wallet);
        });
        s.handle("pay/getPayInfo", this::payInfo);
    }

    private PayState state() {
        return store.area(PayState.class);
    }

    /** Creates an unpaid order for the chosen package (buyType 1) or VIP level (buyType 2); returns the pay string. */
    private Reply payInfo(Request req) {
        if (store.user(req.userId()) == null) {
            return Reply.fail(1001, "用户不存在");
        }
        int payType = req.intParam("payType", 0);
        if (payType != 1 && payType != 2) {
            return Reply.fail(3001, "不支持的支付方式");
        }
        PayState st = state();
        PayState.Order o = new PayState.Order();
        o.buyType = req.intParam("buyType", 1);
        o.itemId = req.intParam("coinId", 0);
        if (o.buyType == 2) {
            for (PayState.VipLevel v : st.vipLevels) {
                if (v.vipId == o.itemId) {
                    o.price = v.price;
                    o.subject = v.name;
                }
            }
        } else {
            for (PayState.Package p : st.packages) {
                if (p.coinId == o.itemId) {
                    o.price = p.price;
                    o.subject = p.gold + "金币";
                }
            }
        }
        if (o.subject == null) {
            return Reply.fail(3002, "该套餐不存在");
        }
        synchronized (st) {
            o.orderNo = "P" + (st.orders.size() + 1);
            o.userId = req.userId();
            o.payType = payType;
            st.orders.add(o);
        }
        return Reply.ok("orderNo=" + o.orderNo + "&payType=" + payType + "&subject=" + o.subject + "&amount=" + o.price);
    }
}
