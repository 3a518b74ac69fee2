/*
 * Builds, for one database connection, the set of per-table DAOs the app reads and writes through.
 * The constructor runs three passes in a fixed order. First it copies each DAO class's config from
 * the master map and gives the copy this session's identity scope. Next it constructs each DAO on
 * its copy with a back reference to the session. Last it registers each DAO under its entity
 * class, the registry AbstractDaoSession's generic entity methods such as insert or load use to
 * find a DAO from an object's class; the getters hand out the same instances for typed access.
 */
package com.belrarel.client.db;

import android.database.sqlite.SQLiteDatabase;

import com.belrarel.client.dao.ActionStatisticsDao;
import com.belrarel.client.dao.AssetsBuyDebtDao;
import com.belrarel.client.dao.AssetsDebtTransferDao;
import com.belrarel.client.dao.AssetsFullInvestDao;
import com.belrarel.client.dao.AssetsLoveInvestDao;
import com.belrarel.client.dao.AssetsMenuDao;
import com.belrarel.client.dao.AssetsOrderDao;
import com.belrarel.client.dao.AssetsUscDao;
import com.belrarel.client.dao.BankDao;
import com.belrarel.client.dao.BelrarelPublicModelDao;
import com.belrarel.client.dao.CityDao;
import com.belrarel.client.dao.DepositDao;
import com.belrarel.client.dao.DepositDetailDao;
import com.belrarel.client.dao.IHuoBaoInvestmentRecordModelDao;
import com.belrarel.client.dao.IHuoBaoModelDao;
import com.belrarel.client.dao.IYueTouDao;
import com.belrarel.client.dao.IYueTouDetailDao;
import com.belrarel.client.dao.InsterestListDao;
import com.belrarel.client.dao.LockPatternDao;
import com.belrarel.client.dao.PMBorrowInfoDao;
import com.belrarel.client.dao.PMDetailDao;
import com.belrarel.client.dao.PocketMoneyDao;
import com.belrarel.client.dao.TabH5ActionDao;
import com.belrarel.client.dao.UserAssetsDao;
import com.belrarel.client.dao.UserInfoDao;
import com.belrarel.client.dao.WhiteListDao;
import com.belrarel.client.model.ActionStatistics;
import com.belrarel.client.model.AssetsBuyDebt;
import com.belrarel.client.model.AssetsDebtTransfer;
import com.belrarel.client.model.AssetsFullInvest;
import com.belrarel.client.model.AssetsLoveInvest;
import com.belrarel.client.model.AssetsMenu;
import com.belrarel.client.model.AssetsOrder;
import com.belrarel.client.model.AssetsUsc;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.City;
import com.belrarel.client.model.DepositDetail;
import com.belrarel.client.model.DepositModel;
import com.belrarel.client.model.IHuoBaoInvestmentRecordModel;
import com.belrarel.client.model.IHuoBaoModel;
import com.belrarel.client.model.InsterestListModel;
import com.belrarel.client.model.IyuetouDetailModel;
import com.belrarel.client.model.IyuetouModel;
import com.belrarel.client.model.LockPattern;
import com.belrarel.client.model.PMBorrowInfo;
import com.belrarel.client.model.PMDetail;
import com.belrarel.client.model.PocketMoney;
import com.belrarel.client.model.TabH5Action;
import com.belrarel.client.model.UserAssets;
import com.belrarel.client.model.UserBankCard;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.model.WhiteListModel;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per table registered in DaoMaster, each on its own copy of the master's DaoConfig
 * with the session's identity scope. Made by DaoMaster.newSession; MyApplication keeps one.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, private to this session: it carries the table description from the
     * master map plus the identity scope made by initConfig, and each is handed to exactly one DAO
     * below.
     */
    private final DaoConfig belrarelPublicModelDaoConfig;
    private final DaoConfig depositDaoConfig;
    private final DaoConfig depositDetailDaoConfig;
    private final DaoConfig pMDetailDaoConfig;
    private final DaoConfig pMBorrowInfoDaoConfig;
    private final DaoConfig iYueTouDaoConfig;
    private final DaoConfig iYueTouDetailDaoConfig;
    private final DaoConfig pocketMoneyDaoConfig;
    private final DaoConfig assetsUscDaoConfig;
    private final DaoConfig assetsFullInvestDaoConfig;
    private final DaoConfig assetsBuyDebtDaoConfig;
    private final DaoConfig assetsDebtTransferDaoConfig;
    private final DaoConfig assetsOrderDaoConfig;
    private final DaoConfig assetsLoveInvestDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig userAssetsDaoConfig;
    private final DaoConfig bankDaoConfig;
    private final DaoConfig cityDaoConfig;
    private final DaoConfig lockPatternDaoConfig;
    private final DaoConfig assetsMenuDaoConfig;
    private final DaoConfig actionStatisticsDaoConfig;
    private final DaoConfig iHuoBaoModelDaoConfig;
    private final DaoConfig insterestListDaoConfig;
    private final DaoConfig iHuoBaoInvestmentRecordModelDaoConfig;
    private final DaoConfig tabH5ActionDaoConfig;
    private final DaoConfig whiteListDaoConfig;

    /**
     * Each DAO is created once in the constructor and never replaced, so every caller holding this
     * session works on the same instance and, with a caching identity scope, on the same cached
     * entities.
     */
    private final BelrarelPublicModelDao belrarelPublicModelDao;
    private final DepositDao depositDao;
    private final DepositDetailDao depositDetailDao;
    private final PMDetailDao pMDetailDao;
    private final PMBorrowInfoDao pMBorrowInfoDao;
    private final IYueTouDao iYueTouDao;
    private final IYueTouDetailDao iYueTouDetailDao;
    private final PocketMoneyDao pocketMoneyDao;
    private final AssetsUscDao assetsUscDao;
    private final AssetsFullInvestDao assetsFullInvestDao;
    private final AssetsBuyDebtDao assetsBuyDebtDao;
    private final AssetsDebtTransferDao assetsDebtTransferDao;
    private final AssetsOrderDao assetsOrderDao;
    private final AssetsLoveInvestDao assetsLoveInvestDao;
    private final UserInfoDao userInfoDao;
    private final UserAssetsDao userAssetsDao;
    private final BankDao bankDao;
    private final CityDao cityDao;
    private final LockPatternDao lockPatternDao;
    private final AssetsMenuDao assetsMenuDao;
    private final ActionStatisticsDao actionStatisticsDao;
    private final IHuoBaoModelDao iHuoBaoModelDao;
    private final InsterestListDao insterestListDao;
    private final IHuoBaoInvestmentRecordModelDao iHuoBaoInvestmentRecordModelDao;
    private final TabH5ActionDao tabH5ActionDao;
    private final WhiteListDao whiteListDao;

    /**
     * Every DAO class must have been registered in DaoMaster, or its config is missing here.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database for the session's own operations; each DAO reaches the
        // database through its config.
        super(db);

        // The configs are built before any DAO because each DAO constructor takes its finished
        // config; type decides caching, e.g. IdentityScopeType.Session makes two loads of the same
        // key return one object, while None makes each load a new one.
        belrarelPublicModelDaoConfig = initConfig(daoConfigMap, BelrarelPublicModelDao.class, type);
        depositDaoConfig = initConfig(daoConfigMap, DepositDao.class, type);
        depositDetailDaoConfig = initConfig(daoConfigMap, DepositDetailDao.class, type);
        pMDetailDaoConfig = initConfig(daoConfigMap, PMDetailDao.class, type);
        pMBorrowInfoDaoConfig = initConfig(daoConfigMap, PMBorrowInfoDao.class, type);
        iYueTouDaoConfig = initConfig(daoConfigMap, IYueTouDao.class, type);
        iYueTouDetailDaoConfig = initConfig(daoConfigMap, IYueTouDetailDao.class, type);
        pocketMoneyDaoConfig = initConfig(daoConfigMap, PocketMoneyDao.class, type);
        assetsUscDaoConfig = initConfig(daoConfigMap, AssetsUscDao.class, type);
        assetsFullInvestDaoConfig = initConfig(daoConfigMap, AssetsFullInvestDao.class, type);
        assetsBuyDebtDaoConfig = initConfig(daoConfigMap, AssetsBuyDebtDao.class, type);
        assetsDebtTransferDaoConfig = initConfig(daoConfigMap, AssetsDebtTransferDao.class, type);
        assetsOrderDaoConfig = initConfig(daoConfigMap, AssetsOrderDao.class, type);
        assetsLoveInvestDaoConfig = initConfig(daoConfigMap, AssetsLoveInvestDao.class, type);
        userInfoDaoConfig = initConfig(daoConfigMap, UserInfoDao.class, type);
        userAssetsDaoConfig = initConfig(daoConfigMap, UserAssetsDao.class, type);
        bankDaoConfig = initConfig(daoConfigMap, BankDao.class, type);
        cityDaoConfig = initConfig(daoConfigMap, CityDao.class, type);
        lockPatternDaoConfig = initConfig(daoConfigMap, LockPatternDao.class, type);
        assetsMenuDaoConfig = initConfig(daoConfigMap, AssetsMenuDao.class, type);
        actionStatisticsDaoConfig = initConfig(daoConfigMap, ActionStatisticsDao.class, type);
        iHuoBaoModelDaoConfig = initConfig(daoConfigMap, IHuoBaoModelDao.class, type);
        insterestListDaoConfig = initConfig(daoConfigMap, InsterestListDao.class, type);
        iHuoBaoInvestmentRecordModelDaoConfig = initConfig(daoConfigMap, IHuoBaoInvestmentRecordModelDao.class, type);
        tabH5ActionDaoConfig = initConfig(daoConfigMap, TabH5ActionDao.class, type);
        whiteListDaoConfig = initConfig(daoConfigMap, WhiteListDao.class, type);

        // Passing this lets a DAO reach its session; every config it needs is already in place
        // from the pass above.
        belrarelPublicModelDao = new BelrarelPublicModelDao(belrarelPublicModelDaoConfig, this);
        depositDao = new DepositDao(depositDaoConfig, this);
        depositDetailDao = new DepositDetailDao(depositDetailDaoConfig, this);
        pMDetailDao = new PMDetailDao(pMDetailDaoConfig, this);
        pMBorrowInfoDao = new PMBorrowInfoDao(pMBorrowInfoDaoConfig, this);
        iYueTouDao = new IYueTouDao(iYueTouDaoConfig, this);
        iYueTouDetailDao = new IYueTouDetailDao(iYueTouDetailDaoConfig, this);
        pocketMoneyDao = new PocketMoneyDao(pocketMoneyDaoConfig, this);
        assetsUscDao = new AssetsUscDao(assetsUscDaoConfig, this);
        assetsFullInvestDao = new AssetsFullInvestDao(assetsFullInvestDaoConfig, this);
        assetsBuyDebtDao = new AssetsBuyDebtDao(assetsBuyDebtDaoConfig, this);
        assetsDebtTransferDao = new AssetsDebtTransferDao(assetsDebtTransferDaoConfig, this);
        assetsOrderDao = new AssetsOrderDao(assetsOrderDaoConfig, this);
        assetsLoveInvestDao = new AssetsLoveInvestDao(assetsLoveInvestDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        userAssetsDao = new UserAssetsDao(userAssetsDaoConfig, this);
        bankDao = new BankDao(bankDaoConfig, this);
        cityDao = new CityDao(cityDaoConfig, this);
        lockPatternDao = new LockPatternDao(lockPatternDaoConfig, this);
        assetsMenuDao = new AssetsMenuDao(assetsMenuDaoConfig, this);
        actionStatisticsDao = new ActionStatisticsDao(actionStatisticsDaoConfig, this);
        iHuoBaoModelDao = new IHuoBaoModelDao(iHuoBaoModelDaoConfig, this);
        insterestListDao = new InsterestListDao(insterestListDaoConfig, this);
        iHuoBaoInvestmentRecordModelDao = new IHuoBaoInvestmentRecordModelDao(iHuoBaoInvestmentRecordModelDaoConfig, this);
        tabH5ActionDao = new TabH5ActionDao(tabH5ActionDaoConfig, this);
        whiteListDao = new WhiteListDao(whiteListDaoConfig, this);

        // The registry key is the entity class, not the DAO name, so lookups go by the model
        // class: a UserBankCard goes to bankDao and a DepositModel to depositDao. Adding a table
        // means a config, a DAO and a registration line here, plus a getter if callers need typed
        // access.
        registerDao(BelrarelPublicModel.class, belrarelPublicModelDao);
        registerDao(DepositModel.class, depositDao);
        registerDao(DepositDetail.class, depositDetailDao);
        registerDao(PMDetail.class, pMDetailDao);
        registerDao(PMBorrowInfo.class, pMBorrowInfoDao);
        registerDao(IyuetouModel.class, iYueTouDao);
        registerDao(IyuetouDetailModel.class, iYueTouDetailDao);
        registerDao(PocketMoney.class, pocketMoneyDao);
        registerDao(AssetsUsc.class, assetsUscDao);
        registerDao(AssetsFullInvest.class, assetsFullInvestDao);
        registerDao(AssetsBuyDebt.class, assetsBuyDebtDao);
        registerDao(AssetsDebtTransfer.class, assetsDebtTransferDao);
        registerDao(AssetsOrder.class, assetsOrderDao);
        registerDao(AssetsLoveInvest.class, assetsLoveInvestDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(UserAssets.class, userAssetsDao);
        registerDao(UserBankCard.class, bankDao);
        registerDao(City.class, cityDao);
        registerDao(LockPattern.class, lockPatternDao);
        registerDao(AssetsMenu.class, assetsMenuDao);
        registerDao(ActionStatistics.class, actionStatisticsDao);
        registerDao(IHuoBaoModel.class, iHuoBaoModelDao);
        registerDao(InsterestListModel.class, insterestListDao);
        registerDao(IHuoBaoInvestmentRecordModel.class, iHuoBaoInvestmentRecordModelDao);
        registerDao(TabH5Action.class, tabH5ActionDao);
        registerDao(WhiteListModel.class, whiteListDao);
    }

    /**
     * Copies the master's config so that this session's identity scope is its own.
     */
    private static DaoConfig initConfig(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                        Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // get returns null for a DAO class absent from the master map, and the clone then throws
        // NullPointerException, so a missing registration fails when the session is built rather
        // than on first use. Cloning keeps the master's config, which every session starts from,
        // free of this session's scope.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        // Each session gets a fresh scope, so entities cached by one session are not returned by
        // another; with IdentityScopeType.None no cache is made at all.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Each getter returns the field set in the constructor, never null, and the same instance on
     * every call for the life of the session.
     */
    public AssetsDebtTransferDao getAssetsDebtTransferDao() {
        return assetsDebtTransferDao;
    }

    public AssetsBuyDebtDao getAssetsBuyDebtDao() {
        return assetsBuyDebtDao;
    }

    /**
     * Typed access to the DAO of AssetsFullInvest rows; the same instance is also found through
     * the registry by the entity class.
     */
    public AssetsFullInvestDao getAssetsFullInvertDao() {
        return assetsFullInvestDao;
    }

    public AssetsLoveInvestDao getAssetsLoveInvertDao() {
        return assetsLoveInvestDao;
    }

    public AssetsMenuDao getAssetsMenuDao() {
        return assetsMenuDao;
    }

    public AssetsOrderDao getAssetsOrderDao() {
        return assetsOrderDao;
    }

    public AssetsUscDao getAssetsUscDao() {
        return assetsUscDao;
    }

    /**
     * The bank DAO serves UserBankCard entities, the class it is registered under.
     */
    public BankDao getBankDao() {
        return bankDao;
    }

    public CityDao getCityDao() {
        return cityDao;
    }

    public DepositDao getDepositDao() {
        return depositDao;
    }

    public IHuoBaoModelDao getIHuoBaoModelDao() {
        return iHuoBaoModelDao;
    }

    /**
     * Returns the DAO for IHuoBaoInvestmentRecordModel entities, kept apart from the IHuoBaoModel
     * DAO with its own config and scope.
     */
    public IHuoBaoInvestmentRecordModelDao getIHuoBaoInvestmentRecordModelDao() {
        return iHuoBaoInvestmentRecordModelDao;
    }

    public IYueTouDao getIYueTouDao() {
        return iYueTouDao;
    }

    /**
     * Serves InsterestListModel entities, the class this DAO is registered under.
     */
    public InsterestListDao getInsterestListDao() {
        return insterestListDao;
    }

    public LockPatternDao getLockPatternDao() {
        return lockPatternDao;
    }

    public PocketMoneyDao getPocketMoneyDao() {
        return pocketMoneyDao;
    }

    public TabH5ActionDao getTabH5ActionDao() {
        return tabH5ActionDao;
    }

    public UserAssetsDao getUserAssetsDao() {
        return userAssetsDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    /**
     * The whitelist DAO of this session; its ID column is the SQLite row id, so an insert with a
     * null id gets a new one, which is written back to the entity.
     */
    public WhiteListDao getWhiteListDao() {
        return whiteListDao;
    }
}
