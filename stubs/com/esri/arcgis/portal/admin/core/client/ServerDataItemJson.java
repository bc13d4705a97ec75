// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.client;

import com.esri.arcgis.discovery.json.JSONObject;

/**
 * JSON of a server data item.
 */
public class ServerDataItemJson {

    /**
     * Data item types.
     */
    public enum ItemType {
        /** Folder. */
        folder,
        /** Cloud store. */
        cloudStore,
        /** Raster store. */
        rasterStore,
        /** Enterprise geodatabase. */
        egdb,
        /** NoSQL store. */
        nosql
    }

    /**
     * Data store features.
     */
    public enum DataItemStoreTypes {
        /** Spatiotemporal store. */
        spatioTemporal
    }

    /**
     * The info part of a data item.
     */
    public static class Info {

        private final String json;

        /**
         * Keep the JSON.
         *
         * @param json JSON text
         */
        public Info(String json) {
            this.json = json;
        }

        /**
         * Return the data store feature.
         *
         * @return the feature
         */
        public String getDsFeature() {
            return new JSONObject(json).optString("dsFeature");
        }
    }

    private final String json;

    /**
     * Keep the JSON.
     *
     * @param json JSON text
     */
    public ServerDataItemJson(String json) {
        this.json = json;
    }

    /**
     * Return the item type.
     *
     * @return the type
     */
    public String getType() {
        return new JSONObject(json).optString("type");
    }

    /**
     * Return the item provider.
     *
     * @return the provider
     */
    public String getProvider() {
        return new JSONObject(json).optString("provider");
    }

    /**
     * Return the item info.
     *
     * @return the info
     */
    public Info getInfo() {
        return new Info(new JSONObject(json).getJSONObject("info").toString());
    }

    /**
     * Return the JSON.
     *
     * @return the JSON text
     */
    @Override
    public String toString() {
        return json;
    }
}
