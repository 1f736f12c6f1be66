/*
 * Builds one greenDAO session over a database by giving each of three DAOs, for conversations,
 * employee users and message info, its own copy of the shared configuration and registering each
 * DAO under its entity class. After the constructor, the DAOs and configs never change, and
 * clear() only empties their cached entities.
 */
package com.quarobex.lacesecret.module.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/ 
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig conversationDaoConfig;
    private final DaoConfig employeeUsersBeanDaoConfig;
    private final DaoConfig messageInfoDaoConfig;

    private final ConversationDao conversationDao;
    private final EmployeeUsersBeanDao employeeUsersBeanDao;
    private final MessageInfoDao messageInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the identity scope private to this session
        // instead of altering the template held in the map; the map must contain an entry for each
        // of the three DAO classes, or get returns null and clone throws.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        employeeUsersBeanDaoConfig = daoConfigMap.get(EmployeeUsersBeanDao.class).clone();
        employeeUsersBeanDaoConfig.initIdentityScope(type);

        messageInfoDaoConfig = daoConfigMap.get(MessageInfoDao.class).clone();
        messageInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after their configs are initialised, since each DAO is handed its
        // config together with this session.
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        employeeUsersBeanDao = new EmployeeUsersBeanDao(employeeUsersBeanDaoConfig, this);
        messageInfoDao = new MessageInfoDao(messageInfoDaoConfig, this);

        registerDao(Conversation.class, conversationDao);
        registerDao(EmployeeUsersBean.class, employeeUsersBeanDao);
        registerDao(MessageInfo.class, messageInfoDao);
    }
    
    /**
     * Drops cached entity instances from all three identity scopes; rows in the database and the
     * DAO objects themselves are untouched.
     */
    public void clear() {
        conversationDaoConfig.clearIdentityScope();
        employeeUsersBeanDaoConfig.clearIdentityScope();
        messageInfoDaoConfig.clearIdentityScope();
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public EmployeeUsersBeanDao getEmployeeUsersBeanDao() {
        return employeeUsersBeanDao;
    }

    public MessageInfoDao getMessageInfoDao() {
        return messageInfoDao;
    }

}
