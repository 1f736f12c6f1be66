/*
 * Serializable holder pairing a build String with a JsonMatch. Both start null until their setters
 * run, and neither value is checked.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class JsonBuild implements Serializable {

    private String build;
    private JsonMatch match;

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public JsonMatch getMatch() {
        return match;
    }

    public void setMatch(JsonMatch match) {
        this.match = match;
    }
}
