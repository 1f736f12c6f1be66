package com.quarobex.lacesecret.module.bean;

import java.util.List;

/**
 * Search history: the logged searches.
 */
public class ValueResult {

    private List<JsonLogs> logs;

    public List<JsonLogs> getLogs() {
        return logs;
    }
}
