/*
 * Serializable description of one step with id, number, name and count, all kept as strings, plus
 * an isChoose flag for selection state. Only the default constructor exists, so every field starts
 * null or false until a setter runs.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class StepBean implements Serializable {
    private String step_id;
    private String step_number;
    private String step_name;
    private String step_count;
    private boolean isChoose;

    public String getStep_id() {
        return step_id;
    }

    public void setStep_id(String step_id) {
        this.step_id = step_id;
    }

    public String getStep_number() {
        return step_number;
    }

    public void setStep_number(String step_number) {
        this.step_number = step_number;
    }

    public String getStep_name() {
        return step_name;
    }

    public void setStep_name(String step_name) {
        this.step_name = step_name;
    }

    public String getStep_count() {
        return step_count;
    }

    public void setStep_count(String step_count) {
        this.step_count = step_count;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Named setChoose here, while Spinner_Item uses setIsChoose for the same kind of flag.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

}
