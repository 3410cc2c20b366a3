package com.dallavio.sdd.mandats.modele;

import java.io.Serializable;
import java.sql.Blob;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Document d'un mandat supprimé, archivé avec lui (table GM_ARCHIVE_DOC_MANDAT).
 */
@Entity
@Table(name = "GM_ARCHIVE_DOC_MANDAT")
public class ArchiveDocMandat implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private Integer id;

	@ManyToOne
	@JoinColumn(name = "ID_ARCHIVE_MANDAT", nullable = false)
	private ArchiveMandat archiveMandat;

	@Column(name = "CLE_DOC")
	private String cleDoc;

	@Column(name = "LIBELLE")
	private String libelle;

	@Column(name = "NOM_ORIGINE")
	private String nomOrigine;

	@Lob
	@Column(name = "CONTENT")
	private Blob content;

	public ArchiveDocMandat() {
		super();
	}

	/**
	 * Archive le document donné dans l'archive de son mandat.
	 * 
	 * @param document le document du mandat supprimé
	 * @param archiveMandat l'archive du mandat
	 */
	public ArchiveDocMandat(DocumentMandat document, ArchiveMandat archiveMandat) {
		super();
		this.archiveMandat = archiveMandat;
		this.cleDoc = document.getCleDoc();
		this.libelle = document.getLibelle();
		this.nomOrigine = document.getNomOrigine();
		this.content = document.getContent();
	}
}
