// Stand-in for Huawei's native ads: one ad's texts and placeholder media. A test's own call can choose the ad
// that the next native load delivers; otherwise the load makes one from its ad id.
package com.huawei.hms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

public class NativeAd {
    private static NativeAd next;

    private final String title;
    private final String description;
    private final String adSource;
    private final String callToAction;
    private final Drawable mediaContent = new ColorDrawable(Color.rgb(63, 111, 191));
    private DislikeAdListener dislikeAdListener;

    public NativeAd(String title, String description, String adSource, String callToAction) {
        this.title = title;
        this.description = description;
        this.adSource = adSource;
        this.callToAction = callToAction;
    }

    /** Makes the next native load deliver this ad. */
    public static void deliverNext(NativeAd ad) {
        next = ad;
    }

    static NativeAd take(String adId) {
        NativeAd ad = next != null ? next : new NativeAd(adId, null, null, null);
        next = null;
        return ad;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Drawable getMediaContent() {
        return mediaContent;
    }

    /** The stand-in's ads carry no video. */
    public Object getVideoOperator() {
        return null;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
        this.dislikeAdListener = dislikeAdListener;
    }

    /** The user's "not interested" choice on this ad. */
    public void dislikeAd() {
        if (dislikeAdListener != null) {
            dislikeAdListener.onAdDisliked();
        }
    }

    public void destroy() {
        Log.i("NativeAd", "destroy " + title);
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
