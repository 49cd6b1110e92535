package com.valtetia.jfb;

import android.content.Context;

import com.valtetia.jfb.database.DaoMaster;
import com.valtetia.jfb.database.DaoSession;
import com.valtetia.jfb.database.WxLibDao;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * complete = false because Context is provided by AppModule, not by this module.
 */
@Module(injects = WxLibDao.class, complete = false, library = true)
public class DBModule {

	// 数据库
	@Provides
	@Singleton
	DaoMaster.DevOpenHelper provideDevOpenHelper(Context context) {
		// Opens or creates the "app.db" file. Because the helper is a singleton, every DAO shares
		// it.
		return new DaoMaster.DevOpenHelper(context, "app.db", null);
	}

	@Provides
	@Singleton
	DaoMaster provideDaoMaster(DaoMaster.DevOpenHelper devOpenHelper) {
		// getWritableDatabase opens the database on whichever thread first requests DaoMaster.
		return new DaoMaster(devOpenHelper.getWritableDatabase());
	}

	@Provides
	@Singleton
	DaoSession provideDaoSession(DaoMaster daoMaster) {
		// @Singleton, so the whole graph shares one session and all DAOs come from it.
		return daoMaster.newSession();
	}

	@Provides
	@Singleton
	WxLibDao providePhoneLibDao(DaoSession daoSession) {
		return daoSession.getWxLibDao();
	}

}
