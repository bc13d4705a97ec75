// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.util;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.commons.web.rest.HttpException;

import java.io.InputStream;
import java.util.Map;

/**
 * HTTP client; the larger server's work.
 */
public class HttpClient {

    /**
     * POST a request.
     *
     * @param url URL
     * @param params parameters
     * @param headers headers
     * @return the response body
     */
    public static InputStream post(String url, Map<String, String> params, Map<String, String> headers) {
        throw new UnsupportedOperationException();
    }

    /**
     * GET a request.
     *
     * @param url URL
     * @param params parameters
     * @param headers headers
     * @return the response body
     */
    public static InputStream get(String url, Map<String, String> params, Map<String, String> headers) {
        throw new UnsupportedOperationException();
    }

    /**
     * Return the error that a response reports, or null.
     *
     * @param response response JSON
     * @return the error or null
     */
    public static HttpException getHttpException(JSONObject response) {
        throw new UnsupportedOperationException();
    }

    /**
     * Fail unless a response reports success.
     *
     * @param response response JSON
     * @param url URL
     */
    public static void assertResponseSuccess(JSONObject response, String url) {
        throw new UnsupportedOperationException();
    }
}
