/*
 * Result object that extends BaseModel and can travel through a Parcel together with an optional
 * nested DeviceModelBean. writeToParcel writes cmdId, devCode and then the bean, and the protected
 * constructor reads them back in that order through CREATOR. DeviceModelBean is itself Parcelable
 * with its own CREATOR, so the outer class hands its three strings to it. Only fields declared in
 * this class are written; what BaseModel holds is not part of this parcel format.
 */
package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultModel extends BaseModel implements Parcelable {

    private String cmdId;
    private String devCode;
    private DeviceModelBean deviceModel;

    public ResultModel() {
    }

    protected ResultModel(Parcel in) {
        cmdId = in.readString();
        devCode = in.readString();
        // readParcelable needs a class loader that can see DeviceModelBean to find its CREATOR; it
        // returns null when null was written.
        deviceModel = in.readParcelable(DeviceModelBean.class.getClassLoader());
    }

    public static final Creator<ResultModel> CREATOR = new Creator<ResultModel>() {
        @Override
        public ResultModel createFromParcel(Parcel in) {
            return new ResultModel(in);
        }

        @Override
        public ResultModel[] newArray(int size) {
            return new ResultModel[size];
        }
    };

    public String getCmdId() {
        return cmdId;
    }

    public String getDevCode() {
        return devCode;
    }

    public DeviceModelBean getDeviceModel() {
        return deviceModel;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setDeviceModel(DeviceModelBean deviceModel) {
        this.deviceModel = deviceModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmdId);
        dest.writeString(devCode);
        // writeParcelable records the bean's class name before its content, or a null marker when
        // deviceModel is null, which readParcelable turns back into null.
        dest.writeParcelable(deviceModel, flags);
    }

    /**
     * Static nested class, so CREATOR can build it without an outer ResultModel instance.
     */
    public static class DeviceModelBean implements Parcelable {

        private String connGif;
        private String connImg;
        private String typeIcon;

        public DeviceModelBean() {
        }

        /**
         * Must read connGif, connImg and typeIcon in the same order writeToParcel below writes
         * them; all three are strings, so a swap would not fail, only exchange values.
         */
        protected DeviceModelBean(Parcel in) {
            connGif = in.readString();
            connImg = in.readString();
            typeIcon = in.readString();
        }

        public static final Creator<DeviceModelBean> CREATOR = new Creator<DeviceModelBean>() {
            @Override
            public DeviceModelBean createFromParcel(Parcel in) {
                return new DeviceModelBean(in);
            }

            @Override
            public DeviceModelBean[] newArray(int size) {
                return new DeviceModelBean[size];
            }
        };

        public String getConnGif() {
            return connGif;
        }

        public String getConnImg() {
            return connImg;
        }

        public String getTypeIcon() {
            return typeIcon;
        }

        public void setConnGif(String connGif) {
            this.connGif = connGif;
        }

        public void setConnImg(String connImg) {
            this.connImg = connImg;
        }

        public void setTypeIcon(String typeIcon) {
            this.typeIcon = typeIcon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(connGif);
            dest.writeString(connImg);
            dest.writeString(typeIcon);
        }
    }
}
