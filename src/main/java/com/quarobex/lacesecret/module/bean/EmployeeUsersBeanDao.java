/*
 * Maps EmployeeUsersBean objects to and from the SQLite table EMPLOYEE_USERS_BEAN through
 * greenDAO's AbstractDao, which calls these hooks when it saves or loads rows. createTable and
 * dropTable manage the schema. The two bindValues overloads copy entity fields into statement
 * parameters. The two readEntity overloads copy cursor columns back into an entity. Every method
 * uses the same fixed column order, so the Properties ordinals, the CREATE TABLE column list, the
 * bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal) must all change together.
 * The key methods return null or false, so no entity here carries a key.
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
* DAO for table "EMPLOYEE_USERS_BEAN".
*/
public class EmployeeUsersBeanDao extends AbstractDao<EmployeeUsersBean, Void> {

    /**
     * Table name as a constant; createTable and dropTable repeat it as a quoted literal, so a
     * rename must touch all three places.
     */
    public static final String TABLENAME = "EMPLOYEE_USERS_BEAN";

    /**
     * Properties of entity EmployeeUsersBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal fixes the column position: ordinal 0 is read at cursor offset + 0 and bound
         * at statement parameter 1. Every flag here is false, which matches the table having no
         * primary key.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", false, "USER_ID");
        public final static Property User_realname = new Property(1, String.class, "user_realname", false, "USER_REALNAME");
        public final static Property User_email = new Property(2, String.class, "user_email", false, "USER_EMAIL");
        public final static Property User_qq = new Property(3, String.class, "user_qq", false, "USER_QQ");
        public final static Property Visible = new Property(4, String.class, "visible", false, "VISIBLE");
        public final static Property Company_id = new Property(5, String.class, "company_id", false, "COMPANY_ID");
        public final static Property User_company_name = new Property(6, String.class, "user_company_name", false, "USER_COMPANY_NAME");
        public final static Property User_phonenum = new Property(7, String.class, "user_phonenum", false, "USER_PHONENUM");
        public final static Property Ctime = new Property(8, String.class, "ctime", false, "CTIME");
        public final static Property Role_id = new Property(9, String.class, "role_id", false, "ROLE_ID");
        public final static Property Department_id = new Property(10, String.class, "department_id", false, "DEPARTMENT_ID");
        public final static Property Department_name = new Property(11, String.class, "department_name", false, "DEPARTMENT_NAME");
        public final static Property Status = new Property(12, String.class, "status", false, "STATUS");
        public final static Property AvatarUrl = new Property(13, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property AvatarPreviewUrl = new Property(14, String.class, "avatarPreviewUrl", false, "AVATAR_PREVIEW_URL");
        public final static Property DisplayUserName = new Property(15, String.class, "displayUserName", false, "DISPLAY_USER_NAME");
        public final static Property RoleName = new Property(16, String.class, "roleName", false, "ROLE_NAME");
        public final static Property Role_text = new Property(17, String.class, "role_text", false, "ROLE_TEXT");
        public final static Property AvatarImageListUrl = new Property(18, String.class, "avatarImageListUrl", false, "AVATAR_IMAGE_LIST_URL");
        public final static Property AvatarImagePreviewUrl = new Property(19, String.class, "avatarImagePreviewUrl", false, "AVATAR_IMAGE_PREVIEW_URL");
        public final static Property AvatarImageUrl = new Property(20, String.class, "avatarImageUrl", false, "AVATAR_IMAGE_URL");
        public final static Property User_avatar = new Property(21, String.class, "user_avatar", false, "USER_AVATAR");
        public final static Property Tag_id = new Property(22, String.class, "tag_id", false, "TAG_ID");
        public final static Property AccountTime = new Property(23, String.class, "accountTime", false, "ACCOUNT_TIME");
        public final static Property Proportion = new Property(24, String.class, "proportion", false, "PROPORTION");
        /**
         * The two boolean properties are the only non-String ones; they are stored as INTEGER NOT
         * NULL and read back as 0 or 1.
         */
        public final static Property IsHide = new Property(25, boolean.class, "isHide", false, "IS_HIDE");
        public final static Property IsNoSearch = new Property(26, boolean.class, "isNoSearch", false, "IS_NO_SEARCH");
        public final static Property Allow = new Property(27, String.class, "allow", false, "ALLOW");
    }


    /**
     * Builds the DAO from its table configuration alone, with no session passed to the superclass.
     */
    public EmployeeUsersBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the owning DaoSession to
     * AbstractDao.
     */
    public EmployeeUsersBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here sets the cursor positions readEntity relies on. No column is
        // declared PRIMARY KEY. Only IS_HIDE and IS_NO_SEARCH are NOT NULL, because their fields
        // are primitive booleans that can never be null when bound.
        db.execSQL("CREATE TABLE " + constraint + "\"EMPLOYEE_USERS_BEAN\" (" +
                "\"USER_ID\" TEXT," + // 0: user_id
                "\"USER_REALNAME\" TEXT," + // 1: user_realname
                "\"USER_EMAIL\" TEXT," + // 2: user_email
                "\"USER_QQ\" TEXT," + // 3: user_qq
                "\"VISIBLE\" TEXT," + // 4: visible
                "\"COMPANY_ID\" TEXT," + // 5: company_id
                "\"USER_COMPANY_NAME\" TEXT," + // 6: user_company_name
                "\"USER_PHONENUM\" TEXT," + // 7: user_phonenum
                "\"CTIME\" TEXT," + // 8: ctime
                "\"ROLE_ID\" TEXT," + // 9: role_id
                "\"DEPARTMENT_ID\" TEXT," + // 10: department_id
                "\"DEPARTMENT_NAME\" TEXT," + // 11: department_name
                "\"STATUS\" TEXT," + // 12: status
                "\"AVATAR_URL\" TEXT," + // 13: avatarUrl
                "\"AVATAR_PREVIEW_URL\" TEXT," + // 14: avatarPreviewUrl
                "\"DISPLAY_USER_NAME\" TEXT," + // 15: displayUserName
                "\"ROLE_NAME\" TEXT," + // 16: roleName
                "\"ROLE_TEXT\" TEXT," + // 17: role_text
                "\"AVATAR_IMAGE_LIST_URL\" TEXT," + // 18: avatarImageListUrl
                "\"AVATAR_IMAGE_PREVIEW_URL\" TEXT," + // 19: avatarImagePreviewUrl
                "\"AVATAR_IMAGE_URL\" TEXT," + // 20: avatarImageUrl
                "\"USER_AVATAR\" TEXT," + // 21: user_avatar
                "\"TAG_ID\" TEXT," + // 22: tag_id
                "\"ACCOUNT_TIME\" TEXT," + // 23: accountTime
                "\"PROPORTION\" TEXT," + // 24: proportion
                "\"IS_HIDE\" INTEGER NOT NULL ," + // 25: isHide
                "\"IS_NO_SEARCH\" INTEGER NOT NULL ," + // 26: isNoSearch
                "\"ALLOW\" TEXT);"); // 27: allow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the IF EXISTS clause makes the drop a no-op on a database that lacks
        // the table instead of raising an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMPLOYEE_USERS_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from one entity; parameter n receives the property with ordinal n
     * - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EmployeeUsersBean entity) {
        // Clearing first matters because the statement may be reused across entities: a null
        // String field is simply not bound, and without the clear it would keep the previous
        // entity's value instead of becoming SQL NULL.
        stmt.clearBindings();
 
        // Each String field follows the same pattern: a null value skips binding, so the parameter
        // stays unbound after the clear above and is written as NULL. For example, a null
        // user_email leaves parameter 3 empty.
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_realname = entity.getUser_realname();
        if (user_realname != null) {
            stmt.bindString(2, user_realname);
        }
 
        String user_email = entity.getUser_email();
        if (user_email != null) {
            stmt.bindString(3, user_email);
        }
 
        String user_qq = entity.getUser_qq();
        if (user_qq != null) {
            stmt.bindString(4, user_qq);
        }
 
        String visible = entity.getVisible();
        if (visible != null) {
            stmt.bindString(5, visible);
        }
 
        String company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindString(6, company_id);
        }
 
        String user_company_name = entity.getUser_company_name();
        if (user_company_name != null) {
            stmt.bindString(7, user_company_name);
        }
 
        String user_phonenum = entity.getUser_phonenum();
        if (user_phonenum != null) {
            stmt.bindString(8, user_phonenum);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(9, ctime);
        }
 
        String role_id = entity.getRole_id();
        if (role_id != null) {
            stmt.bindString(10, role_id);
        }
 
        String department_id = entity.getDepartment_id();
        if (department_id != null) {
            stmt.bindString(11, department_id);
        }
 
        String department_name = entity.getDepartment_name();
        if (department_name != null) {
            stmt.bindString(12, department_name);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(14, avatarUrl);
        }
 
        String avatarPreviewUrl = entity.getAvatarPreviewUrl();
        if (avatarPreviewUrl != null) {
            stmt.bindString(15, avatarPreviewUrl);
        }
 
        String displayUserName = entity.getDisplayUserName();
        if (displayUserName != null) {
            stmt.bindString(16, displayUserName);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(17, roleName);
        }
 
        String role_text = entity.getRole_text();
        if (role_text != null) {
            stmt.bindString(18, role_text);
        }
 
        String avatarImageListUrl = entity.getAvatarImageListUrl();
        if (avatarImageListUrl != null) {
            stmt.bindString(19, avatarImageListUrl);
        }
 
        String avatarImagePreviewUrl = entity.getAvatarImagePreviewUrl();
        if (avatarImagePreviewUrl != null) {
            stmt.bindString(20, avatarImagePreviewUrl);
        }
 
        String avatarImageUrl = entity.getAvatarImageUrl();
        if (avatarImageUrl != null) {
            stmt.bindString(21, avatarImageUrl);
        }
 
        String user_avatar = entity.getUser_avatar();
        if (user_avatar != null) {
            stmt.bindString(22, user_avatar);
        }
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(23, tag_id);
        }
 
        String accountTime = entity.getAccountTime();
        if (accountTime != null) {
            stmt.bindString(24, accountTime);
        }
 
        String proportion = entity.getProportion();
        if (proportion != null) {
            stmt.bindString(25, proportion);
        }
        // The two booleans are bound every time, true as 1 and false as 0, so the NOT NULL columns
        // never receive NULL.
        stmt.bindLong(26, entity.getIsHide() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsNoSearch() ? 1L: 0L);
 
        // allow has ordinal 27, so it goes to parameter 28, the last one, after the two boolean
        // parameters 26 and 27.
        String allow = entity.getAllow();
        if (allow != null) {
            stmt.bindString(28, allow);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for Android's SQLiteStatement. Any
     * change to columns or indexes has to be made identically in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EmployeeUsersBean entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must end up
        // NULL, not a stale value from an earlier bind.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_realname = entity.getUser_realname();
        if (user_realname != null) {
            stmt.bindString(2, user_realname);
        }
 
        String user_email = entity.getUser_email();
        if (user_email != null) {
            stmt.bindString(3, user_email);
        }
 
        String user_qq = entity.getUser_qq();
        if (user_qq != null) {
            stmt.bindString(4, user_qq);
        }
 
        String visible = entity.getVisible();
        if (visible != null) {
            stmt.bindString(5, visible);
        }
 
        String company_id = entity.getCompany_id();
        if (company_id != null) {
            stmt.bindString(6, company_id);
        }
 
        String user_company_name = entity.getUser_company_name();
        if (user_company_name != null) {
            stmt.bindString(7, user_company_name);
        }
 
        String user_phonenum = entity.getUser_phonenum();
        if (user_phonenum != null) {
            stmt.bindString(8, user_phonenum);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(9, ctime);
        }
 
        String role_id = entity.getRole_id();
        if (role_id != null) {
            stmt.bindString(10, role_id);
        }
 
        String department_id = entity.getDepartment_id();
        if (department_id != null) {
            stmt.bindString(11, department_id);
        }
 
        String department_name = entity.getDepartment_name();
        if (department_name != null) {
            stmt.bindString(12, department_name);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(13, status);
        }
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(14, avatarUrl);
        }
 
        String avatarPreviewUrl = entity.getAvatarPreviewUrl();
        if (avatarPreviewUrl != null) {
            stmt.bindString(15, avatarPreviewUrl);
        }
 
        String displayUserName = entity.getDisplayUserName();
        if (displayUserName != null) {
            stmt.bindString(16, displayUserName);
        }
 
        String roleName = entity.getRoleName();
        if (roleName != null) {
            stmt.bindString(17, roleName);
        }
 
        String role_text = entity.getRole_text();
        if (role_text != null) {
            stmt.bindString(18, role_text);
        }
 
        String avatarImageListUrl = entity.getAvatarImageListUrl();
        if (avatarImageListUrl != null) {
            stmt.bindString(19, avatarImageListUrl);
        }
 
        String avatarImagePreviewUrl = entity.getAvatarImagePreviewUrl();
        if (avatarImagePreviewUrl != null) {
            stmt.bindString(20, avatarImagePreviewUrl);
        }
 
        String avatarImageUrl = entity.getAvatarImageUrl();
        if (avatarImageUrl != null) {
            stmt.bindString(21, avatarImageUrl);
        }
 
        String user_avatar = entity.getUser_avatar();
        if (user_avatar != null) {
            stmt.bindString(22, user_avatar);
        }
 
        String tag_id = entity.getTag_id();
        if (tag_id != null) {
            stmt.bindString(23, tag_id);
        }
 
        String accountTime = entity.getAccountTime();
        if (accountTime != null) {
            stmt.bindString(24, accountTime);
        }
 
        String proportion = entity.getProportion();
        if (proportion != null) {
            stmt.bindString(25, proportion);
        }
        // Booleans are always bound here as well, true as 1 and false as 0, matching the NOT NULL
        // columns.
        stmt.bindLong(26, entity.getIsHide() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsNoSearch() ? 1L: 0L);
 
        String allow = entity.getAllow();
        if (allow != null) {
            stmt.bindString(28, allow);
        }
    }

    /**
     * The table has no key, so this returns null whatever the cursor holds.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from the current cursor row. Column i of the entity lives at cursor
     * index offset + i, which lets the entity's columns start partway into a wider row. For
     * example, with offset 3, user_id is read from index 3 and allow from index 30.
     */
    @Override
    public EmployeeUsersBean readEntity(Cursor cursor, int offset) {
        // Every text column checks isNull first and passes Java null instead of calling getString.
        // The two boolean columns are read with getShort and turned true for any non-zero value.
        // Their NOT NULL constraint means a NULL should not reach them.
        EmployeeUsersBean entity = new EmployeeUsersBean(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_realname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // user_qq
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // visible
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_company_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // user_phonenum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ctime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // role_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // department_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // department_name
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // avatarUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // avatarPreviewUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // displayUserName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // roleName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // role_text
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // avatarImageListUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // avatarImagePreviewUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // avatarImageUrl
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // user_avatar
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tag_id
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // accountTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // proportion
            cursor.getShort(offset + 25) != 0, // isHide
            cursor.getShort(offset + 26) != 0, // isNoSearch
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // allow
        );
        // The entity is fully populated by its 28-argument constructor, whose argument order must
        // match the column order.
        return entity;
    }
     
    /**
     * Refills an existing entity from the cursor row in place. Every field is overwritten, using
     * the same offset + ordinal positions as the constructing overload, so NULL columns set the
     * field back to null.
     */
    @Override
    public void readEntity(Cursor cursor, EmployeeUsersBean entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUser_realname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_email(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser_qq(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVisible(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_company_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUser_phonenum(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCtime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRole_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDepartment_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDepartment_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAvatarUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAvatarPreviewUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDisplayUserName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRoleName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRole_text(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAvatarImageListUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAvatarImagePreviewUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAvatarImageUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setUser_avatar(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setTag_id(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAccountTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setProportion(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // A non-zero stored value becomes true, and 0 becomes false.
        entity.setIsHide(cursor.getShort(offset + 25) != 0);
        entity.setIsNoSearch(cursor.getShort(offset + 26) != 0);
        entity.setAllow(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /**
     * rowId is ignored and the entity is left unchanged, since there is no key field to fill after
     * an insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(EmployeeUsersBean entity, long rowId) {
        return null;
    }
    
    /**
     * Always null, because the entity has no key.
     */
    @Override
    public Void getKey(EmployeeUsersBean entity) {
        return null;
    }

    /**
     * Always false, so no entity of this type is ever reported as having a key.
     */
    @Override
    public boolean hasKey(EmployeeUsersBean entity) {
        return false;
    }

    /**
     * Returning true lets AbstractDao run updates for these entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
