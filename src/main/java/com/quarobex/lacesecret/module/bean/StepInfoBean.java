/*
 * Serializable step detail that groups a step's id, name and number with the CustomTransaction
 * affairs and TagFavoriteModel tags tied to it. Setters store the given list references and
 * getters hand back those same references, so changes made through either side are seen by the
 * other.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;
import java.util.List;

public class StepInfoBean implements Serializable {
    private String step_id;
    private String step_name;
    private String step_number;
    /**
     * Java serialization of this bean also serializes every list element, so element types must be
     * Serializable or writing fails.
     */
    private List<CustomTransactionategory.CustomTransaction> affairs;
    private List<TagFavoriteModel> tags;

    public String getStep_id() {
        return step_id;
    }

    public void setStep_id(String step_id) {
        this.step_id = step_id;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getStep_number() {
        return step_number;
    }

    public void setStep_number(String step_number) {
        this.step_number = step_number;
    }

    public List<CustomTransactionategory.CustomTransaction> getAffairs() {
        return affairs;
    }

    public void setAffairs(List<CustomTransactionategory.CustomTransaction> affairs) {
        this.affairs = affairs;
    }

    public List<TagFavoriteModel> getTags() {
        return tags;
    }

    public void setTags(List<TagFavoriteModel> tags) {
        this.tags = tags;
    }

}
