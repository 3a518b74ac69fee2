/*
 * Stores UserInfo rows tagged with the current user id from AppData. Lookups take an explicit id,
 * and saving always uses AppData's id. Two helpers pass the id number, email and mobile fields
 * through Util's encode and decode methods. They change the given object in place and return it,
 * so callers choose whether to transform before saving or after reading.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.UserInfoDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.utils.Util;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

public class UserInfoManager {

    private UserInfoDao userInfoDao;
    private DaoSession daoSession;

    public UserInfoManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    /**
     * Fills userInfoDao on first use and returns the cached instance afterwards.
     */
    private UserInfoDao getUserInfoDao() {
        if (userInfoDao == null) {
            userInfoDao = daoSession.getUserInfoDao();
        }
        return userInfoDao;
    }

    /**
     * A missing user id gives null. The filter applies because it stays on the builder that
     * unique() runs.
     */
    public UserInfo getUserItem(long userId) {
        getUserInfoDao();
        QueryBuilder<UserInfo> qb = userInfoDao.queryBuilder();
        qb.where(UserInfoDao.Properties.UserId.eq(userId)).build();
        return qb.unique();
    }

    //删除该表中的所有数据
    public void clearTable() {
        getUserInfoDao();
        QueryBuilder<UserInfo> qb = userInfoDao.queryBuilder();
        DeleteQuery<UserInfo> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * The caller's user id is overwritten with AppData's current id before the upsert.
     */
    public void saveUser(UserInfo user) {
        getUserInfoDao();
        user.setUserId(AppData.getUserId());
        userInfoDao.insertOrReplace(user);
    }

    /**
     * 对敏感信息进行加密操作
     */
    public UserInfo encryptUserInfo(UserInfo userInfo){
        userInfo.setIdNo(Util.encryptBase64(userInfo.getIdNo()));
        userInfo.setEmail(Util.encryptBase64(userInfo.getEmail()));
        userInfo.setMobile(Util.encryptBase64(userInfo.getMobile()));
        return userInfo;
    }

    /**
     * 对敏感信息进行解码操作
     */
    public UserInfo decodeUserInfo(UserInfo userInfo){
        userInfo.setIdNo(Util.decodeBase64(userInfo.getIdNo()));
        userInfo.setEmail(Util.decodeBase64(userInfo.getEmail()));
        userInfo.setMobile(Util.decodeBase64(userInfo.getMobile()));
        return userInfo;
    }
}
