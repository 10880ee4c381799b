// Stand-in for Huawei's banner ad: a plain view that answers a load through its listener.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends View {
    private AdListener adListener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    /**
     * The id is ignored in this stub, unlike Huawei's BannerView, which uses it as the ad slot.
     */
    public void setAdId(String adId) {
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (bannerAdSize.width * density));
        setMinimumHeight((int) (bannerAdSize.height * density));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        adParam.answer(adListener::onAdFailed, adListener::onAdLoaded);
    }

    public void destroy() {
        adListener = new AdListener();
    }
}
