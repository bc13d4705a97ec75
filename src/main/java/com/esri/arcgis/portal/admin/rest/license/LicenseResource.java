/*
 * Serves the portal administration endpoints under /license: viewing current and future license
 * information, validating, importing and populating license files, editing license manager
 * settings, releasing a user's license and updating a licensed app. GET handlers mostly render a
 * form or view, and the POST handlers on the same paths perform the change. A handler takes the
 * request's JspObject, calls buildResourceBreadcrumbs, checks that the site is configured and that
 * the caller holds the admin privilege for that path, and then calls LicenseManager or
 * SystemManager through the SiteManager singleton. Exceptions are caught and passed to
 * buildErrorResponse, and HTML requests to several POST handlers get a 303 redirect instead of a
 * body. Text for URIs, breadcrumbs and error parameters comes from decode, which reads the static
 * table that the static initializer fills.
 */
package com.esri.arcgis.portal.admin.rest.license;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.portal.admin.AdminLogCode;
import com.esri.arcgis.portal.admin.core.PortalException;
import com.esri.arcgis.portal.admin.core.license.LicensedApp;
import com.esri.arcgis.portal.admin.core.license.impl.LicenseInfos;
import com.esri.arcgis.portal.admin.core.license.impl.LicenseManager;
import com.esri.arcgis.portal.admin.core.security.PrivilegeManager;
import com.esri.arcgis.portal.admin.core.site.SiteManager;
import com.esri.arcgis.portal.admin.core.system.LicenseManagerInfo;
import com.esri.arcgis.portal.admin.core.system.LicenseType;
import com.esri.arcgis.portal.admin.core.system.LicensedAppInfo;
import com.esri.arcgis.portal.admin.core.system.LicensedAppsProperties;
import com.esri.arcgis.portal.admin.rest.AdminBaseResource;
import com.esri.arcgis.portal.admin.rest.AdminRestException;
import com.esri.arcgis.portal.admin.rest.util.AdminMacros;
import com.esri.arcgis.portal.util.Args;
import com.esri.arcgis.portal.util.StreamUtil;
import com.esri.commons.web.rest.Format;
import com.esri.commons.web.rest.JspObject;

import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.EntityTag;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.glassfish.jersey.media.multipart.FormDataContentDisposition;
import org.glassfish.jersey.media.multipart.FormDataParam;

/**
 * License resource.
 */
@Path("/license")
public class LicenseResource extends AdminBaseResource {

    /**
     * Assigned exactly once, at the end of the static initializer, after the string table and
     * cache exist, because decode reads both of them.
     */
    private static final String constantA;
    private static final String constantC;
    private static final String constantD;
    private static final String constantE;
    private static final String constantF;
    private static final String constantG;
    private static final String constantH;
    private static final String constantI;
    /**
     * Shared AdminLogCode array.
     */
    private static AdminLogCode[] codes;

    /**
     * Encoded string table.
     */
    private static final String[] strings;
    /**
     * Decoded string cache.
     */
    private static final String[] cache;
    static {
        // Holds 59 entries, the same size as the cache created later, so every slot that decode
        // computes has a matching decoded entry; count is the next free index.
        String[] decoded = new String[59];
        int count = 0;
        // The static codes array is set here to a non-null four-element array, so getCodes returns
        // non-null unless setCodes later replaces it with null.
        AdminLogCode[] initialCodes = new AdminLogCode[4];
        String data = "";
        int dataLength = "".length();
        // partLength is a char used as a number: the length of the next part to read. Each later
        // length is read from the character that follows the previous part.
        char partLength = ' ';
        setCodes(initialCodes);
        // Starts at -1 because every read first advances position by one to step over the length
        // character; for the first part this lands on index 0.
        int position = -1;

        outer:
        while (true) {
            // The first data segment is read with key 28; the second segment, entered from the
            // mode 0 path, is read with key 74.
            int key = 28;
            position++;
            String part = data.substring(position, position + partLength);
            // -1 marks the first segment and sends results to the default branch; 0 marks the
            // second segment, whose last part ends the initializer.
            int mode = -1;

            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;

                /*
                 * Decode every char of the current part.
                 */
                do {
                    int mask;
                    // The mask cycles over seven values by char position, and each char is XORed
                    // with key ^ mask. For example, index 9 gives 9 % 7 = 2, so mask 10, and with
                    // key 28 the char is XORed with 28 ^ 10 = 22.
                    switch (index % 7) {
                        case 0:
                            mask = 119;
                            break;
                        case 1:
                            mask = 91;
                            break;
                        case 2:
                            mask = 10;
                            break;
                        case 3:
                            mask = 109;
                            break;
                        case 4:
                            mask = 61;
                            break;
                        case 5:
                            mask = 122;
                            break;
                        default:
                            mask = 64;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);

                // Interned so that equal decoded values share one String instance.
                String value = new String(chars).intern();

                switch (mode) {
                    // Second segment: after storing the value, if more data remains, break leaves
                    // only the switch and falls to the key 74 read below; otherwise the table is
                    // published and the constants are decoded.
                    case 0:
                        decoded[count++] = value;
                        position += partLength;
                        if (position < dataLength) {
                            partLength = data.charAt(position);
                            break;
                        }
                        // strings and cache must be assigned before the constant decode calls
                        // below, because decode indexes both arrays.
                        strings = decoded;
                        cache = new String[59];
                        constantF = decode(1910, 15675);
                        constantI = decode(1856, -3878);
                        constantA = decode(1916, -24846);
                        constantG = decode(1870, 19708);
                        constantC = decode(1915, -14707);
                        constantD = decode(1860, 32511);
                        constantH = decode(1888, 10501);
                        constantE = decode(1889, 10082);
                        break outer;
                    // First segment: continue outer restarts with key 28 for the next part. Once
                    // the segment is used up, the state is reset (length 13, position -1) and the
                    // break falls through to the key 74 read, which starts the second segment.
                    default:
                        decoded[count++] = value;
                        position += partLength;
                        if (position < dataLength) {
                            partLength = data.charAt(position);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        partLength = '\r';
                        position = -1;
                        break;
                }

                // Reads the next part of the second segment, advancing past its length character
                // first, and switches to mode 0 so the switch above treats it as second-segment
                // data.
                key = 74;
                position++;
                part = data.substring(position, position + partLength);
                mode = 0;
            }
        }
    }

    /**
     * Current license information.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @GET
    public Response getRoot() throws URISyntaxException {
        // The JspObject carries breadcrumbs and the model object to the view, and on failure it
        // carries the exception to buildErrorResponse.
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();
        String redirect = decode(1904, -13915);
        try {
            SiteManager sm = SiteManager.getInstance();
            // Configuration is asserted before the privilege check, so an unconfigured site
            // reports that error even to callers without privileges.
            sm.assertSiteConfigured();
            // Any one of the licenses, members or security admin privileges grants read access;
            // only when all three are missing is a 403 raised.
            if (!hasLicensesPrivilege() && !hasMembersPrivilege()
                    && !hasSecurityPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1873, -27308)));
            }
            LicenseManager lm = sm.getLicenseManager();
            LicenseInfos lis = lm.getCurrentLicenseInfos();
            // getCurrentLicenseInfos may return null; license manager info is attached only to a
            // non-null result, and the null is still handed to the view.
            if (lis != null) {
                lis.setLicenseManagerInfo(sm.getSystemManager().getLicenseManagerInfo());
            }
            jspObject.setObject(lis);
            // A null entity tag is passed, and the decoded URI selects the view rendered for this
            // resource.
            return buildResponse(null, URI.create(redirect), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Future license provision.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/getFutureLicense")
    @GET
    public Response getFutureLicense() throws URISyntaxException {
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();
        // Adds a page breadcrumb whose key is the context path plus two decoded path pieces, with
        // a decoded label as the value.
        jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                + decode(1867, -4020) + decode(1914, 3294), decode(1868, -2701));
        String redirect = decode(1890, 24371);
        try {
            SiteManager sm = SiteManager.getInstance();
            sm.assertSiteConfigured();
            // Unlike the root view, future provisions need the licenses admin privilege alone.
            if (!hasLicensesPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1912, 27935)));
            }
            LicenseManager lm = sm.getLicenseManager();
            jspObject.setObject(lm.getFutureProvisionInfos());
            return buildResponse(null, URI.create(redirect), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * License HTML page.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/validateLicense")
    @GET
    public Response getValidateLicense() throws URISyntaxException {
        JspObject jspObject = baseContext.getJspObject();
        try {
            SiteManager sm = SiteManager.getInstance();
            // The privilege check applies only once the site is initialized, so before
            // initialization this page is served to any caller, which allows a license to be
            // validated during setup.
            if (sm.isSiteInitialized() && !hasLicensesPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1866, 15537)));
            }
            // Breadcrumbs are built only after the access check passes, so a forbidden request
            // carries none.
            buildResourceBreadcrumbs();
            jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                    + decode(1867, -4020) + decode(1859, -23248), decode(1906, -31777));
            return buildResponse(new EntityTag(""), URI.create(decode(1862, -6755)), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * License POST.
     *
     * @param licenseFile license file
     * @param fileMetaData file meta data
     * @param listAdministratorUserTypes when true, list all the administrator user types
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/validateLicense")
    @Consumes("multipart/form-data")
    @POST
    public Response validateLicense(@FormDataParam("file") InputStream licenseFile,
            @FormDataParam("file") FormDataContentDisposition fileMetaData,
            @DefaultValue("false") @FormDataParam("listAdministratorUserTypes") boolean listAdministratorUserTypes) throws URISyntaxException {
        // buildResourceBreadcrumbs runs twice; each call puts the same key and value.
        buildResourceBreadcrumbs();
        // Read once at entry; a non-null array lets the HTML branches below return their redirect.
        AdminLogCode[] currentCodes = getCodes();
        JspObject jspObject = baseContext.getJspObject();

        buildResourceBreadcrumbs();

        try {
            SiteManager sm = SiteManager.getInstance();
            // Same initialization-gated check as the GET form, so an uninitialized site accepts a
            // license upload without the licenses privilege.
            if (sm.isSiteInitialized() && !hasLicensesPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1869, 7660)));
            }

            LicenseManager lm = sm.getLicenseManager();
            // The file name extension is checked before the stream is read, so a wrongly named
            // upload is rejected without consuming the body.
            lm.validateLicenseFileExtension(fileMetaData.getFileName());
            String licenseString = StreamUtil.readStringFromStream(licenseFile);
            // Empty content is rejected with LICENSE_FILE_NULL before any JSON parsing.
            if (StringUtils.isEmpty(licenseString)) {
                throw new PortalException(AdminLogCode.LICENSE_FILE_NULL);
            }

            Response r;
            JSONObject licenseJson;
            try {
                licenseJson = new JSONObject(licenseString);
            } catch (Exception e) {
                throw new PortalException(AdminLogCode.LICENSE_JSON_FORMAT_ERROR);
            }
            // Validation always runs first, so an invalid license throws before any listing. When
            // listAdministratorUserTypes is true, the validation result is discarded and replaced
            // by the list of administrator user types.
            JSONObject resultObj = lm.validateLicense(licenseJson);
            if (listAdministratorUserTypes) {
                resultObj = lm.listAdministratorUserTypes(licenseJson);
            }
            // HTML clients get a 303 redirect instead of the result body: one target when the site
            // is initialized and another when it is not. Both returns require a non-null codes
            // array; otherwise control falls through to the body response.
            if (baseContext.getFormat() == Format.HTML) {
                if (sm.isSiteInitialized()) {
                    r = Response.seeOther(URI.create(decode(1871, 13375))).build();
                    if (currentCodes != null) {
                        return r;
                    }
                }
                r = Response.seeOther(URI.create("")).build();
                if (currentCodes != null) {
                    return r;
                }
            }

            // Non-HTML formats render the validation or listing result through the decoded view
            // URI.
            jspObject.setObject(resultObj);
            r = buildResponse(null, URI.create(decode(1904, -13915)), jspObject).build();
            return r;

        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Import license file.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/importLicense")
    @GET
    public Response getImportLicense() throws URISyntaxException {
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();
        try {
            SiteManager.getInstance().assertSiteConfigured();
            // Importing needs the security admin privilege, not the licenses privilege used by
            // validation.
            if (!hasSecurityPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1918, -22447)));
            }
            jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                    + decode(1867, -4020) + decode(1887, 18189), decode(1864, -32345));
            return buildResponse(new EntityTag(""), URI.create(decode(1898, -9439)), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Import license file.
     *
     * @param licenseFile license file
     * @param fileMetaData file meta data
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/importLicense")
    @Consumes("multipart/form-data")
    @POST
    public Response importLicense(@FormDataParam("file") InputStream licenseFile,
            @FormDataParam("file") FormDataContentDisposition fileMetaData) throws URISyntaxException {
        buildResourceBreadcrumbs();
        AdminLogCode[] currentCodes = getCodes();
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();

        try {
            // Unlike validation, import always requires a configured site and the privilege check
            // is never skipped.
            SiteManager.getInstance().assertSiteConfigured();

            if (!hasSecurityPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1900, 22906)));
            }

            LicenseManager lm = SiteManager.getInstance().getLicenseManager();
            lm.validateLicenseFileExtension(fileMetaData.getFileName());
            String licenseString = StreamUtil.readStringFromStream(licenseFile);
            if (StringUtils.isEmpty(licenseString)) {
                throw new PortalException(AdminLogCode.LICENSE_FILE_NULL);
            }

            Response r;
            JSONObject licenseJson;
            try {
                licenseJson = new JSONObject(licenseString);
            } catch (Exception e) {
                throw new PortalException(AdminLogCode.LICENSE_JSON_FORMAT_ERROR);
            }
            // Reached only after the same extension, emptiness and JSON checks as validateLicense,
            // so importLicense always receives a parsed object.
            lm.importLicense(licenseJson);
            if (baseContext.getFormat() == Format.HTML) {
                r = Response.seeOther(URI.create(decode(1871, 13375))).build();
                if (currentCodes != null) {
                    return r;
                }
            }
            // Non-HTML callers get the standard operation-success object.
            jspObject.setObject(AdminMacros.createOperationSuccessObject());
            r = buildResponse(null, URI.create(decode(1904, -13915)), jspObject).build();
            return r;

        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Populate license file.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/populateLicense")
    @GET
    public Response getPopulateLicense() throws URISyntaxException {
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();
        try {
            SiteManager.getInstance().assertSiteConfigured();
            if (!hasSecurityPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1876, 11939)));
            }
            jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                    + decode(1867, -4020) + decode(1875, 32504), decode(1877, -11486));
            return buildResponse(new EntityTag(""), URI.create(decode(1894, 8965)), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Populate the license.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/populateLicense")
    @POST
    public Response populateLicense() throws URISyntaxException {
        // Codes are fetched before the breadcrumbs are built; the order does not affect the
        // result, since getCodes only reads the static field.
        AdminLogCode[] currentCodes = getCodes();
        buildResourceBreadcrumbs();
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();
        try {
            SiteManager.getInstance().assertSiteConfigured();
            if (!hasSecurityPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1895, 3207)));
            }
            // Takes no request input; the license manager fills in the license from its own
            // sources.
            SiteManager.getInstance().getLicenseManager().populateLicense();
            Response r;
            if (baseContext.getFormat() == Format.HTML) {
                r = Response.seeOther(URI.create(decode(1871, 13375))).build();
                if (currentCodes != null) {
                    return r;
                }
            }
            jspObject.setObject(AdminMacros.createOperationSuccessObject());
            // Unlike the other success responses, this one passes an empty URI literal to
            // buildResponse rather than a decoded view URI.
            r = buildResponse(null, URI.create(""), jspObject).build();
            return r;
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Update license manager information.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/updateLicenseManager")
    @GET
    public Response getUpdateLicenseManager() throws URISyntaxException {
        JspObject jspObject = baseContext.getJspObject();
        AdminLogCode[] currentCodes = getCodes();
        buildResourceBreadcrumbs();
        // The breadcrumb is added before the try block, so it is present even when configuration
        // or privilege checks fail.
        jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                + decode(1867, -4020) + decode(1874, -4819), decode(1865, 16430));
        try {
            SiteManager.getInstance().assertSiteConfigured();
            if (!hasSecurityPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1909, -31279)));
            }
            String redirect = decode(1903, 4250);
            Response r;
            if (baseContext.getFormat() == Format.HTML) {
                // For HTML, the form is pre-filled from stored license manager info; an empty
                // LicenseManagerInfo stands in when none is stored so the form can still render.
                LicenseManagerInfo lmi = SiteManager.getInstance().getSystemManager().getLicenseManagerInfo();
                if (lmi == null) {
                    lmi = new LicenseManagerInfo();
                }
                jspObject.setObject(lmi);
                // With a non-null codes array the form response returns here; otherwise the model
                // is overwritten below with the POST-only marker.
                if (currentCodes != null) {
                    r = buildResponse(null, URI.create(redirect), jspObject).build();
                    return r;
                }
            }
            // Non-HTML GET requests get the postOnlyRequest object, which tells the client that
            // this operation is done by POST.
            jspObject.setObject(AdminMacros.postOnlyRequest());
            r = buildResponse(null, URI.create(redirect), jspObject).build();
            return r;
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Update license manager information.
     *
     * @param licenseManagerInfo license manager information
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/updateLicenseManager")
    @POST
    public Response updateLicenseManager(@FormParam("licenseManagerInfo") String licenseManagerInfo) throws URISyntaxException {
        buildResourceBreadcrumbs();

        JspObject jspObject = baseContext.getJspObject();
        jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                + decode(1867, -4020) + decode(1891, 13126), decode(1899, -14639));
        try {
            SiteManager.getInstance().assertSiteConfigured();
            if (!hasSecurityPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1884, 593)));
            }

            // The raw form value is sanitized before LicenseManagerInfo.fromJSONString parses it,
            // so parsing sees only the sanitized text.
            licenseManagerInfo = sanitize(licenseManagerInfo);
            SiteManager.getInstance().getSystemManager().updateLicenseManager(LicenseManagerInfo.fromJSONString(licenseManagerInfo));
            if (baseContext.getFormat() == Format.HTML) {
                // HTML callers are redirected after the update without a success body.
                return Response.seeOther(URI.create(decode(1871, 13375))).build();
            }
            JSONObject resultObj = AdminMacros.createOperationSuccessObject();
            // Adds a decoded key with the value 20 to the success object returned to non-HTML
            // callers.
            resultObj.put(decode(1917, 5154), 20);
            jspObject.setObject(resultObj);
            return buildResponse(null, URI.create(decode(1904, -13915)), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Release license form.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/releaseLicense")
    @GET
    public Response getReleaseLicense() throws URISyntaxException {
        AdminLogCode[] currentCodes = getCodes();
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();

        jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                + decode(1867, -4020) + decode(1857, -20760), decode(1886, -31682));
        try {
            SiteManager.getInstance().assertSiteConfigured();
            if (!hasLicensesPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1908, -19387)));
            }

            String redirect = decode(1893, 22907);
            Response r;
            // Every branch ends with the postOnlyRequest marker as the model, so the view always
            // receives it whatever the format or codes value.
            if (baseContext.getFormat() == Format.HTML) {
                jspObject.setObject(AdminMacros.postOnlyRequest());
                if (currentCodes == null) {
                    jspObject.setObject(AdminMacros.postOnlyRequest());
                }
            } else {
                jspObject.setObject(AdminMacros.postOnlyRequest());
            }

            // Keeps only apps whose license type is AUTHORIZATION. The TreeMap orders the kept
            // entries by name key.
            Map<String, LicensedAppInfo> licensedAppInfos = LicensedAppsProperties.getLicensedAppInfoSortedNames();
            Map<String, LicensedAppInfo> authLicensedAppInfos = new TreeMap<String, LicensedAppInfo>();
            Set<Map.Entry<String, LicensedAppInfo>> licensedAppInfoEntrySet = licensedAppInfos.entrySet();
            for (Map.Entry<String, LicensedAppInfo> licensedAppInfoEntry : licensedAppInfoEntrySet) {
                if (licensedAppInfoEntry.getValue().getLicenseType().equals(LicenseType.AUTHORIZATION)) {
                    authLicensedAppInfos.put(licensedAppInfoEntry.getKey(), licensedAppInfoEntry.getValue());
                }
                // With a null codes array the loop stops after the first entry, so at most one app
                // can be kept.
                if (currentCodes == null) {
                    break;
                }
            }
            // The filtered entries are passed to the view as a request attribute, separate from
            // the JspObject model.
            httpServletRequest.setAttribute(decode(1863, -6466), authLicensedAppInfos.entrySet());

            r = buildResponse(null, URI.create(redirect), jspObject).build();
            return r;
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Release license.
     *
     * @param username username
     * @param appId Application ID
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/releaseLicense")
    @POST
    public Response releaseLicense(@FormParam("username") String username,
            @FormParam("appId") String appId) throws URISyntaxException {
        buildResourceBreadcrumbs();

        JspObject jspObject = baseContext.getJspObject();
        jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                + decode(1867, -4020) + decode(1905, -4076), decode(1858, 17536));
        try {
            SiteManager.getInstance().assertSiteConfigured();
            if (!hasLicensesPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1919, 18664)));
            }

            // The username must be non-null and non-empty before sanitizing; appId gets no such
            // check here and is passed to releaseLicense after sanitizing.
            Args.checkForNullAndEmpty(username);
            username = sanitize(username);
            appId = sanitize(appId);

            LicenseManager lm = SiteManager.getInstance().getLicenseManager();
            lm.releaseLicense(username, appId);
            // The success object is set before the format check, but HTML callers get only the
            // redirect and never see it.
            jspObject.setObject(AdminMacros.createOperationSuccessObject());
            if (baseContext.getFormat() == Format.HTML) {
                return Response.seeOther(URI.create(decode(1871, 13375))).build();
            }
            return buildResponse(null, URI.create(decode(1904, -13915)), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Update licensed application information form.
     *
     * @return response
     *
     * @throws URISyntaxException when a syntax error occurs
     */
    @Path("/updateLicensedApp")
    @GET
    public Response getUpdateAppInfo() throws URISyntaxException {
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();

        try {
            SiteManager sm = SiteManager.getInstance();
            sm.assertSiteConfigured();

            if (!hasLicensesPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN, AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1913, 12592)));
            }

            // An empty JSON object is the model, so the form opens with no pre-filled values.
            jspObject.setObject(new JSONObject());
            // This breadcrumb key uses a different decoded prefix entry than the other page
            // breadcrumbs in this resource.
            jspObject.getBreadcrumbs().put(httpServletRequest.getContextPath()
                    + decode(1897, -24996) + decode(1911, 1906), decode(1902, -13361));
            return buildResponse(null, URI.create(decode(1907, -7707)), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            return buildErrorResponse(jspObject).build();
        }
    }

    /**
     * Update licensed application information.
     *
     * @param itemId item identifier
     * @param appId Application ID.
     *
     * @return response
     */
    @Path("/updateLicensedApp")
    @POST
    public Response updateLicensedApp(@FormParam("itemID") String itemId,
            @FormParam("appID") String appId) {
        JspObject jspObject = baseContext.getJspObject();
        buildResourceBreadcrumbs();

        try {
            SiteManager sm = SiteManager.getInstance();
            sm.assertSiteConfigured();
            if (!hasLicensesPrivilege()) {
                throw new AdminRestException(HttpServletResponse.SC_FORBIDDEN,
                        AdminLogCode.PRIVILEGE_FORBIDDEN_EXCEPTION.params(decode(1872, 20021)));
            }

            // Each value is checked for emptiness after sanitizing, so a value that sanitizing
            // empties is rejected with EMPTY_PARAMETER naming the decoded parameter.
            itemId = sanitize(itemId);
            if (StringUtils.isEmpty(itemId)) {
                throw new PortalException(AdminLogCode.EMPTY_PARAMETER.params(decode(1878, 21655)));
            }

            appId = sanitize(appId);
            if (StringUtils.isEmpty(appId)) {
                throw new PortalException(AdminLogCode.EMPTY_PARAMETER.params(decode(1879, 14772)));
            }

            LicenseManager lm = sm.getLicenseManager();
            LicensedApp licensedApp = new LicensedApp(itemId, appId);
            // updateLicensedApp signals failure by returning false rather than throwing; that
            // result becomes a PortalException naming the app id.
            if (!lm.updateLicensedApp(licensedApp)) {
                throw new PortalException(AdminLogCode.LICESEN_ADD_LICENSED_APP_FAIL.params(licensedApp.getAppId()));
            }

            jspObject.setObject(AdminMacros.createOperationSuccessObject());
            if (baseContext.getFormat() == Format.HTML) {
                // The success redirect and the JSON view URI here differ from the ones used by the
                // other operations in this resource.
                return Response.seeOther(URI.create(decode(1896, 7289))).build();
            }
            return buildResponse(null, URI.create(decode(1861, -16951)), jspObject).build();
        } catch (Exception e) {
            jspObject.setObject(e);
            Response r = buildErrorResponse(jspObject).build();
            // Runs after the error response is built, so it does not change this response; when
            // AdminLogCode.b() returns null, the shared codes array is replaced with a new
            // two-element array.
            if (AdminLogCode.b() == null) {
                setCodes(new AdminLogCode[2]);
            }
            return r;
        }
    }

    /**
     * Add breadcrumbs.
     */
    @Override
    public void buildResourceBreadcrumbs() {
        AdminLogCode[] currentCodes = getCodes();
        // Adds the resource's root breadcrumb, keyed by context path plus a decoded suffix.
        // Handlers call this first and then add their own page entry.
        baseContext.getJspObject().getBreadcrumbs().put(httpServletRequest.getContextPath()
                + decode(1901, -32289), decode(1892, -14847));
        // With a null codes array, AdminLogCode.b is also called with a new five-element int
        // array.
        if (currentCodes == null) {
            AdminLogCode.b(new int[5]);
        }
    }

    /**
     * Check whether the user is a licenses administrator.
     *
     * @return true when the user is a licenses administrator
     */
    private boolean hasLicensesPrivilege() {
        // A new PrivilegeManager is created on each check, so getRoot can create up to three when
        // the earlier checks fail.
        PrivilegeManager pm = new PrivilegeManager();
        return pm.isLicensesAdmin();
    }

    /**
     * Check whether the user is a members administrator.
     *
     * @return true when the user is a members administrator
     */
    private boolean hasMembersPrivilege() {
        PrivilegeManager pm = new PrivilegeManager();
        return pm.isMembersAdmin();
    }

    /**
     * Check whether the user is a security administrator.
     *
     * @return true when the user is a security administrator
     */
    private boolean hasSecurityPrivilege() {
        PrivilegeManager pm = new PrivilegeManager();
        return pm.isSecurityAdmin();
    }

    /**
     * Set the shared AdminLogCode array.
     *
     * @param adminLogCodes AdminLogCode array
     */
    public static void setCodes(AdminLogCode[] adminLogCodes) {
        // Static and shared by every instance and request of this resource; the handlers read it
        // through getCodes to choose their branches.
        codes = adminLogCodes;
    }

    /**
     * Return the shared AdminLogCode array.
     *
     * @return AdminLogCode array
     */
    public static AdminLogCode[] getCodes() {
        return codes;
    }

    /**
     * This method transforms an encrypted constant to a decoded, string constant
     *
     * @param index encoded index of the constant
     * @param key key of the constant
     *
     * @return the decoded string
     */
    private static String decode(int index, int key) {
        // XOR with 0x766 maps the encoded index to a table slot; for example, 1904 (0x770) gives
        // 0x016 = 22 and 1856 (0x740) gives 0x026 = 38, both within the 59 slots.
        int slot = (index ^ 0x766) & 0xffff;
        // Each slot is decoded on its first request and then served from the cache, so later calls
        // with the same index skip the work.
        if (cache[slot] == null) {
            char[] c = strings[slot].toCharArray();
            int shift;
            // The low byte of the entry's first char selects a shift from this 256-way table, with
            // 255 handled by the default case. The first char is then decoded along with the rest.
            switch (c[0] & 0xff) {
                case 0: shift = 8; break;
                case 1: shift = 6; break;
                case 2: shift = 176; break;
                case 3: shift = 254; break;
                case 4: shift = 188; break;
                case 5: shift = 184; break;
                case 6: shift = 173; break;
                case 7: shift = 114; break;
                case 8: shift = 118; break;
                case 9: shift = 214; break;
                case 10: shift = 233; break;
                case 11: shift = 152; break;
                case 12: shift = 174; break;
                case 13: shift = 215; break;
                case 14: shift = 225; break;
                case 15: shift = 28; break;
                case 16: shift = 111; break;
                case 17: shift = 243; break;
                case 18: shift = 59; break;
                case 19: shift = 191; break;
                case 20: shift = 228; break;
                case 21: shift = 195; break;
                case 22: shift = 142; break;
                case 23: shift = 181; break;
                case 24: shift = 216; break;
                case 25: shift = 2; break;
                case 26: shift = 26; break;
                case 27: shift = 71; break;
                case 28: shift = 229; break;
                case 29: shift = 207; break;
                case 30: shift = 116; break;
                case 31: shift = 164; break;
                case 32: shift = 130; break;
                case 33: shift = 143; break;
                case 34: shift = 64; break;
                case 35: shift = 240; break;
                case 36: shift = 166; break;
                case 37: shift = 62; break;
                case 38: shift = 145; break;
                case 39: shift = 105; break;
                case 40: shift = 69; break;
                case 41: shift = 75; break;
                case 42: shift = 192; break;
                case 43: shift = 150; break;
                case 44: shift = 19; break;
                case 45: shift = 144; break;
                case 46: shift = 83; break;
                case 47: shift = 163; break;
                case 48: shift = 34; break;
                case 49: shift = 98; break;
                case 50: shift = 82; break;
                case 51: shift = 68; break;
                case 52: shift = 47; break;
                case 53: shift = 61; break;
                case 54: shift = 238; break;
                case 55: shift = 49; break;
                case 56: shift = 125; break;
                case 57: shift = 36; break;
                case 58: shift = 35; break;
                case 59: shift = 248; break;
                case 60: shift = 10; break;
                case 61: shift = 222; break;
                case 62: shift = 51; break;
                case 63: shift = 65; break;
                case 64: shift = 3; break;
                case 65: shift = 66; break;
                case 66: shift = 56; break;
                case 67: shift = 18; break;
                case 68: shift = 180; break;
                case 69: shift = 235; break;
                case 70: shift = 110; break;
                case 71: shift = 44; break;
                case 72: shift = 245; break;
                case 73: shift = 241; break;
                case 74: shift = 189; break;
                case 75: shift = 7; break;
                case 76: shift = 223; break;
                case 77: shift = 252; break;
                case 78: shift = 187; break;
                case 79: shift = 129; break;
                case 80: shift = 81; break;
                case 81: shift = 204; break;
                case 82: shift = 89; break;
                case 83: shift = 93; break;
                case 84: shift = 92; break;
                case 85: shift = 139; break;
                case 86: shift = 55; break;
                case 87: shift = 220; break;
                case 88: shift = 136; break;
                case 89: shift = 95; break;
                case 90: shift = 236; break;
                case 91: shift = 37; break;
                case 92: shift = 199; break;
                case 93: shift = 255; break;
                case 94: shift = 186; break;
                case 95: shift = 253; break;
                case 96: shift = 179; break;
                case 97: shift = 85; break;
                case 98: shift = 79; break;
                case 99: shift = 29; break;
                case 100: shift = 30; break;
                case 101: shift = 86; break;
                case 102: shift = 169; break;
                case 103: shift = 5; break;
                case 104: shift = 70; break;
                case 105: shift = 131; break;
                case 106: shift = 155; break;
                case 107: shift = 234; break;
                case 108: shift = 165; break;
                case 109: shift = 134; break;
                case 110: shift = 171; break;
                case 111: shift = 149; break;
                case 112: shift = 209; break;
                case 113: shift = 196; break;
                case 114: shift = 17; break;
                case 115: shift = 45; break;
                case 116: shift = 126; break;
                case 117: shift = 161; break;
                case 118: shift = 200; break;
                case 119: shift = 206; break;
                case 120: shift = 203; break;
                case 121: shift = 182; break;
                case 122: shift = 57; break;
                case 123: shift = 25; break;
                case 124: shift = 76; break;
                case 125: shift = 13; break;
                case 126: shift = 190; break;
                case 127: shift = 250; break;
                case 128: shift = 242; break;
                case 129: shift = 217; break;
                case 130: shift = 50; break;
                case 131: shift = 251; break;
                case 132: shift = 38; break;
                case 133: shift = 159; break;
                case 134: shift = 127; break;
                case 135: shift = 141; break;
                case 136: shift = 100; break;
                case 137: shift = 90; break;
                case 138: shift = 230; break;
                case 139: shift = 48; break;
                case 140: shift = 210; break;
                case 141: shift = 87; break;
                case 142: shift = 99; break;
                case 143: shift = 168; break;
                case 144: shift = 88; break;
                case 145: shift = 52; break;
                case 146: shift = 231; break;
                case 147: shift = 24; break;
                case 148: shift = 74; break;
                case 149: shift = 60; break;
                case 150: shift = 193; break;
                case 151: shift = 232; break;
                case 152: shift = 40; break;
                case 153: shift = 172; break;
                case 154: shift = 14; break;
                case 155: shift = 135; break;
                case 156: shift = 104; break;
                case 157: shift = 147; break;
                case 158: shift = 97; break;
                case 159: shift = 227; break;
                case 160: shift = 219; break;
                case 161: shift = 121; break;
                case 162: shift = 32; break;
                case 163: shift = 167; break;
                case 164: shift = 31; break;
                case 165: shift = 22; break;
                case 166: shift = 119; break;
                case 167: shift = 42; break;
                case 168: shift = 122; break;
                case 169: shift = 67; break;
                case 170: shift = 106; break;
                case 171: shift = 205; break;
                case 172: shift = 194; break;
                case 173: shift = 73; break;
                case 174: shift = 183; break;
                case 175: shift = 156; break;
                case 176: shift = 78; break;
                case 177: shift = 246; break;
                case 178: shift = 124; break;
                case 179: shift = 146; break;
                case 180: shift = 117; break;
                case 181: shift = 128; break;
                case 182: shift = 112; break;
                case 183: shift = 198; break;
                case 184: shift = 132; break;
                case 185: shift = 218; break;
                case 186: shift = 113; break;
                case 187: shift = 221; break;
                case 188: shift = 23; break;
                case 189: shift = 151; break;
                case 190: shift = 11; break;
                case 191: shift = 20; break;
                case 192: shift = 244; break;
                case 193: shift = 53; break;
                case 194: shift = 237; break;
                case 195: shift = 239; break;
                case 196: shift = 39; break;
                case 197: shift = 154; break;
                case 198: shift = 96; break;
                case 199: shift = 58; break;
                case 200: shift = 175; break;
                case 201: shift = 41; break;
                case 202: shift = 226; break;
                case 203: shift = 103; break;
                case 204: shift = 247; break;
                case 205: shift = 84; break;
                case 206: shift = 201; break;
                case 207: shift = 109; break;
                case 208: shift = 4; break;
                case 209: shift = 16; break;
                case 210: shift = 94; break;
                case 211: shift = 160; break;
                case 212: shift = 120; break;
                case 213: shift = 178; break;
                case 214: shift = 102; break;
                case 215: shift = 148; break;
                case 216: shift = 202; break;
                case 217: shift = 177; break;
                case 218: shift = 197; break;
                case 219: shift = 153; break;
                case 220: shift = 123; break;
                case 221: shift = 213; break;
                case 222: shift = 138; break;
                case 223: shift = 54; break;
                case 224: shift = 108; break;
                case 225: shift = 80; break;
                case 226: shift = 91; break;
                case 227: shift = 77; break;
                case 228: shift = 15; break;
                case 229: shift = 208; break;
                case 230: shift = 140; break;
                case 231: shift = 0; break;
                case 232: shift = 63; break;
                case 233: shift = 27; break;
                case 234: shift = 137; break;
                case 235: shift = 72; break;
                case 236: shift = 224; break;
                case 237: shift = 185; break;
                case 238: shift = 157; break;
                case 239: shift = 170; break;
                case 240: shift = 1; break;
                case 241: shift = 162; break;
                case 242: shift = 212; break;
                case 243: shift = 9; break;
                case 244: shift = 107; break;
                case 245: shift = 115; break;
                case 246: shift = 133; break;
                case 247: shift = 43; break;
                case 248: shift = 21; break;
                case 249: shift = 12; break;
                case 250: shift = 249; break;
                case 251: shift = 46; break;
                case 252: shift = 33; break;
                case 253: shift = 101; break;
                case 254: shift = 158; break;
                default: shift = 211; break;
            }
            // The key is split into two bytes, each reduced by the shift and wrapped into 0..255
            // by adding 256 when negative. For example, key -13915 masked to 16 bits is 51621
            // (0xC9A5), so 165 feeds b and 201 feeds d.
            int b = (key & 0xff) - shift;
            if (b < 0) {
                b += 256;
            }
            int d = ((key & 0xffff) >>> 8) - shift;
            if (d < 0) {
                d += 256;
            }
            // Even positions are XORed with b and odd positions with d. After each char, its byte
            // is rotated right by 3 within 8 bits and XORed with the decoded char, so every char
            // depends on the ones before it and must be decoded in order.
            for (int i = 0; i < c.length; i++) {
                if (i % 2 == 0) {
                    c[i] = (char) (c[i] ^ b);
                    b = ((b >>> 3 | b << 5) ^ c[i]) & 0xff;
                } else {
                    c[i] = (char) (c[i] ^ d);
                    d = ((d >>> 3 | d << 5) ^ c[i]) & 0xff;
                }
            }
            // Interned before caching, so repeated decodes of any slot return the same String
            // instance.
            cache[slot] = new String(c).intern();
        }
        return cache[slot];
    }
}
