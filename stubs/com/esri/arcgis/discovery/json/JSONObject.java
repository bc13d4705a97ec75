// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.arcgis.discovery.json;

/**
 * JSON object on org.json, whose getters return this package's types.
 */
public class JSONObject extends org.json.JSONObject {

    /**
     * Create an empty object.
     */
    public JSONObject() {
        super();
    }

    /**
     * Parse an object.
     *
     * @param json JSON text
     */
    public JSONObject(String json) {
        super(json);
    }

    /**
     * Return the object under a key.
     *
     * @param key key
     * @return the object
     */
    @Override
    public JSONObject getJSONObject(String key) {
        return new JSONObject(super.getJSONObject(key).toString());
    }

    /**
     * Return the array under a key.
     *
     * @param key key
     * @return the array
     */
    @Override
    public JSONArray getJSONArray(String key) {
        JSONArray array = new JSONArray();
        array.putAll(super.getJSONArray(key));
        return array;
    }

    /**
     * Return the array under a key, or null when there is none.
     *
     * @param key key
     * @return the array or null
     */
    @Override
    public JSONArray optJSONArray(String key) {
        return super.optJSONArray(key) == null ? null : getJSONArray(key);
    }
}
