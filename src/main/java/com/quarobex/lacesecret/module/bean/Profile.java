/*
 * Holds a profile's id, its score and four receive settings, with a getter and setter for each,
 * and implements Serializable so it can go through Java serialization.
 */
package com.quarobex.lacesecret.module.bean;

import java.io.Serializable;

public class Profile implements Serializable{

    /**
     * profile_id and profile_score are kept as text and never parsed here, so callers compare or
     * convert a score themselves.
     */
    private String profile_id;

    private String profile_score;

    /**
     * The four receive settings are ints, so each starts at 0 until set. An unset setting can't be
     * told apart from an explicit 0, and nothing here limits the range to 0 or 1.
     */
    private int profile_receive_private_push;

    private int profile_receive_private_enquiry;

    private int profile_receive_public_push;

    private int profile_receive_public_enquiry;

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
        this.profile_id = profile_id;
    }

    public String getProfile_score() {
        return profile_score;
    }

    public void setProfile_score(String profile_score) {
        this.profile_score = profile_score;
    }

    public int getProfile_receive_private_push() {
        return profile_receive_private_push;
    }

    public void setProfile_receive_private_push(int profile_receive_private_push) {
        this.profile_receive_private_push = profile_receive_private_push;
    }

    public int getProfile_receive_private_enquiry() {
        return profile_receive_private_enquiry;
    }

    public void setProfile_receive_private_enquiry(int profile_receive_private_enquiry) {
        this.profile_receive_private_enquiry = profile_receive_private_enquiry;
    }

    public int getProfile_receive_public_push() {
        return profile_receive_public_push;
    }

    public void setProfile_receive_public_push(int profile_receive_public_push) {
        this.profile_receive_public_push = profile_receive_public_push;
    }

    public int getProfile_receive_public_enquiry() {
        return profile_receive_public_enquiry;
    }

    public void setProfile_receive_public_enquiry(int profile_receive_public_enquiry) {
        this.profile_receive_public_enquiry = profile_receive_public_enquiry;
    }


}
