/*
 * Gives the app's generic data calls their DAOs. The constructor takes the configs that DaoMaster
 * registered, copies each one and gives the copy the requested identity scope. It then builds the
 * two DAOs and registers them by entity class, so insertOrReplace, loadAll, delete and deleteAll
 * on the session find the right DAO.
 */
package com.pelletro.flopdecision.Enity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The app's greenDAO session: one DAO per entity, as greenDAO's generator writes it.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig flopDataDaoConfig;
    private final DaoConfig flopData02DaoConfig;

    private final FlopDataDao flopDataDao;
    private final FlopData02Dao flopData02Dao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope does not alter the master's shared config or any
        // other session built from it.
        flopDataDaoConfig = daoConfigMap.get(FlopDataDao.class).clone();
        flopDataDaoConfig.initIdentityScope(type);

        flopData02DaoConfig = daoConfigMap.get(FlopData02Dao.class).clone();
        flopData02DaoConfig.initIdentityScope(type);

        flopDataDao = new FlopDataDao(flopDataDaoConfig, this);
        flopData02Dao = new FlopData02Dao(flopData02DaoConfig, this);

        registerDao(FlopData.class, flopDataDao);
        registerDao(FlopData02.class, flopData02Dao);
    }

    public FlopDataDao getFlopDataDao() {
        return flopDataDao;
    }

    public FlopData02Dao getFlopData02Dao() {
        return flopData02Dao;
    }

}
