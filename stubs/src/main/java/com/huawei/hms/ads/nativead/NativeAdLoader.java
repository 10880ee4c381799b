// Stand-in for Huawei's native ad loader: a load answers on the main thread through the listeners it was built with.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Unlike Huawei's loader, which requests an ad over the network, this stub only answers
     * through AdParam.
     */
    public void loadAd(AdParam adParam) {
        adParam.answer(builder.adListener::onAdFailed,
                () -> builder.loadedListener.onNativeAdLoaded(NativeAd.take(builder.adId)));
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
