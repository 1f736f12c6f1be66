/*
 * Extends ExtraIndex with one field, rule, which holds a RoleSettingResponse that callers set and
 * read through the plain accessors.
 */
package com.quarobex.lacesecret.module.bean;

import com.quavivio.library.base.ExtraIndex;

public class ResponseExtra extends ExtraIndex {

    private RoleSettingResponse rule;

    public void setRule(RoleSettingResponse rule) {
        this.rule = rule;
    }

    public RoleSettingResponse getRule() {
        return rule;
    }
}
