package com.valtetia.jfb;

import android.app.Application;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.valtetia.jfb.base.ChannelManagerHelper;

import dagger.ObjectGraph;

import java.io.File;
import java.util.Arrays;

public class MyApp extends Application {

	private static MyApp instance;

	private ObjectGraph objectGraph;

	private void initObjectGraph() {
		// toArray produces the Object[] that ObjectGraph.create takes as varargs. Both modules go
		// into one graph because DBModule needs the Context that AppModule provides.
		objectGraph = ObjectGraph.create(Arrays.asList(new AppModule(instance),
                new DBModule()).toArray());
		// Relies on the members/com.valtetia.jfb.MyApp entry in AppModule's injects.
		objectGraph.inject(this);
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public ObjectGraph getObjectGraph() {
		return objectGraph;
	}

	/**
	 * RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops alpha, which halves
	 * decoded bitmap memory.
	 */
	public void initImageLoader() {
		// UIL
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(100)).build();
		File cacheDir = StorageUtils.getCacheDirectory(this);
		// The disk cache under cacheDir has no size limit. Its file names come from hash codes of
		// the image URIs.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPoolSize(4)
				.threadPriority(3).tasksProcessingOrder(QueueProcessingType.FIFO).denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(cacheDir))
				.imageDecoder(new BaseImageDecoder(false))
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(this)).defaultDisplayImageOptions(options).build();
		ImageLoader.getInstance().init(config);

	}

	void initAnalytics() {
		try{
			String umengChanel = ChannelManagerHelper.getChannel(instance);

			// Only flavors other than "jfb" prefix the channel: flavor "x" with channel "y" gives
			// "x_y". With FLAVOR "jfb", the channel is used exactly as read.
			if (!BuildConfig.FLAVOR.equals("jfb"))
				umengChanel = BuildConfig.FLAVOR + '_' + umengChanel;


			MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(instance, "YOUR_UMENG_APP_KEY", umengChanel));
		}
		catch (Exception exp)
		{
		}

	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before initObjectGraph and initAnalytics, which both read instance. It is
		// null until this line runs.
		instance = this;

		initObjectGraph();

		initImageLoader();

		initAnalytics();

	}
	
}
