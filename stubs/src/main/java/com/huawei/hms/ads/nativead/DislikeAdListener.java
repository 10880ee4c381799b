// Stand-in for Huawei's native ads: told when the user dislikes an ad.
package com.huawei.hms.ads.nativead;

public interface DislikeAdListener {
    void onAdDisliked();
}
