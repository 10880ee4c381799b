/*
 * Hosts the Unity player in a full-screen activity and wires Huawei Mobile Services, Umeng
 * analytics and ads around it. onCreate builds the player and stores the activity in the static
 * act, which later callbacks and the static banner helper read. It then runs the HMS init, update
 * check and sign-in, sets up analytics, preloads a rewarded ad, and checks a permission on a path
 * that ends in ad(). ad() may start a Timer whose ticks move to the UI thread and can call
 * loadAd(), which overlays a native interstitial; the ison flag stops the timer from asking for
 * another one while a request or view is open. Lifecycle, key and motion events are forwarded to
 * the UnityPlayer.
 */
package com.renlelia.flyrobotshoot;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hdty.cqldzj.huawei.R;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.r.k.d.q;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class UnityPlayerActivity extends Activity {
    /**
     * Ad unit id used by both places that construct the RewardAd, so the preload and the on-demand
     * load target the same unit.
     */
    private static final String AD_ID = "YOUR_REWARD_AD_ID";
    protected UnityPlayer mUnityPlayer; // 不要重命名

    // 定义 TAG，用于在控制台中输出日志
    public String TAG = "zzz";

    // 定义一个常量-10000，该常量用于检查更新接口的回调
    public final int UPD_DEFAULT_VALUE = -10000;

    // 保存检查更新接口返回的升级信息
    public ApkUpgradeInfo apkUpgradeInfo;

    // 退出标识
    public static int index;
    /**
     * Static reference to the live activity, assigned in onCreate. The HMS helpers, loadBannerAd,
     * timer ticks and the Show* methods all reach the activity through it, so it must be set
     * before any of them run.
     */
    public static UnityPlayerActivity act;
    /**
     * Gate for timer-driven interstitials: loadAd clears it, and it is set back to true when the
     * ad fails to load, is disliked or is closed with its button.
     */
    public boolean ison = true;
    /**
     * Container inflated fresh by every loadAd call; the field always points at the newest one,
     * even while an older one is still on screen.
     */
    public FrameLayout frameLayout;
    /**
     * Ad slot inside frameLayout, looked up again in showNativeAd for each loaded ad.
     */
    public FrameLayout adFrameLayout;
    /**
     * Static, so it outlives a single call; loadBannerAd destroys the previous banner before
     * making a new one.
     */
    private static BannerView bannerView;
    private RewardAd rewardAd;
    /**
     * Created by ad() and cancelled in onDestroy so its background thread stops posting work to a
     * dead activity.
     */
    private Timer timer;

    @Override protected void onCreate(Bundle savedInstanceState)
  {
      //隐藏 title bar，全屏工作
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      // requestWindowFeature above has to run before the content view is set, or Android throws;
      // that is why it comes before super.onCreate and setContentView.
      super.onCreate(savedInstanceState);
      getWindow().setFormat(PixelFormat.RGBX_8888);
      // The UnityPlayer is the root content view; the banner and interstitial overlays are later
      // stacked on top of it with addContentView.
      mUnityPlayer = new UnityPlayer(this);
      setContentView(mUnityPlayer);
      mUnityPlayer.requestFocus();
      // Must happen before huaweiInit, huaweiCheckUpd and huaweiLogin, which all pass act rather
      // than this.
      act=this;

      // 初始化
      huaweiInit();
      // 检查更新
      huaweiCheckUpd();
      // 华为登陆
      huaweiLogin();



      // Umeng is initialised with the huawei channel and a phone device type; the final null is
      // the push secret argument.
      UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "huawei", UMConfigure.DEVICE_TYPE_PHONE, null);
      // 选用LEGACY_MANUAL场景采集页面
      MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
      // 开启多进程
      UMConfigure.setProcessEvent(true);

      // 初始化激励广告
      createRewardAd();

      // The check runs on API 26 and higher. Each branch starts ad() either directly or through
      // onRequestPermissionsResult, so the timer starts whether or not READ_PHONE_STATE is
      // granted.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
              // When the system says a rationale should be shown, no request is made and ads start
              // at once.
              if (UnityPlayerActivity.act.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                  //用户拒绝授予权限。
                  Log.e("aaaa", "用户彻底拒绝授予权限");
                  ad();
                  Log.e("开关","111==========");
              } else {
                  // Request code 1 is matched in onRequestPermissionsResult, which then calls
                  // ad().
                  requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                  Log.e("aaaa"," 用户未彻底拒绝授予权限");
              }
          } else {
                  Log.e("aaaa", "已授权...");
                  ad();
              Log.e("开关","222==========");
          }
      } else {
          Log.e("aaaa", "版本<=8.0");
          ad();
          Log.e("开关","333==========");
      }
  }

    public  void ad(){


        // A new Timer on every call; only this latest instance is reachable from onDestroy.
        timer=new Timer();
        q.t(this,this, "910272", "2028");
        // The repeating task is scheduled only when q.Control() returns non-zero; otherwise the
        // Timer is created but gets no work.
        if (q.Control()!=0) {
            // The first tick comes 15000 ms after scheduling and later ticks follow every
            // q.endsaShow() seconds, read once here; a return of 30 gives a 30000 ms period.
            // Timer.schedule throws IllegalArgumentException for a zero or negative period.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer's own thread, and views can only be inflated
                    // and attached on the UI thread, so the tick posts back to it.
                    UnityPlayerActivity.act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("开关进入插屏","=======");
                                Log.e("aaaa","MainThread"+q.endsaShow());
                            // q.time_Contorl() is read again on each tick. Only 1 requests an
                            // interstitial, and only while none is up (ison); 2 just logs; any
                            // other value does nothing for that tick.
                            if (q.time_Contorl()==1 && ison){
                                loadAd();
                            }else if(q.time_Contorl()==2){
                                Log.e("受限制的","=========");
                            }

                        }
                    });
                }

            }, 15000,q.endsaShow()*1000);
        }
    }



    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // ad() runs in both branches, so denying the permission only changes the log line.
        if(requestCode==1 && hasAllPermissionsGranted(grantResults)){
            ad();
            Log.e("aaaa","监听已授权...");
        }
        else{
            ad();
            Log.e("aaaa","监听未授权...");
        }
    }
    /**
     * An empty array returns true; the system can deliver empty results when the request is
     * interrupted, and that case is treated as granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }



    /**
     * 华为 => 初始化联运
     */
    private void huaweiInit() {
        // 创建JosApps对象
        // 调用 init 接口进行初始化
        JosApps.getJosAppsClient(act, null).init();
        // 打印日志提示用户看到初始化的情况
        Log.i(TAG, "初始化成功 | init success");
    }

    /**
     * 华为 => 检查更新
     */
    private void huaweiCheckUpd() {
        // act is used as the context, so this must run after onCreate assigns it.
        AppUpdateClient client = JosApps.getAppUpdateClient(act);

        client.checkAppUpdate(act,new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // Missing extras fall back to UPD_DEFAULT_VALUE, so a log showing -10000 means
                    // the field was absent, not a real status code.
                    int status = intent.getIntExtra("status",UPD_DEFAULT_VALUE);
                    int rtnCode = intent.getIntExtra("failcause", UPD_DEFAULT_VALUE);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");

                    // instanceof is false for null, so the update dialog only appears when the
                    // intent carries an ApkUpgradeInfo; the info is kept in apkUpgradeInfo.
                    if (info instanceof ApkUpgradeInfo) {
                        Log.i(TAG, "There is a new update");
                        apkUpgradeInfo = (ApkUpgradeInfo)info;
                        AppUpdateClient client = JosApps.getAppUpdateClient(act);

                        // 弹出升级提示框
                        client.showUpdateDialog(act, apkUpgradeInfo, true);
                        Log.i(TAG, "checkUpdatePop success");
                    }
                    Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.i(TAG, "onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int responseCode) {
                Log.i(TAG, "onMarketStoreError, errCode = " + responseCode);
            }

            @Override
            public void onUpdateStoreError(int responseCode) {
                Log.i(TAG, "onUpdateStoreError, errCode = " + responseCode);
            }
        });
        // 打印日志提示用户看到初始化的情况
        Log.i(TAG, "初始化成功 | init success");
    }
    /**
     * 华为 => 登陆
     */
    private void huaweiLogin() {
        // 打印日志
        Log.i(TAG, "huaweiLogin 开始");

        // 创建HuaweiIdAuthParams对象，设置请求的参数，然后调用HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME设置请求的授权信息。
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();

        // 创建HuaweiIdAuthService对象。
        HuaweiIdAuthService client = HuaweiIdAuthManager.getService(act, authParams);

        // 3000 is the request code that onActivityResult checks to send the result to
        // handleSignInResult.
        startActivityForResult(client.getSignInIntent(), 3000);

        // 打印日志
        Log.i(TAG, "huaweiLogin 完成");
    }

    /**
     * 华为 => 登陆回调结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 打印日志
        Log.i("登录结果", "requestCode = " + requestCode);
        // Any other request code is only logged.
        if (3000 == requestCode) {
            handleSignInResult(data);
        } else {
            // requestCode not recognized
            Log.e("TAG", "unknown requestCode in onActivityResult");
        }
    }

    /**
     * 华为 => 处理登陆回调结果
     *
     * @param data
     */
    private void handleSignInResult(Intent data) {
        // A null intent (for example, when the sign-in screen returns no data) ends handling
        // before parsing.
        if (null == data) {
            Log.i("TAG", "signIn intent is null");
            return ;
        }
        // The parsed task's listeners only log; the AuthHuaweiId is not stored, so later code
        // cannot rely on a signed-in account.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask
        .addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i("TAG", "sign in success.");
            }
        })
        .addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //Authorization failed
                Log.e("TAG", "parseAuthResultFromIntent failed");
            }
        });

    }

    /**
     * 华为 => 加载Banner广告
     */
    private static void loadBannerAd() {

        // 创建承载Banner的横向布局
        LinearLayout linearLayout = new LinearLayout(act);
        // A new horizontal row is added at the bottom centre of the content on every call, on top
        // of the Unity view.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER |Gravity.BOTTOM ;
        act.addContentView(linearLayout,layoutParams);

        // 已展示过广告再次加载前需要销毁旧广告

        if(bannerView!=null){
            // The old banner is destroyed before the field is reassigned, so its resources are
            // released and not leaked.
            linearLayout.removeView(bannerView);
            bannerView.destroy();
        }

        // 创建广告位视图
        bannerView = new BannerView(act);
        // 设置广告位的id
        bannerView.setAdId("YOUR_BANNER_AD_ID");
        // 设置广告的大小
        BannerAdSize adSize = BannerAdSize.BANNER_SIZE_360_57;
        // Fixed 360x57 banner size with a transparent background, so the game shows around it.
        bannerView.setBannerAdSize(adSize);

        //设置广告的背景颜色
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.addView(bannerView);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // 广告加载完成时触发。
                Log.e("zzz", "onAdLoaded");
            }

            @Override
            public void onAdFailed(int errorCode) {
                // 当广告加载失败时调用。
                Log.e("zzz", "当广告加载失败时调用。: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // 广告打开时触发。
                Log.e("zzz", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                // 用户点击广告时触发。
                Log.e("zzz", "onAdClicked");
            }

            @Override
            public void onAdLeave() {
                // 当用户离开应用程序（如打开另一个应用程序）时调用。
                Log.e("zzz", "onAdLeave");
            }

            @Override
            public void onAdClosed() {
                // 广告关闭时触发。
                Log.e("zzz", "onAdClosed");
            }
        });
        // 创建广告请求
        AdParam adParam = new AdParam.Builder().build();

        // Loading is asynchronous; the listener above only logs the result and does not retry on
        // failure.
        bannerView.loadAd(adParam);
    }

    /**
     * 华为 => 加载插屏广告
     */
    private void loadAd() {
        // This flag stays false from the interstitial request until the ad is closed, disliked or
        // fails to load.
        ison=false;
        // 要显示的原生广告布局，插屏广告

        frameLayout = (FrameLayout) this.getLayoutInflater().inflate(R.layout.activity_native_interstitial, null);

        //加载的原生广告布局样式,插屏广告
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 这里设置 插页位于页面中间位置 gravity 属性为 Gravity.CENTER。具体可根据需求自行设置。
        layoutParams.gravity = Gravity.CENTER;

        // 创建原生广告信息流请求对象，设置广告ID，设置广告监听事件，创建并请求广告 AdParam 对象。
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(this, "YOUR_NATIVE_AD_ID");
        // On load, the ad is placed into whatever container frameLayout holds when this callback
        // runs, which is the newest inflated one.
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Call this method when an ad is successfully loaded.
                Log.e(TAG, "onNativeAdLoaded: " );
                // showNativeAd sets adFrameLayout, so these two locals must be captured after it
                // returns for the dislike handler to clear the right slot.
                showNativeAd(nativeAd);
                FrameLayout shownFrameLayout = frameLayout;
                FrameLayout shownAdFrameLayout = adFrameLayout;
                // 注册自己定义的DislikeAdListener接口。
                nativeAd.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                        // 调用该方法后可以删除广告。
                        ison=true;
                        shownAdFrameLayout.removeAllViews();
                        nativeAd.destroy();
                        shownFrameLayout.setVisibility(View.GONE);

                        Log.e(TAG, "onAdDisliked: ");
                    }
                });


            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                // Reopening the gate on failure lets the next timer tick try again; the empty
                // container added below stays attached.
                ison=true;
                Log.e(TAG, "onAdFailed: "+errorCode);
            }


        });
        // The load is started before the container is attached, but its callbacks come later on
        // the UI thread, so the container is already in place when the ad arrives.
        NativeAdLoader nativeAdLoader = builder.build();

        AdParam adParam = new AdParam.Builder().build();
        nativeAdLoader.loadAd(adParam);

        // The container is shown at once, centred over the game, before any ad content has
        // arrived.
        addContentView(frameLayout,layoutParams);
    }
    private NativeAd globalNativeAd;
    /**
     * 华为 => 展示插屏广告
     */
    private void showNativeAd(NativeAd nativeAd) {
        // Only one native ad is kept: the previous one is destroyed before the new one is stored.
        if (null !=globalNativeAd) {
            // 展示新广告前销毁旧广告
            globalNativeAd.destroy();
        }

        globalNativeAd = nativeAd;

        // The slot is looked up inside the current frameLayout, so it belongs to the newest
        // container.
        adFrameLayout=frameLayout.findViewById(R.id.frame_layout_ad);

        // 加载的原生广告布局样式,插屏广告
        NativeView nativeView = (NativeView) this.getLayoutInflater().inflate(R.layout.ad_native, null);

        // Views are bound to the ad before the NativeView is added, and any earlier ad view in the
        // slot is removed first.
        initNativeView(globalNativeAd, nativeView);
        adFrameLayout.removeAllViews();
        adFrameLayout.addView(nativeView);
    }

    /**
     * 华为 => 插屏广告初始化
     *
     * @param globalNativeAd
     * @param nativeView
     */
    private void initNativeView(NativeAd globalNativeAd, NativeView nativeView) {
        // 将自定义的原生广告视图注册到NativeView。
        // 通过查找相应的ID获取广告信息视图，例如广告源，标题，和在nativeView中的主要媒体视图
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView) nativeView.getTitleView()).setText(globalNativeAd.getTitle());

        // Media, source and call-to-action views must be registered with the NativeView so that
        // setNativeAd at the end can attach the ad to them.
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        // 获取其他的广告素材并填充它们。
        nativeView.getMediaView().setMediaContent(globalNativeAd.getMediaContent());

        // 判断广告来源和行动按钮文字是否为空。如果是，请将此字段的视图设置为不可见。
        // 否则显示此字段的文本信息，然后通过调用setNativeAd将数据注册到自定义的广告界面。
        if (null != globalNativeAd.getAdSource()) {
            ((TextView) nativeView.getAdSourceView()).setText(globalNativeAd.getAdSource());
        }
        // With no ad source the view is INVISIBLE, not GONE, so the layout keeps its space.
        nativeView.getAdSourceView().setVisibility(null != globalNativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);

        if (null != globalNativeAd.getCallToAction()) {
            ((Button) nativeView.getCallToActionView()).setText(globalNativeAd.getCallToAction());
        }
        // Same rule for the call-to-action button: a null text hides it but keeps its place.
        nativeView.getCallToActionView().setVisibility(null != globalNativeAd.getCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // 获取广告的视频内容。
        globalNativeAd.getVideoOperator();


        // The containers are captured now so that a later loadAd, which replaces the fields,
        // cannot redirect this button to another overlay.
        FrameLayout shownFrameLayout = frameLayout;
        FrameLayout shownAdFrameLayout = adFrameLayout;
        // Inside the listener, globalNativeAd is this method's parameter, which shadows the field,
        // so the click destroys the ad this view was built for.
        Button button=nativeView.findViewById(R.id.close_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Closing destroys this view's ad, clears its slot and detaches its own
                // container from its parent. getParent() is non-null because loadAd attached it
                // with addContentView.
                if (globalNativeAd!=null){
                    globalNativeAd.destroy();
                }
                ison=true;
               shownAdFrameLayout.removeAllViews();
                ((ViewGroup)shownFrameLayout.getParent()).removeView(shownFrameLayout);
            }
        });

        Log.e(TAG, "initNativeView: "+globalNativeAd.getTitle() );
        Log.e(TAG, "initNativeView1: "+globalNativeAd.getMediaContent() );
        Log.e(TAG, "ad_source: "+globalNativeAd.getDescription() );
        Log.e(TAG, "initNativeView1: "+globalNativeAd.getAdSource() );
        // Called last, after every asset view is registered and filled, so the ad is attached to a
        // complete view.
        nativeView.setNativeAd(globalNativeAd);
    }



    /**
    * 创建激励广告
    * */
    private void createRewardAd() {
        // Reuses an existing RewardAd; at startup the field is null, so a new one is built with
        // AD_ID.
        if (rewardAd == null) {
            Log.e("=======", "进入: ");
            rewardAd = new RewardAd(this, AD_ID);
        }
        Log.e("============", "l11111");
        // 激励广告拉取加载
        RewardAdLoadListener adLoadListener = new RewardAdLoadListener() {

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // 广告加载失败回调
                Log.e("============", "onRewardAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onRewardedLoaded() {
                // 广告加载成功回调
            }
        };
        // Preload only: success does nothing here, so the ad is not shown until loadRewardAd
        // requests it.
        rewardAd.loadAd(new AdParam.Builder().build(), adLoadListener);
    }

    /**
     * 加载激励广告
     */
    private void loadRewardAd() {
        // After onCreate the field is already set; this branch shows the no-ad toast and builds a
        // new instance only if it is null.
        if (rewardAd == null) {
            Log.e("=======", "进入: ");
            Toast.makeText(this, "暂无广告资源", Toast.LENGTH_SHORT).show();
            rewardAd = new RewardAd(this, AD_ID);
        }
        Log.e("============", "l11111");
        // 激励广告拉取加载
        RewardAdLoadListener adLoadListener = new RewardAdLoadListener() {

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Toast.makeText(UnityPlayerActivity.this, "暂无广告资源", Toast.LENGTH_SHORT).show();
                // 广告加载失败回调
                Log.e("============", "onRewardAdFailedToLoad: " + errorCode);
            }

            // Each request reloads the ad and shows it as soon as it arrives, so the preload is
            // not what gets shown.
            @Override
            public void onRewardedLoaded() {
                // 广告加载成功回调
                rewardAdShow();
            }
        };
        rewardAd.loadAd(new AdParam.Builder().build(), adLoadListener);
    }

    /**
     * Shows the ad only if it reports as loaded; otherwise nothing happens and no toast appears.
     */
    private void rewardAdShow() {
        // 激励广告展示
        if (rewardAd.isLoaded()) {
            RewardAdStatusListener rewardAdStatusListener = new RewardAdStatusListener() {
                // The reward is passed to the game by sending videoUpCallBack with an empty string
                // to the GameManager object.
                @Override
                public void onRewarded(Reward reward) {
                    // 广告展示中用户获得激励时调用。
                    UnityPlayer.UnitySendMessage("GameManager", "videoUpCallBack", "");
                    Log.e(TAG, "视频回调:" );
                }

                @Override
                public void onRewardAdOpened() {
                    // 广告打开时调用。
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    // 广告展示失败时调用
                    Log.e("================", "激励广告展示失败" + errorCode);
                }

                @Override
                public void onRewardAdClosed() {
                    // 广告关闭时调用
                    Log.e(TAG, "onRewardAdClosed: ");

                }
            };
            // 展示激励广告
            rewardAd.show(act, rewardAdStatusListener);
        }
    }



    /**
     * unity => 观看广告获得金币
     */

    public void voideoCoin() {
        // Starts a fresh load and shows the rewarded ad when it is ready; failure only shows a
        // toast.
        Log.e(TAG, "voideoCoin: 视频");
        loadRewardAd();
    }

    /**
     * unity => 失败
     */
    public void ShowLose() {
        Log.e(TAG, "ShowWin: 失败");
        // Posted to the UI thread so it can be called from any thread. Unlike timer ticks, this
        // path ignores ison and can open an interstitial over one already shown.
        act.runOnUiThread(new Runnable() {
            public void run() {
                loadAd();
            }
        });
    }
    /**
     * unity => 胜利
     */
    public void ShowWin() {
        Log.e(TAG, "ShowWin: 胜利");
        act.runOnUiThread(new Runnable() {
            public void run() {
                loadAd();
            }
        });
    }
    /**
     * unity => 暂停
     */
    public void ShowPause() {
        Log.e(TAG, "ShowWin: 暂停");
        act.runOnUiThread(new Runnable() {
            public void run() {
                loadAd();
            }
        });
    }
    /**
     * unity => 自己的插屏广告
     */
    public void GameYSPro() {
        Log.e(TAG, "ShowWin: 胜利");
        // Same as the other Show methods, except that nothing is requested when q.Control()
        // returns 0.
        if (q.Control() != 0) {
            act.runOnUiThread(new Runnable() {
                public void run() {
                    loadAd();
                }
            });
        }
    }
    //    override the default Intent to make sure new intents are available by calling
    //    Activity.getIntent()
    @Override
    protected void onNewIntent(Intent intent)
  {
      setIntent(intent);
  }



  @Override protected void onDestroy ()
  {

    // Unity is shut down before the activity's own teardown, and the interstitial timer stops.
    mUnityPlayer.quit();
    if (timer != null) {
        timer.cancel();
    }

    super.onDestroy();
  }

  // onPause()
  @Override protected void onPause()
  {

    // Pause and resume are paired: the Unity player, Umeng page timing and the Huawei game
    // floating window each stop here and restart in onResume.
    super.onPause();
    mUnityPlayer.pause();
    MobclickAgent.onPause(this);
    Games.getBuoyClient(this).hideFloatWindow();
  }

  // onResume()
  @Override protected void onResume()
  {

    super.onResume();
    mUnityPlayer.resume();
      MobclickAgent.onResume(this);
      Games.getBuoyClient(this).showFloatWindow();
  }

  // onLowMemory()
  @Override public void onLowMemory()
  {
    super.onLowMemory();
    mUnityPlayer.lowMemory();
  }

  // onTrimMemory()
  @Override public void onTrimMemory(int level)
  {
    super.onTrimMemory(level);
    // Only the critical trim level is passed on to Unity as low memory; the other levels go only
    // to the framework.
    if (level == TRIM_MEMORY_RUNNING_CRITICAL)
    {
      mUnityPlayer.lowMemory();
    }
  }

  // onConfigurationChanged()
  @Override public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    mUnityPlayer.configurationChanged(newConfig);
  }

  // onWindowFocusChanged()
  @Override public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    mUnityPlayer.windowFocusChanged(hasFocus);
  }

  // dispatchKeyEvent()
  @Override public boolean dispatchKeyEvent(KeyEvent event)
  {
    // Only ACTION_MULTIPLE events go straight to Unity here; the others take the normal path to
    // onKeyDown and onKeyUp, which forward them too.
    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
      return mUnityPlayer.injectEvent(event);
    return super.dispatchKeyEvent(event);
  }

  // onKeyUp()
  @Override public boolean onKeyUp(int keyCode, KeyEvent event)
  {
    return mUnityPlayer.injectEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      // index is static and only ever incremented, so it counts back presses while the process
      // lives: the first press shows the toast and goes on to Unity, and the second ends the
      // process.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
          Toast.makeText(act, "再次点击,退出游戏哦", Toast.LENGTH_LONG).show();
          index++;

          if (keyCode == KeyEvent.KEYCODE_BACK && index == 2) {
              // System.exit ends the process immediately, so the activity's normal onDestroy
              // teardown is not relied on here.
              System.exit(0);
              finish();
              return true;
          }
      }
      return mUnityPlayer.injectEvent(event);
  }

  // onTouchEvent()
  @Override public boolean onTouchEvent(MotionEvent event)
  {
    return mUnityPlayer.injectEvent(event);
  }

  @Override public boolean onGenericMotionEvent(MotionEvent event)
  {
    return mUnityPlayer.injectEvent(event);
  }
}
