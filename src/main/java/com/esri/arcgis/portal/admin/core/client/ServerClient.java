/*
 * Calls a server site's REST and admin endpoints over HTTP to get a token and to read or change
 * site details: security configuration, system properties, registered data items, licenses, site
 * mode, server role and webhook settings. Most methods follow one pattern. They append a path to
 * the base URL through withTrailingSlash, fill a parameter map with the access token and a fixed
 * pair, and set a header from the AccessInfo referer. They then call HttpClient.get or post, read
 * the stream into a string, parse a JSONObject, check it with HttpClient.assertResponseSuccess,
 * and return it or wrap it in a typed model. Parameter names, paths and match values come from a
 * static string table that the class initializer unpacks and that decode turns into plain strings
 * on first use and caches. The AccessInfo that generateToken returns carries the token and referer
 * the other calls send.
 */
package com.esri.arcgis.portal.admin.core.client;

import com.esri.arcgis.discovery.json.JSONArray;
import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.discovery.logging.Logger;
import com.esri.arcgis.discovery.logging.LoggerFactory;
import com.esri.arcgis.discovery.util.PathLocator;
import com.esri.arcgis.discovery.util.StreamUtil;
import com.esri.arcgis.portal.admin.AdminMessages;
import com.esri.arcgis.portal.admin.core.AccessInfo;
import com.esri.arcgis.portal.admin.core.federation.ServerRole;
import com.esri.arcgis.portal.admin.core.site.BadRequestException;
import com.esri.arcgis.portal.admin.core.util.HttpClient;
import com.esri.commons.web.rest.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility class with methods for connecting to ArcGIS Server directly
 *
 */
public class ServerClient {

    public static final String GENERATE_TOKEN_URL = "tokens/getToken";
    public static final String ADMIN_GENERATE_TOKEN_URL = "admin/generateToken";
    public static final String REST_INFO_URL = "rest/info";
    public static final String REST_SELF_URL = "rest/self";
    public static final String ADMIN_INFO_URL = "admin/info";
    public static final String ADMIN_SITE_MODE_URL = "admin/mode";
    public static final String PUBLISHING_TOOL_STATUS_URL = "admin/services/system/PublishingTools.GPServer/status";
    public static final String SECURITY_CONFIG_URL = "admin/security/config";    
    public static final String SECURITY_CONFIG_UPDATE_URL = "admin/security/config/update";
    public static final String CHANGE_SERVER_ROLE = "admin/security/config/changeServerRole";
    public static final String FIND_ITEMS_URL = "admin/data/findItems";
    public static final String VALIDATE_ITEM_URL = "admin/data/validateDataItem";
    public static final String LICENSES_URL = "admin/system/licenses";
    public static final String UPDATE_PORTAL_PROPERTIES = "admin/security/config/updatePortalProperties";
    public static final String UPDATE_ADMIN_SITE_MODE_URL = "admin/mode/update";
    public static final String SYSTEM_PROPERTIES_URL = "admin/system/properties";
    public static final String SYSTEM_PROPERTIES_UPDATE_URL = "admin/system/properties/update";
    public static final String REFRESH_WEBHOOK_CONFIG_URL = "admin/system/webhooks/refresh";


    /**
     * Holds two product strings taken from the string table during class initialization.
     * validateLicense returns true as soon as one license entry's product field equals either of
     * them; List.contains uses equals, so the match is exact and case-sensitive.
     */
    public static final List<String> HOSTING_SERVER_LICENSES;

    /**
     * Filled once from the string table by the static initializer, after the encoded entries are
     * in place.
     */
    private static final String EXTRA_TEXT_A;
    private static final String EXTRA_TEXT_B;
    /**
     * Created at the end of class initialization from PathLocator's default log home, etc and
     * stats directories; it is assigned there and not reassigned by the methods shown.
     */
    private static Logger logger;

    // Seeds for the per-string key derivation, indexed by the first character of an encoded entry
    private static final int[] SEED_TABLE = {
            10, 146, 44, 172, 105, 250, 175, 11, 19, 41,
            46, 230, 229, 251, 144, 58, 103, 130, 4, 47,
            99, 199, 209, 114, 147, 135, 34, 111, 180, 56,
            12, 227, 173, 95, 18, 97, 36, 13, 80, 91,
            162, 52, 129, 123, 242, 212, 96, 32, 14, 75,
            154, 139, 45, 66, 202, 152, 133, 156, 122, 241,
            200, 113, 77, 76, 78, 102, 5, 101, 121, 38,
            158, 171, 83, 207, 37, 68, 216, 51, 198, 124,
            155, 88, 184, 177, 174, 181, 141, 74, 35, 17,
            16, 117, 225, 127, 131, 23, 252, 243, 226, 234,
            197, 21, 211, 43, 104, 190, 178, 85, 48, 90,
            247, 79, 159, 187, 166, 204, 179, 92, 215, 205,
            201, 237, 94, 55, 221, 244, 248, 98, 148, 136,
            60, 106, 53, 118, 222, 72, 236, 42, 189, 87,
            25, 193, 165, 115, 151, 26, 218, 213, 249, 143,
            120, 169, 246, 100, 86, 71, 63, 153, 253, 231,
            233, 140, 164, 219, 196, 112, 239, 59, 30, 20,
            65, 33, 64, 137, 168, 232, 0, 138, 157, 54,
            61, 31, 182, 214, 245, 107, 132, 220, 7, 170,
            254, 128, 2, 6, 163, 89, 126, 3, 192, 208,
            29, 186, 73, 22, 108, 160, 185, 15, 67, 223,
            57, 40, 167, 125, 109, 210, 81, 240, 188, 49,
            203, 228, 28, 255, 134, 24, 84, 145, 217, 224,
            82, 235, 116, 8, 119, 62, 176, 69, 149, 93,
            50, 9, 150, 110, 142, 195, 27, 238, 161, 183,
            194, 191, 206, 1, 70, 39
    };

    /**
     * Holds the masked table entries in the order the static initializer unpacks them; decode maps
     * an id to a slot here, so every id used must land inside the 66 slots.
     */
    private static final String[] ENCODED_STRINGS;
    /**
     * Parallel cache to ENCODED_STRINGS: a slot stays null until decode first handles that index,
     * after which the same interned string is returned on every later call.
     */
    private static final String[] DECODED_STRINGS;

    static {
        // The string table is stored as two packed runs of length-prefixed, XOR-masked entries
        int[] masks = {92, 4, 33, 69, 7, 103, 33};
        // The two packed runs together must yield at most 66 entries; one more would make
        // entries[count++] throw ArrayIndexOutOfBoundsException during class initialization.
        String[] entries = new String[66];
        int count = 0;
        // Each run is read entry by entry: chunkLength characters of masked text, then one
        // character whose value gives the length of the next entry.
        String packed = "";
        int packedLength = packed.length();
        // The first entry of a run has no length character in front of it, so its length is set
        // here: 5 for the first run, and 18 for the second run at the reset below.
        int chunkLength = 5;
        // Starts at -1 because the loop increments position before it reads. The first substring
        // therefore begins at 0, and after each entry the increment steps past the length
        // character that was just read.
        int position = -1;
        // Per-run key, XORed with the cycling masks to unmask every character of that run; the
        // second run switches to its own key.
        int key = 38;
        // Lets the single loop handle exactly two runs: the end of the first run resets the state,
        // and the end of the second run breaks out.
        boolean secondRun = false;
        while (true) {
            position++;
            // Takes the next entry's masked characters; the packed text must be well formed,
            // because a length character that points past the end makes substring throw and aborts
            // class initialization.
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                // Each character is XORed with the run key combined with masks[j % 7], so the mask
                // cycles every seven characters; for example, the character at j = 9 uses
                // masks[2], the same mask as j = 2.
                chars[j] = (char) (chars[j] ^ (key ^ masks[j % 7]));
                j++;
            } while (j < chars.length);
            // Entries are stored in unpacking order, first run then second, with count continuing
            // across runs; interning means equal entries share one String instance.
            entries[count++] = new String(chars).intern();
            position += chunkLength;
            // While text remains, the character at position is the next entry's length, and the
            // loop's increment then skips over it.
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            // Reaching the end of the second run ends unpacking; reaching the end of the first run
            // falls through to set up the second.
            if (secondRun) {
                break;
            }
            // Resets every piece of run state, including the text, its length, the first-entry
            // length, position and key, but not count, so second-run entries follow the first
            // run's in the same array.
            secondRun = true;
            packed = "";
            packedLength = packed.length();
            chunkLength = 18;
            position = -1;
            key = 23;
        }
        // Must be assigned before the decode calls below, because decode reads ENCODED_STRINGS and
        // DECODED_STRINGS; moving those calls above these assignments would throw
        // NullPointerException during class initialization.
        ENCODED_STRINGS = entries;
        DECODED_STRINGS = new String[66];
        EXTRA_TEXT_B = decode(18147, -26701);
        EXTRA_TEXT_A = decode(18126, 348);
        // Both license strings are decoded once here and kept in a fixed-size list.
        HOSTING_SERVER_LICENSES = Arrays.asList(decode(18159, -23905), decode(18113, -12895));
        // Builds the logger last, from PathLocator locations; PathLocator.getEtcDir is called with
        // false.
        logger = LoggerFactory.getPortalAdminLogger(PathLocator.getDefaultLogHomeDir(),
                PathLocator.getEtcDir(false), PathLocator.getDefaultStatsDir());
    }

    /**
     * This method generates a token on the given server
     *
     * @param serverAdminUrl
     * @param adminUser
     * @param adminPass
     * @return the AccessInfo of token generated
     */
    public AccessInfo generateToken(String serverAdminUrl, String adminUser, String adminPass) throws Exception {
        // Defaults the token lifetime to 60 minutes and delegates to the four-argument overload.
        return generateToken(serverAdminUrl, adminUser, adminPass, 60L);
    }

    /**
     * This method generates a token on the given server with given
     * expiration
     *
     * @param serverAdminUrl
     * @param adminUser
     * @param adminPass
     * @param tokenExpirationMinutes
     * @return the AccessInfo of the token generated with provided
     * expiration
     */
    public AccessInfo generateToken(String serverAdminUrl, String adminUser, String adminPass, long tokenExpirationMinutes) throws Exception {
    	
		// Sends the user name, password, referer and expiration in the POST body under table-held
		// parameter names; the expiration travels as a decimal string, for example 60 becomes
		// "60".
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put(decode(18155, -2090), adminUser);
		requestParams.put(decode(18131, 6846), adminPass);
		// The referer comes from DefaultReferer.value, and the same value is stored in the
		// returned AccessInfo so that later calls send the same referer that accompanied the token
		// request.
		requestParams.put(decode(18163, 6515), DefaultReferer.value);
		requestParams.put(decode(18119, 21962), String.valueOf(tokenExpirationMinutes));
        // Adds the fixed parameter pair that most requests in this class also send.
        requestParams.put("", decode(18121, 13034));

        try {

        	// First attempt: the admin base URL plus a table-held path, posted without extra
        	// headers.
        	String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18166, -2234);
            String generateTokenResponse;
            // try-with-resources closes the stream even when reading fails, before the fallback
            // runs.
            try (InputStream inputStream = HttpClient.post(requestUrl, requestParams, null)) {
        		generateTokenResponse = StreamUtil.readStringFromStream(inputStream);
            }
            catch (Exception e){
            // Any exception from the first attempt, whether in the POST or in reading the body,
            // triggers a second POST of the same parameters to another table-held path on the same
            // base. requestUrl is overwritten, so later error checks name the second URL.
            requestUrl = withTrailingSlash(serverAdminUrl) + decode(18174, -25722);
				// If this fallback also fails, its exception reaches the outer handlers: an
				// HttpException is rethrown as is, and anything else is wrapped.
				try (InputStream inputStream = HttpClient.post(requestUrl, requestParams, null)) {
        		generateTokenResponse = StreamUtil.readStringFromStream(inputStream);
				}
            }
            // A body that is not valid JSON throws here and ends up wrapped with
            // FAILED_GENERATE_TOKEN_FOR_SERVER.
            JSONObject generateTokenResponseJson = new JSONObject(generateTokenResponse);
            
            // Checked before assertResponseSuccess so that a 401 in the response turns into a
            // BadRequestException carrying the invalid-credentials message; other error codes are
            // left to assertResponseSuccess.
            HttpException credentialsError = HttpClient.getHttpException(generateTokenResponseJson);
            if(credentialsError != null && credentialsError.getErrorCode() == HttpURLConnection.HTTP_UNAUTHORIZED){
            	// The detail array lists the server's message first, followed by every detail
            	// string it returned.
            	List<String> messages = new ArrayList<>();
            	messages.add(credentialsError.getMessage());
            	messages.addAll(credentialsError.getDetails());
            	throw new BadRequestException(
            			AdminMessages.SERVER_GENERATE_TOKEN_INVALID_CREDENTIALS.message(), 
            			credentialsError.getCause(), 
            			messages.toArray(new String[messages.size()]));
            }
            
        	// Runs only when the response did not carry a 401, so it covers the remaining error
        	// responses before the token is read.
        	HttpClient.assertResponseSuccess(generateTokenResponseJson, requestUrl);

        	// The returned AccessInfo pairs the token string from the response with the default
        	// referer used for the request.
        	return new AccessInfo().setReferer(DefaultReferer.value).setToken(generateTokenResponseJson.getString(decode(18169, -8778)));

		} catch (HttpException e) {
			// Passed through unchanged so that callers keep the HttpException type and its error
			// code.
			throw e;
        } catch (Exception e) {
            // Any other failure is wrapped with a message that names the server URL and user name
            // and adds the cause's localized text; the password is not part of the message.
            throw new Exception(AdminMessages.FAILED_GENERATE_TOKEN_FOR_SERVER.getMessage(serverAdminUrl, adminUser, e.getLocalizedMessage()), e);
        }

    }

    /**
     * This method returns the self information of the server REST endpoint
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return the self information of the server
     */
    public ServerRestSelfJson getServerRestSelf(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        // Kept outside the try so that the finally block can close whatever stream HttpClient
        // returned, whether or not parsing succeeds.
        InputStream inputStream = null;

        try {

            // Path appended to the admin base URL after withTrailingSlash, so a base with or
            // without a trailing slash gives the same URL.
            String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18151, 6397);
            
            /**
             * Input paramteres
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            // The token goes in the query parameters and the referer in a header; both come from
            // the caller's AccessInfo, which must not be null.
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            // A GET request; the result is the response stream, or null, which the next branch
            // treats as a failure.
            inputStream = HttpClient.get(requestUrl, requestParams, requestHeaders);

            // A null stream is reported as FAILED_TO_GET_URL naming the full request URL rather
            // than returning null.
            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                // The parsed object is serialized back to a string because the model's constructor
                // takes JSON text.
                return new ServerRestSelfJson(responseJson.toString());

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_GET_URL.getMessage(requestUrl));
            }

        } finally {

            // Closing errors are ignored so that they never hide the method's own result or
            // exception.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method return the security configuration of the server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return the security configuration of the server
     */
    public ServerSecurityConfigJson getSecurityConfig(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        // Never returned as null: the branch below either assigns the model or throws, and an
        // exception skips the return.
        ServerSecurityConfigJson securityConfig = null;

        InputStream inputStream = null;

        try {

            // Same request shape as getServerRestSelf; only the table-held path and the model type
            // differ.
            String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18120, -2273);

            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.get(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                securityConfig = new ServerSecurityConfigJson(responseJson.toString());

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_GET_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

        return securityConfig;

    }

    /**
     * This method returns the system properties of the server
     *
     * @param serverAdminUrl Root admin URL of the server
     * @param serverAccessInfo Valid access info having permissions to query the server
     * @return Json object Models the json returned from the server
     * @throws Exception 
     */
    public ServerSystemPropertiesJson getSystemProperties(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        // As in getSecurityConfig, the method either returns a built model or throws.
        ServerSystemPropertiesJson sysProperties = null;

        InputStream inputStream = null;

        try {

            // Reads from a table-held admin path with token and referer; the checked JSON is
            // wrapped in ServerSystemPropertiesJson.
            String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18115, 28398);

            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.get(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                sysProperties = new ServerSystemPropertiesJson(responseJson.toString());

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_GET_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

        return sysProperties;

    }

    /**
     * This method returns the basic REST info of the server
     *
     * @param serverRestUrl
     * @return the basic REST info of the server
     */
    public ServerRestInfoJson getServerRestInfo(String serverRestUrl) throws Exception {

        // This request needs no AccessInfo: it sends no token and uses DefaultReferer.value as the
        // header value.
        InputStream inputStream = null;

        try {
            
            // The base here is the server's REST URL, not its admin URL, so callers must pass the
            // matching root.
            String requestUrl = withTrailingSlash(serverRestUrl) + decode(18172, -24944); 
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), DefaultReferer.value);

            inputStream = HttpClient.get(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return new ServerRestInfoJson(responseJson.toString());

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_GET_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method returns the admin info of the server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return the admin info of the server
     */
    public ServerAdminInfoJson getServerAdminInfo(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {
        // Same GET, check and wrap steps as the other info reads, aimed at a table-held admin path
        // and returned as ServerAdminInfoJson.
        InputStream inputStream = null;

        try {
            	
        	String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18164, -26898);

        	Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.get(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return new ServerAdminInfoJson(responseJson.toString());

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_GET_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }
    }

    /**
     * This method returns the list of managed registered data items of the ArcGIS Server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return List<ServerDataItemJson> the List of managed data items
     * @exception Exception
     */
    public List<ServerDataItemJson> getManagedDataItems(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        /**
         * Input paramteres
         */
        Map<String, String> requestParams = new HashMap<String, String>();
        // Adds a single filter pair and lets getDataItems add the token, the fixed pair and the
        // referer header; the same value entry is also sent by updateSiteMode.
        requestParams.put(decode(18143, 10434), decode(18137, 30206));

        // Inherits getDataItems' behaviour: every failure inside it yields whatever list was
        // built, so this call returns a list instead of throwing.
        return getDataItems(serverAdminUrl, serverAccessInfo, requestParams);

    }

    /**
     * This method returns the list of registered folder type data items of the ArcGIS Server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return List<ServerDataItemJson> the List of folder type data items
     * @exception Exception
     */
    public List<ServerDataItemJson> getFolderTypeDataItems(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        /**
         * Input paramteres
         */
        Map<String, String> requestParams = new HashMap<String, String>();
        // Filters by the folder item type, using the enum constant's toString as the value.
        requestParams.put(decode(18112, 19142), ServerDataItemJson.ItemType.folder.toString());

        return getDataItems(serverAdminUrl, serverAccessInfo, requestParams);

    }

    /**
     * This method returns the list of registered cloudStore type data items of the ArcGIS Server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return List<ServerDataItemJson> the List of cloudStore type data items
     * @exception Exception
     */
    public List<ServerDataItemJson> getCloudStoreTypeDataItems(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        /**
         * Input paramteres
         */
        Map<String, String> requestParams = new HashMap<String, String>();
        // Filters by the cloudStore item type; the parameter name comes from a different table
        // entry than the folder and rasterStore filters use.
        requestParams.put(decode(18140, -899), ServerDataItemJson.ItemType.cloudStore.toString());

        return getDataItems(serverAdminUrl, serverAccessInfo, requestParams);

    }

    /**
     * This method returns the list of registered rasterStore type data items of the ArcGIS Server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return List<ServerDataItemJson> the List of rasterStore type data items
     * @exception Exception
     */
    public List<ServerDataItemJson> getRasterStoreTypeDataItems(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        /**
         * Input paramteres
         */
        Map<String, String> requestParams = new HashMap<String, String>();
        // Filters by the rasterStore item type under the same table-held name as the folder
        // filter.
        requestParams.put(decode(18112, 19142), ServerDataItemJson.ItemType.rasterStore.toString());

        return getDataItems(serverAdminUrl, serverAccessInfo, requestParams);

    }

    /**
     * This method returns the list of data items of the ArcGIS Server.
     * On any failure the items collected so far are returned.
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @param filterParams The filtering criteria for the data items
     * @return List<ServerDataItemJson> the List of data items
     */
    public List<ServerDataItemJson> getDataItems(String serverAdminUrl, AccessInfo serverAccessInfo, Map<String, String> filterParams) {

        InputStream inputStream = null;

        // Created before the request so that the catch block can return it, holding any items
        // added before a failure.
        List<ServerDataItemJson> dataItems = new ArrayList<ServerDataItemJson>();

        try {

            // Table-held path for the data-item search, joined to the admin base URL.
            String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18125, -23826);
            
            /**
             * Input paramteres
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            // A null filter map is allowed and simply adds nothing; filters are merged after the
            // token, so a filter with the same key would replace it.
            if (null != filterParams) {
                requestParams.putAll(filterParams);
            }
            // Put after the filters, so this fixed pair wins over any filter that uses the same
            // key.
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.get(requestUrl, requestParams, requestHeaders);

            // Unlike the other readers, a null stream raises no error here: the method falls
            // through and returns the empty list.
            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                
                // The item count comes from this array; every element is then read again through a
                // second table-held key.
                JSONArray items = responseJson.getJSONArray(decode(18135, 7294));

                for (int i = 0; i < items.length(); i++) {
                    // Each element is serialized back to JSON text and wrapped in
                    // ServerDataItemJson, in the order the server listed them.
                    ServerDataItemJson item = new ServerDataItemJson(responseJson.getJSONArray(decode(18134, 22269)).getJSONObject(i).toString());
                    dataItems.add(item);

                }

            }

            return dataItems;

        } catch (Exception e) {
            // Every exception, including a failed request, bad JSON or a bad element, is
            // swallowed; for example, if the third element fails to parse, the first two items are
            // returned.
            return dataItems;
        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method returns the first registered managed egdb data
     * item of the ArcGIS Server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return ServerDataItemJson the managed data item
     * @exception Exception
     */
    public ServerDataItemJson getEgdbManagedDataItem(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        // Scans in server order and returns the first item whose type equals the egdb constant, or
        // null when none match or getDataItems returned an empty list.
        List<ServerDataItemJson> dataItems = getManagedDataItems(serverAdminUrl, serverAccessInfo);

        for (ServerDataItemJson item : dataItems) {

            // Calls equals on the item's type, so each listed item must carry a type.
            if (item.getType().equals(ServerDataItemJson.ItemType.egdb.toString())) {
                return item;
            }

        }

        return null;

    }
    
    /**
     * This method returns the first managed egdb data item of the ArcGIS Server
     * that belongs to the ArcGIS Data Store provider
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return ServerDataItemJson the ArcGIS Data Store managed data item
     * @exception Exception
     */
    public ServerDataItemJson getArcGISDataStoreManagedDataItem(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        // Same scan as getEgdbManagedDataItem, with a second test: the item's provider must equal
        // a table-held string.
        List<ServerDataItemJson> dataItems = getManagedDataItems(serverAdminUrl, serverAccessInfo);

        for (ServerDataItemJson item : dataItems) {

            if (item.getType().equals(ServerDataItemJson.ItemType.egdb.toString()) &&
                item.getProvider().equals(decode(18127, 26931))) {
                return item;
            }

        }

        return null;

    }    
    
    /**
     * This method returns the first spatiotemporal big data store
     * managed data item in the ArcGIS Server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return ServerDataItemJson the spatiotemporal big data store managed data item
     * @exception Exception
     */
    public ServerDataItemJson getSpatiotemporalBigDataStoreManagedDataItem(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        // Needs three tests to pass: nosql type, a table-held provider, and a data-store feature
        // equal to the spatioTemporal constant; the first passing item is returned, otherwise
        // null.
        List<ServerDataItemJson> dataItems = getManagedDataItems(serverAdminUrl, serverAccessInfo);

        for (ServerDataItemJson item : dataItems) {

            // The tests short-circuit in order, so getInfo().getDsFeature() is reached only for
            // nosql items with the matching provider, and those must carry info with a feature.
            if (item.getType().equals(ServerDataItemJson.ItemType.nosql.toString()) &&
                item.getProvider().equals(decode(18114, 14350)) &&
                item.getInfo().getDsFeature().equals(ServerDataItemJson.DataItemStoreTypes.spatioTemporal.toString())) {
                return item;
            }

        }

        return null;

    }    

    /**
     * This method returns the site mode of the site
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return the site mode of the site
     */
    public ServerSiteModeJson getSiteMode(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {
    	// Builds the URL here and leaves the request and the response check to getJsonObject.
    	String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18148, -16661);
    	// Wraps the checked JSON in ServerSiteModeJson through its string constructor.
    	return new ServerSiteModeJson(getJsonObject(requestUrl, serverAccessInfo).toString());
    }

    /**
     * This method returns System/PublishingTools GP service status
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return the System/PublishingTools GP service status
     */
    public ServiceStatus getPublishingToolStatus(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {
        // Builds the status URL for a table-held service path and reuses getJsonObject.
        String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18136, 4091);
        return new ServiceStatus(getJsonObject(requestUrl, serverAccessInfo).toString());
    }

    /**
     * Shared GET helper for getSiteMode and getPublishingToolStatus: sends the token, the fixed
     * pair and the referer header to an already complete URL, returns the checked object, and
     * closes the stream in every case.
     */
    private JSONObject getJsonObject(String requestUrl, AccessInfo serverAccessInfo) throws Exception {
        InputStream inputStream = null;
        try {
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());            
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            // A null stream raises FAILED_TO_GET_URL with the given URL.
            inputStream = HttpClient.get(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {
                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return responseJson;
            } 
            else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_GET_URL.getMessage(requestUrl));
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } 
                catch (IOException e) {
                    //do nothing
                }
            }
        }
    }

    /**
     * This method validates a given data item
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @param datastore
     * @return boolean
     */
    public boolean validateDataItem(String serverAdminUrl, AccessInfo serverAccessInfo, ServerDataItemJson datastore) throws Exception {

        // POSTs one data item for validation and returns true only when the response carries a
        // status field equal to a table-held value.
        InputStream inputStream = null;

        try {

            // Table-held validation path appended to the admin base URL.
            String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18161, -15497);

            /**
             * Prepare server request
             */

            Map<String, String> requestParams = new HashMap<String, String>();

            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            // The item is sent as its toString form, which the request takes as the item's JSON
            // text.
            requestParams.put(decode(18165, 19190), datastore.toString());
            //constants
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {
                
                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                
                HttpClient.assertResponseSuccess(responseJson, requestUrl);

                // When the response lacks this key, no status is compared and the method returns
                // false after the stream is closed.
                if (responseJson.has(decode(18145, 23301))) {

                    Object statusFromResponse = responseJson.get(decode(18158, -11121));
                    // The raw value is compared with String.equals semantics, so a non-string
                    // status never matches and the result is false.
                    if (statusFromResponse.equals(decode(18118, 11144))) {

                        // The only path that returns true; every other outcome that does not throw
                        // ends at the false below.
                        return true;

                    }

                }
            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

        // Reached when the status is missing or does not match; request and parse failures throw
        // instead.
        return false;

    }

    /**
     * This method checks whether the server has one of the hosting server licenses
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return boolean
     */
    public boolean validateLicense(String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        // POSTs to a table-held license path and scans the returned license array for one of the
        // two HOSTING_SERVER_LICENSES products.
        InputStream inputStream = null;

        try {

            String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18149, -12347);

            /**
             * Prepare server request
             */
            Map<String, String> requestParams = new HashMap<String, String>();

            // Only the token and the fixed pair are sent; the referer goes in the header as in the
            // other calls.
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            //constants
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {
                String jsonResponse = StreamUtil.readStringFromStream(inputStream);

                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);

                // Without the licenses key, the method skips the scan and returns false.
                if (responseJson.has(decode(18138, 30906))) {
                    JSONArray licenses = responseJson.getJSONArray(decode(18122, 28620));

                    // A null or empty array returns false at once.
                    if (null != licenses && licenses.length() > 0) {
                        for (int i = 0; i < licenses.length(); i++) {
                            // optJSONObject lets non-object array entries be skipped instead of
                            // throwing.
                            JSONObject license = licenses.optJSONObject(i);
                            // Entries without the product key are skipped; the key is checked with
                            // one table id and read with another.
                            if (license != null && license.has(decode(18128, 9118))) {
                                String prodInfo = license.getString(decode(18157, 24869));
                                // Returns true on the first entry whose product string is in
                                // HOSTING_SERVER_LICENSES; for example, a list whose third entry
                                // matches stops after three checks.
                                if (HOSTING_SERVER_LICENSES.contains(prodInfo)) {
                                    return true;
                                }
                            }
                        }
                    } 
                    else {
                        return false;
                    }

                }
            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

        // Reached when no license entry matched, or when the licenses key was absent.
        return false;

    }

    /**
     * This method posts the url to the server
     *
     * @param serverRequestUrl
     * @param serverAccessInfo
     * @return the response JSON
     */
    public JSONObject urlPostToServer(String serverRequestUrl, AccessInfo serverAccessInfo) throws Exception {

        // The caller supplies the complete URL; unlike the other methods, no base URL or trailing
        // slash is added here.
        InputStream inputStream = null;

        try {
            /**
             * Prepare server request
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            // Only the token and the fixed pair are posted, so any operation-specific arguments
            // must already be in serverRequestUrl.
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));
            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(serverRequestUrl, requestParams, requestHeaders);

            if (inputStream != null) {
                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, serverRequestUrl);
                return responseJson;

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(serverRequestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method changes the role of the server
     *
     * @param serverRole
     * @param serverFunction
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @return the response JSON
     */
    public JSONObject changeServerRole(ServerRole serverRole, String serverFunction, String serverAdminUrl, AccessInfo serverAccessInfo) throws Exception {

        InputStream inputStream = null;

        try {

            // Table-held role-change path under the admin base URL.
            String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18171, -7775);

            /**
             * Prepare server request
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));
            // The role is sent as ServerRole.toString(), so the enum's string form must be what
            // the server accepts.
            requestParams.put(decode(18142, 25544), serverRole.toString());

            if (serverFunction != null) {
                // Sent only when a function is given; with null, the request carries the role
                // alone.
                requestParams.put(decode(18129, -27675), serverFunction);
            }

            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return responseJson;

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method updates the portal properties on the server
     *
     * @param serverAdminUrlBase
     * @param serverAccessInfo
     * @param portalProperties
     * @return JSON object modeling the output result of this process
     */
    public JSONObject updatePortalProperties(String serverAdminUrlBase, AccessInfo serverAccessInfo, JSONObject portalProperties) throws Exception {

        InputStream inputStream = null;

        try {
        	
        	// Table-held path for updating portal properties, joined to the admin base URL.
        	String requestUrl = withTrailingSlash(serverAdminUrlBase) + decode(18139, -25877);

            /**
             * Prepare server request
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));

            // With null properties, the POST goes out without that parameter and only the token
            // and fixed pair are sent.
            if (portalProperties != null) {
                requestParams.put(decode(18132, 8148), portalProperties.toString());
            }

            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return responseJson;

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method updates the security configuration of the server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @param securityConfigJsonStr
     * @return JSON object modeling the output result of this process
     */
    public JSONObject updateSecurityConfig(String serverAdminUrl, AccessInfo serverAccessInfo, String securityConfigJsonStr) throws Exception {

        InputStream inputStream = null;

        try {
        	
        	// Table-held path for updating the security configuration.
        	String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18116, -29018);

            /**
             * Prepare server request
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));

            // The configuration is passed through as the caller's JSON text unchanged; null leaves
            // the parameter out.
            if (securityConfigJsonStr != null) {
                requestParams.put(decode(18170, 9431), securityConfigJsonStr);
            }

            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return responseJson;

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method refreshes the webhook config on the federated server
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @param hostingServerAccessInfo
     * @param cleanup
     * @return JSON object modeling the output result of this process
     */
    public JSONObject refreshWebhookConfigOnFederatedServer(String serverAdminUrl, AccessInfo serverAccessInfo, AccessInfo hostingServerAccessInfo, boolean cleanup) throws Exception {

        InputStream inputStream = null;

        try {
        	
        	// Table-held webhook refresh path; this request uses its own table entries for the
        	// token name, the fixed pair and the header name, unlike the shared entries the other
        	// methods reuse.
        	String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18175, 6663);

            /**
             * Prepare server request
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18141, 7936), serverAccessInfo.getToken());
            // With hosting-server access, that server's token is sent together with one extra
            // fixed pair; without it, a different fixed pair is sent instead.
            if (hostingServerAccessInfo != null) {
                requestParams.put(decode(18105, -12459), hostingServerAccessInfo.getToken());
                requestParams.put(decode(18152, 24510), decode(18160, 13577));
            } else {
                requestParams.put(decode(18156, 4079), decode(18130, 28943));
            }

            // cleanup travels as the string "true" or "false".
            requestParams.put(decode(18150, 29898), Boolean.toString(cleanup));

            requestParams.put("", decode(18154, -20227));

            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18117, -20519), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return responseJson;

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method enables/disables read-only mode for the site
     *
     * @param serverAdminUrl
     * @param serverAccessInfo
     * @param isReadOnly
     * @param allowToEditFeatureService
     * @return JSON object modeling the output result of this process
     */
    public JSONObject updateSiteMode(String serverAdminUrl, AccessInfo serverAccessInfo, boolean isReadOnly, boolean allowToEditFeatureService) throws Exception {

        InputStream inputStream = null;

        try {
        	
        	// Table-held path for updating the site mode under the admin base URL.
        	String requestUrl = withTrailingSlash(serverAdminUrl) + decode(18173, 30653);

            /**
             * Prepare server request
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));

            // isReadOnly picks which of two fixed name-value pairs is sent; no other parameter
            // changes with it.
            if (isReadOnly) {
                requestParams.put(decode(18146, 13755), decode(18168, 4131));
            } else {
                requestParams.put(decode(18162, -5063), decode(18144, 23596));
            }

            // Reuses the same value entry that getManagedDataItems sends as its filter value.
            requestParams.put(decode(18123, -16499), decode(18137, 30206));
            // Sent as "true" or "false" from allowToEditFeatureService.
            requestParams.put(decode(18104, -16579), Boolean.toString(allowToEditFeatureService));
            requestParams.put(decode(18167, 2319), decode(18133, -16106));

            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return responseJson;

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * This method updates the system properties of the server
     *
     * @param serverAdminUrlBase
     * @param serverAccessInfo
     * @param systemProperties
     * @return the response JSON
     */
    public JSONObject updateSystemProperties(String serverAdminUrlBase, AccessInfo serverAccessInfo, JSONObject systemProperties) throws Exception {

        InputStream inputStream = null;

        try {
        	
        	// Table-held path for updating system properties, joined to the admin base URL.
        	String requestUrl = withTrailingSlash(serverAdminUrlBase) + decode(18124, -32650);

            /**
             * Prepare server request
             */
            Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put(decode(18169, -8778), serverAccessInfo.getToken());
            requestParams.put("", decode(18121, 13034));

            // With null properties, the parameter is left out and the POST carries only the token
            // and fixed pair.
            if (systemProperties != null) {
                requestParams.put(decode(18153, 843), systemProperties.toString());
            }

            Map<String, String> requestHeaders = new HashMap<String, String>();
            requestHeaders.put(decode(18163, 6515), serverAccessInfo.getReferer());

            inputStream = HttpClient.post(requestUrl, requestParams, requestHeaders);

            if (inputStream != null) {

                String jsonResponse = StreamUtil.readStringFromStream(inputStream);
                JSONObject responseJson = new JSONObject(jsonResponse);
                HttpClient.assertResponseSuccess(responseJson, requestUrl);
                return responseJson;

            } else {
                //error handling
                throw new Exception(AdminMessages.FAILED_TO_POST_URL.getMessage(requestUrl));
            }

        } finally {

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //do nothing
                }
            }

        }

    }

    /**
     * Appends a slash only when one is missing, so table paths can be added directly:
     * "server/arcgis" becomes "server/arcgis/", while "server/arcgis/" stays the same; a null
     * input throws NullPointerException.
     */
    private static String withTrailingSlash(String input) {
        return input + (input.endsWith("/") ? "" : "/");
    }

    // Decodes and caches an entry of the string table; even and odd characters use separate rolling keys
    private static String decode(int id, int key) {
        // Maps the id to a table slot by XOR with a constant and masking to 16 bits; the result
        // must fall within 0 to 65, or the array access throws.
        int index = (id ^ 0x46f9) & 0xffff;
        // Lazy cache: the first call for a slot does the work, and later calls return the stored
        // string even if they pass a different key.
        if (DECODED_STRINGS[index] == null) {
            char[] chars = ENCODED_STRINGS[index].toCharArray();
            // The seed is chosen by the low byte of the entry's first character; SEED_TABLE has
            // 256 entries, so any low byte from 0 to 255 has a seed.
            int seed = SEED_TABLE[chars[0] & 0xff];
            // Starts the even-position key at the key's low byte minus the seed, wrapped into 0 to
            // 255; for example, a low byte of 10 and a seed of 20 give -10, then 246.
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Masking to 16 bits before the shift makes negative keys usable: a key of -1 becomes
            // 0xffff, so its high byte is 255 before the seed is subtracted.
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Characters at even positions, starting with the first, use evenKey; odd positions
            // use oddKey, and each key changes only on its own positions.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // Rotates the 8-bit key right by three, then XORs in the just-decoded
                    // character; for example, a key of 1 rotates to 32. Because each step depends
                    // on the decoded output, characters must be processed in order from the start.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interned, so repeated lookups of equal strings share one instance, and stored before
            // return so the work is done once per slot.
            DECODED_STRINGS[index] = new String(chars).intern();
        }
        return DECODED_STRINGS[index];
    }

}
