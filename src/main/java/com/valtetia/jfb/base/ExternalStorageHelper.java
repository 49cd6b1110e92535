/*
 * Finds a messaging app's media under external storage, prepares copies of a video and its
 * thumbnail for AutoBaoService, and offers helpers for app directories and mount state. The static
 * video methods share one path. getMicroMsgAccountPath picks an account folder, then the caller
 * lists its video subfolder, sorts it with ComparatorFileTime, picks a match and copies it to
 * fixed names that start with temp. The searches skip names that start with temp. Failures show up
 * as toasts, log lines or a null return.
 */
package com.valtetia.jfb.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.valtetia.jfb.beans.ComparatorFileTime;
import com.valtetia.jfb.services.AutoBaoService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.FileUtils;

@Singleton
public class ExternalStorageHelper {

    private final static String LOG_TAG = "ExternalStorageHelper";

    /**
     * Kept for the singleton's lifetime; only getAppDir reads it, to ask for the app-specific
     * external files directory.
     */
    private Context context;

    @Inject
    public ExternalStorageHelper(Context context) {
        this.context = context;
    }

    /**
     * Joins the storage root, a fixed subfolder and the chosen account directory name. Returns
     * null when the root is empty, when the subfolder is missing, unlistable or empty, or when it
     * holds no directory. Each case except the last also shows a toast.
     */
    public static String getMicroMsgAccountPath(Context context) {
        String file_path;
        String path = Environment.getExternalStorageDirectory().getPath();   //SD卡的路径
        // An empty root shows a toast and then falls through to the final return null.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, "\u627e\u4e0d\u5230SD\u5361\u8def\u5f84", Toast.LENGTH_SHORT).show();
        } else {
            // The separator is added only when the root lacks one, so both /sdcard/ and /sdcard
            // end up with exactly one slash before the subfolder.
            if (path.endsWith("/")) {
                file_path = path + "tencent/MicroMsg/";
            } else {
                file_path = path + "/tencent/MicroMsg/";
            }
            File file = new File(file_path);
            if (!file.exists()) {
                Toast.makeText(context, "micro msg path not found", Toast.LENGTH_SHORT).show();
            } else {
                File[] files = file.listFiles();
                // listFiles gives null when the path is not a readable directory; that case and an
                // empty folder both end in a toast and null.
                if (files == null || files.length == 0) {
                    Toast.makeText(context, "micro msg path list null", Toast.LENGTH_SHORT).show();
                    return null;
                } else {
                    List<File> arrayList = new ArrayList<>();
                    Collections.addAll(arrayList, files);
                    // The sort only matters for ties: the loop keeps the longest name, and among
                    // names of equal length the one earliest in ComparatorFileTime order stays.
                    Collections.sort(arrayList, new ComparatorFileTime());
                    String friend_name = null;
                    // the account folder is taken to be the longest directory name not containing "temp"
                    for (File temp : arrayList) {
                        if (temp.isDirectory()) {
                            String name = temp.getName();
                            if (!TextUtils.isEmpty(name)) {
                                // The first directory seeds the choice whatever its name; a later
                                // one replaces it only if it is strictly longer and does not
                                // contain temp. For example, with directories abc and then
                                // abcdef12, the result ends in abcdef12.
                                if (TextUtils.isEmpty(friend_name)) {
                                    friend_name = name;
                                }
                                if (name.length() > friend_name.length()) {
                                    if (!name.contains("temp")) {
                                        friend_name = name;
                                    }
                                }
                            }
                        }
                    }
                    // null when the folder holds no directory
                    return friend_name == null ? null : file_path + friend_name;
                }
            }
        }
        return null;
    }

    /**
     * Copies the first .mp4 from the account's video folder to a fixed temp name, and places a
     * thumbnail beside it. The thumbnail is a .jpg whose name starts with the video's base name,
     * or else a frame grabbed from the video. Returns the two copies. Returns null when the
     * account, the folder or the video is missing. I/O and media errors are thrown to the caller.
     */
    public static File[] getLatestVideoWithThumb(AutoBaoService service) throws Exception {
        String picPath = ExternalStorageHelper.getMicroMsgAccountPath(service.getApplicationContext());
        if (TextUtils.isEmpty(picPath)) {
            Toast.makeText(service, "find account path failed.", Toast.LENGTH_SHORT).show();
            return null;
        }
        File find_video_path = new File(picPath + "/video/");
        if (find_video_path.exists()) {
            File[] find_files = find_video_path.listFiles();
            List<File> arrayList = new ArrayList<>();
            Collections.addAll(arrayList, find_files);
            Collections.sort(arrayList, new ComparatorFileTime());
            File find_file = null;
            // Takes the first .mp4 in ComparatorFileTime order and skips names that begin with
            // temp, so the fixed-name copies made below are never used as sources.
            for (File temp : arrayList) {
                if (temp.getName().startsWith("temp")) {
                    continue;
                }
                if (temp.getName().endsWith(".mp4")) {
                    find_file = temp;
                    break;
                }
            }
            if (find_file == null) {
                Log.d(LOG_TAG, "find video file null");
                return null;
            } else {
                Log.d(LOG_TAG, "friend video path: " + find_file.getAbsolutePath());
                // This is a fixed destination beside the originals, so every call overwrites the
                // same copy.
                File video_file = new File(find_video_path, "tempabcedfghijklmnopq.mp4");
                if (!video_file.exists()) {
                    video_file.createNewFile();
                }
                FileUtils.copyFile(find_file, video_file);
                String file_name = find_file.getName();
                // Strips the four-character .mp4 suffix, so 1a2b.mp4 becomes 1a2b and a thumbnail
                // such as 1a2b.jpg passes the prefix test below.
                file_name = file_name.substring(0, file_name.length() - 4);
                File find_thumb_file = null;
                for (File temp : arrayList) {
                    if (temp.getName().startsWith(file_name)) {
                        if (temp.getName().endsWith(".jpg")) {
                            find_thumb_file = temp;
                            break;
                        }
                    }
                }
                File thumb_file = new File(find_video_path, "tempabcedfghijklmnopq.mp4.thumb");
                if (!thumb_file.exists()) {
                    thumb_file.createNewFile();
                }
                // When no matching .jpg exists, a frame is taken from the video and saved as the
                // thumbnail. release sits in finally, so the retriever is freed even if
                // setDataSource throws.
                if (find_thumb_file == null) {
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    Bitmap bitmap;
                    try {
                        media.setDataSource(find_file.getAbsolutePath());
                        bitmap = media.getFrameAtTime();
                        Log.d(LOG_TAG, "" + media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE));
                    } finally {
                        media.release();
                    }
                    // The frame is written as JPEG at quality 60 out of 100, and the stream is
                    // closed in finally whether or not compress succeeds.
                    FileOutputStream out = new FileOutputStream(thumb_file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                        out.flush();
                    } finally {
                        out.close();
                    }
                } else {
                    FileUtils.copyFile(find_thumb_file, thumb_file);
                }
                // Both slots stay null unless both copies exist, so callers get either a full pair
                // or two nulls, never a half-filled array.
                File[] return_files = new File[2];
                if (video_file.exists() && thumb_file.exists()) {
                    return_files[0] = video_file;
                    return_files[1] = thumb_file;
                }
                return return_files;
            }
        } else {
            Log.d(LOG_TAG, "find video path failed.");
            return null;
        }
    }

    /**
     * Works the other way round from getLatestVideoWithThumb. It finds the first .jpg (in
     * ComparatorFileTime order, with temp names skipped), then the first .mp4 whose name starts
     * with that image's base name, and copies both to the fixed temp names. Returns null when the
     * account, folder, image or video is missing. Throws no checked exception.
     */
    public static File[] getLatestThumbWithVideo(AutoBaoService service) {
        String picPath = ExternalStorageHelper.getMicroMsgAccountPath(service.getApplicationContext());
        if (TextUtils.isEmpty(picPath)) {
            Toast.makeText(service, "find account path failed.", Toast.LENGTH_SHORT).show();
            return null;
        }
        File find_video_path = new File(picPath + "/video/");
        if (find_video_path.exists()) {
            File[] find_files = find_video_path.listFiles();
            List<File> arrayList = new ArrayList<>();
            Collections.addAll(arrayList, find_files);
            Collections.sort(arrayList, new ComparatorFileTime());
            File find_file = null;
            for (File temp : arrayList) {
                if (temp.getName().startsWith("temp")) {
                    continue;
                }
                if (temp.getName().endsWith(".jpg")) {
                    find_file = temp;
                    break;
                }
            }
            if (find_file == null) {
                Log.d("VideoHelper", "find thumb file null");
                return null;
            }
            String file_name = find_file.getName();
            // Drops the .jpg suffix, so 1a2b.jpg becomes 1a2b and 1a2b.mp4 is then found.
            file_name = file_name.substring(0, file_name.length() - 4);
            File find_video_file = null;
            for (File temp : arrayList) {
                if (temp.getName().startsWith(file_name)) {
                    if (temp.getName().endsWith(".mp4")) {
                        find_video_file = temp;
                        break;
                    }
                }
            }
            if (find_video_file == null) {
                Log.d("VideoHelper", "find video file null");
                return null;
            } else {
                Log.d("VideoHelper", "friend video path: " + find_video_file.getAbsolutePath() + " " + find_file.getAbsolutePath());
                File temp_video_file = new File(find_video_path, "tempabcedfghijklmnopq.mp4");
                File temp_thumb_file = new File(find_video_path, "tempabcedfghijklmnopq.mp4.thumb");
                // Failures here are only printed, and the temp files are dropped so that the
                // originals are returned.
                try {
                    if (!temp_video_file.exists()) {
                        temp_video_file.createNewFile();
                    }
                    if (!temp_thumb_file.exists()) {
                        temp_thumb_file.createNewFile();
                    }
                    FileUtils.copyFile(find_video_file, temp_video_file);
                    FileUtils.copyFile(find_file, temp_thumb_file);
                } catch (Exception e) {
                    e.printStackTrace();
                    temp_video_file.delete();
                    temp_thumb_file.delete();
                }
                // find_video_file and find_file are both non-null at this point, so the fallback
                // branch also fills every slot.
                File[] return_files = new File[2];
                if (temp_video_file.exists() && temp_thumb_file.exists()) {
                    return_files[0] = temp_video_file;
                    return_files[1] = temp_thumb_file;
                } else {
                    return_files[0] = find_video_file;
                    return_files[1] = find_file;
                }
                return return_files;
            }
        } else {
            Log.d("VideoHelper", "find video path failed.");
            return null;
        }
    }

    /**
     * Returns the most recently modified tempvideo .mp4 and the most recently modified tempvideo
     * .thumb from the account's video folder. It uses lastModified directly rather than
     * ComparatorFileTime. Returns null when the account, the folder or either file is missing.
     */
    public static File[] getTempVideoFiles(AutoBaoService service) throws Exception {
        File share_temp_video_file = null, share_temp_image_file = null;
        String picPath = ExternalStorageHelper.getMicroMsgAccountPath(service.getApplicationContext());
        if (TextUtils.isEmpty(picPath)) {
            Toast.makeText(service, "find account path failed.", Toast.LENGTH_SHORT).show();
            return null;
        }
        File find_video_path = new File(picPath + "/video/");
        if (find_video_path.exists()) {
            // Starting at -1 lets any file win the first comparison, even one whose lastModified
            // reports 0 because its time could not be read.
            long lastModified = -1;
            long lastModifiedThumb = -1;
            File[] files = find_video_path.listFiles();
            for (File file : files) {
                String name = file.getName();
                // Only names that start with tempvideo count, so the tempabcedfghijklmnopq copies
                // made by the other methods are not picked. The video and the thumb are tracked
                // separately and need not share a base name.
                if (name.startsWith("tempvideo")) {
                    if (name.endsWith(".mp4") && file.lastModified() > lastModified) {
                        lastModified = file.lastModified();
                        share_temp_video_file = file;
                    } else if (name.endsWith(".thumb") && file.lastModified() > lastModifiedThumb) {
                        lastModifiedThumb = file.lastModified();
                        share_temp_image_file = file;
                    }
                }
            }
            // Both files are required, so finding only one is logged and handled the same as
            // finding none.
            if (share_temp_video_file == null || share_temp_image_file == null) {
                Log.d(LOG_TAG, "temp_video_file == null || temp_thumb_file == null");
                return null;
            } else {
                File[] return_files = new File[2];
                return_files[0] = share_temp_video_file;
                return_files[1] = share_temp_image_file;

                return return_files;
            }
        } else {
            Log.d(LOG_TAG, "find temp video path failed.");
            return null;
        }
    }

    /**
     * Builds a path below the storage root that ends in a slash, without checking that it exists;
     * returns null when the root path is empty, and unlike getMicroMsgAccountPath shows no toast.
     */
    public static String getWeiXinPath() {
        String weixin;
        String path = Environment.getExternalStorageDirectory().getPath();   //SD卡的路径
        if (TextUtils.isEmpty(path)) {
            weixin = null;
        } else {
            if (path.endsWith("/")) {
                weixin = path + "tencent/MicroMsg/WeiXin/";
            } else {
                weixin = path + "/tencent/MicroMsg/WeiXin/";
            }
        }
        return weixin;
    }

    /**
     * Follows the same steps as getWeiXinPath; only the last folder name differs.
     */
    public static String getWeChatPath() {
        String weixin;
        String path = Environment.getExternalStorageDirectory().getPath();   //SD卡的路径
        if (TextUtils.isEmpty(path)) {
            weixin = null;
        } else {
            if (path.endsWith("/")) {
                weixin = path + "tencent/MicroMsg/WeChat/";
            } else {
                weixin = path + "/tencent/MicroMsg/WeChat/";
            }
        }
        return weixin;
    }

    /**
     * Returns the absolute storage root, or null if the Environment call throws; the exception is
     * only printed.
     */
    public String getExternalStoragePath() {
        String sdpath = null;
        try {
            sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sdpath;
    }

    /**
     * True only when path is exactly the root or the root plus one slash. A subfolder such as
     * root/DCIM gives false, and so does a null or empty value on either side.
     */
    public boolean isExternalStoragePath(String path) {
        String sdPath = getExternalStoragePath();
        return !TextUtils.isEmpty(path) && !TextUtils.isEmpty(sdPath)
                && (path.equals(sdPath) || path.equals(sdPath + "/"));
    }

    public File getCacheDir() {
        return getAppDir("cache");
    }

    /**
     * Prefers the app-specific external files directory when storage is mounted.
     * getExternalFilesDir may return null, and that case takes the fallback. Returns null only if
     * a call in the try block throws before the fallback is set.
     */
    public File getAppDir(String dirName) {
        File dir = null;
        try {
            if (isExternalStorageMounted()) {
                dir = context.getExternalFilesDir(dirName);
            }
            if (dir == null) {
                // This fallback is used when storage is unmounted or no directory was returned; it
                // is only a path, and the directory is not created here.
                dir = new File("/sdcard/android/data/com.valtetia.jfb/" + dirName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dir;
    }

    /**
     * This file and getTempCardFile both sit in getAppDir("cache"), so they follow the same choice
     * between the mounted directory and the fallback.
     */
    public File getApkFile() {
        return new File(getCacheDir(), "wsgj.apk");
    }

    public File getTempCardFile() {
        return new File(getCacheDir(), "temp_card.jpg");
    }

    /**
     * Any exception from the Environment call is swallowed and reported as not mounted.
     */
    public boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            mounted = Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState());
        } catch (Exception e) {
        }

        return mounted;
    }
}
