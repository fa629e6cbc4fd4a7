/*
 * Holds a file's type, URL and title, filled by parse from a JSONObject and returned as this.
 * Serializable allows it in a Bundle or Intent extra.
 */
package com.mivirel.device.models;

import com.mivirel.device.models.base.JsonObjectModel;

import java.io.Serializable;

import org.json.JSONObject;

public class FileModel extends JsonObjectModel<FileModel> implements Serializable {

    public String fileType;
    public String url;
    public String title;

    @Override
    public FileModel parse(JSONObject jsonObject) {
        // optString returns an empty string, not null, for a missing key.
        fileType = jsonObject.optString("fileType");
        url = jsonObject.optString("url");
        title = jsonObject.optString("title");
        return this;
    }
}
