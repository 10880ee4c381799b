// Stand-in for Huawei's ad request and ad service: every load answers on the main thread, and a test's own
// call can make the next load fail with an error code.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdParam {
    private static Integer nextError;

    /** Makes the next load of any ad fail with this error code. */
    public static void failNextLoad(int errorCode) {
        nextError = errorCode;
    }

    /** Answers a load of this request on the main thread: with the error a test set, or as loaded. */
    public void answer(IntConsumer onFailed, Runnable onLoaded) {
        final Integer error = nextError;
        nextError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                onFailed.accept(error);
            } else {
                onLoaded.run();
            }
        });
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
