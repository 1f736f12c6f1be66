/*
 * Keeps one greenDAO master and session for the chat database of the logged-in user, whose file
 * name is the user id from SPUtil followed by "_chat.db". getInstance creates the manager lazily
 * with double-checked locking on the volatile field, and opens the database for writing at that
 * moment. logout closes that database and drops the instance, so the next getInstance opens the
 * file of whichever user id is stored then.
 */
package com.quarobex.lacesecret.module.chat.db;

import com.quarobex.lacesecret.app.APP;
import com.quarobex.lacesecret.module.bean.DaoMaster;
import com.quarobex.lacesecret.module.bean.DaoSession;
import com.quarobex.lacesecret.utils.SPUtil;

public class ChatDaoManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private static volatile ChatDaoManager mInstance = null;

    public static void init(String userId) {
    }

    private ChatDaoManager() {
        if (mInstance == null) {
            //每个用户使用自己的聊天数据库
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(APP.getApp(), SPUtil.getInstance().getUserId() + "_chat.db", null);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
            mDaoSession = mDaoMaster.newSession();
        }
    }


    public static ChatDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (ChatDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new ChatDaoManager();
                }
            }
        }
        return mInstance;
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

    public DaoSession getNewSession() {
        // Replaces the shared session, so later getSession calls return this new one too.
        return mDaoSession = mDaoMaster.newSession();
    }

    public static void logout() {
        synchronized (ChatDaoManager.class) {
            if (mInstance != null) {
                mInstance.mDaoMaster.getDatabase().close();
            }
            mInstance = null;
        }
    }
}
