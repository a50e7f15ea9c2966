package com.ralnoro.metadata.logical.scheduler.job;

import com.ralnoro.metadata.promotion.ImportNameValidatorInterface;

/**
 * Name validator for imported deployed jobs.
 */
public class DeployedJobImportNameValidator implements
    ImportNameValidatorInterface {
}
