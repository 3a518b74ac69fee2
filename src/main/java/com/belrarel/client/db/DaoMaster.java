/*
 * Sets up and serves the local SQLite schema through greenDAO. Static helpers create or drop the
 * table of each DAO. The OpenHelper classes call these helpers when Android first creates the
 * database file or upgrades it to a newer SCHEMA_VERSION. A DaoMaster instance registers the DAO
 * classes so sessions can be opened over one shared config map. The lock pattern table stays out
 * of the bulk create and drop helpers, so version upgrades rebuild the other tables but leave that
 * table's rows in place. Callers get a SQLiteDatabase from an OpenHelper, wrap it in a DaoMaster,
 * then call newSession to reach the DAOs.
 */
package com.belrarel.client.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belrarel.client.dao.ActionStatisticsDao;
import com.belrarel.client.dao.AssetsBuyDebtDao;
import com.belrarel.client.dao.AssetsDebtTransferDao;
import com.belrarel.client.dao.AssetsFullInvestDao;
import com.belrarel.client.dao.AssetsLoveInvestDao;
import com.belrarel.client.dao.AssetsMenuDao;
import com.belrarel.client.dao.AssetsOrderDao;
import com.belrarel.client.dao.AssetsUscDao;
import com.belrarel.client.dao.BankDao;
import com.belrarel.client.dao.CityDao;
import com.belrarel.client.dao.DepositDao;
import com.belrarel.client.dao.DepositDetailDao;
import com.belrarel.client.dao.IHuoBaoInvestmentRecordModelDao;
import com.belrarel.client.dao.IHuoBaoModelDao;
import com.belrarel.client.dao.IYueTouDao;
import com.belrarel.client.dao.IYueTouDetailDao;
import com.belrarel.client.dao.InsterestListDao;
import com.belrarel.client.dao.BelrarelPublicModelDao;
import com.belrarel.client.dao.LockPatternDao;
import com.belrarel.client.dao.PMBorrowInfoDao;
import com.belrarel.client.dao.PMDetailDao;
import com.belrarel.client.dao.PocketMoneyDao;
import com.belrarel.client.dao.TabH5ActionDao;
import com.belrarel.client.dao.UserAssetsDao;
import com.belrarel.client.dao.UserInfoDao;
import com.belrarel.client.dao.WhiteListDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and AbstractDaoMaster. Raising it makes Android call
     * onUpgrade on existing installs, and DevOpenHelper then drops and recreates the bulk tables,
     * which loses their rows.
     */
    public static final int SCHEMA_VERSION = 4950;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // Creates every table, which is what onCreate needs for a brand-new file. The lock pattern
        // table is created last, separately from the shared list that upgrades reuse.
        createAllTablesWithOutLockPattern(db, ifNotExists);
        LockPatternDao.createTable(db, ifNotExists);
    }

    /** Creates underlying database table using DAOs. */
    public static void createAllTablesWithOutLockPattern(SQLiteDatabase db, boolean ifNotExists) {
        BelrarelPublicModelDao.createTable(db, ifNotExists);
        DepositDao.createTable(db, ifNotExists);
        DepositDetailDao.createTable(db, ifNotExists);
        PMDetailDao.createTable(db, ifNotExists);

        PMBorrowInfoDao.createTable(db, ifNotExists);
        PocketMoneyDao.createTable(db,ifNotExists);
        IYueTouDao.createTable(db,ifNotExists);
        IYueTouDetailDao.createTable(db,ifNotExists);
        AssetsUscDao.createTable(db,ifNotExists);
        AssetsFullInvestDao.createTable(db,ifNotExists);
        AssetsBuyDebtDao.createTable(db,ifNotExists);
        AssetsDebtTransferDao.createTable(db,ifNotExists);
        AssetsOrderDao.createTable(db,ifNotExists);
        AssetsLoveInvestDao.createTable(db,ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        UserAssetsDao.createTable(db, ifNotExists);
        BankDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        ActionStatisticsDao.createTable(db, ifNotExists);
        IHuoBaoModelDao.createTable(db,ifNotExists);
        InsterestListDao.createTable(db, ifNotExists);
        IHuoBaoInvestmentRecordModelDao.createTable(db, ifNotExists);
        AssetsMenuDao.createTable(db, ifNotExists);
        TabH5ActionDao.createTable(db,ifNotExists);
        WhiteListDao.createTable(db,ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTablesWithoutLockPattern(SQLiteDatabase db, boolean ifExists) {
        BelrarelPublicModelDao.dropTable(db, ifExists);
        DepositDao.dropTable(db, ifExists);
        DepositDetailDao.dropTable(db, ifExists);
        PMDetailDao.dropTable(db, ifExists);
        PMBorrowInfoDao.dropTable(db, ifExists);
        PocketMoneyDao.dropTable(db, ifExists);
        IYueTouDao.dropTable(db,ifExists);
        IYueTouDetailDao.dropTable(db,ifExists);
        AssetsUscDao.dropTable(db,ifExists);
        AssetsFullInvestDao.dropTable(db,ifExists);
        AssetsBuyDebtDao.dropTable(db,ifExists);
        AssetsDebtTransferDao.dropTable(db,ifExists);
        AssetsOrderDao.dropTable(db,ifExists);
        AssetsLoveInvestDao.dropTable(db,ifExists);
        UserInfoDao.dropTable(db, ifExists);
        UserAssetsDao.dropTable(db, ifExists);
        BankDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        ActionStatisticsDao.dropTable(db, ifExists);
        IHuoBaoModelDao.dropTable(db,ifExists);
        InsterestListDao.dropTable(db,ifExists);
        IHuoBaoInvestmentRecordModelDao.dropTable(db,ifExists);
        TabH5ActionDao.dropTable(db,ifExists);
        WhiteListDao.dropTable(db,ifExists);
    }

    /**
     * onUpgrade is left to subclasses. SQLiteOpenHelper runs onCreate only when the file has no
     * schema version yet, so ifNotExists can be false there: no tables exist to clash with.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

    }

    /**
     * Upgrades by discarding and rebuilding data instead of migrating it, apart from the lock
     * pattern table.
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Example: going from 4300 to 4950 first drops AssetsMenu. The next branch then drops
            // the other bulk tables and recreates all of them, AssetsMenu included, empty. The
            // lock pattern table is never touched on this path.
            if (oldVersion >= 4300) {
                AssetsMenuDao.dropTable(db, true);
            }
            // SQLiteOpenHelper sends downgrades to onDowngrade rather than here, so this branch
            // holds on every upgrade it triggers.
            if (newVersion > oldVersion) {
                dropAllTablesWithoutLockPattern(db, true);
                createAllTablesWithOutLockPattern(db, false);
            }
            // Example: going from 300 to 4950 rebuilds the bulk tables, then adds the lock pattern
            // table because 300 is below 330. Any version of 330 or above skips this step.
            if (oldVersion < 330) {
                LockPatternDao.createTable(db, false);
            }
        }

    }

    /**
     * Each registerDaoClass call lets AbstractDaoMaster build that DAO's config into daoConfigMap.
     * This includes LockPatternDao and AssetsMenuDao, which have no place in the bulk drop helper,
     * so sessions can still reach them.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BelrarelPublicModelDao.class);
        registerDaoClass(DepositDao.class);
        registerDaoClass(DepositDetailDao.class);
        registerDaoClass(PMDetailDao.class);
        registerDaoClass(PMDetailDao.class);
        registerDaoClass(PMBorrowInfoDao.class);
        registerDaoClass(IYueTouDao.class);
        registerDaoClass(IYueTouDetailDao.class);
        registerDaoClass(PocketMoneyDao.class);
        registerDaoClass(AssetsUscDao.class);

        registerDaoClass(AssetsFullInvestDao.class);
        registerDaoClass(AssetsBuyDebtDao.class);
        registerDaoClass(AssetsDebtTransferDao.class);
        registerDaoClass(AssetsOrderDao.class);
        registerDaoClass(AssetsLoveInvestDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(UserAssetsDao.class);
        registerDaoClass(BankDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(LockPatternDao.class);
        registerDaoClass(AssetsMenuDao.class);
        registerDaoClass(ActionStatisticsDao.class);
        registerDaoClass(IHuoBaoModelDao.class);
        registerDaoClass(InsterestListDao.class);
        registerDaoClass(IHuoBaoInvestmentRecordModelDao.class);
        registerDaoClass(TabH5ActionDao.class);
        registerDaoClass(WhiteListDao.class);
    }

    /**
     * Each call builds a new DaoSession on the same database and config map. With the Session
     * identity scope, an entity loaded twice within that session resolves to one cached object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose caching. IdentityScopeType.None, for example, returns fresh objects
     * on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
