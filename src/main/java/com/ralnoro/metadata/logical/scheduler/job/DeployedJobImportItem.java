/*
 * Gives deployed jobs their own import item type, built exactly like a default import item from
 * name, id and type.
 */
package com.ralnoro.metadata.logical.scheduler.job;

import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.promotion.DefaultImportItem;

/**
 * Import item for a deployed job.
 */
public class DeployedJobImportItem extends DefaultImportItem {
  public DeployedJobImportItem(String name, String id,
      TransportableTypeInterface type) {
    super(name, id, type);
  }
}
