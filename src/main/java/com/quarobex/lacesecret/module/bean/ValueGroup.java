/*
 * Represents one group that can be marked selected and passed between Android components inside a
 * Parcel. It builds on LocalGroup, which keeps the title behind getTitle and setTitle, and adds
 * fourteen string fields plus a selected flag. writeToParcel writes the fourteen strings, then the
 * title, then one byte for selected, and the Parcel constructor reads them back in exactly that
 * order. CREATOR is the hook the platform calls to rebuild an instance from a parcel or to
 * allocate an array of them.
 */
package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ValueGroup<T> extends LocalGroup<T> implements Parcelable {
    private String id;
    private String companyId;
    private String userId;
    /**
     * notes and note are two separate fields with their own accessors; both are parcelled, fourth
     * and fifth in the order.
     */
    private String notes;
    private String note;
    /**
     * Counts, status, timestamps and order values are all kept as strings and passed through
     * unchanged, so a caller that needs a number must parse it.
     */
    private String usedCount;
    private String status;
    private String createAt;
    private String updateAt;
    private String deleteAt;
    private String ownerUserId;
    private String itemCount;
    private String orderWeight;
    private String orderValue;
    /**
     * Neither public constructor sets selected, so a new group starts unselected; it is the only
     * field parcelled as a byte rather than a string.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Hands the title to LocalGroup and sets only id; every other field stays null until its
     * setter is called.
     */
    public ValueGroup(String title, String id) {
        super(title);
        this.id = id;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getOrderWeight() {
        return orderWeight;
    }

    public void setOrderWeight(String orderWeight) {
        this.orderWeight = orderWeight;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    /**
     * Title-only form: id stays null here, unlike the two-argument constructor.
     */
    public ValueGroup(String title) {
        super(title);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setUsedCount(String usedCount) {
        this.usedCount = usedCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setDeleteAt(String deleteAt) {
        this.deleteAt = deleteAt;
    }

    public String getId() {
        return id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNotes() {
        return notes;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getDeleteAt() {
        return deleteAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.companyId);
        dest.writeString(this.userId);
        dest.writeString(this.notes);
        dest.writeString(this.note);
        dest.writeString(this.usedCount);
        dest.writeString(this.status);
        dest.writeString(this.createAt);
        dest.writeString(this.updateAt);
        dest.writeString(this.deleteAt);
        dest.writeString(this.ownerUserId);
        dest.writeString(this.itemCount);
        dest.writeString(this.orderWeight);
        dest.writeString(this.orderValue);
        // The title comes from LocalGroup through getTitle and is written fifteenth, after
        // orderValue.
        dest.writeString(this.getTitle());
        // true is written as 1 and false as 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads must match writeToParcel one for one: a field added to only one side shifts every
     * later value into the wrong field. LocalGroup gets no title from this constructor, so the
     * title is restored afterwards through setTitle.
     */
    protected ValueGroup(Parcel in) {
        this.id = in.readString();
        this.companyId = in.readString();
        this.userId = in.readString();
        this.notes = in.readString();
        this.note = in.readString();
        this.usedCount = in.readString();
        this.status = in.readString();
        this.createAt = in.readString();
        this.updateAt = in.readString();
        this.deleteAt = in.readString();
        this.ownerUserId = in.readString();
        this.itemCount = in.readString();
        this.orderWeight = in.readString();
        this.orderValue = in.readString();
        this.setTitle(in.readString());
        // Any nonzero byte reads as true, so the 1 written for a selected group comes back as true
        // and 0 as false.
        this.selected = in.readByte() != 0;
    }

    /**
     * CREATOR uses the raw ValueGroup type, so the type argument T is not stored in the parcel;
     * createFromParcel simply delegates to the protected Parcel constructor.
     */
    public static final Creator<ValueGroup> CREATOR = new Creator<ValueGroup>() {
        @Override
        public ValueGroup createFromParcel(Parcel source) {
            return new ValueGroup<>(source);
        }

        @Override
        public ValueGroup[] newArray(int size) {
            // For example, newArray(4) returns an array of four null slots for the platform to
            // fill.
            return new ValueGroup[size];
        }
    };
}
