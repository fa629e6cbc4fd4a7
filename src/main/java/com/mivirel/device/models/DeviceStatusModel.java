/*
 * Holds a device status record that Android components pass to each other as a Parcelable: the
 * device's own fields, a nested ConfigBean and a list of ValuesBean entries. Each of the three
 * classes writes its fields in writeToParcel and reads them back in its Parcel constructor. The
 * two orders must match exactly, because a Parcel stores values without names. Both orders differ
 * from the order the fields are declared in, so a new field has to go at the same position in both
 * methods.
 */
package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DeviceStatusModel implements Parcelable {

    /**
     * battery : 100
     * config : {"color":"","key":"","keyValue":"LOCK","onoff":"","onoffs":[]}
     * devCode : 1201
     * devType : LOCK
     * gwCode : 230000257881
     * gwId : 10493
     * mac : 00:15:86:00:00:42
     * name : ff
     * online : 0
     * typeName : 锁
     * values : []
     */

    private String battery;
    /**
     * May be null, and writeParcelable and readParcelable carry the null through.
     */
    private ConfigBean config;
    private String devCode;
    private String devType;
    private String gwCode;
    private String mac;
    private String name;
    private String typeName;
    /**
     * Parcelled straight after gwCode, not in declaration order.
     */
    private int gwId;
    private int online;
    /**
     * Stays null when the parcelled list was null, because createTypedArrayList returns null in
     * that case.
     */
    private List<ValuesBean> values;
    /**
     * Not part of the sample above; it is the last value written and read.
     */
    private int isShare;

    public DeviceStatusModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: battery, config, devCode, devType, gwCode,
     * gwId, mac, name, online, typeName, values, isShare.
     */
    protected DeviceStatusModel(Parcel in) {
        battery = in.readString();
        // readParcelable needs a class loader that can find the class name stored in the parcel,
        // so ConfigBean's own loader is passed.
        config = in.readParcelable(ConfigBean.class.getClassLoader());
        devCode = in.readString();
        devType = in.readString();
        gwCode = in.readString();
        gwId = in.readInt();
        mac = in.readString();
        name = in.readString();
        online = in.readInt();
        typeName = in.readString();
        // Pairs with writeTypedList, which stores no class names, so the element creator has to be
        // given here.
        values = in.createTypedArrayList(ValuesBean.CREATOR);
        isShare = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild the object, and to size arrays, when
     * unparcelling.
     */
    public static final Creator<DeviceStatusModel> CREATOR = new Creator<DeviceStatusModel>() {
        @Override
        public DeviceStatusModel createFromParcel(Parcel in) {
            return new DeviceStatusModel(in);
        }

        @Override
        public DeviceStatusModel[] newArray(int size) {
            return new DeviceStatusModel[size];
        }
    };

    public String getBattery() {
        return battery;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getGwCode() {
        return gwCode;
    }

    public void setGwCode(String gwCode) {
        this.gwCode = gwCode;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    public int getGwId() {
        return gwId;
    }

    public void setGwId(int gwId) {
        this.gwId = gwId;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(battery);
        // Passes the caller's flags on to the nested object.
        parcel.writeParcelable(config, flags);
        parcel.writeString(devCode);
        parcel.writeString(devType);
        parcel.writeString(gwCode);
        parcel.writeInt(gwId);
        parcel.writeString(mac);
        parcel.writeString(name);
        parcel.writeInt(online);
        parcel.writeString(typeName);
        // Writes each element through ValuesBean.writeToParcel after the list length.
        parcel.writeTypedList(values);
        // A field added after isShare must also be read last in the Parcel constructor.
        parcel.writeInt(isShare);
    }

    /**
     * Holds the device's config sub-object; its parcel order is color, key, keyValue, refTime,
     * onoff, level, onoffs.
     */
    public static class ConfigBean implements Parcelable {
        /**
         * color :
         * key :
         * keyValue : LOCK
         * onoff :
         * onoffs : []
         */

        private String color;
        private String key;
        private String keyValue;
        /**
         * Not in the sample above, so it can be absent from incoming data and stay null.
         */
        private String refTime;// 时间
        private String onoff;
        /**
         * Written and read as a plain string list, so it may contain only strings.
         */
        private List<String> onoffs;
        private String level;

        public ConfigBean() {
        }

        /**
         * level is read before onoffs here, the reverse of declaration order, to match
         * writeToParcel.
         */
        protected ConfigBean(Parcel in) {
            color = in.readString();
            key = in.readString();
            keyValue = in.readString();
            refTime = in.readString();
            onoff = in.readString();
            level = in.readString();
            // Pairs with writeStringList, and a null list comes back as null.
            onoffs = in.createStringArrayList();
        }

        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel in) {
                return new ConfigBean(in);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKeyValue() {
            return keyValue;
        }

        public void setKeyValue(String keyValue) {
            this.keyValue = keyValue;
        }

        public String getOnoff() {
            return onoff;
        }

        public void setOnoff(String onoff) {
            this.onoff = onoff;
        }

        public List<String> getOnoffs() {
            return onoffs;
        }

        public void setOnoffs(List<String> onoffs) {
            this.onoffs = onoffs;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRefTime() {
            return refTime;
        }

        public void setRefTime(String refTime) {
            this.refTime = refTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(color);
            parcel.writeString(key);
            parcel.writeString(keyValue);
            parcel.writeString(refTime);
            parcel.writeString(onoff);
            parcel.writeString(level);
            parcel.writeStringList(onoffs);
        }
    }

    /**
     * Holds one entry of the device's values list; it covers both the energy readings and the
     * door-opening records described in the field comments.
     */
    public static class ValuesBean implements Parcelable {
        /**
         * hms : 11:13:27
         * energyDay : 0.78
         * energyMonth : 24.37
         * keyId : 0
         * day : 2750
         * md : 08-02
         * onoff : 0
         * time : 1501643607
         * week : 星期三
         * T : 121
         * H : 310
         */

        private String hms;//时间
        private String energyDay;//今日用电能量
        private String energyMonth;//本月用电能量
        /**
         * Ints are parcelled with writeInt, so they read back as 0 when the source had no value.
         */
        private int keyId; //锁开门洞
        private int day;//开门编号
        private String md;//日期 月日
        private int onoff;//开门方式 0.键盘密码 1.半导体密码 2..ID卡 3.三次错误密码 4.未关门报警 5.撬门报警 6.M1卡 7.用户名密码
        /**
         * The sample value 1501643607 is a count of seconds and fits in an int.
         */
        private int time;//开门时间戳
        private String week;// 星期

        /**
         * T and H are kept as strings even though the sample shows H as a bare number.
         */
        private String T;//"121",
        private String H;//310

        public ValuesBean() {
        }

        /**
         * Order: hms, energyDay, energyMonth, keyId, day, md, onoff, time, week, T, H, the same as
         * writeToParcel.
         */
        protected ValuesBean(Parcel in) {
            hms = in.readString();
            energyDay = in.readString();
            energyMonth = in.readString();
            keyId = in.readInt();
            day = in.readInt();
            md = in.readString();
            onoff = in.readInt();
            time = in.readInt();
            week = in.readString();
            T = in.readString();
            H = in.readString();
        }

        public static final Creator<ValuesBean> CREATOR = new Creator<ValuesBean>() {
            @Override
            public ValuesBean createFromParcel(Parcel in) {
                return new ValuesBean(in);
            }

            @Override
            public ValuesBean[] newArray(int size) {
                return new ValuesBean[size];
            }
        };

        public String getHms() {
            return hms;
        }

        public void setHms(String hms) {
            this.hms = hms;
        }

        public String getEnergyDay() {
            return energyDay;
        }

        public void setEnergyDay(String energyDay) {
            this.energyDay = energyDay;
        }

        public String getEnergyMonth() {
            return energyMonth;
        }

        public void setEnergyMonth(String energyMonth) {
            this.energyMonth = energyMonth;
        }

        public int getKeyId() {
            return keyId;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getMd() {
            return md;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public int getOnoff() {
            return onoff;
        }

        public void setOnoff(int onoff) {
            this.onoff = onoff;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getT() {
            return T;
        }

        /**
         * Assigns the field T; the parameter is the lowercase t, so no this is needed.
         */
        public void setT(String t) {
            T = t;
        }

        public String getH() {
            return H;
        }

        public void setH(String h) {
            H = h;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(hms);
            parcel.writeString(energyDay);
            parcel.writeString(energyMonth);
            parcel.writeInt(keyId);
            parcel.writeInt(day);
            parcel.writeString(md);
            parcel.writeInt(onoff);
            parcel.writeInt(time);
            parcel.writeString(week);
            parcel.writeString(T);
            parcel.writeString(H);
        }
    }
}
