// Stand-in for Huawei's reward ads: told what happens while a reward ad is shown.
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {
    public abstract void onRewarded(Reward reward);

    public abstract void onRewardAdOpened();

    public abstract void onRewardAdFailedToShow(int errorCode);

    public abstract void onRewardAdClosed();
}
