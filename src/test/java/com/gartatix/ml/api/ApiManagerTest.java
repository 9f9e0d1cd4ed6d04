package com.gartatix.ml.api;

import android.os.Looper;

import com.gartatix.ml.bean.UserInfoBean;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.UserUtils;
import com.gartatix.ml.vest.bean.VersionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private BackendServer server;
    private final List<String> events = new ArrayList<>();
    private final SimpleCallback record = new SimpleCallback() {
        public void onBefore() { events.add("before"); }
        public void onSuccess(String data) { events.add(data); }
        public void onFailed(int code, String msg) { events.add(code + " " + msg); }
        public void onAfter() { events.add("after"); }
    };

    @Before
    public void setUp() {
        server = BackendServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 250 && !events.contains("after"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void versionDataReachesOnSuccess() throws Exception {
        server.store().version.isAudit = false;
        ApiManager.getVersion(record);
        await();
        assertEquals(3, events.size());
        assertFalse(GsonUtil.GsonToBean(events.get(1), VersionBean.class).isIsAudit());
        assertEquals("after", events.get(2));
    }

    @Test
    public void wrongPasswordFailsWithServerMessage() throws Exception {
        ApiManager.phoneLogin("13800000001", "wrong", record);
        await();
        assertEquals(Arrays.asList("before", "1001 密码错误", "after"), events);
    }

    @Test
    public void storedUserIdIsSentAndNickNameNeedsVip() throws Exception {
        server.store().nickNameNeedsVip = true;
        UserInfoBean user = new UserInfoBean();
        user.setUserId(10002);
        UserUtils.saveUserInfo(user);
        ApiManager.updateNackName("新名字", record);
        await();
        assertEquals(Arrays.asList("before", "20053 需要开通VIP", "after"), events);
        server.store().user(10002).isVip = 1;
        events.clear();
        ApiManager.updateNackName("新名字", record);
        await();
        assertEquals("新名字", server.store().user(10002).nickName);
    }
}
