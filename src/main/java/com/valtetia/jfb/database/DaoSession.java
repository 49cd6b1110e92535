/*
 * Gives one unit of work its own WxLibDao and its own entity cache, built from the configuration
 * that DaoMaster registered.
 */
package com.valtetia.jfb.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig wxLibDaoConfig;

    private final WxLibDao wxLibDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that each session gets a separate identity scope; without the clone, sessions
        // would share cached entities. The map must hold WxLibDao's entry, which DaoMaster's
        // constructor registers.
        wxLibDaoConfig = daoConfigMap.get(WxLibDao.class).clone();
        wxLibDaoConfig.initIdentityScope(type);

        wxLibDao = new WxLibDao(wxLibDaoConfig, this);

        registerDao(WxLib.class, wxLibDao);
    }
    
    public void clear() {
        // Empties only the cached WxLib objects; the database rows are left untouched.
        wxLibDaoConfig.getIdentityScope().clear();
    }

    public WxLibDao getWxLibDao() {
        return wxLibDao;
    }

}
