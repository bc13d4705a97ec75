// Stand-in for a part of the larger server, not held here: only the members this code calls.
package com.esri.arcgis.portal.admin.core.client;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.portal.admin.rest.machines.PortalMachine;

import java.util.List;
import java.util.Map;

/**
 * Client of another machine's admin API; the larger server's work.
 */
public class AdminClient {

    /**
     * Create a client of a machine.
     *
     * @param machine machine
     */
    public AdminClient(PortalMachine machine) {
    }

    /**
     * Run an operation on the machine's local admin API.
     *
     * @param params parameters
     * @param operation operation path
     * @param post whether to POST
     * @return the response
     */
    public JSONObject doOperationLocal(Map<String, String> params, String operation, boolean post) {
        throw new UnsupportedOperationException();
    }

    /**
     * Run an operation on the machine's admin API.
     *
     * @param params parameters
     * @param operation operation path
     * @param post whether to POST
     * @return the response
     */
    public JSONObject doOperation(Map<String, String> params, String operation, boolean post) {
        throw new UnsupportedOperationException();
    }

    /**
     * Post files to an operation.
     *
     * @param params parameters
     * @param operation operation path
     * @param files files by parameter name
     * @return the response
     */
    public JSONObject doPostFiles(Map<String, String> params, String operation, Map<String, String> files) {
        throw new UnsupportedOperationException();
    }

    /**
     * Download from the machine's local admin API.
     *
     * @param params parameters
     * @param operation operation path
     * @return the download
     */
    public List<Object> doDownLoadLocal(Map<String, String> params, String operation) {
        throw new UnsupportedOperationException();
    }
}
