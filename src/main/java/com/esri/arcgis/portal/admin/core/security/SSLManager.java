package com.esri.arcgis.portal.admin.core.security;

import com.esri.arcgis.common.util.Certificate;
import com.esri.arcgis.common.util.KeyStoreUtil;
import com.esri.arcgis.discovery.json.JSONArray;
import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.discovery.logging.Level;
import com.esri.arcgis.discovery.logging.Logger;
import com.esri.arcgis.discovery.logging.LoggerFactory;
import com.esri.arcgis.discovery.util.PathLocator;
import com.esri.arcgis.portal.admin.AdminLogCode;
import com.esri.arcgis.portal.admin.AdminMessages;
import com.esri.arcgis.portal.admin.SecurityProperties;
import com.esri.arcgis.portal.admin.core.PortalException;
import com.esri.arcgis.portal.admin.core.ResourceManager;
import com.esri.arcgis.portal.admin.core.client.AdminClient;
import com.esri.arcgis.portal.admin.core.client.SharingAPIClient;
import com.esri.arcgis.portal.admin.core.site.SiteManager;
import com.esri.arcgis.portal.admin.core.store.ConfigStore;
import com.esri.arcgis.portal.admin.core.store.ConfigStoreFactory;
import com.esri.arcgis.portal.admin.rest.machines.PortalMachine;
import com.esri.arcgis.portal.admin.rest.machines.PortalMachineManager;
import com.esri.arcgis.portal.util.FileUtil;
import com.esri.arcgis.portal.util.IPUtil;
import com.esri.arcgis.portal.util.KeyTool;
import com.esri.arcgis.portal.util.PathFinder;
import com.esri.arcgis.portal.util.StringUtil;
import com.esri.arcgis.portal.util.TomcatUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class SSLManager implements ResourceManager {
	
	private ConfigStore configStore = null;
	private Logger logger = LoggerFactory.getPortalAdminLogger(PathLocator.getDefaultLogHomeDir(), PathLocator.getEtcDir(false), PathLocator.getDefaultStatsDir());
	public static final String KEY_STORE_PASSWORD = "portal.secret";
	public static final String DEFAULT_CERTIFICATE_ALIAS = "portal";
	public static final String IMPORT_SRC_STORE_FORMAT = "PKCS12";
	public static final String IMPORT_DEST_STORE_FORMAT = "";
	public static final String SAML_CERT_COMMON_NAME = "saml.default";
	public static final String SAML_CERT_ALIAS = "samlcert";
	public static String DEFAULT_KS_FILE;
	public static String SSL_CERTIFICATES;
	public static String SSL_CERTIFICATE_INFO;
	private static String keyStorePath;
	private String[] enabledProtocols = null;
	private String[] enabledCipherSuites = null;
	
	private static class SingletonHolder { 
        private static final SSLManager INSTANCE = new SSLManager();
    }

	@Override
	public void initialize(ConfigStore configStore) {
		this.configStore = configStore;
		 String enabledProtocolsStr = SecurityProperties.get(decrypt(23487, -4731));
		 if(enabledProtocolsStr != null && enabledProtocolsStr.length() > 0) {
			 enabledProtocols = enabledProtocolsStr.split(",");
		 }
		 
		 String enabledCipherSuitesStr = SecurityProperties.get(decrypt(23425, 17864));
		 if(enabledCipherSuitesStr != null && enabledCipherSuitesStr.length() > 0) {
			 enabledCipherSuites = enabledCipherSuitesStr.split(",");
		 }
	}
	
	 public static SSLManager getInstance() {
	        return SingletonHolder.INSTANCE;
	    }
	 
	 /**generate a new SelfSigned certificate
	 *@param alias - the alias name to assign to the generated key pair and certificate.
	 *@param keyalg - the algorithm to be used to generate the key pairs ex. DSA/RSA
	 *@param keysize - size of the key ex 2048/4096.
	 *@param sigalg - signature algorithm to use ex. SHA1WithDSA/ MD5WithRSA
	 *@param dname - Distinguished Name to be embedded inside the certificate.This name uniquely identifies the entity to use the certificate.
	 *@param validity - number of days for the certificate to remain valid.
	 *@param san - subjectAlternativeNames separated by commas
	 *@return - the newly generated certificate as PEM encoded String.
	 * @throws Exception 
	 */
	public String generateCertificate(String alias, String keyalg, int keysize, String sigalg, String dname, int validity, String san) throws Exception{
		 String cert = "";
		try {
			 cert = new KeyTool().generateSelfSignedCertificate(alias, keyalg, keysize, sigalg, dname, decrypt(23462, -16818), decrypt(23462, -16818),validity,san);
			updateKeyStore();
			logger.log(Level.INFO, AdminLogCode.SSL_GENERATE_CERTIFICATE_PERFORMED);
		} catch (Exception e) {
			logger.debug(e);
			logger.log(Level.WARNING, AdminLogCode.GENERATE_CERTIFICATE_FAILED, e.getCause());
			throw new Exception(decrypt(23455, 21250), e);
		}
	return cert;
	}

	/**generate a new SelfSigned certificate
	 *@param portalMachine - the portal(potentially standalone)
	 *@param alias - the alias name to assign to the generated key pair and certificate.
	 *@param keyalg - the algorithm to be used to generate the key pairs ex. DSA/RSA
	 *@param keysize - size of the key ex 2048/4096.
	 *@param sigalg - signature algorithm to use ex. SHA1WithDSA/ MD5WithRSA
	 *@param dname - Distinguished Name to be embedded inside the certificate.This name uniquely identifies the entity to use the certificate.
	 *@param validity - number of days for the certificate to remain valid.
	 *@param san - subjectAlternativeNames separated by commas
	 *@return - the response of the machine.
	 */
	public JSONObject generateCertificate(PortalMachine portalMachine, String alias,
			String keyalg, int keysize, String sigalg, String dname, int validity, String san) throws Exception {
		AdminClient client = new AdminClient(portalMachine);

		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23504, -9407), portalMachine.getMachineName());
		qparams.put(decrypt(23495, -6762), alias);
		qparams.put(decrypt(23458, -487), keyalg);
		qparams.put(decrypt(23444, -32252), Integer.toString(keysize));
		qparams.put(decrypt(23479, 16483), sigalg);
		qparams.put(decrypt(23501, 3166), dname);
		qparams.put(decrypt(23482, 22658), Integer.toString(validity));	
		qparams.put(decrypt(23436, -30588), san);
		return client.doOperationLocal(qparams, decrypt(23446, 1848), true);
		
	}
	
	/**
	 * List the certificates
	 * @return - list the certificates as formated listing of entries and fingerprints.
	 */
	public List<String> listCertificates() throws Exception{
		List<String> results = null;
		try {
			results = new KeyTool().listCertificates(decrypt(23475, 8188));
		} catch (Exception e) {
			throw new Exception(decrypt(23481, 811), e);
		}
	 return results;	
	}
	
	/**
	 * List all certificates
	 * @param portalMachine - the portal machine
	 * @return - the list of certificates as formated listing of entries and fingerprints.
	 */
	public JSONObject listCertificates(PortalMachine portalMachine) throws Exception {
		AdminClient client = new AdminClient(portalMachine);
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23504, -9407), portalMachine.getMachineName());
		return client.doOperationLocal(qparams, decrypt(23456, 21482), false);
	}

	/**
	 * Retrieve the list of certificate aliases of the machine
	 * 
	 * @param portalMachine
	 * @return - the list of names, or null if there are none.
	 * @throws Exception
	 */
	public List<String> getCertificatesList(PortalMachine portalMachine)
			throws Exception {
		List<String> certificateList = null;
		JSONObject jsonCertificateList = listCertificates(portalMachine);

		if (jsonCertificateList != null && jsonCertificateList.length() > 0) {
			JSONArray data = jsonCertificateList.optJSONArray(SSL_CERTIFICATES);
			if (data != null && data.length() > 0) {
				certificateList = new ArrayList<String>();
				for (int j = 0; j < data.length(); j++) {
					String certAlias = data.optString(j);
					if (StringUtils.isNotEmpty(certAlias))
						certificateList.add(certAlias);
				}
			}
		}
		return certificateList;
	}
	
	public SSLConfig getSSLConfigFromTomcat() throws Exception{
		  Map<String, String> sslConfig = TomcatUtil.getSSLConfig();
		  String keyStoreFile = sslConfig.get(decrypt(23449, -23341));
		  if (keyStoreFile == null || keyStoreFile.isEmpty()) {
			keyStoreFile = decrypt(23472, 27126);
		  }
		  String sslEnabled = sslConfig.get(decrypt(23431, 23029));
		  if (sslEnabled == null || sslEnabled.isEmpty()) {
			sslEnabled = decrypt(23427, 29512);
		  }
		  String keyStorePassword = sslConfig.get(decrypt(23430, -27424));		  
		  String protocolValue = sslConfig.get(decrypt(23425, 17864));   
		  
		  return new SSLConfig(keyStoreFile, Boolean.valueOf(sslEnabled), keyStorePassword, protocolValue);
	  }
	
	public SSLConfig getSSLConfigFromTomcat(PortalMachine portalMachine) throws Exception
	{
		AdminClient client = new AdminClient(portalMachine);
			
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23448, 29345), portalMachine.getMachineName());
			
		JSONObject sslConfigJson = client.doOperationLocal(qparams, decrypt(23498, 5680),false);

		if (sslConfigJson != null) {
			return SSLConfig.fromJSONString(sslConfigJson.toString());
		}
		return null;
	}

	/**
	 * List the details of certificate defined by alias name.
	 * @param aliasName - the unique alias name
	 * @return - the formated listing of subject names and validity dates.
	 */
	public List<String> listCertificate(String aliasName) throws Exception{
		List<String> sslCertificateInfo = null;
		try {
			sslCertificateInfo = new KeyTool().listCertificate(aliasName, decrypt(23462, -16818));
		} catch (Exception e) {
		 throw new Exception(decrypt(23478, -19146), e);
		}
	 return sslCertificateInfo;	
	}
	
	/**
	 * List the details of certificate defined by alias name.
	 * 
	 * @param portalMachine - the portal machine
	 * @param aliasName - the unique name
	 * @return the list of certificate info
	 * @throws Exception
	 */
	public List<String> listCertificate(PortalMachine portalMachine, String aliasName) throws Exception {
		AdminClient client = new AdminClient(portalMachine);
		
		JSONObject sslCertificateInfo = null;
		List<String> certificateList = null;
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23504, -9407), portalMachine.getMachineName());
		qparams.put(decrypt(23495, -6762), aliasName);
		sslCertificateInfo = client.doOperationLocal(qparams, decrypt(23486, -9394), false);
		if (sslCertificateInfo != null && sslCertificateInfo.length() > 0) {
			JSONArray data = sslCertificateInfo.optJSONArray(SSL_CERTIFICATE_INFO);
			if (data != null && data.length() > 0) {
				certificateList = new ArrayList<String>();
				for (int j = 0; j < data.length(); j++) {
					String info = data.optString(j);
					if (StringUtils.isNotEmpty(info))
						certificateList.add(info);
				}
			}
		}		
		return certificateList;
	}
	
	/**
	 * Get the SSL details of the certificate defined by alias
	 * @param aliasName - the unique identifier for the certificate
	 * @return - certificate containing the name,organization,city,state and country
	 */
	public Certificate getCertificate(String aliasName) throws Exception{
		try {
			return KeyStoreUtil.getCertificate(aliasName, keyStorePath , decrypt(23462, -16818));
		} catch (Exception e) {
			throw new Exception(decrypt(23497, -16717), e);
		}
		
	}
	
	/**
	 * Get the SSL details of the certificate defined by alias
	 * @param portalMachine - the portal machine
	 * @param aliasName - the unique identifier for the certificate
	 * @return - certificate containing the name,organization,city,state and country
	 */
	public Certificate getCertificate(PortalMachine portalMachine, String aliasName) throws Exception {
		AdminClient client = new AdminClient(portalMachine);
		
		JSONObject sslCertificate = null;
		Certificate certificate = null;
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23504, -9407), portalMachine.getMachineName());
		qparams.put(decrypt(23495, -6762), aliasName);
		sslCertificate = client.doOperationLocal(qparams, decrypt(23433, 1844), false);
		if (sslCertificate != null) {
			certificate = Certificate.fromJson(sslCertificate);
		}
		
		return certificate;
		
	}
	
	/**
	 * Generate CSR for a unique identifier
	 * @param aliasName
	 * @return
	 */
	public String generateCSR(String aliasName) throws Exception{
		try {
			return new KeyTool().generateCSR(aliasName, decrypt(23462, -16818));
		} catch (Exception e) {
			throw new Exception(decrypt(23450, -18249), e);
		}	
	}
	
	/**
	 * Generate CSR for a unique identifier
	 * @param portalMachine
	 * @param aliasName
	 * @return
	 */
	public String generateCSR(PortalMachine portalMachine, String aliasName) throws Exception
	{
		AdminClient client = new AdminClient(portalMachine);
		
		JSONObject jsonCSR = null;
		String strCSR = null;
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23504, -9407), portalMachine.getMachineName());
		qparams.put(decrypt(23495, -6762), aliasName);
		jsonCSR = client.doOperationLocal(qparams, decrypt(23460, -13156), true);
		if ( jsonCSR != null )
		{
			strCSR = jsonCSR.optString(decrypt(23490, 30324));
		}
		
		return strCSR;		
	}

	/**
	 * Export the certificate based on the alias supplied.The exported certificate is X.509 but is encoded in PKCS#7
	 * @param aliasName - the unique identifier
	 * @return the certificate in PKCS#7 format
	 */
	public List<Object> exportCertificate(String aliasName) throws Exception{
		List<Object> pks7 = null;
		try {
			pks7 = new KeyTool().exportCertificate(aliasName, decrypt(23462, -16818), decrypt(23462, -16818));
			logger.log(Level.INFO, AdminLogCode.SSL_EXPORT_CERTIFICATE_PERFORMED);
		} catch (Exception e) {
			throw new Exception(decrypt(23493, -1324), e);
		}	
		return pks7;	
	}
	
	/**
	 * Export the certificate based on the alias supplied.The exported certificate is X.509 but is encoded in PKCS#7
	 * 
	 * @param portalMachine -the machine of the unique identifier
	 * @param aliasName - the unique identifier
	 * @return - the certificate in Base64 PKCS#7 format.
	 */
	public List<Object> exportCertificate(PortalMachine portalMachine,
			String aliasName) throws Exception {
		AdminClient client = new AdminClient(portalMachine);
			
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23504, -9407), portalMachine.getMachineName());
		qparams.put(decrypt(23495, -6762), aliasName);
		return client.doDownLoadLocal(qparams, decrypt(23500, 17420));
	}
	
	/**
	 * Delete the certificate associated with the alias name
	 * @param aliasName
	 * @return
	 */
	
	public String deleteCertificate(String aliasName) throws Exception{
		String deleteMsg = "";
		try {
			String webServerCertAlias = getWebServerCertificateConfig(); 
			   if(aliasName.equalsIgnoreCase(webServerCertAlias)){
				   throw new PortalException(decrypt(23429, -9405));			
			   }
				   deleteMsg = new KeyTool().deleteCertificate(aliasName, decrypt(23462, -16818), decrypt(23462, -16818));
				   updateKeyStore();
		} catch (Exception e) {
			if(e instanceof PortalException)
			  throw e;
			else
				throw new Exception(decrypt(23424, 31280), e);				
		}	
		
		return deleteMsg;
	}
	
	/**
	 * Delete the certificate associated with the alias name
	 * 
	 * @param portalMachine - the machine associated with the alias
	 * @param aliasName - the unique identifier of the certificate
	 * @return message indicating success
	 */
	public JSONObject deleteCertificate(PortalMachine portalMachine, String aliasName) throws Exception {
		JSONObject deleteMsg = null;

		String machineName = portalMachine.getMachineName();
		AdminClient client = new AdminClient(portalMachine);
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23504, -9407), machineName);
		qparams.put(decrypt(23495, -6762), aliasName);
		deleteMsg = client.doOperation(qparams, decrypt(23463, 21527) + machineName
				+ decrypt(23434, -9277) + aliasName + decrypt(23451, -5306), true);

		return deleteMsg;
	}

	/**
	* This operation imports a SSL certificate in response to a certifcate request response message.
	* It is to be invoked as a second step of CSR creating process is completed
	* which imports the Certtificate(Certificate chain in JAVA) sent as response from CA.
	*@param portalMachine - the portal machine
	*@param aliasName - the name of the alias for which certificate request was created in the first step.
	*@param cert - the certificate file
	*@return - a message indicating certificate installation success.
	* @throws Exception 
	*/
	public JSONObject importCertificateFromCA(PortalMachine portalMachine, String aliasName,
			File cert) throws Exception {
		String machineName = portalMachine.getMachineName();
		AdminClient client = new AdminClient(portalMachine);
		
		JSONObject crt = null;
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23495, -6762), aliasName);
		Map<String, String> filesMap = new HashMap<String, String>();

		filesMap.put(decrypt(23469, -20939), cert.getAbsolutePath());
		crt = client.doPostFiles(qparams,
				decrypt(23463, 21527) + machineName + decrypt(23465, 14283) + aliasName
						+ decrypt(23440, -3217), filesMap);
		
		return crt;
	}
	
	public String importCertificateFromCA(String aliasName, InputStream certContent, String attachmentFileName) throws Exception
	{
	     String cert="";
		try {
		     cert = new KeyTool().importCertificateFromCA(aliasName,decrypt(23462, -16818), certContent, attachmentFileName);
			 updateKeyStore();
		} catch (Exception e) {
			throw new Exception(decrypt(23488, -19680), e);
		}
		return cert;
	}
	/**
	 * This op can be used to import either root or intermediate certificates 
	 * to the truststore.
	 * @param aliasName
	 * @param certContent
	 * @param attachmentFileName
	 * @throws Exception
	 */
	
	public void importRootOrIntermediate(String aliasName, InputStream certContent, String attachmentFileName) throws Exception{
		
		if(aliasName == null || aliasName.isEmpty())
			aliasName = decrypt(23452, 16994);
		if(certContent == null)
			throw new Exception(decrypt(23426, -15517));
		importCertificateFromCA(aliasName, certContent, attachmentFileName);
		logger.log(Level.INFO, AdminLogCode.SSL_IMPORT_ROOT_OR_INTERMED_CERT_PERFORMED);
	}
	
	/**
	 * This op can be used to import either root or intermediate certificates 
	 * to the truststore on the primary and standby machines.
	 * @param alias
	 * @param cert - the certificate file
	 * @param noRestart - restart the machine or not.
	 * @throws Exception
	 */
	
	public void importRootOrIntermediate(String alias, File cert, boolean noRestart) 
			throws Exception {
		if ((alias == null) || (alias.isEmpty())) {
			alias = decrypt(23491, 17397);
		}
		SiteManager.getInstance().assertSiteConfigured();

		PortalMachineManager machineManager = PortalMachineManager.getInstance();
		machineManager.configStore = ConfigStoreFactory.getConfigStore();
		PortalMachine primary = machineManager.getPrimaryOrStandAlone();
		Set<PortalMachine> standbys = machineManager.getStandbys();

		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23495, -6762), alias);
		qparams.put(decrypt(23480, -30211), Boolean.toString(noRestart));

		Map<String, String> filesMap = new HashMap<String, String>();
		filesMap.put(decrypt(23469, -20939), cert.getAbsolutePath());
		if (primary != null) {
			AdminClient ac = new AdminClient(primary);
			ac.doPostFiles(qparams, decrypt(23474, 14685),
					filesMap);
		}

		if ((standbys != null) && (standbys.size() > 0)) {
			for (PortalMachine p : standbys) {
				AdminClient ac = new AdminClient(p);
				ac.doPostFiles(qparams,
						decrypt(23492, -24641), filesMap);
			}
		}
	}
	
	/**
	 * Imports an existing server certificate file
	 * @param portalMachine
	 * @param aliasName - the alias name for this server certificate
	 * @param keyStorePassword - the passcode used while exporting
	 * @param sslCert - the end user certificate
	 * @throws Exception 
	 */
	
	public void importExistingServerCertificate(PortalMachine portalMachine, String aliasName, String keyStorePassword, File sslCert)
			throws Exception {
		String machineName = portalMachine.getMachineName();
		AdminClient client = new AdminClient(portalMachine);
		Map<String, String> qparams = new HashMap<String, String>();
		qparams.put(decrypt(23467, 27903), aliasName);
		qparams.put(decrypt(23508, -19258), keyStorePassword);
		Map<String, String> filesMap = new HashMap<String, String>();

		filesMap.put(decrypt(23468, -6378), sslCert.getAbsolutePath());
		client.doPostFiles(qparams, decrypt(23477, 13171) + machineName
				+ decrypt(23499, -15568), filesMap);
}
	
	/**
	 * Imports an existing server certificate file
	 * @param aliasName - the alias name for this server certificate
	 * @param keyStorePassword - the passcode used while exporting
	 * @param fileContent - the end user certificate
	 * @param attachmentFileName
	 * @throws Exception 
	 */
	
	public void importExistingServerCertificate(String aliasName, String keyStorePassword, InputStream fileContent, String attachmentFileName) throws Exception
	{		
		if(aliasName == null || aliasName.isEmpty())
			throw new Exception(decrypt(23506, 28879));
		
		if(keyStorePassword == null || keyStorePassword.isEmpty())
			throw new Exception(decrypt(23476, 18788));
		
		if(fileContent == null)
			throw new Exception(decrypt(23453, -19278));
		
		importKeyStore(aliasName,keyStorePassword,fileContent,attachmentFileName);
		logger.log(Level.INFO, AdminLogCode.SSL_IMPORT_EXISTING_SERVER_CERT_PERFORMED);
	}
	
	/**
	 * Imports the keys,end user certificate and associated certificate chain to the keystore  
	 * @param aliasName
	 * @param keyStorePassword
	 * @param fileContent
	 * @param attachmentFileName
	 * @return
	 * @throws Exception 
	 */
	public String importKeyStore(String aliasName, String keyStorePassword, InputStream fileContent, String attachmentFileName) throws Exception	
	{
		String certificateMsg = "";
		try {
			certificateMsg = new KeyTool().importKeyStore(decrypt(23462, -16818),aliasName,fileContent,attachmentFileName,decrypt(23437, 13321),keyStorePassword,decrypt(23470, -15193));
		    updateKeyStore();
		} catch (Exception e) {
			String causeMsg =  e.getCause().getMessage();
			logger.debug(causeMsg);
			if(StringUtil.normalize(causeMsg, StringUtil.NormalizationType.LOWER).contains(decrypt(23464, 22462)) && StringUtil.normalize(causeMsg, StringUtil.NormalizationType.LOWER).contains(decrypt(23461, 18004))){
				logger.log(Level.WARNING, AdminLogCode.SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PASSWORD);
				throw new Exception(AdminMessages.SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PASSWORD.message(), e);	
			}
			else if(StringUtil.normalize(causeMsg, StringUtil.NormalizationType.LOWER).contains(decrypt(23443, 29921)) && StringUtil.normalize(causeMsg, StringUtil.NormalizationType.LOWER).contains(decrypt(23457, -24070))){
				logger.log(Level.WARNING, AdminLogCode.SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PKCS12);
				throw new Exception(AdminMessages.SSL_CERTIFICATE_FAILED_TO_IMPORT_INVALID_PKCS12.message(), e);	
			}
			else{
				logger.log(Level.WARNING, AdminLogCode.SSL_CERTIFICATE_FAILED_TO_IMPORT);
				throw new Exception(AdminMessages.SSL_CERTIFICATE_FAILED_TO_IMPORT.message(), e);
			}	
		}
		return certificateMsg;
	}

	public void updateWebServerCertificateConfig(PortalMachine portalMachine, Map<String, String> sslConfigProps)
			throws Exception  {
		AdminClient ac = new AdminClient(portalMachine);
		ac.doOperationLocal(sslConfigProps, decrypt(23502, 25157), true);
	}
	
	public void updateWebServerCertificateConfigLocal(
			Map<String, String> sslConfigProps) throws Exception {
		try {
			TomcatUtil.updateSSLConfig(sslConfigProps);	
			String fqHostName = IPUtil.getFQLocalHost();
			configStore.putSSLConfig(fqHostName, new SSLConfig(sslConfigProps
					.get(decrypt(23473, 31631)), Boolean.valueOf(sslConfigProps
					.get(decrypt(23489, -23650))), sslConfigProps
					.get(decrypt(23428, -26593)), sslConfigProps
					.get(decrypt(23485, 10796))));

			SharingAPIClient sharingAPIClient = new SharingAPIClient(ConfigStoreFactory.getConfigStoreConnection());
			if (sslConfigProps.containsKey(decrypt(23431, 23029))
					&& sslConfigProps.get(decrypt(23431, 23029))
							.equals(decrypt(23459, 4326))) {
				sharingAPIClient.enableAllSSL();
			}
		
		} catch (Exception e) {
			throw new Exception(decrypt(23454, 24366), e);
		}
	}
		
	public void updateTomcatSSLConfig(Map<String, String> sslConfigProps) throws Exception
	{
		try{
			SiteManager.getInstance().assertSiteConfigured();
			PortalMachineManager machineManager = PortalMachineManager
					.getInstance();
			machineManager.configStore = ConfigStoreFactory
					.getConfigStore();
			PortalMachine primary = machineManager.getPrimaryOrStandAlone();
			Set<PortalMachine> standbys = machineManager.getStandbys();
			
			if (primary != null) {
				AdminClient ac = new AdminClient(primary);
				ac.doOperationLocal(sslConfigProps,decrypt(23466, 13335), true);
			}
			if ( (standbys != null ) && (standbys.size() > 0 ))
			{
				for (PortalMachine p: standbys)
				{
					AdminClient ac = new AdminClient(p);
					ac.doOperationLocal(sslConfigProps,decrypt(23505, -7821), true);
				}
			}
		}catch (Exception e) {
			throw new Exception(decrypt(23438, -17039), e);
		}
	}
	
	
	/**
	 * Get SSL certificate used by the web server.
	 * @return - the SSL certificate used by the web server (certificate alias)
	 */
	public String getWebServerCertificateConfig() throws Exception{
		String fqHostName;
		try {
			fqHostName = IPUtil.getFQLocalHost();
			SSLConfig sslConfig = configStore.getSSLConfig(fqHostName);
			return sslConfig == null ? "" : sslConfig.getWebServerCertificateAlias();
		} catch (Exception e) {
			throw new Exception(decrypt(23484, -12776), e);
		}
	}
	
	public void updateKeyStore() throws Exception{
		try {
		File f = new File(keyStorePath);
		if (!f.exists())return;
		byte[] ksContent = FileUtil.readFileAsBytes(f.getPath());
		String fqHostName = IPUtil.getFQLocalHost();
		logger.debug(decrypt(23432, -783) + fqHostName);
		configStore.putKeyStore(fqHostName, ksContent);
		} catch (Exception e) {
			throw new Exception(decrypt(23445, 18065), e);
		}
	}
	
	public void validateCipherSuitesAndProtocols(String sslProtocolsVal,
			String encryptCipherSuites) throws Exception {
		boolean isFound = false;
		// validate Cipher Suites
		if (enabledCipherSuites != null && enabledCipherSuites.length > 0
				&& encryptCipherSuites != null
				&& encryptCipherSuites.length() > 0) {
			String[] cipherSuites = encryptCipherSuites.split(",");
			Set<String> missingCipherSuites = new HashSet<String>();
			for (String cipher : cipherSuites) {
				isFound = false;
				for (String enabledCipher : enabledCipherSuites) {
					if (enabledCipher.trim().equalsIgnoreCase(cipher.trim())) {
						isFound = true;
						break;
					}
				}
				if (!isFound) {
					missingCipherSuites.add(cipher);
				}
			}
			if (missingCipherSuites.size() > 0) {
				throw new Exception(decrypt(23507,
						17999));
			}
		}
		// validate Protocols
		if (enabledProtocols != null && enabledProtocols.length > 0
				&& sslProtocolsVal != null && sslProtocolsVal.length() > 0) {
			String[] sslProtocols = sslProtocolsVal.split(",");
			isFound = false;
			for (String protol : sslProtocols) {
				isFound = false;
				for (String enabledProtocol : enabledProtocols) {
					if (enabledProtocol.trim().equalsIgnoreCase(protol.trim())) {
						isFound = true;
						break;
					}
				}
				if (!isFound) {
					throw new Exception(decrypt(23442,
					-17227));
				}
			}
		}
	}
	
	public void validateWebServerCertificateAlias(String aliasName) throws Exception{
		boolean isAliasPresent = false;
		if(aliasName == null || aliasName.isEmpty()){
			logger.log(Level.SEVERE, AdminLogCode.SSL_CERTIFICATE_ALIAS_NULL);
			throw new Exception(AdminLogCode.SSL_CERTIFICATE_ALIAS_NULL.message());
		}
		List<String> certList = listCertificates();
		for(String alias : certList){
			if(aliasName.equalsIgnoreCase(alias)){
				isAliasPresent = true;
				break;
			}
		}
		if(!isAliasPresent){
			logger.log(Level.SEVERE, AdminLogCode.SSL_CERTIFICATE_ALIAS_NOT_MATCH);
			throw new Exception(AdminLogCode.SSL_CERTIFICATE_ALIAS_NOT_MATCH.message());
		}
		List<String> certListInfo = listCertificate(aliasName);
		String commonName = "";
		String commonNameTxt = decrypt(23503, 17909);
		String samlCommonName = decrypt(23496, 19548);
		for(String info : certListInfo){
			if(info.startsWith(commonNameTxt)){
				String cnInfo[] = info.split(":");
				if(cnInfo != null && cnInfo.length > 0){
					commonName = cnInfo[1].trim();
				}
				break;
			}
		}
		if(commonName.length() > 0){
			if(commonName.equalsIgnoreCase(samlCommonName))
				throw new PortalException(AdminLogCode.INVALID_WEBSERVER_CERT.params(aliasName).message());
		}
		
	}
	
	public void validateWebServerCertificateAlias(PortalMachine portalMachine,
			String aliasName) throws Exception {
		boolean isAliasPresent = false;
		if (aliasName == null || aliasName.isEmpty()) {
			throw new Exception(decrypt(23471, -12434));
		}

		List<String> certList = getCertificatesList(portalMachine);
		if (certList != null) {
			for (String alias : certList) {
				if (aliasName.equalsIgnoreCase(alias)) {
					isAliasPresent = true;
					break;
				}
			}
		}

		if (!isAliasPresent) {
			throw new Exception(decrypt(23494, -17312));
		}

		List<String> certListInfo = listCertificate(portalMachine, aliasName);
		String commonName = "";
		String commonNameTxt = decrypt(23441, 24825);
		String samlCommonName = decrypt(23439, 13092);
		for (String info : certListInfo) {
			if (info.startsWith(commonNameTxt)) {
				String cnInfo[] = info.split(":");
				if (cnInfo != null && cnInfo.length > 0) {
					commonName = cnInfo[1].trim();
				}
				break;
			}
		}
		if (commonName.length() > 0) {
			if (commonName.equalsIgnoreCase(samlCommonName)) {
				throw new PortalException(AdminLogCode.INVALID_WEBSERVER_CERT
						.params(aliasName).message()); 
			}
		}
	}

	private static final String[] encryptedStrings;
	private static final String[] decryptedStrings;
	
	// Splits and unmasks the encoded string table read by decrypt(int, int)
	static {
		String[] strings = new String[85];
		int stringCounter = 0;
		String data = "";
		int dataLength = data.length();
		int partLength = 28;
		int i = -1;
		int key = 108;
		boolean secondPart = false;
		while (true) {
			i++;
			String temp = data.substring(i, i + partLength);
			char[] tempArray = temp.toCharArray();
			int j = 0;
			do {
				tempArray[j] = (char)(tempArray[j] ^ (key ^ (j % 7 == 0 ? 93 : j % 7 == 1 ? 78 : j % 7 == 2 ? 53 : j % 7 == 3 ? 95 : j % 7 == 4 ? 87 : j % 7 == 5 ? 85 : 55)));
				j++;
			} while (j < tempArray.length);
			strings[stringCounter++] = new String(tempArray).intern();
			if ((i += partLength) < dataLength) {
				partLength = data.charAt(i);
				continue;
			}
			if (secondPart) {
				break;
			}
			data = "";
			dataLength = data.length();
			partLength = 40;
			i = -1;
			key = 8;
			secondPart = true;
		}
		encryptedStrings = strings;
		decryptedStrings = new String[85];
		DEFAULT_KS_FILE = decrypt(23435, 3152);
		SSL_CERTIFICATES = decrypt(23483, 7773);
		SSL_CERTIFICATE_INFO = decrypt(23447, 22886);
		keyStorePath = PathFinder.getSSLDir() + File.separator + DEFAULT_KS_FILE;
	}
	
	private static String decrypt(int i, int j) {
		int index;
		if (decryptedStrings[index = (i ^ 23424) & 65535] == null) {
			char[] initCharArray = encryptedStrings[index].toCharArray();
			int base1 = initCharArray[0] & 255, base2 =
			base1 == 0 ? 144 : base1 == 1 ? 221 : base1 == 2 ? 58 : base1 == 3 ? 59 : base1 == 4 ? 230 : base1 == 5 ? 27 : base1 == 6 ? 214 : base1 == 7 ? 97 : base1 == 8 ? 8 : base1 == 9 ? 238 : base1 == 10 ? 85 : base1 == 11 ? 205 : base1 == 12 ? 231 : base1 == 13 ? 225 : base1 == 14 ? 172 : base1 == 15 ? 147 : base1 == 16 ? 241 : base1 == 17 ? 3 : base1 == 18 ? 74 : base1 == 19 ? 233 : base1 == 20 ? 143 : base1 == 21 ? 78 : base1 == 22 ? 134 : base1 == 23 ? 12 : base1 == 24 ? 203 : base1 == 25 ? 116 : base1 == 26 ? 98 : base1 == 27 ? 255 : base1 == 28 ? 247 : base1 == 29 ? 195 : base1 == 30 ? 29 : base1 == 31 ? 135 : base1 == 32 ? 243 : base1 == 33 ? 76 : base1 == 34 ? 56 : base1 == 35 ? 170 : base1 == 36 ? 191 : base1 == 37 ? 11 : base1 == 38 ? 131 : base1 == 39 ? 217 : base1 == 40 ? 157 : base1 == 41 ? 109 : base1 == 42 ? 132 : base1 == 43 ? 34 : base1 == 44 ? 52 : base1 == 45 ? 239 : base1 == 46 ? 6 : base1 == 47 ? 168 : base1 == 48 ? 185 : base1 == 49 ? 89 : base1 == 50 ? 43 : base1 == 51 ? 50 : base1 == 52 ? 152 : base1 == 53 ? 226 : base1 == 54 ? 190 : base1 == 55 ? 22 : base1 == 56 ? 0 : base1 == 57 ? 101 : base1 == 58 ? 90 : base1 == 59 ? 123 : base1 == 60 ? 51 : base1 == 61 ? 204 : base1 == 62 ? 242 : base1 == 63 ? 129 : base1 == 64 ? 246 : base1 == 65 ? 63 : base1 == 66 ? 62 : base1 == 67 ? 82 : base1 == 68 ? 250 : base1 == 69 ? 37 : base1 == 70 ? 4 : base1 == 71 ? 40 : base1 == 72 ? 105 : base1 == 73 ? 162 : base1 == 74 ? 244 : base1 == 75 ? 249 : base1 == 76 ? 112 : base1 == 77 ? 156 : base1 == 78 ? 181 : base1 == 79 ? 163 : base1 == 80 ? 68 : base1 == 81 ? 39 : base1 == 82 ? 175 : base1 == 83 ? 104 : base1 == 84 ? 254 : base1 == 85 ? 177 : base1 == 86 ? 47 : base1 == 87 ? 213 : base1 == 88 ? 91 : base1 == 89 ? 237 : base1 == 90 ? 215 : base1 == 91 ? 2 : base1 == 92 ? 41 : base1 == 93 ? 150 : base1 == 94 ? 21 : base1 == 95 ? 114 : base1 == 96 ? 240 : base1 == 97 ? 136 : base1 == 98 ? 154 : base1 == 99 ? 48 : base1 == 100 ? 193 : base1 == 101 ? 80 : base1 == 102 ? 20 : base1 == 103 ? 207 : base1 == 104 ? 184 : base1 == 105 ? 19 : base1 == 106 ? 145 : base1 == 107 ? 36 : base1 == 108 ? 174 : base1 == 109 ? 138 : base1 == 110 ? 14 : base1 == 111 ? 16 : base1 == 112 ? 146 : base1 == 113 ? 130 : base1 == 114 ? 140 : base1 == 115 ? 187 : base1 == 116 ? 87 : base1 == 117 ? 23 : base1 == 118 ? 166 : base1 == 119 ? 64 : base1 == 120 ? 182 : base1 == 121 ? 18 : base1 == 122 ? 84 : base1 == 123 ? 222 : base1 == 124 ? 227 : base1 == 125 ? 216 : base1 == 126 ? 133 : base1 == 127 ? 44 : base1 == 128 ? 165 : base1 == 129 ? 153 : base1 == 130 ? 118 : base1 == 131 ? 79 : base1 == 132 ? 160 : base1 == 133 ? 83 : base1 == 134 ? 28 : base1 == 135 ? 111 : base1 == 136 ? 218 : base1 == 137 ? 248 : base1 == 138 ? 38 : base1 == 139 ? 5 : base1 == 140 ? 148 : base1 == 141 ? 99 : base1 == 142 ? 192 : base1 == 143 ? 178 : base1 == 144 ? 61 : base1 == 145 ? 235 : base1 == 146 ? 65 : base1 == 147 ? 31 : base1 == 148 ? 158 : base1 == 149 ? 141 : base1 == 150 ? 7 : base1 == 151 ? 57 : base1 == 152 ? 206 : base1 == 153 ? 159 : base1 == 154 ? 180 : base1 == 155 ? 96 : base1 == 156 ? 176 : base1 == 157 ? 122 : base1 == 158 ? 13 : base1 == 159 ? 60 : base1 == 160 ? 113 : base1 == 161 ? 171 : base1 == 162 ? 209 : base1 == 163 ? 189 : base1 == 164 ? 81 : base1 == 165 ? 229 : base1 == 166 ? 42 : base1 == 167 ? 125 : base1 == 168 ? 126 : base1 == 169 ? 110 : base1 == 170 ? 73 : base1 == 171 ? 245 : base1 == 172 ? 186 : base1 == 173 ? 201 : base1 == 174 ? 1 : base1 == 175 ? 66 : base1 == 176 ? 161 : base1 == 177 ? 75 : base1 == 178 ? 200 : base1 == 179 ? 32 : base1 == 180 ? 169 : base1 == 181 ? 92 : base1 == 182 ? 120 : base1 == 183 ? 54 : base1 == 184 ? 194 : base1 == 185 ? 224 : base1 == 186 ? 127 : base1 == 187 ? 9 : base1 == 188 ? 220 : base1 == 189 ? 69 : base1 == 190 ? 46 : base1 == 191 ? 211 : base1 == 192 ? 219 : base1 == 193 ? 232 : base1 == 194 ? 33 : base1 == 195 ? 100 : base1 == 196 ? 106 : base1 == 197 ? 137 : base1 == 198 ? 149 : base1 == 199 ? 67 : base1 == 200 ? 45 : base1 == 201 ? 88 : base1 == 202 ? 77 : base1 == 203 ? 234 : base1 == 204 ? 251 : base1 == 205 ? 70 : base1 == 206 ? 198 : base1 == 207 ? 253 : base1 == 208 ? 103 : base1 == 209 ? 95 : base1 == 210 ? 71 : base1 == 211 ? 25 : base1 == 212 ? 35 : base1 == 213 ? 183 : base1 == 214 ? 72 : base1 == 215 ? 252 : base1 == 216 ? 26 : base1 == 217 ? 199 : base1 == 218 ? 115 : base1 == 219 ? 139 : base1 == 220 ? 108 : base1 == 221 ? 55 : base1 == 222 ? 223 : base1 == 223 ? 188 : base1 == 224 ? 236 : base1 == 225 ? 124 : base1 == 226 ? 212 : base1 == 227 ? 155 : base1 == 228 ? 196 : base1 == 229 ? 128 : base1 == 230 ? 228 : base1 == 231 ? 167 : base1 == 232 ? 17 : base1 == 233 ? 151 : base1 == 234 ? 164 : base1 == 235 ? 210 : base1 == 236 ? 24 : base1 == 237 ? 179 : base1 == 238 ? 10 : base1 == 239 ? 102 : base1 == 240 ? 93 : base1 == 241 ? 15 : base1 == 242 ? 173 : base1 == 243 ? 202 : base1 == 244 ? 53 : base1 == 245 ? 121 : base1 == 246 ? 119 : base1 == 247 ? 142 : base1 == 248 ? 107 : base1 == 249 ? 86 : base1 == 250 ? 30 : base1 == 251 ? 117 : base1 == 252 ? 94 : base1 == 253 ? 197 : base1 == 254 ? 49 : 208;
			int l = base2;
			int i1 = (j & 255) - l;
			i1 = i1 < 0 ? i1 + 256 : i1;
			int i2 = ((j & 65535) >>> 8) - l;
			i2 = i2 < 0 ? i2 + 256 : i2;
			for (int i3 = 0; i3 < initCharArray.length; i3++) {
				if (i3 % 2 == 0) {
					initCharArray[i3] ^= i1;
					i1 = (initCharArray[i3] ^ (i1 >>> 3 | i1 << 5)) & 255;
				} else {
					initCharArray[i3] ^= i2;
					i2 = (initCharArray[i3] ^ (i2 >>> 3 | i2 << 5)) & 255;
				}
			}
			decryptedStrings[index] = new String(initCharArray).intern();
		}
		return decryptedStrings[index];
	}
}
