package com.quarobex.lacesecret.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URLConnection;

/**
 * A picture, voice or file of a record column: its url (a local path until uploaded), name,
 * voice duration, and the local states picIndex and playing. Two beans are equal when url, name
 * and duration are.
 */
public class MediaBean implements Parcelable {

    public String url;
    public String name;
    public int duration;
    public int picIndex;
    public boolean playing;

    public MediaBean() {
    }

    /**
     * A url that is not an http(s) address is a file on this device, still to upload.
     */
    public boolean isLocal() {
        return url != null && !url.startsWith("http");
    }

    /**
     * The MIME type told by the file name (name, else url); application/octet-stream if unknown.
     */
    public String getContentType() {
        String type = URLConnection.guessContentTypeFromName(name != null ? name : url);
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaBean)) return false;
        MediaBean other = (MediaBean) o;
        return duration == other.duration
                && (url == null ? other.url == null : url.equals(other.url))
                && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return (url == null ? 0 : url.hashCode()) * 31 + duration;
    }

    protected MediaBean(Parcel in) {
        url = in.readString();
        name = in.readString();
        duration = in.readInt();
        picIndex = in.readInt();
        playing = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(name);
        dest.writeInt(duration);
        dest.writeInt(picIndex);
        dest.writeByte((byte) (playing ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
