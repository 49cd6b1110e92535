/*
 * Resolves the distribution channel name by checking, in order, an in-memory cache, a value saved
 * in the default shared preferences for the current build's version code, and the manifest
 * metadata. A value read from the manifest is saved so that later launches skip the manifest read.
 * A saved value from another version code is ignored, so after an upgrade the manifest is read
 * again.
 */
package com.valtetia.jfb.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.valtetia.jfb.BuildConfig;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelManagerHelper {

	/**
	 * Static cache shared by all calls in the process; it is filled on the first lookup.
	 */
	private static String channelCache;

	private static final String CHANNEL_KEY = "dbchannel";
	private static final String CHANNEL_VERSION_KEY = "channel_version";
	private static final int VERSION = BuildConfig.VERSION_CODE;

	public static String getChannel(Context context) {
		String channel;

		if (!TextUtils.isEmpty(channelCache)) {
			channel = channelCache;
		} else {
			channelCache = readSavedChannel(context);
			if (!TextUtils.isEmpty(channelCache)) {
				channel = channelCache;
			} else {
				channelCache = readManifestChannel(context);
				if (!TextUtils.isEmpty(channelCache)) {
					saveChannel(context, channelCache);
					channel = channelCache;
				} else {
					// Reached only when the metadata value is an empty string; the cache then
					// stays empty, so the next call reads the manifest again.
					channel = "jfb";
				}
			}
		}

		return channel;
	}

	/**
	 * Scans the installed APK file for the first entry whose name starts with META-INF/ plus
	 * prefix, and returns the text after its first underscore; e.g. entry "META-INF/chn_abc_1"
	 * yields "abc_1". No matching entry, or an entry with no underscore followed by text, yields
	 * "".
	 */
	private static String readChannelFromApk(Context context, String prefix) {
		String channel = "";
		ZipFile zipFile = null;
		String folder = "META-INF/" + prefix;
		ApplicationInfo appinfo = context.getApplicationInfo();
		String sourceDir = appinfo.sourceDir;
		try {
			zipFile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String name = entry.getName();
				if (name.startsWith(folder)) {
					channel = name;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String[] split = channel.split("_");
		if (split.length >= 2) {
			channel = channel.substring(split[0].length() + 1);
		} else {
			channel = "";
		}
		return channel;
	}

	private static String readSavedChannel(Context context) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		// A stored version of -1 means nothing was saved; the saved channel is used only when this
		// same version code stored it.
		int version = settings.getInt(CHANNEL_VERSION_KEY, -1);
		String channel = "";
		if (version != -1 && VERSION == version) {
			channel = settings.getString(CHANNEL_KEY, "");
		}
		return channel;
	}

	private static void saveChannel(Context context, String channel) {
		final SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		final SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString(CHANNEL_KEY, channel);
		editor.putInt(CHANNEL_VERSION_KEY, VERSION);
		// apply writes in the background, so for the rest of this process the static cache, not
		// the preferences, provides the value.
		editor.apply();
	}

	private static String readManifestChannel(Context context) {
		Object value = null;
		PackageManager pckMgr = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pckMgr.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null) {
				// Any exception while reading metadata is ignored and "jfb" is used; a non-string
				// metadata value is returned through toString.
				value = appInfo.metaData.get("UMENG_CHANNEL");
			}
		} catch (Exception e) {

		}
		if (null == value) {
			value = "jfb";
		}
		return value.toString();
	}

}
