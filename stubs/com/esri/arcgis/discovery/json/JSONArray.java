// Stand-in for a class of the maker's libraries, not held here: only the members this code calls.
package com.esri.arcgis.discovery.json;

/**
 * JSON array on org.json, whose getters return this package's types.
 */
public class JSONArray extends org.json.JSONArray {

    /**
     * Return the object at an index.
     *
     * @param index index
     * @return the object
     */
    @Override
    public JSONObject getJSONObject(int index) {
        return new JSONObject(super.getJSONObject(index).toString());
    }

    /**
     * Return the object at an index, or null when there is none.
     *
     * @param index index
     * @return the object or null
     */
    @Override
    public JSONObject optJSONObject(int index) {
        return super.optJSONObject(index) == null ? null : getJSONObject(index);
    }
}
