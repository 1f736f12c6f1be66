/*
 * Maps Conversation objects to rows of the CONVERSATION table for greenDAO. Properties,
 * createTable and readEntity share one column order, from id at 0 through unReadNumber at 6.
 * bindValues uses the same order shifted by one, because statement parameters count from 1. After
 * an insert, updateKeyAfterInsert writes the new row id into the entity, and hasKey and getKey
 * then report it. The nullable text columns are bound only when set; time and the unread count are
 * always bound.
 */
package com.quarobex.lacesecret.module.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION".
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation. Ordinals are cursor offsets and follow createTable.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based cursor positions. Reordering a Property without also changing
         * createTable and readEntity makes reads come from the wrong columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UserNickName = new Property(2, String.class, "userNickName", false, "USER_NICK_NAME");
        public final static Property UserAvatar = new Property(3, String.class, "userAvatar", false, "USER_AVATAR");
        public final static Property LastMsg = new Property(4, String.class, "lastMsg", false, "LAST_MSG");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property UnReadNumber = new Property(6, int.class, "unReadNumber", false, "UN_READ_NUMBER");
    }

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: createTable(db, true) runs CREATE TABLE IF NOT EXISTS "CONVERSATION" (...),
        // which does nothing when the table already exists. With false, the same statement fails
        // on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NICK_NAME\" TEXT," + // 2: userNickName
                "\"USER_AVATAR\" TEXT," + // 3: userAvatar
                "\"LAST_MSG\" TEXT," + // 4: lastMsg
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"UN_READ_NUMBER\" INTEGER NOT NULL );"); // 6: unReadNumber
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // greenDAO reuses statements, so clearing first makes any parameter skipped below NULL
        // rather than a value left over from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so the insert stores NULL and SQLite assigns the next key
        // under AUTOINCREMENT.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(3, userNickName);
        }
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(4, userAvatar);
        }
        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(5, lastMsg);
        }
        // time and unReadNumber are bound unconditionally, since they are primitives and their
        // columns are NOT NULL.
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getUnReadNumber());
    }

    /**
     * Same binding as above, for the raw SQLite statement that greenDAO may use instead of its
     * Database wrapper; the two methods must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String userNickName = entity.getUserNickName();
        if (userNickName != null) {
            stmt.bindString(3, userNickName);
        }
        String userAvatar = entity.getUserAvatar();
        if (userAvatar != null) {
            stmt.bindString(4, userAvatar);
        }
        String lastMsg = entity.getLastMsg();
        if (lastMsg != null) {
            stmt.bindString(5, lastMsg);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getUnReadNumber());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; it is non-zero when the
        // cursor also holds other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // The text columns are null-checked. The last two are read directly because the table
        // forbids NULL there.
        return new Conversation( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userNickName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userAvatar
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lastMsg
                cursor.getLong(offset + 5), // time
                cursor.getInt(offset + 6) // unReadNumber
        );
    }

    /**
     * Fills an existing object instead of creating one, using the same column mapping as the
     * constructor call above.
     */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastMsg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setUnReadNumber(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Called after an insert with SQLite's row id, which is also _id, so the entity holds its
        // key from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // Null-safe, unlike hasKey, which needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update rows from these entities and refresh entities from their rows.
        return true;
    }
}
