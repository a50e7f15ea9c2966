// Stand-in for the promotion framework's base of import listeners.
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.logical.TransportableTypeInterface;

import java.util.List;
import java.util.Vector;

public abstract class AbstractImportListener {
  protected TransportableTypeInterface m_type;
  private List m_validators = new Vector();

  public AbstractImportListener(TransportableTypeInterface type) {
    m_type = type;
  }

  public void addValidatorInterface(Object validator) {
    m_validators.add(validator);
  }

  public List getValidatorInterfaces() {
    return m_validators;
  }
}
