// Stand-in for the promotion framework's import operation, filled by the host.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.remote.MdObjectStore;

import org.apache.log4j.Logger;

public class DefaultImportOperation implements ImportOperationInterface {
  private MdObjectStore m_store;
  private String m_repositoryID;
  private int m_promotionType;
  private ContentHandlerInterface m_contentHandler;
  private Logger m_logger;
  private boolean m_projectRepository;
  private boolean m_batchProcess;

  public DefaultImportOperation(MdObjectStore store, String repositoryID,
      int promotionType, ContentHandlerInterface contentHandler, Logger logger) {
    m_store = store;
    m_repositoryID = repositoryID;
    m_promotionType = promotionType;
    m_contentHandler = contentHandler;
    m_logger = logger;
  }

  public String getRepositoryID() {
    return m_repositoryID;
  }

  public MdObjectStore getStore() {
    return m_store;
  }

  public boolean isProjectRepository() {
    return m_projectRepository;
  }

  public void setProjectRepository(boolean projectRepository) {
    m_projectRepository = projectRepository;
  }

  public boolean isBatchProcess() {
    return m_batchProcess;
  }

  public void setBatchProcess(boolean batchProcess) {
    m_batchProcess = batchProcess;
  }

  public int getPromotionType() {
    return m_promotionType;
  }

  public ContentHandlerInterface getContentHandler() {
    return m_contentHandler;
  }

  public Logger getLogger() {
    return m_logger;
  }
}
