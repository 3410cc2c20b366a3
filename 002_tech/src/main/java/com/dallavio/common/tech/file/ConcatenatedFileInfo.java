package com.dallavio.common.tech.file;

import java.util.List;

/**
 * Describes a file built from several files, each described by its own FileInfo.
 */
public class ConcatenatedFileInfo extends FileInfo {

  private List<FileInfo> containedFilesInfo;

  /**
   * constructeur vide
   */
  public ConcatenatedFileInfo() {
    // NOP
  }

  /**
   * @return the containedFilesInfo
   */
  public final List<FileInfo> getContainedFilesInfo() {
    // Returns the stored list itself, or null until it is set.
    return containedFilesInfo;
  }

  /**
   * @param pContainedFilesInfo the containedFilesInfo to set
   */
  public final void setContainedFilesInfo(List<FileInfo> pContainedFilesInfo) {
    this.containedFilesInfo = pContainedFilesInfo;
  }

}
