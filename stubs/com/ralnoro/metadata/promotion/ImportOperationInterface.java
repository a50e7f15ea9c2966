// Stand-in for the promotion framework's import operation.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.remote.MdObjectStore;

import org.apache.log4j.Logger;

public interface ImportOperationInterface {
  String getRepositoryID();

  MdObjectStore getStore();

  boolean isProjectRepository();

  boolean isBatchProcess();

  int getPromotionType();

  ContentHandlerInterface getContentHandler();

  Logger getLogger();
}
