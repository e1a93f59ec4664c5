// Stand-in for LeanCloud's com.avos.avoscloud.AVObject: the fields of one fetched object.
package com.avos.avoscloud;

import org.json.JSONObject;

public class AVObject {
    private final JSONObject mJson;

    AVObject(JSONObject json) {
        mJson = json;
    }

    /** The value as an int, 0 when absent or not a number. */
    public int getInt(String key) {
        return mJson.optInt(key);
    }

    /** The value as a string, null when absent or JSON null. */
    public String getString(String key) {
        return mJson.isNull(key) ? null : mJson.optString(key);
    }
}
