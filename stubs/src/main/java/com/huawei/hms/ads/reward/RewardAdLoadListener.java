// Stand-in for Huawei's reward ads: told how a load of a reward ad ended.
package com.huawei.hms.ads.reward;

public abstract class RewardAdLoadListener {
    public abstract void onRewardAdFailedToLoad(int errorCode);

    public abstract void onRewardedLoaded();
}
