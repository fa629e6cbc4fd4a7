/*
 * Message record that travels between Android components as a Parcelable, carrying ints, strings,
 * a nested NoticeModel and a list of PushData items. writeToParcel flattens the fields in a fixed
 * order, and the protected constructor, reached through CREATOR, reads them back in that same
 * order. The nested notice and each list element are written by their own writeToParcel and
 * rebuilt by their own CREATOR, so those classes' parcel formats become part of this one.
 */
package com.mivirel.device.models.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageModel implements Parcelable {

    private int msgType;
    private int type;
    private int alert;
    private String mac;
    private String devCode;
    private int online;
    private String cmdId;
    private int retCode;
    private NoticeModel notice;
    private String time;
    /**
     * May be null as well as empty; both states survive a round trip, since writeTypedList marks
     * null and createTypedArrayList returns null for it.
     */
    private List<PushData> datas;

    public MessageModel() {
    }

    protected MessageModel(Parcel in) {
        msgType = in.readInt();
        type = in.readInt();
        alert = in.readInt();
        mac = in.readString();
        devCode = in.readString();
        online = in.readInt();
        cmdId = in.readString();
        retCode = in.readInt();
        // Passing NoticeModel's class loader lets readParcelable locate its CREATOR; a null notice
        // comes back as null.
        notice = in.readParcelable(NoticeModel.class.getClassLoader());
        time = in.readString();
        // Reads the element count, then builds each item with PushData.CREATOR, matching
        // writeTypedList below. A list of two items comes back as a new ArrayList of two new
        // PushData objects, not the list that was written.
        datas = in.createTypedArrayList(PushData.CREATOR);
    }

    public static final Creator<MessageModel> CREATOR = new Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel in) {
            return new MessageModel(in);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };

    public int getAlert() {
        return alert;
    }

    public String getCmdId() {
        return cmdId;
    }

    public List<PushData> getDatas() {
        return datas;
    }

    public String getDevCode() {
        return devCode;
    }

    public String getMac() {
        return mac;
    }

    public int getMsgType() {
        return msgType;
    }

    public NoticeModel getNotice() {
        return notice;
    }

    public int getOnline() {
        return online;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setAlert(int alert) {
        this.alert = alert;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public void setDatas(List<PushData> datas) {
        this.datas = datas;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setNotice(NoticeModel notice) {
        this.notice = notice;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(msgType);
        dest.writeInt(type);
        dest.writeInt(alert);
        dest.writeString(mac);
        dest.writeString(devCode);
        dest.writeInt(online);
        dest.writeString(cmdId);
        dest.writeInt(retCode);
        // flags are passed on so the nested object writes under the same context.
        dest.writeParcelable(notice, flags);
        dest.writeString(time);
        // Pairs with createTypedArrayList in the constructor; both must stay last and use this
        // typed format.
        dest.writeTypedList(datas);
    }
}
