package com.valtetia.jfb.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * @Title: OSHelper
 * @Description: 操作系统相关操作类
 */
public class OSHelper {

    /**
     * 语言
     * @return
     */
    public static String getLanguage() {
        String lang = "en";
        try {
            lang = Locale.getDefault().getLanguage().toLowerCase();
            // Only these languages get a language-country tag, for example zh_CN gives "zh-cn";
            // others keep the bare language, such as "en".
            if (lang.equals("es") || lang.equals("pt")
                    || lang.equals("sv") || lang.equals("zh")) {
                lang = getLocaleTag();
            }
        } catch (Exception e) {

        }
        // Locale.US keeps lowercasing independent of the device locale; on any exception the
        // result stays "en".
        return lang.toLowerCase(Locale.US);
    }

    /**
     * Never returns null: a missing value and any failure both give "".
     */
    public static String getAndroidId(Context context) {
        String uuid = "";
        try {
            uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if(uuid == null){
                uuid = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuid;
    }

    /**
     * 安装apk文件
     * @param activity
     * @param apk
     * @return
     */
    public static boolean installApk(Activity activity, File apk) {
        boolean success = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // Returns true once startActivity returns; any exception, such as no handler for the
            // intent, gives false.
            activity.startActivity(intent);
            success = true;
        }catch (Exception ex) {
        }
        return success;
    }

    /**
     * 判断应用是否存在
     * @param context
     * @param packagename
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        boolean installed = false;
        try {
            // A null or empty name skips the lookup and reports not installed.
            if (!TextUtils.isEmpty(packagename)) {
                // getApplicationInfo throws when the package is absent, and the catch turns that
                // into false.
                context.getPackageManager().getApplicationInfo(packagename,
                        PackageManager.GET_META_DATA);
                installed = true;
            }
        } catch (Exception e) {

        }
        return installed;
    }

    /**
     * 获取语言信息
     * @return
     */
    private static String getLocaleTag() {
        String tag = "";
        try {
            // The country may be empty, which gives a tag ending in "-".
            tag = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        } catch (Exception e) {

        }
        return tag;
    }

    @SuppressLint("HardwareIds")
    private static String getWifiMacAddress(Context context){
        // The placeholder is the failure value that getMacAddress tests for. A null from
        // getMacAddress is not the placeholder, so the caller returns it as is.
        String mac = "02:00:00:00:00:00";
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifi != null) {
                WifiInfo info = wifi.getConnectionInfo();
                if(info != null) {
                    mac = info.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * 获取设备硬件地址
     * @return
     */
    public static String getMacAddress(Context context) {
        // Tries three sources in order and stops at the first that does not return the
        // placeholder; if all fail, or one throws, the result is "".
        try {
            String mac = getWifiMacAddress(context);
            if (!"02:00:00:00:00:00".equals(mac)) {
                return mac;
            }

            mac = getWlanMacFromInterfaces();
            if (!"02:00:00:00:00:00".equals(mac)) {
                return mac;
            }

            mac = getWlanMacFromShell();
            if (!"02:00:00:00:00:00".equals(mac)) {
                return mac;
            }
        } catch (Exception e) {
        }

        return "";
    }

    private static String getWlanMacFromInterfaces() {
        try {
            for (NetworkInterface iface : Collections.list(NetworkInterface
                    .getNetworkInterfaces())) {
                // Only the interface named wlan0 is read; an empty hardware address skips it.
                if (iface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] bs = iface.getHardwareAddress();
                    if (bs == null || bs.length <= 0) {
                        continue;
                    }
                    StringBuilder builder = new StringBuilder();
                    for (byte b : bs) {
                        // %02x on a byte prints its unsigned value, so bytes 0x0a and (byte)0xbc
                        // give "0a:bc:"; the trailing colon is removed below.
                        builder.append(String.format("%02x:", b));
                    }
                    return builder.deleteCharAt(builder.length() - 1).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "02:00:00:00:00:00";
    }

    private static String getWlanMacFromShell() {
        ShellUtils.CommandResult res = ShellUtils.runCommand("getprop wifi.interface",
                false);
        if (res.exitCode == 0 && res.successMsg != null) {
            String inteface = res.successMsg;

            // The first command's output is used unchanged as the interface name in the second
            // command.
            res = ShellUtils.runCommand("cat /sys/class/net/" + inteface + "/address", false);
            if (res.exitCode == 0 && res.successMsg != null) {
                return res.successMsg;
            }
        }

        return "02:00:00:00:00:00";
    }

    /**
     * 获取手机唯一码
     * @return
     */
    public static String getImei(Context context) {
        String sImei = "";
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Activity.TELEPHONY_SERVICE);
            // Falls back to the Android ID only when the device ID is null or empty; an exception
            // returns "" without that fallback.
            if (tm.getDeviceId() == null) {
                sImei = "";
            } else {
                sImei = tm.getDeviceId();
            }
            if (TextUtils.isEmpty(sImei)) {
                sImei = getAndroidId(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sImei;
    }

    /**
     * 获取IMSI
     * @return
     */
    public static String getImsi(Context context) {
        String sImsi = "";
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Activity.TELEPHONY_SERVICE);
            // Unlike getImei there is no fallback; null or any exception gives "".
            if (tm.getSubscriberId() == null) {
                sImsi = "";
            } else {
                sImsi = tm.getSubscriberId();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return sImsi;
    }

    public static boolean isAppForeground(Context context) {
        boolean isTopActivity = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first, top-most task is checked against this app's package.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
        if(tasks.size() > 0 &&
                tasks.get(0).topActivity != null){
            if(context.getPackageName().equals(tasks.get(0).topActivity.getPackageName())){
                isTopActivity = true;
            }
        }
        return isTopActivity;
    }
}
