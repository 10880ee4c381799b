// Stand-in for Huawei's app-store update check: it answers "no update" unless a test's own call offers an
// upgrade; the update dialog is only logged.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static final int STATUS_NO_UPDATE = 0;
    public static final int STATUS_UPDATE = 1;
    private static ApkUpgradeInfo offered;

    /** Makes the update checks that follow answer with this upgrade. */
    public static void offer(ApkUpgradeInfo upgrade) {
        offered = upgrade;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent answer = new Intent().putExtra("status", offered != null ? STATUS_UPDATE : STATUS_NO_UPDATE);
        if (offered != null) {
            answer.putExtra("updatesdk_update_info", offered);
        }
        callBack.onUpdateInfo(answer);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i("AppUpdateClient", "showUpdateDialog force=" + forceUpdate);
    }
}
