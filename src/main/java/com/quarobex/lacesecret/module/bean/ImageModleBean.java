/*
 * Holds a version string, two string lists and a Rule carrying a role id, and makes the version
 * and lists Parcelable so the bean can pass between Android components. writeToParcel writes
 * version, template and lace in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class ImageModleBean implements Parcelable {

    private Rule rule;
    private String version;
    private List<String> template;
    private List<String> lace;

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<String> getTemplate() {
        return template;
    }

    public void setTemplate(List<String> template) {
        this.template = template;
    }

    public List<String> getLace() {
        return lace;
    }

    public void setLace(List<String> lace) {
        this.lace = lace;
    }

    /**
     * Rule is a non-static inner class, so each instance is tied to an enclosing ImageModleBean.
     */
    public class Rule implements Serializable {

        private String role_id;

        public String getRole_id() {
            return role_id;
        }

        public void setRole_id(String role_id) {
            this.role_id = role_id;
        }
    }

    // rule is not written to the parcel
    protected ImageModleBean(Parcel in) {
        // Because rule is skipped, an instance rebuilt from a parcel always has a null rule, and
        // getRule returns null there even if the sender had one.
        version = in.readString();
        template = in.createStringArrayList();
        lace = in.createStringArrayList();
    }

    public static final Creator<ImageModleBean> CREATOR = new Creator<ImageModleBean>() {
        @Override
        public ImageModleBean createFromParcel(Parcel in) {
            return new ImageModleBean(in);
        }

        @Override
        public ImageModleBean[] newArray(int size) {
            return new ImageModleBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeStringList(template);
        dest.writeStringList(lace);
    }
}
