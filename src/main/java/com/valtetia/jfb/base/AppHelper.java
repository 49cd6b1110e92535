/*
 * Reads package metadata (icons, version code and name, labels, install state) from the
 * PackageManager, and starts system screens to install an APK file, launch or uninstall an app, or
 * show its details. The instance methods depend on the injected fields, so an instance must come
 * from injection rather than plain construction; the two icon methods are static and take their
 * own Context. A lookup of an unknown package gives a neutral result (0, "", false or null) rather
 * than an exception, except in getPackageInfo, which passes NameNotFoundException on to the
 * caller.
 */
package com.valtetia.jfb.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * App Utils
 */

@Singleton
public class AppHelper {
	
    /**
     * These are set by field injection after construction; every instance method except launchApp
     * and openAppDetails reads one of these three fields.
     */
    @Inject PackageManager packageManager;
    @Inject ActivityHelper activityHelper;
    @Inject Context context;
    
    
    
    
    /**
     * Uri scheme for the app details intent on API 9 and later, giving data such as
     * "package:com.example".
     */
    private static final String PACKAGE_SCHEME = "package";
    // 旧版本的Settings中给包名使用的Intent extra数据的key常量。
    private static final String APP_PKG_NAME_EXTRA =
            "com.android.settings.ApplicationPkgName";
    // Android2.2 版本的包名使用的 Intent extra数据的key常量。
    private static final String PKG_EXTRA_LEGACY = "pkg";
    // 新的版本中的Settings的包名。
    private static final String SETTINGS_PACKAGE = "com.android.settings";
    // 旧版本的Settings中的类名。
    private static final String INSTALLED_APP_DETAILS_CLASS =
            "com.android.settings.InstalledAppDetails";

    
    /**
     * Returns null, after a debug log, when no installed package has this name.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Drawable icon = null;
        try {
            icon = pm.getApplicationIcon(packageName);
        } catch (NameNotFoundException e) {
            Log.d("ApkUtils", "App Icon：" + packageName + "is not exit.");
        }
        return icon;
    }
    
    /**
     * Reads an APK archive that need not be installed; sourceDir and publicSourceDir are pointed
     * at the file so loadIcon can load the icon resource from the archive. Returns null when the
     * archive can't be parsed or anything throws.
     */
    public static Drawable getApkIcon(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                ApplicationInfo appInfo = info.applicationInfo;
                appInfo.sourceDir = apkPath;
                appInfo.publicSourceDir = apkPath;
                 return appInfo.loadIcon(pm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }  

    /**
     * 获取APK的版本号
     * 
     * @param packageName
     *            应用程序包名
     * @return APK的版本号
     */
    public int getVersionCode(String packageName) {
        // Flags 0 ask only for basic package info; an unknown package gives versionCode 0.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionCode;
        } catch (NameNotFoundException e) {
            return 0;
        }
    }
    
    /**
     * 获取APK的版本名
     * 
     * @param packageName
     *            应用程序包名
     * @return APK的版本名
     */
    public String getVersionName(String packageName) {
        // Stays "" when the package isn't found; an installed package with no versionName gives
        // null.
        String result = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            result = packageInfo.versionName;
        } catch (NameNotFoundException e) {
        	
        } 
        return result;
    }


    /**
     * Opens the system installer on a file Uri for the path; NEW_TASK lets the installer run in
     * its own task, and activityHelper adds the slide-right transition.
     */
    public void installApk(Activity activity, String filepath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filepath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityHelper.startActivitySlideRight(activity, intent);
    }

    /**
     * Any exception while getting or starting the launch intent yields false; true only means
     * startActivity returned without throwing.
     */
    public boolean launchApp(Context context, String packagename) {
        PackageManager pmPackageManager = context.getPackageManager();
        boolean isSuccess = false;
        try {
            Intent intent = pmPackageManager.getLaunchIntentForPackage(packagename);
            context.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            isSuccess = false;
        }

        return isSuccess;
    }
    
    public void openAppDetails(Activity activity, String currentPackageName) {
    	Intent intent = new Intent();
    	final int apiLevel = Build.VERSION.SDK_INT;
    	if (apiLevel >= 9) { // 2.3（ApiLevel 9）以上，使用SDK提供的接口
    	    intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    	    Uri uri = Uri.fromParts(PACKAGE_SCHEME, currentPackageName, null);
    	    intent.setData(uri);
    	} else { // 2.3以下，使用非公开的接口（查看InstalledAppDetails源码）
    	    // 2.2和2.1中，InstalledAppDetails使用的APP_PKG_NAME不同。
    	    final String appPkgName = (apiLevel == 8 ? PKG_EXTRA_LEGACY
    	            : APP_PKG_NAME_EXTRA);
    	    // Below API 9 the Settings InstalledAppDetails class is addressed directly, with the
    	    // package name in an extra whose key depends on level: "pkg" on API 8 and
    	    // APP_PKG_NAME_EXTRA on API 7 and below.
    	    intent.setAction(Intent.ACTION_VIEW);
    	    intent.setClassName(SETTINGS_PACKAGE,
    	            INSTALLED_APP_DETAILS_CLASS);
    	    intent.putExtra(appPkgName, currentPackageName);
    	} 
    	// A negative request code makes startActivityForResult act like startActivity, so no
    	// result comes back.
    	activity.startActivityForResult(intent, -1);
    }

    public PackageInfo getPackageInfo(String packageName) throws NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 0);
    }

    /**
     * A null or empty name returns false without querying; any package the manager knows gives
     * true.
     */
    public boolean isInstalled(String packageName) {
    	boolean result = false;
    	if (!TextUtils.isEmpty(packageName)) {
        	try {
        		PackageInfo packageInfo = packageManager.getPackageInfo(packageName,0);
            	if (packageInfo != null) {
            		result = true;
            	}
            } catch (NameNotFoundException e) {
            }     		
    	}

        return result;
    }
    
    public void uninstallApp(String pkg) {
		// The "package:" Uri names the app to remove for ACTION_DELETE; NEW_TASK is set because
		// the start goes through the injected Context rather than an Activity.
		Uri uri = Uri.parse("package:" + pkg);
		Intent i = new Intent(Intent.ACTION_DELETE, uri);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
    }
    
    public String getAppLabel(String packageName) {
    	String name = "";
    	try {
            // For an unknown package the stack trace is printed and "" is returned.
            ApplicationInfo appInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
            name = packageManager.getApplicationLabel(appInfo).toString();
       } catch (NameNotFoundException e) {
            e.printStackTrace();
       }
       return name;
    }
    
    

}
