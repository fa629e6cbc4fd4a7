/*
 * Response object that extends BaseModel with one data payload describing a device and its list of
 * record entries. DataBean holds the device attributes plus a nested ConfigModel and a List of
 * RecordItemModel, and is reached only through getData. Nothing here parses or parcels itself;
 * values enter and leave only through setters and getters.
 */
package com.mivirel.device.models;

import java.util.List;

public class RecordsModel extends BaseModel {
    /**
     * Stays null until setData is called, so callers must check getData before reading nested
     * fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int battery;
        private ConfigModel config;
        private String devCode;
        private String devType;
        private String gwId;
        private String mac;
        private String name;
        /**
         * battery and online are ints that read as 0 when never set.
         */
        private int online;
        private String typeName;
        /**
         * Stored and returned by reference, so changes made through getValues are seen by every
         * holder of this DataBean; it is null, not empty, when never set.
         */
        private List<RecordItemModel> values;

        public int getBattery() {
            return battery;
        }

        public ConfigModel getConfig() {
            return config;
        }

        public String getDevCode() {
            return devCode;
        }

        public String getDevType() {
            return devType;
        }

        public String getGwId() {
            return gwId;
        }

        public String getMac() {
            return mac;
        }

        public String getName() {
            return name;
        }

        public int getOnline() {
            return online;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<RecordItemModel> getValues() {
            return values;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public void setConfig(ConfigModel config) {
            this.config = config;
        }

        public void setDevCode(String devCode) {
            this.devCode = devCode;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public void setGwId(String gwId) {
            this.gwId = gwId;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setValues(List<RecordItemModel> values) {
            this.values = values;
        }

        /**
         * getConfig returns null until setConfig runs, so getConfig().getColor() needs a null
         * check first.
         */
        public static class ConfigModel {

            private String color;

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }

    }
}
