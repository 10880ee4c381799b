package com.renlelia.flyrobotshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.r.k.d.q;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    @Before
    public void resetSwitches() {
        q.control = 1;
        q.interval = 60;
        q.timeControl = 1;
        q.appId = null;
        AppUpdateClient.offer(null);
    }

    /** How many lines were logged under this tag that start with this text. */
    private static long logs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(start)).count();
    }

    private static UnityPlayerActivity start() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** The sign-in request among the activities started for a result, which include the permission request. */
    private static ShadowActivity.IntentForResult signInRequest(Activity activity) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (!HuaweiIdAuthService.ACTION_SIGN_IN.equals(started.intent.getAction()));
        return started;
    }

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void starts() {
        UnityPlayerActivity activity = start();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertSame(activity.mUnityPlayer, content(activity).getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertEquals(1, logs("JosAppsClient", "init"));
        assertEquals(2, logs("zzz", "初始化成功 | init success"));
        assertEquals(1, logs("zzz", "huaweiLogin 完成"));
        assertEquals(3000, signInRequest(activity).requestCode);
        assertEquals(1, logs("UMConfigure", "init appKey=YOUR_UMENG_APP_KEY channel=huawei"));
        assertEquals(1, logs("============", "l11111"));
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(q.appId);
    }
}
