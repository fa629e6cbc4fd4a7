// Stand-in for Baidu location SDK's BDLocation: a position with its address.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String province;
    private final Address address;

    BDLocation(double latitude, double longitude, String addrStr, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.address = new Address(addrStr, city);
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return address.city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
