package com.dallavio.common.tech.file;

import java.util.ArrayList;
import java.util.List;

import org.beanio.BeanReaderErrorHandlerSupport;
import org.beanio.InvalidRecordException;

/**
 * Erreur handler permettant de récupérer les erreurs de parcours de fichiers Classe à initialisée à
 * chaque parcours de fichier
 */
public class BeanIoReaderErrorKeepExceptionsHandler extends BeanReaderErrorHandlerSupport {

  private List<InvalidRecordException> invalidRecordExceptionList;


  /**
   * Records are kept instead of rethrown, so reading goes on past invalid records and the caller
   * inspects the list afterwards.
   */
  @Override
  public void invalidRecord(InvalidRecordException pException) throws Exception {
    getInvalidRecordExceptionList().add(pException);
  }

  public List<InvalidRecordException> getInvalidRecordExceptionList() {
    // The list is created lazily on first use and is never reset, so one instance serves a single
    // file read.
    if (invalidRecordExceptionList == null) {
      invalidRecordExceptionList = new ArrayList<>();
    }
    return invalidRecordExceptionList;
  }

}
