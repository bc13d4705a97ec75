/*
 * Keeps portal content in a directory tree under contentDir and implements the ContentStore
 * operations on it: seeding the tree from template zips, reading and writing property and JSON
 * files at fixed sub paths, rewriting item URLs, and copying the tree for export, backup, import
 * and rollback. Path segments and messages come from a static string table that the static
 * initializer fills and decode resolves and caches, so class initialisation must finish before any
 * method builds a path, which the JVM ensures. Bulk work fans out to PathUnzipTask slices,
 * URLUpdaterCallable slices and CompletableFuture batches, and each caller waits for all its tasks
 * before going on.
 */
package com.esri.arcgis.portal.admin.core.store.content;

import com.esri.arcgis.discovery.json.JSONObject;
import com.esri.arcgis.discovery.logging.Level;
import com.esri.arcgis.discovery.logging.Logger;
import com.esri.arcgis.discovery.logging.LoggerFactory;
import com.esri.arcgis.discovery.persistence.objectstore.IObjectStore;
import com.esri.arcgis.discovery.util.PathLocator;
import com.esri.arcgis.discovery.util.ZipUtil;
import com.esri.arcgis.portal.admin.AdminLogCode;
import com.esri.arcgis.portal.admin.AdminProperties;
import com.esri.arcgis.portal.admin.core.AdminResponse;
import com.esri.arcgis.portal.admin.core.PortalException;
import com.esri.arcgis.portal.admin.core.ResponseStatus;
import com.esri.arcgis.portal.admin.core.security.SiteConfig;
import com.esri.arcgis.portal.admin.core.site.SiteManager;
import com.esri.arcgis.portal.admin.core.site.backuprestore.BackupRestoreConstants;
import com.esri.arcgis.portal.admin.core.site.backuprestore.BackupRestoreMode;
import com.esri.arcgis.portal.admin.core.site.backuprestore.ImportSiteException;
import com.esri.arcgis.portal.admin.core.system.IndexOptions;
import com.esri.arcgis.portal.admin.core.util.ConfigUtil;
import com.esri.arcgis.portal.admin.core.util.URLUpdaterCallable;
import com.esri.arcgis.portal.admin.rest.machines.PortalMachine;
import com.esri.arcgis.portal.admin.rest.machines.PortalMachineManager;
import com.esri.arcgis.portal.util.EnhancedProperties;
import com.esri.arcgis.portal.util.FileUtil;
import com.esri.arcgis.portal.util.IPUtil;
import com.esri.arcgis.portal.util.OSUtil;
import com.esri.arcgis.portal.util.PathFinder;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.lang.StringUtils;

/**
 * Implementation of ContentStore which stores the Portal content in the filesystem.
 */
public class FileSystemContentStore implements ContentStore {

	/**
	 * Each instance obtains its own admin logger at construction; getSiteKeyJson and
	 * storeSiteKeyToContent obtain another one in their catch blocks instead of using this field.
	 */
	private Logger logger = LoggerFactory.getPortalAdminLogger(PathLocator.getDefaultLogHomeDir(),
                                                               PathLocator.getEtcDir(false),
                                                               PathLocator.getDefaultStatsDir());

	/**
	 * Assigned once in the static initializer by a decode call made only after both string tables
	 * are in place.
	 */
	private static final String decodedConstant;
	/**
	 * Worker count for updateUrlsInParallel and for the instance pool below; unlike the unzip
	 * limit it is not reduced to the processor count.
	 */
	private int threadCount = 10;
	/**
	 * Upper bound for the unzip pool; the static initializer lowers the effective value to the
	 * processor count when that is smaller, e.g. 4 on a four-core host.
	 */
	public static final int MAX_UNZIP_THREADS = 10;
/**
 * Instance-level pool created with every store object; updateItemUrls shuts it down in its finally
 * block, while configurePortalSiteContent and updateUrlsInParallel build and shut down local pools
 * of their own.
 */
ExecutorService executor = Executors.newFixedThreadPool(threadCount);
/**
 * Wraps the instance pool so results can be taken in completion order; configurePortalSiteContent
 * and updateUrlsInParallel declare local services of the same name that shadow it.
 */
CompletionService<Void> completionService = new ExecutorCompletionService<Void>(executor);
	/**
	 * Holds whatever setContentStoreJson last stored and is returned as is by getContentStoreJson;
	 * null until then.
	 */
	JSONObject contentStoreJson = null;
	
	//File containing list of template files to unzip
	private static final String portalConfigListFile;
	
	/**
	 * Initialised empty in the static block; configurePortalSiteContent fills a local list of the
	 * same name rather than this one.
	 */
	private static List<String> contentFilePaths;

	/**
	 * Effective unzip thread limit, fixed at class load as the smaller of the processor count and
	 * MAX_UNZIP_THREADS.
	 */
	private static int maxThreads;

  /**
   * Root of the content tree that most paths here are appended to; only the constructor sets it,
   * and several methods reject a null or empty value before using it.
   */
  String contentDir = null;

	/**
	 * Encoded string table filled by the static initializer; decode turns one entry into a usable
	 * string.
	 */
	private static final String[] encodedStrings;
	/**
	 * Cache parallel to encodedStrings: slot i holds the decoded form of entry i once decode has
	 * computed it, and null before that.
	 */
	private static final String[] decodedStrings;

  /**
   * The directory is neither created nor checked here; that happens in
   * configureInitialPortalContent, ensureContentDir and the validate methods.
   */
  public FileSystemContentStore(String basedir) {
    this.contentDir = basedir;
  }

	/**
	 * Place the portal related content in the content directory. If no
	 * directory is configured, fail with message.
	 * 
	 * This method first checks whether the location is a folder. If its not,
	 * then it creates the folder.
	 * 
	 * This method also does a validation that the folder has write access.
	 * If the folders does not have write access, then this methods errors out.
	 * 
	 * The last step is to unzip the template content to the specified folder
	 * when the folder was created or is empty, when overwriting, or when the
	 * existing content is not valid.
	 */
	@Override
	public void configureInitialPortalContent(boolean overWrite) {
		// Every failure below, including the PortalExceptions thrown for an empty path or missing
		// write access, is caught at the end and rethrown as the single unzip failure code, with
		// the detail only in the debug log.
		try {
		  if(null == contentDir || contentDir.isEmpty()) {
			  throw new PortalException(AdminLogCode.DIR_PATH_EMPTY.params(decode(7412,
                                                                5757)).message());
			}

			File file = new File(contentDir);
			// needUnzip becomes true for a missing directory, an existing but empty one, or when
			// overWrite is set; a directory that holds files with overWrite false keeps its
			// content unless validation fails below.
			boolean needUnzip = false;
			if (!file.exists()) {
				// mkdir creates only the last path element, so the parent of contentDir must
				// already exist.
				file.mkdir();
				needUnzip = true;
			} else  if(file.list().length == 0){
			  needUnzip = true;
			} else if(overWrite) {
			  needUnzip = true;
			}

			// Write access is checked after the directory may have been created, so a freshly
			// created directory is tested as well.
			if(!FileUtil.canWrite(contentDir)){
				throw new PortalException(AdminLogCode.COPYING_DIRECTORY_INACCESSIBLE);
			}
			// existing content is unzipped again only if it is not valid
			if(!needUnzip) {
				// A directory that fails ConfigUtil.validateContentDir for any reason is re-seeded
				// from the templates; the validation exception itself is dropped.
				try {
					String contentpath = file.getAbsolutePath();
					ConfigUtil.validateContentDir(contentpath);

				} catch(Exception e) {
					needUnzip = true;
				}
			}
			if (needUnzip) {
        logger.log(Level.INFO, AdminLogCode.UNZIPPING_TEMPLATE_CONTENT);
        // The first zip name is built from two decoded parts; each zip is extracted only if
        // present, so a missing template leaves the directory as it is without raising an error.
        String srcZipFile = PathFinder.getTemplateDir() + File.separator + decode(7412, 5757) + decode(7399, -8119);
        if (new File(srcZipFile).exists()) {
          ZipUtil.unzip(srcZipFile, contentDir);
        }

        //this zip file has additional portal content and is extracted
        //onto the same location
        srcZipFile = PathFinder.getTemplateDir() + File.separator + decode(7382, 3230);
        // Runs after the first extraction into the same directory, so both archives end up merged
        // into contentDir in this order.
        if (new File(srcZipFile).exists()) {
          ZipUtil.unzip(srcZipFile, contentDir);
        }
			}
		} catch (Exception ex) {
			// Log the detail error and throw the canned error message
			logger.debug(ex);
			// Callers see one error code whatever went wrong; the original exception is kept only
			// as the cause.
			throw new PortalException(AdminLogCode.UNABLE_TO_UNZIP_PORTAL_CONTENT, ex);
		}
	}
	/**
	 * Extracts an extra zip into contentDir after the same empty-path and write checks as the
	 * initial setup; a missing zip is only logged at debug level, and any other failure is
	 * rethrown as the additional-content unzip code.
	 */
	@Override
	public void configureAdditionalContent(String zipPath) {
		try {
			logger.debug(decode(7371, -26037) + zipPath);
			if(null == contentDir || contentDir.isEmpty()) {
				throw new PortalException(AdminLogCode.
						DIR_PATH_EMPTY.params(decode(7401, -22374)).message());
			}
			if(!FileUtil.canWrite(contentDir)){
				throw new PortalException(AdminLogCode.COPYING_DIRECTORY_INACCESSIBLE);
			}
			logger.log(Level.INFO, AdminLogCode.UNZIPPING_TEMPLATE_CONTENT);
			if (new File(zipPath).exists()) {
				ZipUtil.unzip(zipPath, contentDir);
			} else {
				logger.debug(zipPath	+ decode(7405, 10268));
			}
		} catch (Exception ex) {
			// Log the detail error and throw the canned error message
			logger.debug(ex);
			throw new PortalException(AdminLogCode.UNABLE_TO_UNZIP_ADDITIONAL_CONTENT, ex);
		}
	}


/**
 * Creates contentDir with a single-level mkdir when it is missing and otherwise demands write
 * access, and only then checks that contentDir is non-empty; configurePortalSiteContent calls it
 * just before fanning out the unzip tasks.
 */
private void ensureContentDir(File file) {
	if (!file.exists()) {
		file.mkdir();
	} else if (!FileUtil.canWrite(contentDir)) {
		throw new PortalException(AdminLogCode.COPYING_DIRECTORY_INACCESSIBLE);
	}
	if (null == contentDir || contentDir.isEmpty()) {
		throw new PortalException(AdminLogCode.DIR_PATH_EMPTY.params(decode(7412, 5757))
				.message());
	}
}
	/**
	 * No-argument form used by configureSharingAPI: existing valid content is kept, and only a
	 * missing, empty or invalid directory is seeded.
	 */
	@Override
	public void configureInitialPortalContent() {
	  this.configureInitialPortalContent(false);
	}


	/**
	 * Reads the template list file line by line, turns each line into an absolute zip path under
	 * the template directory, then unzips those zips in parallel into contentDir. Reading finishes
	 * before any pool exists, so a missing or unreadable list fails with the unzip code and no
	 * threads are created.
	 */
	@Override
	public void configurePortalSiteContent() {
		String line;
		List<String> contentFilePaths = new ArrayList<>();
		try (BufferedReader reader = new BufferedReader(new FileReader(portalConfigListFile))) {
		  while ((line = reader.readLine()) != null) {
		    // The list may contain paths archived on another system, so the
		    // separators are converted on non-Windows systems.
		    if (!OSUtil.isWindows()) {
		      line = line.replaceAll(decode(7392, 26934), File.separator);
		    }
		    // A separator is inserted only when the line lacks a leading one: with template dir T,
		    // the line a/b.zip becomes T/a/b.zip and the line /a/b.zip also becomes T/a/b.zip.
		    contentFilePaths.add(PathFinder.getTemplateDir() + (line.startsWith(File.separator) ? "" : File.separator) + line);
      }
		} catch (Exception ex) {
			// Log the detail error and throw the canned error message
			logger.debug(ex);
			throw new PortalException(AdminLogCode.UNABLE_TO_UNZIP_PORTAL_CONTENT, ex);
		}
		// A fresh pool per call, sized to the static limit; the finally block below shuts it down
		// whether or not the unzip succeeds.
		ExecutorService executor = Executors.newFixedThreadPool(maxThreads);
		CompletionService<Void> completionService = new ExecutorCompletionService<Void>(executor);

		File file = new File(contentDir);
		ensureContentDir(file);

		try {

			int totalSize = contentFilePaths.size();
			// A local copy, so the clamp below never lowers the static limit seen by later calls.
			int maxThreads = FileSystemContentStore.maxThreads;
			//When unzip threads count is more than number of zip files, set threads size = number of zip files
			if (totalSize < maxThreads) {
				// With no paths the count is still 1, which keeps the divisions below from
				// dividing by zero; no task is then submitted because the first start index 0 is
				// not below the size 0.
				maxThreads = Math.max(totalSize, 1);
			}
			
			// Ceiling division: 23 zips over 10 threads gives 23 / 10 = 2 with remainder 3, so
			// each task takes up to 3 zips.
			int pathCount = totalSize / maxThreads;
			int reminder = totalSize % maxThreads;
			pathCount = (reminder > 0) ? (pathCount + 1) : pathCount;

			int submittedTasks = 0;
			// Continuing the example, tasks 0 to 6 take [0,3) up to [18,21), task 7 takes [21,24)
			// clipped to [21,23), and tasks 8 and 9 are skipped because their start 24 is not
			// below 23, so 8 tasks run.
			for (int t = 0; t < maxThreads; t++) {
				// pick the appropriate zip files assigned for the thread.
				int first = t * pathCount;
				int second = (t + 1) * pathCount;

				if (first < contentFilePaths.size()) {
					// The last thread reads to the end of the list; with a ceiling-sized chunk
					// this only clips ranges, since pathCount times maxThreads is never below
					// totalSize.
					if (second >= contentFilePaths.size()
							|| (t + 1) == maxThreads) {
						second = contentFilePaths.size();
					}
					// Each task gets a subList view of the shared list plus the target's absolute
					// path; the list is not changed after this point.
					completionService.submit(new PathUnzipTask(contentFilePaths
							.subList(first, second), file.getAbsolutePath()));
					submittedTasks++;
				}
			}

      // Waits for exactly as many results as tasks were submitted, in completion order; get()
      // rethrows a task's failure wrapped in an ExecutionException, which is caught below and ends
      // the wait early.
      for (int i = 0; i < submittedTasks; i++) {
        completionService.take().get();
      }
		} catch (Exception ex) {
			// Log the detail error and throw the canned error message
			logger.debug(ex);
			throw new PortalException(AdminLogCode.UNABLE_TO_UNZIP_PORTAL_CONTENT, ex);
		} finally {
			// shutdown stops new submissions but lets running tasks finish, so an early failure
			// does not cancel the unzips already in progress.
			executor.shutdown();
		}
	}
	/**
	 * Unzips one slice of the template zip paths one after another into targetDir, skipping paths
	 * that do not exist. A failing unzip ends the slice, so its remaining zips are skipped, and
	 * propagates out of call(); the returned value is always null, matching the Void completion
	 * service.
	 */
	private class PathUnzipTask<V> implements Callable<V> {

		private List<String> paths=null;
		private String targetDir="";
		private PathUnzipTask(List<String> paths,String targetDir) {
			this.paths=paths;
			this.targetDir=targetDir;
		}

		@Override
		public V call() throws Exception {
			for(String fileName:paths){
				if (new File(fileName).exists()) {
					ZipUtil.unzip(fileName, targetDir);
				}
			}
			return null;
		}

	}

	/**
	 * Seeds the content first so the directory exists, then writes its absolute path and four
	 * other settings into the properties file from PathFinder.getGwConfigPropertiesFilePath, and
	 * finally rewrites fixed strings in a portal XML file and in a file under the portal home by
	 * plain text replacement. Any failure is logged as severe with the directory label and the
	 * cause's message, then rethrown wrapped.
	 */
	@Override
	public void configureSharingAPI() {
		try {
			//configure the content dir.
			configureInitialPortalContent();

			EnhancedProperties gwConfig = new EnhancedProperties(PathFinder
					.getGwConfigPropertiesFilePath());

			File file = new File(contentDir);
			gwConfig.setProperty(decode(7419, -1147), decode(7390, -8443));
			gwConfig.setProperty(decode(7404, -21825), file.getAbsolutePath());
			// Three further keys are written with empty values.
			gwConfig.setProperty(decode(7391, 20716), "");
			gwConfig.setProperty(decode(7381, -648), "");
			gwConfig.setProperty(decode(7308, -27185), "");

			// Saved before the text files are edited, so a later failure leaves these property
			// changes in place.
			gwConfig.save();

			String portalXmlFilePath = PathFinder.getGWConfigPortalXmlFilePath();
			String portalXmlContents = FileUtil
					.readFileAsString(portalXmlFilePath);
			// String.replace substitutes every occurrence literally, not as a regular expression;
			// when the search text is absent the file is written back unchanged.
			portalXmlContents = portalXmlContents.replace(decode(7394, 1140),
					decode(7316, -22913));
			portalXmlContents = portalXmlContents.replace(decode(7370, 31095),
					decode(7423, 487));
			FileUtil.writeStringToFile(portalXmlFilePath, portalXmlContents, true);
			// The path is the portal home directory plus three decoded segments joined by the
			// platform separator.
			String logLocation = 	PathFinder.getPortalHomeDir() + File.separator
					+ decode(7311, -22965) + File.separator + decode(7410, 19412)
					+ File.separatorChar + decode(7368, 26791);
			String logContent = FileUtil.readFileAsString(logLocation);
			logContent = logContent.replace(decode(7317, -16255),decode(7423, 487));
			logContent = logContent.replace(decode(7393, -21731),decode(7423, 487));
		  FileUtil.writeStringToFile(logLocation, logContent, true);
		} catch (Exception ex) {
			// Log the detail error and throw the canned error message
			logger.debug(ex);
			logger.log(Level.SEVERE, AdminLogCode.
					FAILED_TO_REGISTER_PORTAL_DIR.params(decode(7412, 5757),
																							 ex.getLocalizedMessage()));
			throw new PortalException(ex);
		}
	}


  /**
   * Copies a properties file from the config directory into a fixed sub folder of the content
   * tree, the location getPortalConfigProperties reads from. Nothing happens when either the
   * source file or the target folder is missing, because the folder is not created here; other
   * failures are rethrown wrapped in PortalException.
   */
  @Override
  public void storeArchivedPortalConfig() {
    try {
      File sourceFile = new File(PathFinder.getConfigDir() +
                                           File.separator + decode(7360, -31826));
      if (sourceFile.exists()) {
        //only copy when the source file exists and the target folder exists
        String targetDir = contentDir + File.separator + decode(7307, -12027)
            + File.separator + decode(7320, -3599);
        if (new File(targetDir).exists()) {
          FileUtil.copyFile(sourceFile.getAbsolutePath(),
              targetDir + File.separator + decode(7360, -31826),
              true);
        }
      }
    } catch (Exception e) {
      throw new PortalException(e);
    }
  }

  /**
   * Removes two fixed files from one sub folder of the content tree; each is deleted only if
   * present and a false result from delete() is ignored, so absent files are not an error.
   */
  @Override
  public void deleteHAConfigFiles() throws Exception {
    String baseDir = this.contentDir + File.separator + decode(7398, 12901)
        + File.separator + decode(7384, -28280);
    String filePath =  baseDir + File.separator + decode(7362, 20864);
    File configFile = new File(filePath);
    if (configFile.exists()) {
      configFile.delete();
    }
    filePath =  baseDir + File.separator + decode(7363, 32179);
    configFile = new File(filePath);
    if (configFile.exists()) {
      configFile.delete();
    }
  }

  /**
   * Read the portal config properties from the content directory.
   *
   * @return the properties, or null if they could not be read
   */
  @Override
	public Properties getPortalConfigProperties() {
    // Builds the path of the file that storeArchivedPortalConfig copies in; a missing or
    // unreadable file is logged at debug level and yields null, so callers have to handle null.
    StringBuffer filePath = new StringBuffer(this.contentDir);
    filePath.append(File.separator);
    filePath.append(decode(7307, -12027));
    filePath.append(File.separator);
    filePath.append(decode(7320, -3599));
    filePath.append(File.separator);
    filePath.append(decode(7360, -31826));
    Properties props = null;
    try {
      props = ConfigUtil.readPropertiesFromPropertiesFile(filePath.toString());
    } catch (Exception e) {
      // No need to throw exception for now but log it to logfile
      logger.debug(e.getLocalizedMessage());
    }
    return props;
	}

	/**
	 * Save the provided properties in the content directory
	 *
	 * @param properties
	 */
  @Override
	public void savePortalConfigProperties(Properties properties) {
    // Writes into the folder getPortalConfigProperties reads, under a different decoded file name;
    // Properties.store puts the decoded comment and a timestamp line at the top. Write errors are
    // only logged, so the caller is never told a save failed.
    StringBuffer filePath = new StringBuffer(this.contentDir);
    filePath.append(File.separator);
    filePath.append(decode(7307, -12027));
    filePath.append(File.separator);
    filePath.append(decode(7320, -3599));
    filePath.append(File.separator);
    filePath.append(decode(7416, 5398));
    try (FileWriter writer = new FileWriter(filePath.toString())) {
      properties.store(writer, decode(7326, 25117));
    } catch (Exception e) {
      // No need to throw exception for now but log it to logfile
      logger.debug(e.getLocalizedMessage());
    }

	}

	/**
	 * Loads the nodes properties from a fixed path in the content tree and returns null both when
	 * the file is absent and when loading fails; saveNodesProperties writes to the same path.
	 */
	@Override
	public EnhancedProperties getNodesProperties() {
		try {
			String nodePropsPath = this.contentDir + File.separator
					+ decode(7307, -12027) + File.separator + decode(7324, -20665)
					+ File.separator + decode(7414, -15690);

			EnhancedProperties nodeProps = null;

			if (new File(nodePropsPath).exists())
				nodeProps = new EnhancedProperties(nodePropsPath);

			return nodeProps;

		} catch (Exception e) {
			// No need to throw exception for now but log it to logfile
			logger.debug(e.getLocalizedMessage());
			return null;
		}
	}

	/**
	 * Saves to the file the properties object is already bound to; an unbound object is first
	 * bound to the nodes path that getNodesProperties reads. Only ConfigurationException is caught
	 * and logged, so other exceptions reach the caller.
	 */
	@Override
	public void saveNodesProperties(EnhancedProperties properties) {
		try {
			if (properties.getFile() != null) {
				properties.save();
			} else {
				String nodePropsPath = this.contentDir + File.separator
						+ decode(7307, -12027) + File.separator + decode(7324, -20665)
						+ File.separator + decode(7414, -15690);
				properties.setFile(new File(nodePropsPath));
				properties.save();
			}
		} catch (ConfigurationException e) {
			logger.debug(e.getLocalizedMessage());
		}
	}

	/**
	 * Returns null when the file is absent; a present but malformed file makes the JSONObject
	 * constructor throw to the caller.
	 */
	@Override
	public JSONObject getPropertiesJson() throws Exception {
		JSONObject propsJson = null;

		// Read properties file to string
		String propsPath = this.contentDir + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7321, 5890) + File.separator
				+ decode(7387, 23271);

		if (new File(propsPath).exists()) {
			propsJson = new JSONObject(FileUtil.readFileAsString(propsPath));
		}
		return propsJson;
	}

	/**
	 * Overwrites the properties JSON at the path that updateHelperServices and, below a backup
	 * location, getUpgradeBackupPropertiesJson also use.
	 */
	@Override
	public void SavePropertiesJson(JSONObject propertiesJson) throws Exception {
		String propsPath = this.contentDir + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7320, -3599) + File.separator
				+ decode(7418, -28342);

		// Write
		FileUtil.writeStringToFile(propsPath, propertiesJson.toString(), true);		
	}

	/**
	 * Rewrites one nested URL value in two JSON files, the properties JSON and the account
	 * settings file that getAccountSettings reads, to a decoded prefix plus sbaseURL plus a
	 * decoded suffix. An existing value is replaced only when it is null or ends with that suffix,
	 * each file is written back only when that holds, and a missing file is skipped.
	 */
	@Override
	public void updateHelperServices(String sbaseURL) throws Exception {		
		String propsPath = this.contentDir + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7320, -3599) + File.separator
				+ decode(7418, -28342);
		
		if (new File(propsPath).exists()) {
			JSONObject propsJson = new JSONObject(FileUtil.readFileAsString(propsPath));
			
			if(propsJson.has(decode(7402, 31128))){
				JSONObject section = propsJson.getJSONObject(decode(7313, 13240));
				if (section != null)
				{
					if(section.has(decode(7322, 8981))){
						JSONObject entry = section.getJSONObject(decode(7314, 32688));
						if (entry != null)
						{
							String suffix = decode(7375, 9283);
							String currentValue = entry.getString(decode(7323, 6202));
							// For example, with prefix P and suffix S, a stored value X/S becomes
							// P + sbaseURL + S, while a value ending in anything else is left
							// untouched.
							if (currentValue == null || currentValue.endsWith(suffix))
							{
								String newValue = decode(7411, 22160) + sbaseURL + suffix;
								entry.put(decode(7365, 21358), newValue);
								// The modified entry and section are put back explicitly before
								// the whole document is serialised and written over the file.
								section.put(decode(7314, 32688), entry);
								propsJson.put(decode(7313, 13240), section);
								FileUtil.writeStringToFile(propsPath, propsJson.toString(), true);
							}
						}
					}
				}
			}
		}
		
		// Second target: the account settings file, inside a folder named by the AdminProperties
		// value under a decoded key.
		propsPath = this.contentDir + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7310, -15669) + File.separator
				+ AdminProperties.get(decode(7364, -28675)) + File.separator
				+ decode(7301, 20144);
		
		if (new File(propsPath).exists()) {
			JSONObject propsJson = new JSONObject(FileUtil.readFileAsString(propsPath));
			
			if(propsJson.has(decode(7313, 13240))){
				JSONObject section = propsJson.getJSONObject(decode(7313, 13240));
				if (section != null)
				{					
					if(section.has(decode(7314, 32688))){
						JSONObject entry = section.getJSONObject(decode(7314, 32688));
						if (entry != null)
						{
							String suffix = decode(7406, 26931);
							String currentValue = entry.getString(decode(7365, 21358));
							if (currentValue == null || currentValue.endsWith(suffix))
							{
								String newValue = decode(7315, 6548) + sbaseURL + suffix;
								entry.put(decode(7365, 21358), newValue);
								section.put(decode(7314, 32688), entry);
								propsJson.put(decode(7313, 13240), section);
								FileUtil.writeStringToFile(propsPath, propsJson.toString(), true);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Delegates with skipReIndex false, so reindexing still runs unless the local machine's role
	 * turns it off.
	 */
	@Override
	public void updateItemUrls(String baseUrl, Map<String, String> patterns,
			String tokenManifestPath) throws Exception {
		updateItemUrls(baseUrl, patterns, false, tokenManifestPath);
		
	}
	/**
	 * Reads the given token file and maps each listed path that exists in the template folder
	 * from the content directory to the tokenized files directory.
	 * @param tokenFilePath
	 * @return content path to tokenized file path
	 * @throws Exception
	 */
	@Override
	public Map<String,String> resolveTokens(String tokenFilePath) throws Exception {
		// Each line of the token file is a path relative to a decoded template sub folder; a line
		// whose template file exists maps contentDir concatenated with the line to the same
		// relative path under the tokenized files directory. Missing template files are only
		// logged, a repeated line overwrites its earlier entry, and any error is logged as a
		// warning and returns whatever was mapped so far instead of throwing.
		String line;
		Map<String,String> tokenedPaths=new HashMap<String, String>();
		try {
      tokenFilePath = tokenFilePath.replace("", File.separator);
      try (BufferedReader reader = new BufferedReader(new FileReader(tokenFilePath))) {
        logger.debug(decode(7415, 2843) + tokenFilePath);
        //token file content lines
        while ((line = reader.readLine()) != null) {
          //mapping template path
          File file = new File((PathFinder.getTemplateDir() + File.separator +
              decode(7383, -25773) + File.separator + line)
              .replace("", File.separator));
          if(file.exists()){
            String relativePath = line.replace("", File.separator);
            //mapping destination path
            tokenedPaths.put(this.contentDir + relativePath,
                PathFinder.getTokenizedFilesDir(false) + File.separator + relativePath);
          } else {
            logger.debug(file
                + decode(7422, 5052));
          }
        }
      }
    }catch(Exception ex){
      logger.debug(ex);
      logger.log(Level.WARNING, AdminLogCode.ERROR_AT_CHECK_UPDATE_URL, ex.getLocalizedMessage());
    }
    return tokenedPaths;
}
	
	/**
	 * Reads a manifest whose lines name token files under the template directory, merges their
	 * resolved maps with later entries winning on equal keys, and rewrites URLs in all mapped
	 * files in parallel. A manifest read failure propagates to the caller, while failures in the
	 * URL pass and in the reindex step are only logged.
	 */
	@Override
	public void updateItemUrls(String baseUrl, Map<String, String> patterns,
			boolean skipReIndex, String manifestPath) throws Exception {
    Map<String,String> mappedPaths=new HashMap<String, String>();
	try (BufferedReader reader = new BufferedReader(new FileReader(manifestPath))) {
	String eachLine;
     while ((eachLine = reader.readLine()) != null) {
       //passing each line to resolve tokens and collecting template path and destination path
    	      mappedPaths.putAll(resolveTokens(PathFinder.getTemplateDir() + File.separator + eachLine));
     }
	}
	updateUrlsInParallel(mappedPaths, patterns);
			// Indexing is skipped when the local Portal machine has the matching role.
			try {
				// Reindexing is considered only on a configured site; with no machine manager or
				// no machine for this host's fully qualified name, the role check is skipped and
				// skipReIndex keeps the caller's value.
				if (SiteManager.getInstance().isSiteConfigured()) {
					PortalMachineManager machineMgr = SiteManager.getInstance().getPortalMachineManager();
					if (machineMgr != null) {
						PortalMachine machine = machineMgr.getPortalMachine(IPUtil.getFQLocalHost());
						if (machine != null && StringUtils.equalsIgnoreCase(machine.getRole(), decode(7389, 21543))) {
							skipReIndex = true;
							logger.debug(decode(7309, -30578));
						}
					}
					if (!skipReIndex) {
						// Do indexing
						reindexTemplateFiles();
					}
				}
			} catch (Exception ex) {
				logger.debug(ex);
				logger.log(Level.WARNING, AdminLogCode.ERROR_AT_CHECK_UPDATE_URL, ex.getLocalizedMessage());
			}finally {
				// Shuts down the instance field's pool; the URL pass above used its own local
				// pool.
				executor.shutdown();
			}

	}
	
	/**
	 * Updates the URLs of the mapped files in parallel.
	 * @param mappedPaths key ->templatepath,value->destination path
	 * @param urlTokens containing set of key value pairs to replace
	 */
	private void updateUrlsInParallel(Map<String,String> mappedPaths,Map<String, String> urlTokens) {
		// Splits the keys of mappedPaths into at most threadCount contiguous slices with the same
		// ceiling division used for unzipping and runs one URLUpdaterCallable per slice. Example:
		// 25 files over 10 threads give slices of 3, tasks 0 to 7 cover [0,24) and task 8 covers
		// [24,25), so 9 tasks run; an empty map submits none. Errors are logged as warnings and
		// not rethrown.
		ExecutorService executor = Executors.newFixedThreadPool(threadCount);
		CompletionService<Void> completionService = new ExecutorCompletionService<Void>(executor);
		try {
			// The key set is copied into a list once so each slice is a fixed subList view; every
			// callable also receives the full path map and the token map.
			List<String> paths = new ArrayList<String>(mappedPaths.keySet());
			int totalSize = paths.size();// Initializing list with number of thread intervals
			int pathCount = totalSize / threadCount;
			int reminder = totalSize % threadCount;
			pathCount = (reminder > 0) ? (pathCount + 1) : pathCount;
			int submittedTasks = 0;
			for (int t = 0; t < threadCount; t++) {
				int first = t * pathCount;
				int second = (t + 1) * pathCount;
				if (first < paths.size()) {
					if (second >= paths.size() || (t + 1) == threadCount) {
						second = paths	.size();
					}
					// Eventually picking Updater Callables and executing them in parallel process
					completionService.submit(new URLUpdaterCallable(paths.subList(first, second),mappedPaths,urlTokens,logger));
					submittedTasks++;
				}
			}
			for (int i = 0; i < submittedTasks; i++) {
				completionService.take().get();
			}
		} catch (Exception ex) {
			logger.debug(ex);
			logger.log(Level.WARNING, AdminLogCode.ERROR_AT_CHECK_UPDATE_URL, ex.getLocalizedMessage());
		} finally {
			executor.shutdown();
		}
	}
	/**
	 * Reindexes the template files listed in a list file of the template directory.
	 *
	 * @throws Exception
	 */
	private void reindexTemplateFiles() throws Exception {
		// Each line of a decoded list file under the template directory names a JSON file;
		// existing ones are reindexed one at a time in file mode through the system manager, and
		// missing ones are only logged. A reindex failure stops the loop and propagates to
		// updateItemUrls, which logs it.
		try (BufferedReader reader = new BufferedReader(new FileReader(PathFinder.getTemplateDir() + File.separator + decode(7396, 8247)))){
			String line;

			while ((line = reader.readLine()) != null) {
				String jsonFile = line.replace("", File.separator);
				File file = new File(PathFinder.getTemplateDir() + File.separator + jsonFile);
				SiteManager siteMgr = SiteManager.getInstance();
				if (file.exists()) {
					logger.debug(decode(7367, 949) + file);
					siteMgr.getSystemManager().reindex(IndexOptions.FILE_MODE, null, file.toString(), false, true);
				} else {
					logger.debug(file + decode(7395, -6688));
				}
			}
		}
	}

  /**
   * Validate the following
   * a) Existence of a content dir/share path
   * b) Write permissions to the content dir
   * c) Existence of the required sub folder in the contentdir
   * @throws Exception
   */
  @Override
  public void validateSharedContent() throws Exception{
    // The checks run in order and stop at the first failure, each with its own error code: empty
    // path, missing directory, no write access, then the required sub folder absent or not a
    // directory.
    if(contentDir.isEmpty()){
        throw new PortalException(AdminLogCode.SHARED_CONTENT_FOLDER_EMPTY);
    }
    if(!new File(contentDir).exists()){
        throw new PortalException(AdminLogCode.SHARED_CONTENT_FOLDER_NOT_EXISTS);
    }
    if(!FileUtil.canWrite(contentDir)){
        throw new PortalException(AdminLogCode.SHARED_CONTENT_FOLDER_HAS_NO_WRITE_ACCESS);
    }
    String requiredFolder = contentDir+File.separator+ decode(7307, -12027);
    if(new File(requiredFolder).exists() == false || new File(requiredFolder).isDirectory() == false){
        throw new PortalException(AdminLogCode.SHARED_CONTENT_FOLDER_HAS_NO_ITEMS_FOLDER);
    }
  }

  /**
   * Acts only when a decoded product file exists in the config directory; the file is then handed
   * to ConfigUtil with the canonical parent of contentDir. A contentDir without a parent
   * component, such as a bare relative name, fails before any update, and the stream is closed in
   * finally with close errors ignored.
   */
  @Override
  public void updateProductConfiguration() throws Exception {
    InputStream productfile = null;
    try {

      File productfileLocation = new File(PathFinder.getConfigDir() +File.separatorChar + decode(7407, 21080));
      if (productfileLocation.exists()) {
        productfile = new FileInputStream(productfileLocation);
        File contentPath = (new File(contentDir)).getParentFile();
        if (contentPath == null) {
          throw new PortalException(decode(7400, 16349)+contentDir);
        }
        ConfigUtil.updateProductConfiguration(productfile,productfileLocation.getCanonicalPath(),
            decode(7366, -18751),
            contentPath.getCanonicalPath());
      }
    } finally {
      try {
        if (productfile != null)
          productfile.close();
      } catch (Exception ex) {
      }
    }
  }

  /**
   * Turns validation into a boolean: any exception from either check is logged as severe and
   * reported as false rather than thrown.
   */
  @Override
  public boolean validateContentStore() {
    try {
      ConfigUtil.validateDir(decode(7412, 5757), contentDir);
      ConfigUtil.validateContentDir(contentDir);
    } catch (Exception ex) {
      logger.log(Level.SEVERE, AdminLogCode.CONTENTSTORE_VALIDATION_FAILURE, ex);
      return false;
    }
    return true;
  }

  /**
   * Same save logic as saveNodesProperties, but an unbound object is bound to a different file in
   * the same folder, the one getPortalHAConfigProperties reads.
   */
  @Override
	public void savePortalHAConfigProperties(EnhancedProperties properties) {
		try {
			if (properties.getFile() != null) {
				properties.save();
			} else {
				String configPropertiesPath = this.contentDir + File.separator
            + decode(7307, -12027) + File.separator + decode(7324, -20665)
            + File.separator + decode(7380, 27529);
				properties.setFile(new File(configPropertiesPath));
				properties.save();
			}
		} catch (ConfigurationException e) {
			logger.debug(e.getLocalizedMessage());
		}
	}

	/**
	 * Returns null when the file is absent or cannot be loaded, logging only the failure message.
	 */
	@Override
	public EnhancedProperties getPortalHAConfigProperties() {
		try {
      String configProps = this.contentDir + File.separator +
          decode(7307, -12027) + File.separator +
          decode(7324, -20665) + File.separator +
          decode(7380, 27529);
      EnhancedProperties configProperties = null;
			if (new File(configProps).exists())
        configProperties= new EnhancedProperties(configProps);
      return configProperties;
    } catch (Exception e) {
			// No need to throw exception for now but log it to logfile
      logger.debug(e.getLocalizedMessage());
      return null;
    }
	}

  /**
   * Returns null when the file is missing or unreadable; failures are logged at debug level
   * through a newly obtained admin logger instead of the instance field.
   */
  @Override
	public JSONObject getSiteKeyJson() {
		JSONObject siteKeyObj = null;
    try {
      String siteInfoFilePath = this.contentDir + File.separator + decode(7369, 2951);
      if (new File(siteInfoFilePath).exists())
        siteKeyObj = new JSONObject(FileUtil.readFileAsString(siteInfoFilePath));
    } catch (Exception e) {
      LoggerFactory.getPortalAdminLogger(PathLocator.getDefaultLogHomeDir(),
                                         PathLocator.getEtcDir(false),
                                         PathLocator.getDefaultStatsDir()).
          debug(decode(7372, -5000) +
              e.getLocalizedMessage());

    }
		return siteKeyObj;
	}
	
	/**
	 * Writes siteConfig.toString() to a fixed file in the root of contentDir, the same file
	 * backupContentStore copies along with the content sub folder; a failed write is only logged.
	 */
	@Override
	public void storeSiteKeyToContent(SiteConfig siteConfig) {
		
		try {
			FileUtil.writeStringToFile(this.contentDir + File.separator
					+ decode(7327, -2297), siteConfig.toString(),
					true);
		} catch (Exception e) {
			// No need to throw exception for now but log it to logfile
      LoggerFactory.getPortalAdminLogger(PathLocator.getDefaultLogHomeDir(),
                                         PathLocator.getEtcDir(false),
                                         PathLocator.getDefaultStatsDir()).
          debug(decode(7403, 32373) +
              e.getLocalizedMessage());
		}
	}

  /**
   * Export the content of the current content store to the destination
   * content store.
   *
   * @param destContentStore
   * @param prefix
   * @param updatedItemIds
   * @param mode
   * @param response
   * @throws Exception
   */
  @Override
  public void exportContentStore(ContentStore destContentStore, String prefix,
      List<String> updatedItemIds, BackupRestoreMode mode, AdminResponse response) throws Exception {

    // Only another file-system store is accepted, because the destination's contentDir field is
    // read directly.
    if (!(destContentStore instanceof FileSystemContentStore))
      throw new Exception(decode(7379, -4491));

    // A set, so a directory added twice is copied once; its iteration order is unspecified, so
    // which paths share a batch can vary between runs.
    Set<Path> paths = new HashSet<>();

    final FileSystemContentStore destFSContentStore = (FileSystemContentStore) destContentStore;

    final String normalizedContentSrcPath = ConfigUtil.normalizeFilePath(contentDir, "");

    // These three sub folders are added without an existence check; Paths.get does not touch the
    // file system.
    paths.add(Paths.get(normalizedContentSrcPath + File.separator +
        decode(7307, -12027) +
        File.separator + decode(7320, -3599)));

    paths.add(Paths.get(normalizedContentSrcPath + File.separator +
        decode(7307, -12027) +
        File.separator + decode(7388, 17943)));

    paths.add(Paths.get(normalizedContentSrcPath + File.separator +
        decode(7307, -12027) +
        File.separator + decode(7310, -15669)));

    String dir = normalizedContentSrcPath + File.separator + decode(7307, -12027) +
        File.separator + decode(7324, -20665);
    // These two folders are optional and included only when present in the source.
    if (new File(dir).exists()) {
      paths.add(Paths.get(dir));
    }

    dir = normalizedContentSrcPath + File.separator + decode(7307, -12027)
        + File.separator + decode(7377, -24684);
    if (new File(dir).exists()) {
      paths.add(Paths.get(dir));
    }

    //Add each updated item directory to the paths collection to be
    // copied from the source

    String notFoundItemIds = "";
    // Each updated item id names a folder under the content sub folder; ids without a folder are
    // collected into one joined string so a single warning covers them all.
    for (String eachItem : updatedItemIds) {

      String path = normalizedContentSrcPath + File.separator +
          decode(7307, -12027) + File.separator + eachItem;
      if (new File(path).exists()) {
        paths.add(Paths.get(path));
      } else {
        logger.log(Level.VERBOSE, AdminLogCode.PATH_NOT_FOUND.params(path));

        if (StringUtils.isEmpty(notFoundItemIds)) {
          notFoundItemIds = eachItem;
        } else {
          notFoundItemIds = notFoundItemIds + decode(7325, -17723)
              + eachItem;
        }
      }
    }

    // Missing items do not stop the export: the response is downgraded to warnings and the
    // remaining paths are still copied.
    if (StringUtils.isNotEmpty(notFoundItemIds)) {
      logger.log(Level.WARNING,
          AdminLogCode.CONTENT_ITEM_NOT_FOUND_LIST.params(notFoundItemIds));
      response.addMessage(AdminLogCode.CONTENT_ITEM_NOT_FOUND.message());
      response.setStatus(ResponseStatus.warnings);
    }

    final String normalizedContentDestPath =
        ConfigUtil.normalizeFilePath(destFSContentStore.contentDir, "");
    // Paths are copied in batches of 100, and at most 5 batches run before the loop waits for all
    // of them. Example: 1230 paths give 13 batches, 12 of 100 and one of 30, started and awaited
    // in groups of 5, 5 and 3.
    int idsPerThread = 100;
    int maxConcurrentCalls = 5;

    List<CompletableFuture<Void>> futures = new ArrayList<>();

    List<List<Path>> pathBatches = Lists.partition(Lists.newArrayList(paths), idsPerThread);

    for (final List<Path> itemBatch : pathBatches) {

      // runAsync without an executor runs on the common fork-join pool; a copy failure is rethrown
      // as PortalException and surfaces from f.get() wrapped in an ExecutionException, which ends
      // the export before later groups are started.
      CompletableFuture<Void> future = CompletableFuture.runAsync(() -> {
        try {
          // Each call gets the source and destination roots, this batch as a set of paths, and the
          // excluded-file names.
          ConfigUtil.copyDir(normalizedContentSrcPath,
              normalizedContentDestPath, true, Sets.newHashSet(itemBatch),
              Arrays.asList(BackupRestoreConstants.EXCLUDED_FILES));
        } catch (Exception e) {
          logger.debug(e);
          throw new PortalException(AdminLogCode.COPY_CONTENT_FAILED.message(), e);
        }
      });
      futures.add(future);

      if (futures.size() == maxConcurrentCalls) {
        for (CompletableFuture<Void> f : futures) {
          f.get();
        }

        futures.clear();
      }
    }
    // Waits for the last partial group, which holds fewer than 5 futures.
    if (!futures.isEmpty()) {
      for (CompletableFuture<Void> f : futures) {
        f.get();
      }
      futures.clear();
    }

    logger.log(Level.VERBOSE,
        AdminLogCode.VALIDATE_EXPORTED_CONTENT);

    //Validate the destination content as well
    ConfigUtil.validateContentDir(normalizedContentDestPath);
  }

  /**
   * PreImport step. In the current file system content store implementation,
   * the existing content is just renamed.
   *
   * @param backupPath
   * @param objectStore
   * @param mode
   * @param contentStoreJson
   * @throws ImportSiteException
   */
  @Override
  public JSONObject preImportConfiguration(String backupPath, String objectStore,
                                        BackupRestoreMode mode,  String contentStoreJson) throws ImportSiteException {
    // Only FULL and BACKUP modes move the current content aside; any other mode returns an empty
    // JSON object and changes nothing.
    JSONObject output = new JSONObject();
    if(mode == BackupRestoreMode.FULL || mode == BackupRestoreMode.BACKUP) {
          // The current millisecond count is appended directly to the absolute path with no
          // separator, so /x/content is renamed to a sibling named /x/content followed by those
          // digits.
          String renamedName = new File(contentDir).getAbsolutePath() + System.currentTimeMillis();
          try {
            FileUtil.renameTo(contentDir, renamedName);
          } catch (Exception ex) {
            logger.log(Level.SEVERE, AdminLogCode.RENAME_DIR_FAILED.params(contentDir), ex);
            throw new PortalException(AdminLogCode.RENAME_DIR_FAILED.params(contentDir), ex);
          }
      // The output records renamedName under a decoded key next to two fixed decoded entries.
      output.put(decode(7409, 10592), decode(7421, -25176));
      output.put(decode(7413, 11033), decode(7312, 19750));
      output.put(decode(7361, 2291), renamedName);
    }
    return output;
  }
  /**
   * Import the content from the supplied import path.
   * @param contentImportPath
   * @param contentStoreJson
   */
  @Override
  public void importContentStore(String contentImportPath, String contentStoreJson) {
    // First copies with the excluded-file list and validates; if the copy or the validation
    // throws, it copies again without exclusions and validates once more. A failure of that second
    // attempt is logged as severe and rethrown as the copy-failed error.
    try {
      logger.debug(decode(7300, -30141));
      try {
        ConfigUtil.copyDir(contentImportPath, this.contentDir, true,
            Arrays.asList(BackupRestoreConstants.EXCLUDED_FILES));
        logger.debug(decode(7408, -4113));
        ConfigUtil.validateContentDir(this.contentDir);
      } catch (Exception e) {
        //retry the copy without the excluded files list
        ConfigUtil.copyDir(contentImportPath, this.contentDir, true);
        ConfigUtil.validateContentDir(this.contentDir);
      }
    } catch (Exception e) {
      logger.debug(e.getLocalizedMessage());
      logger.log(Level.SEVERE, AdminLogCode.COPY_CONTENT_FAILED, e);
      throw new PortalException(AdminLogCode.COPY_CONTENT_FAILED.message(), e);
    }
  }


	/**
	 * Checks whether the content directory differs from the one of the
	 * content store stored in the backup.
	 * @param backupPath
	 * @return boolean value for dir update
	 */
	@Override
	public boolean isDirUpdateRequired(String backupPath){
		// Loads the content store JSON from the backup, builds a store from it and compares the
		// two directories; the result is true when they differ and also when any step throws, so
		// an unreadable backup counts as needing an update.
		try{
			String importContentStoreJson = ConfigUtil.getContentStoreJson(backupPath);
			ContentStore otherContentStore = ConfigUtil.validateAndCreateStore(decode(7412, 5757),
					importContentStoreJson);
			FileSystemContentStore otherFSContentStore = (FileSystemContentStore) otherContentStore;
			File existDir = new File(this.contentDir);
			File otherContentDir = new File(otherFSContentStore.contentDir);
			return !FileUtil.isSameDir(existDir, otherContentDir);
		} catch(Exception ex) {
			logger.debug(ex);
		}
		return true;
	}

  /**
   * Returns the file-based DB staging location
   *
   * @return
   */
  @Override
  public String getDBStagingLocation() throws Exception{
	  // Creates the staging sub folder of contentDir with a single-level mkdir when it is missing
	  // and validates it. Any failure, the empty-path error included, is rethrown as a new
	  // PortalException that carries only the message, not the original exception.
	  try{
	  if(null == contentDir || contentDir.isEmpty()) {
		  throw new PortalException(AdminLogCode.DIR_PATH_EMPTY.params(decode(7412,
                                                                    5757)).message());
	  }
	  String stagingPath = contentDir + File.separator + decode(7385, -18557);
	  if(new File(stagingPath).exists() == false){
			new File(stagingPath).mkdir();
		}
    // Ensure the staging directory is valid
    ConfigUtil.validateDir(decode(7417, 23426), stagingPath);
    return stagingPath;
  } catch(Exception e){
    throw new PortalException(e.getLocalizedMessage());
  }
  }

  /**
   * Returns the content whose portal-relative path is received.
   * @param path
   * @return
   */
  @Override
  public String getContent(String path) throws Exception {
    // Reads a file by a path relative to the content sub folder and returns null when the file is
    // missing, when the path leads outside that folder, or when reading fails, logging a warning
    // in the last two cases.
    String itemContentPath = "";
    try {
      itemContentPath = resolveItemContentPath(path);
      if (!new File(itemContentPath).exists()) {
        return null;
      }
      return FileUtil.readFileAsString(itemContentPath);

    } catch (Exception ex) {
      logger.log(Level.WARNING, AdminLogCode.GET_PORTAL_CONTENT_FAIL.params(path), ex);
      //No need to alert because this content may not be always available
      //based on the item type
      return null;
    }
  }

  /**
   * Resolves a portal-relative path below the items folder of the content
   * directory and makes sure that the result stays inside that folder.
   */
  private String resolveItemContentPath(String path) {
    // Normalising both paths removes . and .. segments before the prefix test, so a path such as
    // ../x resolves outside the base and is rejected; startsWith compares whole path elements, so
    // a sibling folder whose name merely begins with the base's name does not pass.
    String itemsDir = this.contentDir + File.separator + decode(7307, -12027);
    Path base = Paths.get(itemsDir).normalize();
    Path target = Paths.get(itemsDir + File.separator + path).normalize();
    if (!target.startsWith(base)) {
      throw new IllegalArgumentException("Path is not within the content directory: " + path);
    }
    return target.toString();
  }


  /**
   * Backup the FileSystemContentStore content to backup location
   * @param backupDir
   * @param srcContentStoreJson of current content store
   * @param isBackupRequired
   * @return
   * @throws Exception
   */
  @Override
  public String backupContentStore(String backupDir, String srcContentStoreJson, boolean isBackupRequired)
      throws Exception {
    // Copies from contentDir into a decoded sub folder of backupDir and returns that location.
    // With isBackupRequired, the content sub folder and the site key file are copied only when the
    // backup lacks the folder or the source folder lists more entries, so equal or fewer entries
    // skip the copy; without it, three fixed sub folders of the content folder are copied.
    String contentBackupLocation = backupDir + File.separator + decode(7412, 5757);

    Set<Path> paths = new HashSet<>();
    //The content sub folder is copied only if it is missing in the backup or
    //has more entries in the source than in the backup.
    if (isBackupRequired) {
      Path srcItemsPath =
          Paths.get(contentDir + File.separator + decode(7307, -12027));
      Path desItemsPath =
          Paths.get(contentBackupLocation + File.separator + decode(7307, -12027));
      // Only entry counts are compared: a source with 12 entries against a backup with 10 triggers
      // a copy, while 10 against 10 does not, even when the entries differ.
      if ((!desItemsPath.toFile().exists()) || (srcItemsPath.toFile().list().length > desItemsPath.toFile()
          .list().length)) {
        // Backup site key along with the content sub folder
        Path sitekey =
            Paths.get(this.contentDir + File.separator + decode(7327, -2297));
        if (sitekey.toFile().exists()) {
          paths.add(sitekey);
        }
        if (srcItemsPath.toFile().exists()) {
          paths.add(srcItemsPath);
        }
        // If neither the site key nor the source folder exists, the whole content directory is
        // copied without a path filter.
        if (paths.size() > 0) {
          ConfigUtil.copyDir(contentDir, contentBackupLocation, true, paths,
              Arrays.asList(BackupRestoreConstants.EXCLUDED_FILES));
        } else {
          ConfigUtil.copyDir(contentDir, contentBackupLocation, true,
              Arrays.asList(BackupRestoreConstants.EXCLUDED_FILES));
        }
      }
    } else {
      //If Backup is not required then only copy selected folders
      String firstPath = File.separator +  decode(7307, -12027)  +
          File.separator + decode(7310, -15669);
      paths.add(Paths.get(this.contentDir + firstPath));

      String secondPath = File.separator +  decode(7307, -12027)  +
          File.separator + decode(7320, -3599);
      paths.add(Paths.get(this.contentDir + secondPath));

      String thirdPath = File.separator +  decode(7307, -12027)  +
          File.separator + decode(7397, -25470);
      paths.add(Paths.get(this.contentDir + thirdPath));

      ConfigUtil.copyDir(contentDir, contentBackupLocation, true, paths,
          Arrays.asList(BackupRestoreConstants.EXCLUDED_FILES));

    }
    return contentBackupLocation;
  }

  /**
   * Gets the backup properties used for upgrade
   * @param contentBackupLocation
   * @return backed up portal config
   * @throws Exception
   */

	@Override	
	public JSONObject getUpgradeBackupPropertiesJson(String contentBackupLocation) throws Exception {
		// Reads the same relative JSON file as SavePropertiesJson, but below a backup location;
		// returns null when it is absent.
		String propsPath = contentBackupLocation + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7320, -3599) + File.separator
				+ decode(7418, -28342);

		if (new File(propsPath).exists()) {
			return new JSONObject(FileUtil.readFileAsString(propsPath));
		}
		return null;
	}


	/**
	 *
	 * This method will read the account settings of current portal and will provide the content
	 * @return
	 * @throws Exception
	 */
	
	
	@Override
	public JSONObject getAccountSettings() throws Exception {
		// This is the file that the second half of updateHelperServices rewrites and
		// SaveAccountSettings overwrites; returns null when absent, while a malformed file throws
		// to the caller.
		String propsPath = this.contentDir + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7310, -15669) + File.separator
				+ AdminProperties.get(decode(7364, -28675)) + File.separator
				+ decode(7301, 20144);
		if (new File(propsPath).exists()) {
			return new JSONObject(FileUtil.readFileAsString(propsPath));
		}
		return null;
	}

	/**
	 *
	 * This method will be used to save the account settings of current portal
	 * 
	 * @param accountSettingsJson
	 * @throws Exception
	 */
	@Override
	public void SaveAccountSettings(JSONObject accountSettingsJson) throws Exception {
		// Overwrites the file that getAccountSettings reads with the serialised JSON.
		String propsPath = this.contentDir + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7310, -15669) + File.separator
				+ AdminProperties.get(decode(7364, -28675)) + File.separator
				+ decode(7301, 20144);
		FileUtil.writeStringToFile(propsPath, accountSettingsJson.toString(), true);		
	}

	/**
	 *
	 * This method will read the account settings of the backed up portal and will provide the content
	 * 
	 * @param contentBackupLocation
	 * @return backup account settings
	 * @throws Exception
	 */
	@Override
	public JSONObject getUpgradeBackupAccountSettings(String contentBackupLocation) throws Exception {
		// Returns null when the account settings file below the backup location is absent; parse
		// errors propagate to the caller.
		String propsPath = contentBackupLocation + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7310, -15669) + File.separator
				+ AdminProperties.get(decode(7364, -28675)) + File.separator
				+ decode(7386, 20790);

		if (new File(propsPath).exists()) {
			return new JSONObject(FileUtil.readFileAsString(propsPath));
		}
		return null;
	}

	/**
	 *
	 * This method will read the account config settings of current site and will provide the content
	 * 
	 * @return account config settings
	 * @throws Exception
	 */
	
	@Override
	public JSONObject getAccountConfigSettings() throws Exception {
		// Returns null when the account config file is absent;
		// getUpgradeBackupAccountConfigSettings reads the same relative path below a backup
		// location.
		String propsPath = this.contentDir + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7310, -15669) + File.separator
				+ AdminProperties.get(decode(7364, -28675)) + File.separator
				+ decode(7373, -28053);
		if (new File(propsPath).exists()) {
			return new JSONObject(FileUtil.readFileAsString(propsPath));
		}
		return null;
	}

	/**
	 *
	 * This method will be used to save the account config settings of current site
	 * 
	 * @param accountConfigSettingsJson
	 * @throws Exception
	 */
	@Override
	public void SaveAccountConfigSettings(JSONObject accountConfigSettingsJson) throws Exception {
		// Serialises the JSON and writes it to a path built from decoded folder names, an
		// AdminProperties value and a decoded file name.
		String propsPath = this.contentDir + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7304, -2900) + File.separator
				+ AdminProperties.get(decode(7318, 3732)) + File.separator
				+ decode(7420, 24448);
		FileUtil.writeStringToFile(propsPath, accountConfigSettingsJson.toString(), true);		
	}


	/**
	 *
	 * This method will read the account config settings of the backed up site and will provide the content
	 * 
	 * @param contentBackupLocation
	 * @return account config settings of backup
	 * @throws Exception
	 */
	@Override
	public JSONObject getUpgradeBackupAccountConfigSettings(String contentBackupLocation) throws Exception {
		// Same relative path as getAccountConfigSettings, resolved below contentBackupLocation
		// instead of contentDir.
		String propsPath = contentBackupLocation + File.separator
				+ decode(7307, -12027) + File.separator
				+ decode(7310, -15669) + File.separator
				+ AdminProperties.get(decode(7364, -28675)) + File.separator
				+ decode(7373, -28053);

		if (new File(propsPath).exists()) {
			return new JSONObject(FileUtil.readFileAsString(propsPath));
		}
		return null;
	}

  /** 
   * This method saves the  content into path mentioned in method
   *
   * @param path
   * @param content
   */
  @Override
  public void putContent(String path, String content)
	  throws Exception {
	  // Writes content to a path resolved inside the content sub folder, creating missing parent
	  // folders and refusing a path that is an existing directory. Any failure, including a path
	  // outside that folder, is logged as severe and rethrown as the save-failed error for that
	  // path.
	  try {
		  String itemContentPath = resolveItemContentPath(path);
		  File itemFile = new File(itemContentPath);
		  if (itemFile.exists()) {
			  if (itemFile.isDirectory()) {
				  throw new PortalException(
						  decode(7319, -8759) + path + decode(7378, -4818));
			  }
		  } else {
			  // mkdirs creates every missing ancestor, unlike the single-level mkdir used for
			  // contentDir.
			  if (!(new File(itemFile.getParent()).exists())) {
				  new File(itemFile.getParent()).mkdirs();
			  }
		  }
		  FileUtil.writeStringToFile(itemFile.getPath(), content, true);
	  } catch (Exception e) {
		  logger.log(Level.SEVERE, AdminLogCode.SAVE_PORTAL_CONTENT_FAIL
				  .params(path), e);
		  throw new PortalException(AdminLogCode.SAVE_PORTAL_CONTENT_FAIL
				  .params(path), e);
	  }
  }

  /**
   * This returns the content store JSON which was set on this store.
   */
  @Override
  public JSONObject getContentStoreJson() throws Exception {
    return this.contentStoreJson;
  }

  @Override
  public void setContentStoreJson(JSONObject contentStoreJson) throws Exception {
    this.contentStoreJson = contentStoreJson;
  }

  /**
   * This store keeps everything on disk and offers no object store, so callers receive null.
   */
  @Override
  public IObjectStore getObjectStore() {
    return null;
  }

  /**
   * getDBStagingLocation creates the staging folder if needed, and the folder goes through
   * ConfigUtil.cleanDir before the source is copied in.
   */
  @Override
  public void putDBStaging(String srcDBStaging) throws Exception {
    String destinationDBStagingLocation = this.getDBStagingLocation();
    ConfigUtil.cleanDir(destinationDBStagingLocation);
    ConfigUtil.copyDir(srcDBStaging, destinationDBStagingLocation, true);
  }

  /**
   * Refuses a staging folder that is missing, not a directory, or holds no entries, then copies
   * its contents into dbDir.
   */
  @Override
  public void restoreDBFromStaging(String dbDir) throws Exception {
	  String stagingLocation = this.getDBStagingLocation();
	  File stagingDir = new File(stagingLocation);
	  if (!(stagingDir.exists()) || !(stagingDir.isDirectory()) || !(stagingDir.listFiles().length != 0)) {
		  // staging location does not exist or the directory is empty.
		  throw new PortalException(decode(7374, -2696));
	  }

    ConfigUtil.copyDir(stagingLocation, dbDir, true);
  }

  /**
   * Re-imports content from the backup location stored in the JSON; a missing or empty location
   * makes the rollback do nothing.
   */
  @Override
  public void rollbackContentStore(String backupKeyPrefix, JSONObject backupContentStoreJson)
      throws ImportSiteException, Exception {
      String backupLocation = backupContentStoreJson.optString(decode(7306, 1051));
      if (!StringUtils.isEmpty(backupLocation)) {
      importContentStore(backupLocation, backupContentStoreJson.toString());
      }
  }

	static {
		// Builds the 90-slot string table from two packed tables, each entry prefixed by its
		// length as a char, with the first entry's length given directly: 9 in the first table and
		// 30 in the second. Trace: index starts at -1, ++index makes it 0, the chunk is [0,9),
		// index becomes 9, the char at 9 gives the next length, and the next chunk starts at 10.
		String[] strings = new String[90];
		int count = 0;

		// first table: entries are prefixed by their length, masked with key 16
		String data = "";
		int dataLength = data.length();
		int chunkLength = '\t';
		int index = -1;
		do {
			String chunk = data.substring(++index, index + chunkLength);
			// Entries from the first table are unmasked with key 16 and those from the second with
			// key 117; count keeps running, so the second table's entries follow the first's in
			// the same array.
			strings[count++] = unmask(chunk, 16);
			index += chunkLength;
			if (index < dataLength) {
				chunkLength = data.charAt(index);
			}
		} while (index < dataLength);

		// second table: same layout, masked with key 117
		data = "";
		dataLength = data.length();
		chunkLength = '\u001e';
		index = -1;
		do {
			String chunk = data.substring(++index, index + chunkLength);
			strings[count++] = unmask(chunk, 117);
			index += chunkLength;
			if (index < dataLength) {
				chunkLength = data.charAt(index);
			}
		} while (index < dataLength);

		// Both tables are assigned before the first decode call below, because decode reads
		// encodedStrings and writes into decodedStrings.
		encodedStrings = strings;
		decodedStrings = new String[90];
		decodedConstant = decode(7376, -16340);

		// The list file path is fixed at class load from the template directory.
		portalConfigListFile = PathFinder.getTemplateDir()
				+ File.separator + decode(7305, 13966);

		contentFilePaths = new ArrayList<>();

		// Effective unzip limit is the smaller of the processor count and 10, e.g. 10 on a 16-core
		// host and 4 on a 4-core host.
		maxThreads = MAX_UNZIP_THREADS;
		//Need to limit the number of threads based on available Processors
		maxThreads = Math.min(Runtime.getRuntime().availableProcessors(), maxThreads);
	}

	/**
	 * Removes the static mask from one entry of the string table.
	 */
	private static String unmask(String chunk, int key) {
		// XORs each char with the key combined with a 7-step repeating mask: with key 16, position
		// 0 uses 16 ^ 88 = 72, and position 7 reuses the mask of position 0. The result is
		// interned, so equal strings share one instance.
		char[] chars = chunk.toCharArray();
		int position = 0;
		do {
			chars[position] = (char) (chars[position] ^ (key ^ maskFor(position % 7)));
			position++;
		} while (position < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Seven-step cycle of mask values, indexed by position modulo 7; slot 6 falls to the default
	 * case.
	 */
	private static int maskFor(int slot) {
		switch (slot) {
			case 0: return 88;
			case 1: return 105;
			case 2: return 101;
			case 3: return 85;
			case 4: return 56;
			case 5: return 4;
			default: return 111;
		}
	}

	/**
	 * Decodes the string table entry selected by id, using seed for the
	 * two alternating running keys. Decoded values are cached.
	 */
	private static String decode(int id, int seed) {
		// The id picks a slot by XOR with 0x1cdc, e.g. 7412 gives slot 40 and 7307 gives slot 87.
		// The seed's low byte and second byte, each reduced by a base looked up from the entry's
		// first char and wrapped into 0 to 255, start two running keys used at even and odd
		// positions. Each key is then rotated and mixed with the char just decoded, so every char
		// depends on the earlier ones of its parity. Results are cached per slot, so the first
		// call's seed decides the cached value.
		int slot = (id ^ 0x1cdc) & 0xffff;
		if (decodedStrings[slot] == null) {
			char[] chars = encodedStrings[slot].toCharArray();
			int base = keyByte(chars[0] & 0xff);
			// Masking handles negative seeds: -8119 & 0xffff is 57417, which is 0xE049, so the
			// even key starts from 0x49 = 73 and the odd key from 0xE0 = 224, each minus the base
			// and wrapped into range.
			int evenKey = (seed & 0xff) - base;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((seed & 0xffff) >>> 8) - base;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					// (k >>> 3 | k << 5) & 0xff rotates the 8-bit key right by 3, so k = 1 becomes
					// 32 and k = 8 becomes 1, before the XOR with the decoded char.
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
				}
			}
			decodedStrings[slot] = new String(chars).intern();
		}
		return decodedStrings[slot];
	}

	/**
	 * Fixed lookup table for the base of decode's two starting keys, indexed by the low byte of an
	 * entry's first char; inputs 0 to 254 each have their own case and 255 falls to the default.
	 */
	private static int keyByte(int first) {
		switch (first) {
			case 0: return 252;
			case 1: return 62;
			case 2: return 239;
			case 3: return 105;
			case 4: return 189;
			case 5: return 232;
			case 6: return 152;
			case 7: return 170;
			case 8: return 240;
			case 9: return 51;
			case 10: return 0;
			case 11: return 204;
			case 12: return 54;
			case 13: return 21;
			case 14: return 207;
			case 15: return 29;
			case 16: return 113;
			case 17: return 83;
			case 18: return 57;
			case 19: return 231;
			case 20: return 71;
			case 21: return 12;
			case 22: return 60;
			case 23: return 199;
			case 24: return 141;
			case 25: return 63;
			case 26: return 37;
			case 27: return 247;
			case 28: return 165;
			case 29: return 242;
			case 30: return 72;
			case 31: return 3;
			case 32: return 198;
			case 33: return 76;
			case 34: return 5;
			case 35: return 91;
			case 36: return 220;
			case 37: return 123;
			case 38: return 254;
			case 39: return 75;
			case 40: return 109;
			case 41: return 201;
			case 42: return 115;
			case 43: return 160;
			case 44: return 185;
			case 45: return 102;
			case 46: return 226;
			case 47: return 90;
			case 48: return 224;
			case 49: return 248;
			case 50: return 163;
			case 51: return 77;
			case 52: return 7;
			case 53: return 212;
			case 54: return 167;
			case 55: return 44;
			case 56: return 80;
			case 57: return 68;
			case 58: return 30;
			case 59: return 56;
			case 60: return 64;
			case 61: return 150;
			case 62: return 19;
			case 63: return 135;
			case 64: return 192;
			case 65: return 209;
			case 66: return 86;
			case 67: return 32;
			case 68: return 78;
			case 69: return 97;
			case 70: return 154;
			case 71: return 120;
			case 72: return 235;
			case 73: return 61;
			case 74: return 84;
			case 75: return 23;
			case 76: return 18;
			case 77: return 38;
			case 78: return 175;
			case 79: return 208;
			case 80: return 138;
			case 81: return 197;
			case 82: return 121;
			case 83: return 174;
			case 84: return 144;
			case 85: return 99;
			case 86: return 126;
			case 87: return 229;
			case 88: return 8;
			case 89: return 73;
			case 90: return 176;
			case 91: return 107;
			case 92: return 59;
			case 93: return 196;
			case 94: return 183;
			case 95: return 42;
			case 96: return 191;
			case 97: return 250;
			case 98: return 233;
			case 99: return 104;
			case 100: return 118;
			case 101: return 129;
			case 102: return 15;
			case 103: return 22;
			case 104: return 124;
			case 105: return 216;
			case 106: return 66;
			case 107: return 40;
			case 108: return 46;
			case 109: return 9;
			case 110: return 178;
			case 111: return 85;
			case 112: return 155;
			case 113: return 238;
			case 114: return 119;
			case 115: return 94;
			case 116: return 65;
			case 117: return 43;
			case 118: return 225;
			case 119: return 1;
			case 120: return 195;
			case 121: return 20;
			case 122: return 34;
			case 123: return 143;
			case 124: return 50;
			case 125: return 108;
			case 126: return 47;
			case 127: return 166;
			case 128: return 230;
			case 129: return 169;
			case 130: return 157;
			case 131: return 27;
			case 132: return 179;
			case 133: return 153;
			case 134: return 69;
			case 135: return 253;
			case 136: return 70;
			case 137: return 156;
			case 138: return 122;
			case 139: return 173;
			case 140: return 188;
			case 141: return 31;
			case 142: return 39;
			case 143: return 211;
			case 144: return 249;
			case 145: return 203;
			case 146: return 200;
			case 147: return 13;
			case 148: return 146;
			case 149: return 81;
			case 150: return 79;
			case 151: return 25;
			case 152: return 223;
			case 153: return 33;
			case 154: return 92;
			case 155: return 190;
			case 156: return 112;
			case 157: return 110;
			case 158: return 130;
			case 159: return 100;
			case 160: return 222;
			case 161: return 164;
			case 162: return 117;
			case 163: return 151;
			case 164: return 49;
			case 165: return 177;
			case 166: return 246;
			case 167: return 139;
			case 168: return 2;
			case 169: return 182;
			case 170: return 214;
			case 171: return 255;
			case 172: return 131;
			case 173: return 114;
			case 174: return 206;
			case 175: return 148;
			case 176: return 6;
			case 177: return 137;
			case 178: return 241;
			case 179: return 67;
			case 180: return 142;
			case 181: return 219;
			case 182: return 193;
			case 183: return 52;
			case 184: return 172;
			case 185: return 28;
			case 186: return 48;
			case 187: return 10;
			case 188: return 244;
			case 189: return 14;
			case 190: return 88;
			case 191: return 187;
			case 192: return 133;
			case 193: return 168;
			case 194: return 93;
			case 195: return 237;
			case 196: return 162;
			case 197: return 171;
			case 198: return 106;
			case 199: return 218;
			case 200: return 24;
			case 201: return 245;
			case 202: return 149;
			case 203: return 127;
			case 204: return 87;
			case 205: return 53;
			case 206: return 158;
			case 207: return 180;
			case 208: return 96;
			case 209: return 103;
			case 210: return 215;
			case 211: return 243;
			case 212: return 36;
			case 213: return 41;
			case 214: return 136;
			case 215: return 194;
			case 216: return 58;
			case 217: return 145;
			case 218: return 236;
			case 219: return 55;
			case 220: return 101;
			case 221: return 89;
			case 222: return 111;
			case 223: return 202;
			case 224: return 132;
			case 225: return 17;
			case 226: return 45;
			case 227: return 35;
			case 228: return 98;
			case 229: return 82;
			case 230: return 251;
			case 231: return 210;
			case 232: return 125;
			case 233: return 159;
			case 234: return 128;
			case 235: return 228;
			case 236: return 4;
			case 237: return 181;
			case 238: return 186;
			case 239: return 134;
			case 240: return 11;
			case 241: return 227;
			case 242: return 184;
			case 243: return 221;
			case 244: return 217;
			case 245: return 213;
			case 246: return 74;
			case 247: return 95;
			case 248: return 234;
			case 249: return 140;
			case 250: return 147;
			case 251: return 116;
			case 252: return 205;
			case 253: return 26;
			case 254: return 161;
			default: return 16;
		}
	}
}
