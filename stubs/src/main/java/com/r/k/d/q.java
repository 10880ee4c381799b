// Stand-in for the remote ad switch: t records the app id and channel, and the switches answer from static
// values (ads on, a positive interval in seconds, show) that a test may set.
package com.r.k.d;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class q {
    public static int control = 1;
    public static int interval = 60;
    public static int timeControl = 1;
    public static String appId;
    public static String channel;

    public static void t(Context context, Activity activity, String appId, String channel) {
        q.appId = appId;
        q.channel = channel;
        Log.i("q", "t appId=" + appId + " channel=" + channel);
    }

    public static int Control() {
        return control;
    }

    public static int endsaShow() {
        return interval;
    }

    public static int time_Contorl() {
        return timeControl;
    }
}
