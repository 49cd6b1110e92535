package com.valtetia.jfb;

import android.content.Context;
import android.content.pm.PackageManager;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.valtetia.jfb.components.otto.BusProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Business:应用上下文 <br>
 * 
 */
@Module(
		library = true,
		complete = false,
		injects = {
			MyApp.class,
		})
public class AppModule {

	// Kept for the module's lifetime. MyApp passes its Application instance here.
	Context context;

	public AppModule(Context context) {
		super();
		this.context = context;
	}

	@Provides
	@Singleton
	Context provideContext() {
		return context;
	}

	@Provides
	@Singleton
	PackageManager providePackageManager(Context context) {
		return context.getPackageManager();
	}

	// Bus is taken from the BusProvider binding rather than from BusProvider.INSTANCE directly.
	// Replacing that binding therefore also changes the Bus.
	@Provides
	@Singleton
	Bus provideMainBus(BusProvider busProvider) {
		return busProvider.getBus();
	}

	@Provides
	@Singleton
	BusProvider provideBusProvider() {
		return BusProvider.INSTANCE;
	}



	// @Singleton gives one client per graph, shared by every class that gets it injected.
	@Provides
	@Singleton
	OkHttpClient provideOKHttpClient() {
		return new OkHttpClient();
	}
}
