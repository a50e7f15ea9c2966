/*
 * Handles import of deployed scheduler jobs during metadata promotion. initialize records the
 * store and repository that importContent and updateObjects use to look up each job's JFJob by
 * target id. updateObjects reads each item's "###SCHJOB###" content, a batch server subtype
 * followed by a class id. It points the job at the matching server component, or fails the import
 * when none is found. importContent writes the packaged source ("###SCHJOBSRC###") and JCL
 * ("###SCHJOBJCL###") text to files on the job's file server. It returns a code of 0, 4 or 8 that
 * never goes down once raised.
 */
package com.ralnoro.metadata.logical.scheduler.job;

import com.ralnoro.io.InputStreamAdapter;
import com.ralnoro.iom.SAS.IFileService;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.job.JobConnectionType;
import com.ralnoro.metadata.logical.scheduler.batchservers.BatchServerContextValidator;
import com.ralnoro.metadata.logical.scheduler.common.DeploymentDirectoryConnectionType;
import com.ralnoro.metadata.logical.scheduler.common.Utilities;
import com.ralnoro.metadata.logical.server.AppServerConnectionType;
import com.ralnoro.metadata.promotion.AbstractImportListener;
import com.ralnoro.metadata.promotion.ContentHandlerInterface;
import com.ralnoro.metadata.promotion.ImportItemInterface;
import com.ralnoro.metadata.promotion.ImportNameValidatorInterface;
import com.ralnoro.metadata.promotion.ImportOperationInterface;
import com.ralnoro.metadata.promotion.MetadataPromotionException;
import com.ralnoro.metadata.remote.Directory;
import com.ralnoro.metadata.remote.File;
import com.ralnoro.metadata.remote.JFJob;
import com.ralnoro.metadata.remote.Job;
import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.MdObjectStore;
import com.ralnoro.metadata.remote.ServerComponent;
import com.ralnoro.scheduler.api.oma.CommandUtilities;
import com.ralnoro.scheduler.api.oma.DeployedJob;
import com.ralnoro.scheduler.api.oma.MetaUtilities;
import com.ralnoro.scheduler.model.BatchServerInfo;
import com.ralnoro.scheduler.model.SchedulerException;
import com.ralnoro.services.TransportException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

public class DeployedJobImportListener extends AbstractImportListener {
  /**
   * Supplies the message texts and formats for the errors and log lines written below.
   */
  private static final ResourceBundle m_bundle = MetaUtilities
      .getMyResourceBundle(DeployedJobImportListener.class);
  /**
   * These are the connection types this listener reports through getConnectionTypes.
   */
  protected static final Class[] CONNECTION_TYPES = new Class[] {
      AppServerConnectionType.class, JobConnectionType.class,
      DeploymentDirectoryConnectionType.class };
  /**
   * Both fields stay null until initialize runs, and each JFJob lookup in the import steps depends
   * on them.
   */
  private MdObjectStore m_store;
  private String m_repos;

  public DeployedJobImportListener(TransportableTypeInterface type) {
    super(type);
  }

  public ImportItemInterface createImportItem(String name, String id,
      TransportableTypeInterface type) {
    return new DeployedJobImportItem(name, id, type);
  }

  public Class[] getConnectionTypes() {
    return CONNECTION_TYPES;
  }

  /**
   * Along with recording the store and repository, this registers a BatchServerContextValidator
   * with the base listener.
   */
  public void initialize(ImportOperationInterface operation) {
    super.addValidatorInterface(new BatchServerContextValidator());
    m_repos = operation.getRepositoryID();
    m_store = operation.getStore();
  }

  /**
   * Deployed jobs are refused outright when the target is a project repository; otherwise nothing
   * is analyzed and 0 is returned.
   */
  public int analyzeObjectsToImport(ImportOperationInterface importHandler,
      List objects) throws MetadataPromotionException {
    if (importHandler.isProjectRepository()) {
      throw new MetadataPromotionException(m_bundle
          .getString("DeployedJobImportListener.ProjectRepos.txt"));
    }
    return 0;
  }

  /**
   * Does nothing and reports 0, so connection points are left unchanged.
   */
  public int updateConnectionPoints(
      ImportOperationInterface importOperationInterface, List items,
      List connectors) {
    return 0;
  }

  public int importContent(ImportOperationInterface operation, List objects)
      throws TransportException, IOException {
    int rc = 0;
    // A batch process, or promotion type 2, makes the file server lookup below run in batch mode.
    boolean batchmode = operation.isBatchProcess()
        || (operation.getPromotionType() == 2);
    try {
      Iterator i = objects.iterator();
      while (i.hasNext()) {
        ImportItemInterface importItem = (ImportItemInterface) i.next();
        // Each entry maps a content key to a Reader; keys other than the source and JCL keys are
        // ignored.
        Map contentMap = operation.getContentHandler().getTextContent(
            importItem.getID());
        for (Iterator contentItor = contentMap.entrySet().iterator(); contentItor
            .hasNext();) {
          Map.Entry element = (Map.Entry) contentItor.next();
          String key = (String) element.getKey();
          String targetId = importItem.getTargetID();
          // The JFJob is fetched again for every content entry, using a template that lists its
          // sub-elements such as SourceCode and TargetSpecifications.
          JFJob jfjob = MetaUtilities
              .getJFJob(
                  targetId,
                  "<Templates><JFJob><JobActivities/><ComputeLocations/><TargetSpecifications/><Properties/><Trees/><AssociatedJob/><SourceCode/><SourceSpecifications/></JFJob></Templates>",
                  m_store, m_repos);
          DeployedJob djob = new DeployedJob(jfjob);
          // For a source entry, the whole Reader is drained in 1024-character chunks and stops
          // when read returns -1 at end of stream.
          if ("###SCHJOBSRC###".equals(key)) {
            Reader in = (Reader) element.getValue();
            StringBuffer buffer = new StringBuffer();
            char[] dataBuffer = new char[1024];
            int charsRead = in.read(dataBuffer);
            while (charsRead > 0) {
              buffer.append(dataBuffer, 0, charsRead);
              charsRead = in.read(dataBuffer);
            }
            String content = buffer.toString();
            File srcFile = djob.getSourceCode();
            // A job with no source file has nowhere to write the source, so the entry is skipped
            // without changing rc.
            if (srcFile == null)
              continue;
            Job job = djob.getJobObject();
            String srcName = srcFile.getFileName();
            String srcExt = srcFile.getFileExtension();
            // The extension is added with or without its own dot, so "job" with "sas" or ".sas"
            // both give "job.sas"; a null or empty extension leaves the name as is.
            if (srcExt != null && srcExt.length() > 0) {
              if (srcExt.startsWith("."))
                srcName += srcExt;
              else
                srcName = srcName + "." + srcExt;
            }
            Directory directory = null;
            // Only the first directory of the file is used, and it stays null when the file has
            // none.
            if (srcFile.getDirectories().size() != 0) {
              try {
                directory = (Directory) srcFile.getDirectories().get(0);
              } catch (ArrayIndexOutOfBoundsException ex) {
                operation.getLogger().error(ex.toString(), ex);
                rc = 8;
              }
            }
            // Any failure while getting the file server, building the path or writing the file is
            // logged and sets rc to 8, and the loop carries on with the next entry.
            try {
              IFileService rio = Utilities
                  .getFileServer(jfjob, batchmode);
              // The path separator style and the remote write follow the operating system of the
              // job's batch server.
              int os = CommandUtilities
                  .getTargetOSForBatchServer(djob
                      .getBatchServer());
              String srcfile = CommandUtilities.createFullPath(directory
                  .getDirectoryName(), srcName, os);
              CommandUtilities.saveToRemoteFile(rio, srcfile, os, content);
            } catch (Exception ex) {
              operation.getLogger().error(ex.toString(), ex);
              rc = 8;
            }
            // Copying is reported as an info line for user-written jobs and for jobs with no Job
            // object. Other jobs get a warning after their source has been written.
            if (job == null || job.getIsUserDefined() != 0) {
              operation
                  .getLogger()
                  .info(
                      MetaUtilities
                          .messageString(
                              m_bundle
                                  .getString("DeployedJobImportListener.CopyingUserWrittenJob.fmt"),
                              djob.getName(),
                              directory != null ? directory.getName() : ""));
            } else {
              // The value 4 is set only from 0, so an earlier 8 from this item or a previous one
              // is kept. For example, a failed write (8) followed by a warning still returns 8.
              if (rc == 0)
                rc = 4;
              operation
                  .getLogger()
                  .warn(
                      MetaUtilities
                          .messageString(
                              m_bundle
                                  .getString("DeployedJobImportListener.NotUserWrittenJob.fmt"),
                              djob.getName()));
            }
          } else if ("###SCHJOBJCL###".equals(key)) {
            Reader in = (Reader) element.getValue();
            StringBuffer buffer = new StringBuffer();
            char[] dataBuffer = new char[1024];
            int charsRead = in.read(dataBuffer);
            while (charsRead > 0) {
              buffer.append(dataBuffer, 0, charsRead);
              charsRead = in.read(dataBuffer);
            }
            String content = buffer.toString();
            // The JCL entry is handled like the source entry, but it is skipped when the job has
            // no JCL file, and the result is always logged as info.
            File jclFile = djob.getJCL();
            if (jclFile == null)
              continue;
            String jclName = jclFile.getFileName();
            String jclExt = jclFile.getFileExtension();
            if (jclExt != null && jclExt.length() > 0) {
              if (jclExt.startsWith("."))
                jclName += jclExt;
              else
                jclName = jclName + "." + jclExt;
            }
            Directory directory = null;
            if (jclFile.getDirectories().size() != 0) {
              try {
                directory = (Directory) jclFile.getDirectories().get(0);
              } catch (ArrayIndexOutOfBoundsException ex) {
                operation.getLogger().error(ex.toString(), ex);
                rc = 8;
              }
            }
            try {
              IFileService rio = Utilities
                  .getFileServer(jfjob, batchmode);
              // Unlike the source path, the JCL path and write use the fixed OS code 2 rather than
              // the batch server's target OS.
              String jclfile = CommandUtilities.createFullPath(directory
                  .getDirectoryName(), jclName, 2);
              CommandUtilities.saveToRemoteFile(rio, jclfile, 2, content);
            } catch (Exception ex) {
              operation.getLogger().error(ex.toString(), ex);
              rc = 8;
            }
            operation
                .getLogger()
                .info(
                    MetaUtilities
                        .messageString(
                            m_bundle
                                .getString("DeployedJobImportListener.CopyingJobJCL.fmt"),
                            djob.getName(),
                            directory != null ? directory.getName() : ""));
          }
        }
      }
    } catch (SchedulerException se) {
      // Scheduler and metadata failures are rethrown as IOException with the original as cause,
      // which stops the import of all remaining items.
      IOException ex = new IOException();
      ex.initCause(se);
      throw ex;
    } catch (MdException mde) {
      IOException ex = new IOException();
      ex.initCause(mde);
      throw ex;
    }
    // The highest severity seen across all items and entries: 0 when all was fine, 4 for a
    // warning, 8 for an error.
    return rc;
  }

  public int updateObjects(ImportOperationInterface importHandler, List objects)
      throws MetadataPromotionException {
    try {
      Iterator i = objects.iterator();
      while (i.hasNext()) {
        ImportItemInterface importItem = (ImportItemInterface) i.next();
        ContentHandlerInterface handler = importHandler.getContentHandler();
        int version = handler.getPackageVersion();
        Map contentMap = null;
        // Packages with version below 9200 store this content as binary, and it is wrapped in an
        // InputStreamReader below; newer ones supply a Reader directly.
        if (version < 9200)
          contentMap = handler.getBinaryContent(importItem.getID());
        else
          contentMap = handler.getTextContent(importItem.getID());
        for (Iterator contentItor = contentMap.entrySet().iterator(); contentItor
            .hasNext();) {
          Map.Entry element = (Map.Entry) contentItor.next();
          String key = (String) element.getKey();
          String targetId = importItem.getTargetID();
          JFJob jfjob = MetaUtilities
              .getJFJob(
                  targetId,
                  "<Templates><JFJob><JobActivities/><ComputeLocations/><TargetSpecifications/><Properties/><Trees/><AssociatedJob/><SourceCode/><SourceSpecifications/></JFJob></Templates>",
                  m_store, m_repos);
          // Only the batch server entry is processed here; any other key is ignored.
          if ("###SCHJOB###".equals(key)) {
            Reader in = null;
            if (version < 9200) {
              InputStreamAdapter file = (InputStreamAdapter) element.getValue();
              in = new InputStreamReader(file);
            } else {
              in = (Reader) element.getValue();
            }
            StringBuffer buffer = new StringBuffer();
            char[] dataBuffer = new char[1024];
            int charsRead = in.read(dataBuffer);
            while (charsRead > 0) {
              buffer.append(dataBuffer, 0, charsRead);
              charsRead = in.read(dataBuffer);
            }
            // the content holds the batch server subtype followed by its class id
            int subtype = 0;
            String batchServerClassid = null;
            ServerComponent batchServer = null;
            // The content may start with CRLF, and the subtype and class id are then read from
            // later positions than in the plain form.
            if (buffer.charAt(0) == '\r' && buffer.charAt(1) == '\n') {
              subtype = buffer.charAt(1);
              // Every CRLF left in the remainder is removed, so the class id is a single line.
              batchServerClassid = MetaUtilities.replaceString(buffer
                  .toString().substring(2), "\r\n", "");
              batchServer = CommandUtilities.findServerComponentForJob(jfjob,
                  batchServerClassid, subtype);
            } else {
              subtype = buffer.charAt(0);
              batchServerClassid = MetaUtilities.replaceString(buffer
                  .toString().substring(1), "\r\n", "");
              batchServer = CommandUtilities.findServerComponentForJob(jfjob,
                  batchServerClassid, subtype);
            }
            // When a matching server exists, it becomes the job's only target specification and
            // the next entry is processed.
            if (batchServer != null) {
              jfjob.getTargetSpecifications().clear();
              jfjob.getTargetSpecifications().add(batchServer);
              continue;
            }
            // When no server is found, the batch server type name is taken from the class id, for
            // the error message only.
            String batchTypeStr = BatchServerInfo
                .getTypeName(BatchServerInfo.getType(batchServerClassid));
            String appServer = CommandUtilities.getAppServerName(jfjob);
            if (appServer == null)
              appServer = "";
            // A missing batch server ends the whole update with an exception naming the server
            // type, the application server (empty if unknown) and the job.
            throw new MetadataPromotionException(
                MetaUtilities.messageString(m_bundle
                    .getString("DeployedJobImportListener.NoBatchServer.fmt"),
                    batchTypeStr, appServer, jfjob.getName()));
          }
        }
      }
      // Reached only when every item has a matching batch server, since the other path throws.
      return 0;
    } catch (IOException ioe) {
      // Each checked failure is turned into a MetadataPromotionException that carries its text and
      // keeps it as the cause.
      MetadataPromotionException ex = new MetadataPromotionException(ioe
          .toString());
      ex.initCause(ioe);
      throw ex;
    } catch (TransportException te) {
      MetadataPromotionException ex = new MetadataPromotionException(te
          .toString());
      ex.initCause(te);
      throw ex;
    } catch (SchedulerException se) {
      MetadataPromotionException ex = new MetadataPromotionException(se
          .toString());
      ex.initCause(se);
      throw ex;
    } catch (MdException mde) {
      MetadataPromotionException ex = new MetadataPromotionException(mde
          .toString());
      ex.initCause(mde);
      throw ex;
    }
  }

  /**
   * A new validator is created on each call, so no validator state is shared between callers.
   */
  public ImportNameValidatorInterface getNameValidatorInterface() {
    return new DeployedJobImportNameValidator();
  }
}
