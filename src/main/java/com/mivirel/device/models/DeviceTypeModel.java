/*
 * Describes one device type as plain getter and setter fields, matching a JSON record like the
 * sample below, and DeviceListModel collects these. Timestamps, the redirect flag and the nickname
 * are held as strings even where the sample shows numbers, so callers must parse them before doing
 * arithmetic. Only removed is an int.
 */
package com.mivirel.device.models;

public class DeviceTypeModel {

    /**
     * commType : MQTT
     * createTime : 1499821648416
     * description : 电槽控制器
     * deviceType : TCON
     * icon :
     * id : 1281EF6FE890E8C725B80180D0BBE908
     * isRedirect : 0
     * modifyTime : 0
     * name : 水电槽控制器
     * nickname : 290
     * redirectUrl :
     * removed : 0
     * to :
     */

    private String commType;
    /**
     * Kept as a string although the sample shows a 13-digit number. Convert it with Long.parseLong
     * before comparing, because string order differs from numeric order at different lengths: "9"
     * sorts after "10".
     */
    private String createTime;
    private String description;
    private String deviceType;
    private String icon;
    /**
     * Not part of the sample record above. It is separate from icon and stays null unless the
     * source supplies it.
     */
    private String iconUrl;
    private String id;
    /**
     * A string flag, so checks must compare text such as "0", not the int 0. Use "0".equals(...),
     * because the field is null until it is set.
     */
    private String isRedirect;
    private String modifyTime;
    private String name;
    private String nickname;
    private String redirectUrl;
    /**
     * The only numeric field; it is 0 when never set, the same as the sample's value.
     */
    private int removed;
    private String to;

    public String getCommType() {
        return commType;
    }

    public void setCommType(String commType) {
        this.commType = commType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(String isRedirect) {
        this.isRedirect = isRedirect;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public int getRemoved() {
        return removed;
    }

    public void setRemoved(int removed) {
        this.removed = removed;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
