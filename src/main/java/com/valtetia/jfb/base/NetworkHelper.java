package com.valtetia.jfb.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * @Title: NetworkHelper
 * @Description: 网络相关操作类
 */
@Singleton
public class NetworkHelper {

    /**
     * Only these three names are returned by getNetworkTypeName, so isWifiNetwork and
     * is3GNetworkName compare against them.
     */
    public static final String NETWORK_3G = "3g";
    public static final String NETWORK_WIFI = "wifi";
    public static final String NETWORK_NONE_NAME = "non";

    /**
     * Codes returned by getNetworkType; NET_NONE also covers connected types that are neither
     * WIFI nor MOBILE.
     */
    public static final int NET_NONE = 0;//无网络
    public static final int NET_WIFI = 1;//wifi
    public static final int NET_2G = 2;//2g
    public static final int NET_3G = 3;//3g
    public static final int NET_4G = 4;//4g


    //==========================================================================
    //网络连接信息
    //==========================================================================
    @Inject ConnectivityManager connectivityManager;
    @Inject WifiManager wifiManager;
    @Inject Context context;

    /**
     * Used by Dagger, which fills all three fields after construction; the fields stay null until
     * injection runs.
     */
    @Inject
    public NetworkHelper() {}

    /**
     * Sets only the two managers; the context field stays null on this path.
     */
    public NetworkHelper(Context context) {
        this.connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }
    /**
     * 得到wifi信号等级（1-3）
     * @param context
     * @return
     */
    public static int getWifiSignalLevel(Context context){
        WifiInfo info = ((WifiManager)context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        int rssi = info.getRssi();
        // Maps RSSI in dBm to a level: -80 or weaker (no signal included) gives 1, -60 gives 2,
        // and -50 or stronger gives 3.
        int level = 3;
        if(rssi < -70){
            level = 1;
        }else if(rssi >= -70 && rssi < -50){
            level = 2;
        }else{
            level = 3;
        }
        return level;
    }

    /**
     * 判断是否为3G网络
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
    private boolean is3GNetwork(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only the listed 3G-class types return true; anything else, including newer or unknown
        // types, counts as not 3G.
        switch (manager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN: {
                return false;
            }
            case TelephonyManager.NETWORK_TYPE_GPRS: {
                return false;
            }
            case TelephonyManager.NETWORK_TYPE_EDGE: {
                return false;
            }
            case TelephonyManager.NETWORK_TYPE_UMTS: {
                return true;
            }
            case TelephonyManager.NETWORK_TYPE_CDMA: {
                return false;
            }
            case TelephonyManager.NETWORK_TYPE_EVDO_0: {
                return true;
            }
            case TelephonyManager.NETWORK_TYPE_EVDO_A: {
                return true;
            }
            case TelephonyManager.NETWORK_TYPE_1xRTT: {
                return false;
            }
            case TelephonyManager.NETWORK_TYPE_HSDPA: {
                return true;
            }
            case TelephonyManager.NETWORK_TYPE_HSUPA: {
                return true;
            }
            case TelephonyManager.NETWORK_TYPE_HSPA: {
                return true;
            }
            case TelephonyManager.NETWORK_TYPE_IDEN: {
                return false;
            }
            case TelephonyManager.NETWORK_TYPE_EVDO_B: {
                return true;
            }
            case TelephonyManager.NETWORK_TYPE_EHRPD: {
                return true;
            }
            case TelephonyManager.NETWORK_TYPE_HSPAP: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * 判断LTE网络
     * @param context
     * @return
     */
    private boolean isLteNetwork(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // LTE is the only type treated as 4G here.
        switch (manager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_LTE: {
                return true;
            }
        }
        return false;
    }

    public void openWifiSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * 网络连接是否可用（只返回bool型）
     */
    public boolean isNetworkConnected() {
        // A null active network means no default network, so it counts as disconnected.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * 获取当前网络类型（4g，3g，2g,wifi）
     * @param context
     * @return
     */
    @SuppressWarnings("deprecation")
    public int getNetworkType(Context context) {
        // Uses the passed context, not the injected connectivityManager, so it also works on
        // instances built with the Context constructor.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        int netType = NET_NONE;
        // Null or not yet connected both leave NET_NONE.
        if (networkInfo == null || !networkInfo.isConnected()) {
        } else {
            String netName = networkInfo.getTypeName();
            // Type names are compared case-insensitively; LTE is checked before 3G, and any other
            // mobile type falls back to NET_2G.
            if (netName.equalsIgnoreCase("WIFI")) {
                netType = NET_WIFI;
            } else if (netName.equalsIgnoreCase("MOBILE")) {
                if (isLteNetwork(context)) {
                    netType = NET_4G;
                } else {
                    if (is3GNetwork(context)) {
                        netType = NET_3G;
                    } else {
                        netType = NET_2G;
                    }
                }
            }
        }
        return netType;
    }

    public void openWirelessSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public boolean isWifiNetwork() {
        // True only when the active network is of type WIFI, whether or not it is connected.
        return NETWORK_WIFI.equals(getNetworkTypeName());
    }

    public boolean is3GNetworkName() {
        // True for any mobile network, because getNetworkTypeName reports every mobile type as
        // "3g".
        return NETWORK_3G.equals(getNetworkTypeName());
    }

    /**
     * 获取网络类型（wifi，3g，non）
     * @return
     */
    public String getNetworkTypeName(){
        // Any failure while reading the active network is logged and reported as "non".
        try{
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                // Every mobile subtype, from 2G to LTE, maps to NETWORK_3G.
                if(activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                    return NETWORK_3G;
                }else if( ConnectivityManager.TYPE_WIFI == activeNetInfo.getType()){
                    return NETWORK_WIFI;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return NETWORK_NONE_NAME;
    }
}
