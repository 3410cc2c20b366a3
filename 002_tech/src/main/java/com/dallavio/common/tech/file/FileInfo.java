package com.dallavio.common.tech.file;

/**
 * Classe contenant les informations utiles sur le fichier
 */
public class FileInfo {

  /**
   * Chemin du fichier sur le disque
   */
  private String path;
  /**
   * Chemin du fichier cible
   */
  private String targetPath;

  /**
   * Type de format de fichier
   */
  private String fileFormatCode;

  /**
   * ContentType du fichier si il est différent du fileFormatCode
   */
  private String contentType;

  /**
   * Taille en octet du fichier
   */
  private Long sizeInBytes;

  /**
   * Référence unique du fichier
   */
  private String uniqueReference;

  /**
   * Date de la dernière récupération des informations
   */
  private long refreshTimeMillis;



  /**
   * constructeur vide
   */
  public FileInfo() {
    super();
  }

  /**
   * @return the targetPath
   */
  public final String getTargetPath() {
    return targetPath;
  }

  /**
   * @param pTargetPath the targetPath to set
   */
  public final void setTargetPath(String pTargetPath) {
    this.targetPath = pTargetPath;
  }


  /**
   * @return date de dernière récupération des informations
   */
  public final long getRefreshTimeMillis() {
    // Defaults to 0 until set, since the field is a primitive.
    return refreshTimeMillis;
  }

  /**
   * @param pRefreshTimeMillis date de dernière récupération des informations
   */
  public final void setRefreshTimeMillis(long pRefreshTimeMillis) {
    this.refreshTimeMillis = pRefreshTimeMillis;
  }


  /**
   * @return the path
   */
  public final String getPath() {
    return path;
  }

  /**
   * @param pPath the path to set
   */
  public final void setPath(String pPath) {
    this.path = pPath;
  }

  /**
   * @return the fileFormatCode
   */
  public final String getFileFormatCode() {
    return fileFormatCode;
  }

  /**
   * @param pFileFormatCode the fileFormatCode to set
   */
  public final void setFileFormatCode(String pFileFormatCode) {
    this.fileFormatCode = pFileFormatCode;
  }



  /**
   * @return the sizeInBytes
   */
  public final Long getSizeInBytes() {
    // May be null when the size is unknown, unlike refreshTimeMillis.
    return sizeInBytes;
  }

  /**
   * @param pSizeInBytes the sizeInBytes to set
   */
  public final void setSizeInBytes(Long pSizeInBytes) {
    this.sizeInBytes = pSizeInBytes;
  }

  /**
   * @return the contentType
   */
  public final String getContentType() {
    return contentType;
  }

  /**
   * @param pContentType the contentType to set
   */
  public final void setContentType(String pContentType) {
    this.contentType = pContentType;
  }



  /**
   * @return the uniqueReference
   */
  public final String getUniqueReference() {
    return uniqueReference;
  }

  /**
   * @param uniqueReference the uniqueReference to set
   */
  public final void setUniqueReference(String uniqueReference) {
    this.uniqueReference = uniqueReference;
  }

  /*
   * (non-Javadoc)
   *
   * @see java.lang.Object#toString()
   */
  @Override
  public final String toString() {
    // Uses the runtime class name, so subclasses such as ConcatenatedFileInfo show their own name.
    // targetPath and refreshTimeMillis are left out.
    StringBuilder sb = new StringBuilder(this.getClass().getName());
    sb.append(" : uniqueReference=").append(this.uniqueReference);
    sb.append(", path =").append(this.path);
    sb.append(", sizeInBytes").append(this.sizeInBytes);
    sb.append(", fileFormatType = ").append(this.fileFormatCode);
    sb.append(", contentType = ").append(this.contentType);
    return sb.toString();
  }



}
