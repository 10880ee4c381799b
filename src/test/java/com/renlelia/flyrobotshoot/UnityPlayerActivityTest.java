/*
 * Drives UnityPlayerActivity with Robolectric through start-up, sign-in, the update check, the
 * permission answer, interstitial and reward ads, the back key and its lifecycle. Each effect is
 * checked through the log lines, toasts, views and static switches it leaves behind. The Huawei,
 * Umeng and q classes here log what they are told instead of calling out, and several of them keep
 * static state between tests. Ad loads answer through tasks posted to the main looper, so a test
 * idles that looper before it checks what a load did.
 */
package com.renlelia.flyrobotshoot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.hdty.cqldzj.huawei.R;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.r.k.d.q;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The one permission whose state decides whether a start asks for it or runs q.t at once.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    /**
     * q's switches and the upgrade offered to AppUpdateClient live in static fields that outlive a
     * test, so each test starts from control 1, interval 60, timeControl 1, no recorded app id and
     * no offered upgrade.
     */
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
        // Counts by prefix rather than equality, so a check can ignore the rest of a line, such as
        // the class name that MobclickAgent appends after "onPause" or "onResume".
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(start)).count();
    }

    private static UnityPlayerActivity start() {
        // setup() creates, starts, post-creates, resumes and shows the activity, so the one
        // returned has finished onCreate and onResume; log lines from earlier starts in the same
        // test still count.
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /** The sign-in request among the activities started for a result, which include the permission request. */
    private static ShadowActivity.IntentForResult signInRequest(Activity activity) {
        ShadowActivity.IntentForResult started;
        // Skips the permission request and any other started-for-result entry until the sign-in
        // action, so a sign-in request must have been started; once the queue is empty the call
        // gives null and reading its intent throws.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (!HuaweiIdAuthService.ACTION_SIGN_IN.equals(started.intent.getAction()));
        return started;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper so far, which is where AdParam.answer delivers
        // each ad load's result.
        shadowOf(getMainLooper()).idle();
    }

    private static ViewGroup content(Activity activity) {
        // The activity's content frame, which the tests expect to hold the Unity view first and
        // each added interstitial after it.
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void starts() {
        UnityPlayerActivity activity = start();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertSame(activity.mUnityPlayer, content(activity).getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertEquals(1, logs("JosAppsClient", "init"));
        // One start is expected to log "init success" twice under the "zzz" tag.
        assertEquals(2, logs("zzz", "初始化成功 | init success"));
        assertEquals(1, logs("zzz", "huaweiLogin 完成"));
        // 3000 is the request code that onActivityResult matches the sign-in answer against in
        // signInAnswerIsParsedOnlyForItsRequestCode.
        assertEquals(3000, signInRequest(activity).requestCode);
        assertEquals(1, logs("UMConfigure", "init appKey=YOUR_UMENG_APP_KEY channel=huawei"));
        assertEquals(1, logs("============", "l11111"));
        // With READ_PHONE_STATE neither granted nor showing a rationale, the start asks for it
        // with request code 1, the code its answer comes back with.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        // q.t is what records the app id, so null here shows it has not run during this start.
        assertNull(q.appId);
    }

    @Test
    public void startRunsAdsAtOnceWhenPhoneStateIsGrantedOrRefusedForGood() {
        // q.t records "910272" in both starts of this test, each made with control 0.
        q.control = 0;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        UnityPlayerActivity granted = start();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals("910272", q.appId);

        // Cleared between the two starts, so the second assertion proves that the refused start
        // ran q.t again.
        q.appId = null;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PHONE_STATE);
        // A denied permission with a rationale to show also makes the start skip the request and
        // run q.t at once.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        UnityPlayerActivity refused = start();
        assertNull(shadowOf(refused).getLastRequestedPermission());
        assertEquals("910272", q.appId);
    }

    @Test
    public void updateAnswerOpensTheDialogOnlyForAnUpgrade() {
        UnityPlayerActivity plain = start();
        // The stub check's answer carries only status 0, so the rtnCode of -10000 and the null
        // rtnMessage are what the activity logs for extras that are absent.
        assertEquals(1, logs("zzz", "onUpdateInfo status: 0, rtnCode: -10000, rtnMessage: null"));
        assertEquals(0, logs("AppUpdateClient", "showUpdateDialog"));
        assertNull(plain.apkUpgradeInfo);

        ApkUpgradeInfo upgrade = new ApkUpgradeInfo();
        // offer makes checkAppUpdate answer STATUS_UPDATE with this object in the
        // "updatesdk_update_info" extra; the activity keeps that same object and logs a forced
        // dialog.
        AppUpdateClient.offer(upgrade);
        UnityPlayerActivity updated = start();
        assertEquals(1, logs("AppUpdateClient", "showUpdateDialog force=true"));
        assertSame(upgrade, updated.apkUpgradeInfo);
    }

    @Test
    public void signInAnswerIsParsedOnlyForItsRequestCode() {
        UnityPlayerActivity activity = start();
        Intent signIn = signInRequest(activity).intent;
        Intent account = new Intent().putExtra(HuaweiIdAuthManager.EXTRA_ACCOUNT, new AuthHuaweiId());

        // receiveResult answers the request made with code 3000, and the account extra lets
        // parseAuthResultFromIntent succeed.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, account);
        assertEquals(1, logs("TAG", "sign in success."));
        // An intent without an account fails the parse, a null intent is reported before any
        // parse, and any other request code is logged as unknown; the final count of one shows
        // that last case never parsed the account.
        activity.onActivityResult(3000, Activity.RESULT_OK, new Intent());
        assertEquals(1, logs("TAG", "parseAuthResultFromIntent failed"));
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, null);
        assertEquals(1, logs("TAG", "signIn intent is null"));
        activity.onActivityResult(1, Activity.RESULT_OK, account);
        assertEquals(1, logs("TAG", "unknown requestCode in onActivityResult"));
        assertEquals(1, logs("TAG", "sign in success."));
    }

    @Test
    public void permissionAnswerRunsAdsWhetherGrantedOrNot() {
        UnityPlayerActivity activity = start();
        q.control = 0;

        // Request code 1 with a granted or a denied answer leads q.t to record "910272" either
        // way; only the "aaaa" log line differs between them.
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("910272", q.appId);
        assertEquals(1, logs("aaaa", "监听已授权..."));

        q.appId = null;
        activity.onRequestPermissionsResult(1, PHONE_STATE, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("910272", q.appId);
        assertEquals(1, logs("aaaa", "监听未授权..."));
    }

    @Test
    public void timedInterstitialTicksAfterFifteenSecondsOnlyWhenSwitchedOn() throws InterruptedException {
        UnityPlayerActivity activity = start();
        ShadowLooper looper = shadowOf(getMainLooper());
        q.interval = 3600;
        q.control = 0;
        // Four ad() calls, the first made with control 0 and the rest with control 1; interval
        // 3600 is set before any of them.
        activity.ad();
        q.control = 1;
        activity.ad();
        activity.ad();
        activity.ad();
        // Waits 16 seconds of real time, after which the test expects ticks to be queued on the
        // main looper.
        Thread.sleep(16000);

        q.timeControl = 2;
        // With timeControl 2, the one task run logs under "受限制的" and adds no interstitial, so
        // frameLayout stays null.
        looper.runOneTask();
        assertEquals(1, logs("受限制的", "="));
        assertNull(activity.frameLayout);

        q.timeControl = 1;
        // Back at timeControl 1, idling runs the remaining queued ticks; three log under "开关进入插屏",
        // yet the content frame ends up holding only the Unity view and one interstitial.
        looper.idle();
        assertSame(content(activity), activity.frameLayout.getParent());
        assertEquals(3, logs("开关进入插屏", "="));
        assertEquals(2, content(activity).getChildCount());
    }

    @Test
    public void interstitialShowsTheAdAndTheCloseButtonTakesItAway() {
        UnityPlayerActivity activity = start();
        // deliverNext makes the next native load hand back this ad instead of one titled with the
        // ad id; ShowWin starts the load, and idle lets its posted answer run.
        NativeAd.deliverNext(new NativeAd("Robot", "desc", "Ad source", "Install"));
        activity.ShowWin();
        idle();

        ViewGroup frame = activity.frameLayout.findViewById(R.id.frame_layout_ad);
        // The ad's NativeView goes inside frame_layout_ad of the interstitial, and the ad's texts
        // reach the title, source and call-to-action views.
        assertTrue(frame.getChildAt(0) instanceof NativeView);
        assertEquals("Robot", ((TextView) activity.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Ad source", ((TextView) activity.findViewById(R.id.ad_source)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_call_to_action).getVisibility());
        assertFalse(activity.ison);

        ViewGroup first = activity.frameLayout;
        // No ad is delivered for this second load, so its ad is titled with the ad id; closing the
        // first interstitial must remove only that one and log no destroy for the newer ad.
        activity.ShowWin();
        idle();
        first.findViewById(R.id.close_btn).performClick();
        assertNull(first.getParent());
        assertEquals(0, logs("NativeAd", "destroy YOUR_NATIVE_AD_ID"));
        activity.frameLayout.findViewById(R.id.close_btn).performClick();
        assertNull(activity.frameLayout.getParent());
        // ison turns true only once the last open interstitial has been closed.
        assertTrue(activity.ison);
    }

    @Test
    public void interstitialHidesMissingTextsIsDislikedAndStaysEmptyOnAFailedLoad() {
        UnityPlayerActivity activity = start();
        NativeAd ad = new NativeAd("Robot", null, null, null);
        NativeAd.deliverNext(ad);
        activity.ShowWin();
        idle();
        // Missing source and call-to-action texts make their views INVISIBLE, which keeps their
        // space in the layout, rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_source).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_call_to_action).getVisibility());

        ViewGroup shown = activity.frameLayout;
        // failNextLoad(3) makes the second ShowWin's load fail: onAdFailed logs code 3, and the
        // new interstitial is still added but its ad frame stays empty.
        AdParam.failNextLoad(3);
        activity.ShowWin();
        idle();
        assertEquals(1, logs("zzz", "onAdFailed: 3"));
        assertEquals(0, ((ViewGroup) activity.frameLayout.findViewById(R.id.frame_layout_ad)).getChildCount());

        // Disliking the first ad empties that ad's frame and sets its interstitial to GONE, while
        // the newer interstitial stays VISIBLE.
        ad.dislikeAd();
        assertEquals(0, ((ViewGroup) shown.findViewById(R.id.frame_layout_ad)).getChildCount());
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
    }

    @Test
    public void resultScreensShowAnInterstitialAndGameYSProOnlyWhenSwitchedOn() {
        UnityPlayerActivity activity = start();
        activity.ShowWin();
        activity.ShowLose();
        activity.ShowPause();
        q.control = 0;
        activity.GameYSPro();
        idle();
        // ShowWin, ShowLose and ShowPause each add one interstitial, giving four children with the
        // Unity view; GameYSPro with control 0 adds nothing.
        assertEquals(4, content(activity).getChildCount());

        q.control = 1;
        activity.GameYSPro();
        idle();
        assertEquals(5, content(activity).getChildCount());
        // Four native loads succeed: the three result screens and the GameYSPro call made with
        // control 1.
        assertEquals(4, logs("zzz", "onNativeAdLoaded"));
    }

    @Test
    public void rewardedVideoRewardsTheGameOrToastsWhenNoAdLoads() {
        UnityPlayerActivity activity = start();
        activity.voideoCoin();
        idle();
        // With no error set, the reward load succeeds and the reward is given at once on show, so
        // the activity sends videoUpCallBack to GameManager.
        assertEquals(1, logs("UnityPlayer", "UnitySendMessage GameManager.videoUpCallBack()"));

        AdParam.failNextLoad(3);
        activity.voideoCoin();
        idle();
        assertEquals("暂无广告资源", ShadowToast.getTextOfLatestToast());
        // The failed load shows the toast instead, and the count of one "UnitySendMessage" line
        // shows that no second message was sent.
        assertEquals(1, logs("UnityPlayer", "UnitySendMessage"));
    }

    @Test
    public void backKeyToastsThenEndsTheProcessOnTheSecondPress() {
        UnityPlayerActivity activity = start();
        // index is a static field, so it is zeroed to keep presses from earlier tests out of this
        // one.
        UnityPlayerActivity.index = 0;
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed, shows the toast and is also passed to Unity as one injected
        // event.
        assertTrue(activity.dispatchKeyEvent(back));
        assertEquals("再次点击,退出游戏哦", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logs("UnityPlayer", "injectEvent"));

        // This manager allows everything except exit, which turns the second press's
        // System.exit(0) into an exception the test can catch; checkPermission is left empty so
        // that setting and later clearing the manager is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(back);
            fail("the second back press must end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally, so later tests run without the manager even when an assertion
            // here fails.
            System.setSecurityManager(null);
        }
        // Two toasts in total, because the second press also shows one before it exits.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void lifecycleAndInputArePassedOnToUnity() {
        // The controller is kept so that pause, resume, a configuration change and destroy can be
        // driven one step at a time.
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();

        controller.pause();
        assertEquals(1, logs("UnityPlayer", "pause"));
        assertEquals(1, logs("MobclickAgent", "onPause"));
        assertEquals(1, logs("BuoyClient", "hideFloatWindow"));
        controller.resume();
        // setup already resumed once, so the lines on the resume side count two while those on the
        // pause side count one.
        assertEquals(2, logs("UnityPlayer", "resume"));
        assertEquals(2, logs("MobclickAgent", "onResume"));
        assertEquals(2, logs("BuoyClient", "showFloatWindow"));

        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(0, logs("UnityPlayer", "lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        // RUNNING_LOW does not reach Unity's lowMemory, while RUNNING_CRITICAL and onLowMemory
        // each do, which gives two lines.
        assertEquals(2, logs("UnityPlayer", "lowMemory"));

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // The same instance stays, so the activity handles this orientation change itself instead
        // of being recreated, and Unity is told the new orientation.
        assertSame(activity, controller.get());
        assertEquals(1, logs("UnityPlayer", "configurationChanged " + Configuration.ORIENTATION_LANDSCAPE));
        controller.windowFocusChanged(false);
        assertEquals(1, logs("UnityPlayer", "windowFocusChanged false"));

        activity.dispatchKeyEvent(new KeyEvent(0, "text", 0, 0));
        activity.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        activity.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 0, 0, 0));
        // A multiple-character key event, a key up, a touch and a hover motion each reach Unity as
        // one injectEvent line.
        assertEquals(4, logs("UnityPlayer", "injectEvent"));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        controller.newIntent(intent);
        // newIntent replaces the activity's intent, so getIntent now gives the new one.
        assertSame(intent, activity.getIntent());

        controller.destroy();
        // Destroying the activity makes Unity quit once.
        assertEquals(1, logs("UnityPlayer", "quit"));
    }
}
