/*
 * Holds a zone string and a value string and is Parcelable so MessageModel can carry a list of
 * them. writeToParcel writes zone then value, and the protected constructor reads them in that
 * same order when CREATOR rebuilds an item, as MessageModel's createTypedArrayList does for each
 * element.
 */
package com.mivirel.device.models.local;

import android.os.Parcel;
import android.os.Parcelable;

public class PushData implements Parcelable {

    private String zone;
    private String value;

    public PushData() {
    }

    /**
     * Swapping these reads would silently exchange zone and value, since both are strings and the
     * Parcel holds no names.
     */
    protected PushData(Parcel in) {
        zone = in.readString();
        value = in.readString();
    }

    public static final Creator<PushData> CREATOR = new Creator<PushData>() {
        @Override
        public PushData createFromParcel(Parcel in) {
            return new PushData(in);
        }

        @Override
        public PushData[] newArray(int size) {
            return new PushData[size];
        }
    };

    public String getValue() {
        return value;
    }

    public String getZone() {
        return zone;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zone);
        dest.writeString(value);
    }
}
