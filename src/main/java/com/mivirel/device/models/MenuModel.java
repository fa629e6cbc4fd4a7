/*
 * Parses a menu JSON object into a title, an icon, a default-field object and a list of child
 * items, each nested model filling itself through its own parse and returning itself. optString
 * gives an empty string for a missing key. The result therefore has non-null title and icon
 * strings, a non-null defaultField and a non-null child list.
 */
package com.mivirel.device.models;

import com.mivirel.device.models.base.JsonObjectModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuModel extends JsonObjectModel<MenuModel> {

    public String icon;
    public String title;
    public DefaultFieldModel defaultField;
    public List<MenuItemModel> child;

    @Override
    public MenuModel parse(JSONObject object) {
        this.icon = object.optString("icon");
        this.title = object.optString("title");
        // optJSONObject returns null when the key is missing, and DefaultFieldModel.parse then
        // leaves location null.
        JSONObject jsonObject = object.optJSONObject("defaultField");
        defaultField = new DefaultFieldModel();
        defaultField = defaultField.parse(jsonObject);
        // Always a new list, left empty when "child" is missing or has no elements.
        child = new ArrayList<>();
        JSONArray jsonArray = object.optJSONArray("child");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.optJSONObject(i);
                MenuItemModel menuItemModel = new MenuItemModel();
                menuItemModel = menuItemModel.parse(jsonObject);
                child.add(menuItemModel);
            }
        }
        return this;
    }

    public static class MenuItemModel extends JsonObjectModel<MenuItemModel> {
        public String title;
        public String icon;
        public DefaultFieldModel defaultField;

        @Override
        public MenuItemModel parse(JSONObject object) {
            this.icon = object.optString("icon");
            this.title = object.optString("title");
            JSONObject jsonObject = object.optJSONObject("defaultField");
            defaultField = new DefaultFieldModel();
            defaultField = defaultField.parse(jsonObject);
            return this;
        }
    }

    /**
     * Holds only a location string, read from the default-field object.
     */
    public static class DefaultFieldModel extends JsonObjectModel<DefaultFieldModel> {
        public String location;

        @Override
        public DefaultFieldModel parse(JSONObject object) {
            // A null object is allowed here and yields a model whose location is null.
            if (object != null) {
                location = object.optString("location");
            }
            return this;
        }
    }
}
