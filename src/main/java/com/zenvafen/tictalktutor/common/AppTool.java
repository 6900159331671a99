/*
 * Derives a device identifier and the current process name from Android system services. getUUID
 * hashes the device ID, the SIM serial and the secure Android ID into one UUID string, and
 * getProcessName finds this process's entry by pid.
 */
package com.zenvafen.tictalktutor.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class AppTool {

    /**
     * 获取设备的唯一标识， 通过TelephonyManager 和 SettingsSecure 获取设备ID
     */
    public static String getUUID(Context mContext) {
        // mContext must be an Activity; for any other Context this cast throws ClassCastException.
        final TelephonyManager tm = (TelephonyManager) ((Activity) mContext).getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, tmSerial, android_id;
        // Prefixing with "" turns a null result into the text "null", so hashCode() below never
        // meets null.
        tmDevice = "" + tm.getDeviceId();
        tmSerial = "" + tm.getSimSerialNumber();

        android_id = "" + Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The mask stops the SIM hash's sign from filling the upper 32 bits, which carry the
        // device hash.
        UUID deviceUuid = new UUID(android_id.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        String deviceId = deviceUuid.toString();

        return deviceId;
    }



    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static final String getProcessName(Context context) {
        ActivityManager am = (ActivityManager)context. getSystemService(Context.ACTIVITY_SERVICE);
        String processName = null;
        // Blocks the calling thread, retrying every 100 ms, until an entry with this pid and a
        // non-empty name is found, so the method never returns null or empty.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if(!TextUtils.isEmpty(processName)){
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }


}
