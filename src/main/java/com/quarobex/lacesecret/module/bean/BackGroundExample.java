/*
 * Holds five text fields for one template: name, description, number, a preview link and a full
 * link. It is a Serializable bean, so an instance can pass whole through Java serialization. Each
 * field has a plain getter and setter with no checks, so nulls pass through unchanged.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class shape, and adding or
 * changing a field alters it.
 */
public class BackGroundExample implements Serializable {
    private String templateName;
    private String templateDec;
    private String templateNumber;
    private String templatePreviewUrl;
    private String templateUrl;

    public String getTemplateUrl() {
        return templateUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public String getTemplatePreviewUrl() {
        return templatePreviewUrl;
    }

    public void setTemplatePreviewUrl(String templatePreviewUrl) {
        this.templatePreviewUrl = templatePreviewUrl;
    }

    public String getTemplateNumber() {
        return templateNumber;
    }

    public void setTemplateNumber(String templateNumber) {
        this.templateNumber = templateNumber;
    }

    public String getTemplateDec() {
        return templateDec;
    }

    public void setTemplateDec(String templateDec) {
        this.templateDec = templateDec;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
