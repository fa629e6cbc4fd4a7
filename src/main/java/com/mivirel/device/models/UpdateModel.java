/*
 * Plain holder for an int code and the strings file, note and ver, set and read through accessors
 * with no parsing or checks.
 */
package com.mivirel.device.models;

public class UpdateModel {

    /**
     * Reads as 0 until setCode runs.
     */
    private int code;
    private String file;
    private String note;
    private String ver;

    public int getCode() {
        return code;
    }

    public String getFile() {
        return file;
    }

    public String getNote() {
        return note;
    }

    public String getVer() {
        return ver;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
