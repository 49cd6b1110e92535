/*
 * Captures device and OS details once, at construction, for JSON serialization. Build fields come
 * from android.os.Build, and the identifiers, language and MAC come from OSHelper.
 */
package com.valtetia.jfb.beans;

import android.content.Context;
import android.os.Build;

import com.valtetia.jfb.base.OSHelper;

public class DeviceInfo extends Jsonable {
    public String imsi;
    public String imei;
    public String os_ver;
    public String manu;
    public String model;
    public String rom_info;

    public String language;
    public String mac;

    public DeviceInfo(Context context) {
        // Null Build strings become empty strings, so these three fields are never null in the
        // JSON.
        this.manu = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        // The int SDK level is turned into its decimal text, so 28 becomes "28".
        this.os_ver = "" + Build.VERSION.SDK_INT;
        this.model = Build.MODEL == null ? "" : Build.MODEL;
        this.rom_info = Build.DISPLAY == null ? "" : Build.DISPLAY;
        this.imei = OSHelper.getImei(context);
        this.imsi = OSHelper.getImsi(context);
        this.language = OSHelper.getLanguage();
        this.mac = OSHelper.getMacAddress(context);
    }

}
