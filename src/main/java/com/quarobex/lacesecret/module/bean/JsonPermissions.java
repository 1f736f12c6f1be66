package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * The four permissions of one area: see, add, edit and delete.
 */
public class JsonPermissions implements Serializable {

    private boolean see;
    private boolean add;
    private boolean edit;
    private boolean delete;

    /**
     * The states in the order that MyPermissionsView.setStatus takes them.
     */
    public boolean[] getAllStates() {
        return new boolean[]{see, add, edit, delete};
    }
}
