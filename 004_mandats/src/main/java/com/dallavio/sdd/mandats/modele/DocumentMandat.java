/*
 * Maps a document attached to a mandat to table GM_DOCUMENT_MANDAT; because @Id sits on getId, JPA
 * reads and writes through the getters and setters, while the @Size checks on the fields are run
 * by Bean Validation. Two named queries fetch either all of a mandat's documents, sorted by key,
 * or one document by mandat and key. ArchiveDocMandat copies key, label, original name and content
 * from this type when a mandat is archived.
 */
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.Size;

/**
 * Document joint à un mandat (table GM_DOCUMENT_MANDAT), identifié dans son mandat par sa clé.
 */
@Entity
@Table(name = "GM_DOCUMENT_MANDAT")
@NamedQueries({
		// Callers run these by their REQ_ names and bind :mandat, plus :document for the single
		// lookup.
		@NamedQuery(name = DocumentMandat.REQ_RECHERHCER_DOCS_SUR_MANDAT, query = DocumentMandat.JPQL_RECHERHCER_DOCS_SUR_MANDAT),
		@NamedQuery(name = DocumentMandat.REQ_RECHERHCER_DOC_SUR_MANDAT_DOCUMENT, query = DocumentMandat.JPQL_RECHERHCER_DOC_SUR_MANDAT_DOCUMENT) })
public class DocumentMandat implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String REQ_RECHERHCER_DOCS_SUR_MANDAT = "DocumentMandat.REQ_RECHERHCER_DOCS_SUR_MANDAT";
	// The sort is on the key string, so a key "10" comes before a key "9".
	protected static final String JPQL_RECHERHCER_DOCS_SUR_MANDAT = "SELECT d FROM DocumentMandat d WHERE d.mandat = :mandat ORDER BY d.cleDoc";

	public static final String REQ_RECHERHCER_DOC_SUR_MANDAT_DOCUMENT = "DocumentMandat.REQ_RECHERHCER_DOC_SUR_MANDAT_DOCUMENT";
	// The :document parameter carries the document key and is matched against cleDoc, not against
	// the generated id.
	protected static final String JPQL_RECHERHCER_DOC_SUR_MANDAT_DOCUMENT = "SELECT d FROM DocumentMandat d WHERE d.mandat = :mandat AND d.cleDoc = :document";

	private Integer id;

	private Mandat mandat;

	// Key of 1 to 50 characters: an empty key fails validation, and null, which @Size lets
	// through, is refused by the non-nullable CLE_DOC column.
	@Size(min = 1, max = 50)
	private String cleDoc;

	// At most 255 characters; null passes.
	@Size(max = 255)
	private String libelle;

	private String nomOrigine;

	private Blob content;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	public Integer getId() {
		return id;
	}

	// Private so that only JPA assigns the generated id.
	@SuppressWarnings("unused")
	private void setId(Integer id) {
		this.id = id;
	}

	// Every document must belong to a mandat, since the ID_MANDAT join column is not nullable.
	@ManyToOne
	@JoinColumn(name = "ID_MANDAT", nullable = false)
	public Mandat getMandat() {
		return mandat;
	}

	public void setMandat(Mandat mandat) {
		this.mandat = mandat;
	}

	@Column(name = "CLE_DOC", nullable = false)
	public String getCleDoc() {
		return cleDoc;
	}

	public void setCleDoc(String cleDoc) {
		this.cleDoc = cleDoc;
	}

	@Column(name = "LIBELLE")
	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	@Column(name = "NOM_ORIGINE")
	public String getNomOrigine() {
		return nomOrigine;
	}

	public void setNomOrigine(String nomOrigine) {
		this.nomOrigine = nomOrigine;
	}

	/**
	 * Contenu du document ; null tant que le document n'est enregistré que par son entête.
	 */
	@Lob
	@Column(name = "CONTENT", nullable = true)
	public Blob getContent() {
		return content;
	}

	public void setContent(Blob content) {
		this.content = content;
	}

	/**
	 * Recopie tous les champs du document donné dans celui-ci.
	 * 
	 * @param document le document à recopier
	 */
	public void setChampsDocumentMandat(DocumentMandat document) {
		// The id is copied too, so afterwards this object stands for the same row as the source;
		// content becomes the same Blob reference, not a copy of its bytes.
		this.id = document.getId();
		this.mandat = document.getMandat();
		this.cleDoc = document.getCleDoc();
		this.libelle = document.getLibelle();
		this.nomOrigine = document.getNomOrigine();
		this.content = document.getContent();
	}

	@Override
	public String toString() {
		// Mandat and content are left out, so printing neither walks into the mandat nor touches
		// the Blob.
		return "DocumentMandat [id=" + id + ", cleDoc=" + cleDoc + ", libelle=" + libelle + ", nomOrigine=" + nomOrigine + "]";
	}
}
