/*
 * Holds one gateway record, with its location, code, MAC address, name and online flag, passed
 * between Android components as a Parcelable. The only constructor takes a Parcel and is
 * protected. Outside this package and its subclasses, an instance can therefore be obtained only
 * by unparcelling through CREATOR and then changed through the setters. writeToParcel writes the
 * eight fields in declaration order, and the Parcel constructor reads them back in that same
 * order. The int online sits between two strings, so its position matters. Moving it in either
 * method would shift every later value.
 */
package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GatewayModel implements Parcelable{

    /**
     * address :
     * area :
     * city :
     * gwCode : 230000252713
     * gwMac : 00:0F:39:00:00:33
     * gwName : 230000252713
     * online : 1
     * province :
     */

    private String address;
    private String area;
    private String city;
    private String gwCode;
    private String gwMac;
    private String gwName;
    /**
     * An int like the sample's 1, parcelled with writeInt rather than as a string.
     */
    private int online;
    private String province;

    /**
     * Reads address, area, city, gwCode, gwMac, gwName, online, province, in that order.
     */
    protected GatewayModel(Parcel in) {
        address = in.readString();
        area = in.readString();
        city = in.readString();
        gwCode = in.readString();
        gwMac = in.readString();
        gwName = in.readString();
        online = in.readInt();
        province = in.readString();
    }

    /**
     * Static creator that Android uses to rebuild gateways and to size arrays of them.
     */
    public static final Creator<GatewayModel> CREATOR = new Creator<GatewayModel>() {
        @Override
        public GatewayModel createFromParcel(Parcel in) {
            return new GatewayModel(in);
        }

        @Override
        public GatewayModel[] newArray(int size) {
            return new GatewayModel[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGwCode() {
        return gwCode;
    }

    public void setGwCode(String gwCode) {
        this.gwCode = gwCode;
    }

    public String getGwMac() {
        return gwMac;
    }

    public void setGwMac(String gwMac) {
        this.gwMac = gwMac;
    }

    public String getGwName() {
        return gwName;
    }

    public void setGwName(String gwName) {
        this.gwName = gwName;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order must stay the same as in the Parcel constructor.
        parcel.writeString(address);
        parcel.writeString(area);
        parcel.writeString(city);
        parcel.writeString(gwCode);
        parcel.writeString(gwMac);
        parcel.writeString(gwName);
        parcel.writeInt(online);
        parcel.writeString(province);
    }
}
