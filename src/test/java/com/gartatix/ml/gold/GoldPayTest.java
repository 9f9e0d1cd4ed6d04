/*
 * Robolectric tests for the gold purse, the buy-gold dialog, the chat hint dialogs and the VIP
 * centre, run against an in-JVM backend. Its PayState lists gold packages and VIP levels and
 * records each order the app creates. setUp starts the server, keeps PayState and logs in user
 * 10001. Tests then open a screen, click pay buttons and check both the toast and the orders on
 * the server. A pay click is expected to end with a toast saying the provider is unavailable and
 * naming the new order, numbered P1, P2 in creation order. This lets orders be checked without a
 * real payment.
 */
package com.gartatix.ml.gold;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartatix.ml.R;
import com.gartatix.ml.TestSupport;
import com.gartatix.ml.event.PayResultEvent;
import com.gartatix.ml.ui.activity.MyPurseActivity2;
import com.gartatix.ml.ui.activity.VipCenterActivity;
import com.gartatix.ml.ui.adapter.BuyGoldAdapter;
import com.gartatix.ml.ui.fragment.BuyGoldFragment;
import com.gartatix.ml.ui.fragment.ChatFreeNumberHintFragment;
import com.gartatix.ml.ui.fragment.ChatMoneyHintFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.PayState;

import static com.gartatix.ml.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoldPayTest {
    private BackendServer server;
    /**
     * Tests change packages and vipLevels here before or during a screen's life, and read orders
     * afterwards.
     */
    private PayState pay;
    /**
     * Set by openPurse, or directly for the VIP centre; v() looks views up in it, so one of these
     * must run first.
     */
    private FragmentActivity act;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        pay = server.store().area(PayState.class);
        TestSupport.login(10001);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    private <T extends View> T v(int id) {
        return act.findViewById(id);
    }

    private void openPurse() {
        // The extra type=1 is the same one the money hint dialog passes when it opens the purse,
        // as hintDialogsCloseOnEveryButtonAndOpenVipOrPurse checks.
        act = Robolectric.buildActivity(MyPurseActivity2.class, new Intent().putExtra("type", 1)).setup().get();
    }

    /**
     * The test fails if the latest toast never matches within idleUntil's wait, so each pay click
     * is tied to one expected server outcome.
     */
    private void click(View view, String toast) {
        view.performClick();
        assertTrue(idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void purseShowsUserBalancePricesAndPaysUnpaid() {
        // The server's user record is edited before the purse opens, so the balance and the VIP
        // icons come from these values.
        server.store().user(10001).gold = 777;
        server.store().user(10001).isVip = 1;
        TestSupport.login(10001);
        openPurse();
        RecyclerView rv = v(R.id.rv_gold);
        // The wait covers the balance, all 6 packages and at least 3 laid-out rows, because child
        // 2 is clicked next.
        assertTrue(idleUntil(() -> "777".equals(((TextView) v(R.id.tv_mygold)).getText().toString())
                && rv.getAdapter().getItemCount() == 6 && rv.getChildCount() > 2));
        assertEquals("小雨", ((TextView) v(R.id.tv_name)).getText());
        // isVip = 1 lights the plain vip icon while the ssvip icon stays gray.
        assertEquals(R.mipmap.vip, shadowOf(((ImageView) v(R.id.iv_vip)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.vip_z_gray, shadowOf(((ImageView) v(R.id.iv_ssvip)).getDrawable()).getCreatedFromResId());
        rv.getChildAt(2).performClick();
        idleUntil(() -> rv.getChildAt(2).isSelected());
        assertFalse(rv.getChildAt(0).isSelected());
        // Package 0's price changes on the server after the list is shown. The later ¥8 on row 0
        // shows that a pay click reloads the package list.
        pay.packages.get(0).price = 8;
        click(v(R.id.iv_wx), "微信支付不可用，订单P1未支付");
        PayState.Order o = pay.orders.get(0);
        // Row 2 was selected, so the order's itemId is 3, the third package. payType 2 is WeChat
        // and 1 is Alipay, as the next order shows.
        assertEquals("3 2 10001 unpaid", o.itemId + " " + o.payType + " " + o.userId + " " + o.status);
        assertTrue(idleUntil(() -> "¥8".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_price)).getText().toString())));
        click(v(R.id.iv_ali), "支付宝不可用，订单P2未支付");
        assertEquals(1, pay.orders.get(1).payType);
        // a paid answer (posted here as the pay path would) reloads the balance
        server.store().user(10001).gold = 1000;
        // Posting a successful PayResultEvent must make the purse fetch the balance again, which
        // now reads 1000 from the server.
        EventBus.getDefault().post(new PayResultEvent(true, "支付成功"));
        assertTrue(idleUntil(() -> "1000".equals(((TextView) v(R.id.tv_mygold)).getText().toString())));
    }

    @Test
    public void payButtonsWithoutPricesDoNothing() {
        // With no packages there is nothing to select, so neither pay button may create an order.
        // A fixed idle is used because no toast is awaited.
        pay.packages.clear();
        server.store().user(10001).gold = 500;
        openPurse();
        assertTrue(idleUntil(() -> "500".equals(((TextView) v(R.id.tv_mygold)).getText().toString())));
        v(R.id.iv_wx).performClick();
        v(R.id.iv_ali).performClick();
        TestSupport.idleFor(300);
        assertTrue(pay.orders.isEmpty());
    }

    private BuyGoldFragment buyGold() {
        openPurse();
        // start adds the dialog under the tag BuyGoldFragment. executePendingTransactions flushes
        // that commit so findFragmentByTag can see it.
        BuyGoldFragment.start(act.getSupportFragmentManager());
        act.getSupportFragmentManager().executePendingTransactions();
        BuyGoldFragment f = (BuyGoldFragment) act.getSupportFragmentManager().findFragmentByTag("BuyGoldFragment");
        idleUntil(() -> f.getView() != null);
        return f;
    }

    @Test
    public void buyGoldShowsFourWithSecondSelectedAndPays() {
        BuyGoldFragment f = buyGold();
        RecyclerView rv = f.getView().findViewById(R.id.rcy_buy_gold);
        // The dialog shows four packages with the second preselected, whose coin id is 2; the
        // order below must carry that id.
        assertTrue(idleUntil(() -> rv.getChildCount() == 4 && rv.getChildAt(1).isSelected()));
        assertEquals(2, ((BuyGoldAdapter) rv.getAdapter()).getSelected().getCoinId());
        click(f.getView().findViewById(R.id.fl_zfb), "支付宝不可用，订单P1未支付");
        assertEquals(2, pay.orders.get(0).itemId);
        f.getView().findViewById(R.id.iv_vip_close).performClick();
        assertTrue(idleUntil(() -> !f.isAdded()));
    }

    @Test
    public void buyGoldRefusesNoSelectionAndUnknownPackage() {
        // Only the first package remains, so nothing is preselected and paying first asks the user
        // to choose an amount.
        pay.packages.subList(1, 6).clear();
        BuyGoldFragment f = buyGold();
        RecyclerView rv = f.getView().findViewById(R.id.rcy_buy_gold);
        assertTrue(idleUntil(() -> rv.getChildCount() == 1));
        click(f.getView().findViewById(R.id.fl_wx), "请选择充值金额");
        rv.getChildAt(0).performClick();
        // After row 0 is selected, the server's packages are emptied, so the server rejects the
        // order as an unknown package and no order is stored.
        pay.packages.clear();
        click(f.getView().findViewById(R.id.fl_wx), "该套餐不存在");
        assertTrue(pay.orders.isEmpty());
    }

    @Test
    public void hintDialogsCloseOnEveryButtonAndOpenVipOrPurse() {
        openPurse();
        // Each dialog is opened fresh for each of its four buttons, and every button must dismiss
        // it.
        int[] ids = {R.id.tv_delete, R.id.ll_open_locked, R.id.bt_left, R.id.bt_right};
        for (int k = 0; k < 2; k++) {
            for (int id : ids) {
                if (k == 0) ChatFreeNumberHintFragment.start(act.getSupportFragmentManager());
                else ChatMoneyHintFragment.start(act.getSupportFragmentManager());
                act.getSupportFragmentManager().executePendingTransactions();
                DialogFragment f = (DialogFragment) act.getSupportFragmentManager()
                        .findFragmentByTag(k == 0 ? "ChatFreeNumberHintFragment" : "ChatMoneyHintFragment");
                idleUntil(() -> f.getView() != null);
                f.getView().findViewById(id).performClick();
                assertTrue(idleUntil(() -> !f.isAdded()));
                // getNextStartedActivity consumes the intent, so each pass sees only what its own
                // click started. Only the free-number dialog's left button opens the VIP centre.
                // Only the money dialog's right button opens the purse with type 1. Every other
                // button starts nothing.
                Intent next = shadowOf(act).getNextStartedActivity();
                if (k == 0 && id == R.id.bt_left) {
                    assertEquals(VipCenterActivity.class.getName(), next.getComponent().getClassName());
                } else if (k == 1 && id == R.id.bt_right) {
                    assertEquals(MyPurseActivity2.class.getName(), next.getComponent().getClassName());
                    assertEquals(1, next.getIntExtra("type", 0));
                } else {
                    assertNull(next);
                }
            }
        }
    }

    @Test
    public void vipCentreListsServerLevelsAndPays() {
        // The radio text is built from the server's level name, price and days, so a renamed level
        // must show up as "name  ¥price / days天".
        pay.vipLevels.get(0).name = "体验月卡";
        act = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RadioGroup rg = v(R.id.rg_vip);
        assertTrue(idleUntil(() -> rg.getChildCount() == 3));
        assertEquals("体验月卡  ¥30 / 30天", ((RadioButton) rg.getChildAt(0)).getText().toString());
        // Paying before any level is checked must be refused with a prompt and no order.
        click(v(R.id.tv_wx), "请选择会员套餐");
        ((RadioButton) rg.getChildAt(2)).setChecked(true);
        click(v(R.id.tv_wx), "微信支付不可用，订单P1未支付");
        // Checking the third level gives itemId 3, so level ids follow list position from 1.
        // buyType is 2 here.
        assertEquals("2 3", pay.orders.get(0).buyType + " " + pay.orders.get(0).itemId);
    }
}
