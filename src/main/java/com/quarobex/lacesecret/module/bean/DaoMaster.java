/*
 * Ties the three chat DAOs to one database at schema version 1. The constructor registers each DAO
 * class so that newSession can build a DaoSession from their configs. createAllTables and
 * dropAllTables run the same three table calls. OpenHelper creates the tables on first open, and
 * DevOpenHelper rebuilds them on any version change.
 */
package com.quarobex.lacesecret.module.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows the chat database's three DAOs and creates their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the master and to the open helper; raising it makes existing databases go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ConversationDao.createTable(db, ifNotExists);
        EmployeeUsersBeanDao.createTable(db, ifNotExists);
        MessageInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ConversationDao.dropTable(db, ifExists);
        EmployeeUsersBeanDao.dropTable(db, ifExists);
        MessageInfoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface, then runs the main
        // constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(EmployeeUsersBeanDao.class);
        registerDaoClass(MessageInfoDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, each session caches the entities it loads, so reading the same
        // row twice in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls createAllTables when the database is first created.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because no tables exist yet on first creation, so plain CREATE TABLE is
            // used.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored conversation, employee row and message is lost, and empty tables are
            // created again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
