/*
 * Started service that fetches the newest version once per start and compares its versionCode with
 * the installed one. It posts a CheckUpdateEvent flagged 1 when the server's code is higher and 0
 * otherwise. It stops itself after the answer or after an error.
 */
package com.chat.cutepet.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.chat.cutepet.event.CheckUpdateEvent;
import com.chat.cutepet.utils.network.ApiClient;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *<p>类描述：检查更新：向服务器要最新版本，与本应用的版本比较后发出 CheckUpdateEvent </P>
 */
public class CheckUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApiClient.getApi().getNewestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A missing version posts no event, but the service still stops.
                    if (response.data != null) {
                        // The comparison is strictly greater, so equal codes give 0. If the
                        // installed code cannot be read it counts as 0, and then any positive
                        // server code gives 1.
                        boolean newer = response.data.versionCode > versionCode();
                        EventBus.getDefault().post(new CheckUpdateEvent(newer ? 1 : 0, response.data));
                    }
                    // stopSelf(startId) stops the service only if no later start has arrived, so
                    // overlapping checks each finish first.
                    stopSelf(startId);
                }, error -> stopSelf(startId));
        // If the process is killed during a check, the service is not restarted.
        return START_NOT_STICKY;
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started, not bound.
        return null;
    }
}
