// Stand-in for Huawei's reward ads: what the user earned by watching a reward ad.
package com.huawei.hms.ads.reward;

public class Reward {
}
