/*
 * JPA entity for one invocation-level error in a mandate import report, kept in its own table with
 * an error code, the offending line text and number, and a message. Annotations sit on the
 * getters, so the persistence provider reads and writes state through them and through the private
 * setters. Callers can only set the message and the report link afterwards. The owning
 * CRImportMandats is attached by its ajouterErreur method, and equality and hashing rely only on
 * the generated id.
 */
package com.dallavio.sdd.mandats.modele.importexport;

import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Erreur d'invocation enregistrée dans le compte rendu d'un import de mandats.
 *
 */
@Entity
@Table(name = "GM_CRIMPORT_INVOCATIONERREUR")
public class CRImportInvocationErreur implements Serializable {
	private static final long serialVersionUID = 1701260201963998496L;

	/**
	 * Null until the entity is persisted and the provider assigns the generated key.
	 */
	private Integer id;

    /**
     * Owning report; its join column is non-nullable, so it must be set before the entity is
     * saved.
     */
    private CRImportMandats crImport;

    private String ligne;
    private int numeroLigne;

    private CodeErreurEnum code;
    private String libelleErreur;

    public CRImportInvocationErreur() {
        super();
    }

    /**
     * Only the code is set; the line text and message stay null and the line number stays 0.
     */
    public CRImportInvocationErreur(CodeErreurEnum code) {
        super();
        this.code = code;
    }

    /**
     * Constructeur avec les infos principales...
     * @param code
     * @param ligne
     * @param numeroLigne
     * @param libelleErreur
     */
    public CRImportInvocationErreur(CodeErreurEnum code, String ligne, int numeroLigne, String libelleErreur) {
        super();
        this.ligne = ligne;
        this.numeroLigne = numeroLigne;
        this.code = code;
        this.libelleErreur = libelleErreur;
    }

    /**
	 * @return the id
	 */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "ID")
	public Integer getId() {
        return id;
    }

    /**
	 * @param id the id to set
	 */
	private void setId(Integer id) {
        this.id = id;
    }

    /**
	 * @return the code
	 */
    @Enumerated(EnumType.STRING)
    @Column(name="CODE_ERREUR", length=30)
	public CodeErreurEnum getCode() {
        // Stored as the constant's name, not its ordinal, in a column of at most 30 characters.
        return code;
    }


    @Column(name="LIBELLE_ERREUR", length=1000)
    public String getLibelleErreur() {
        return libelleErreur;
    }

    /**
	 * @return the ligne
	 */
    @Column(name="LIGNE", length=1000)
	public String getLigne() {
        return ligne;
    }

    /**
	 * @return the numeroLigne
	 */
    @Column(name = "NUM_LIGNE")
	public int getNumeroLigne() {
        return numeroLigne;
    }

    @Override
	public String toString() {
        // The message is printed under the label param; the id and the report are left out.
        return "CRImportInvocationErreur [ligne=" + this.ligne + ", numeroLigne=" + this.numeroLigne
                + ", code=" + this.code + ", param=" + this.libelleErreur + "]";
    }

    /**
	 * @param ligne the ligne to set
	 */
	private void setLigne(String ligne) {
        this.ligne = ligne;
    }

    /**
	 * @param numeroLigne the numeroLigne to set
	 */
	private void setNumeroLigne(int numeroLigne) {
        this.numeroLigne = numeroLigne;
    }

	/**
	 * @param code the code to set
	 */
	private void setCode(CodeErreurEnum code) {
        this.code = code;
    }

	/**
	 * @param libelleErreur the libelleErreur to set
	 */
	public void setLibelleErreur(String libelleErreur) {
        this.libelleErreur = libelleErreur;
    }

    /**
	 * @return the crImport
	 */
    @ManyToOne(optional = false)
    @JoinColumn(name = "ID_CRIMPORT", nullable = false, updatable = false)
	public CRImportMandats getCrImport() {
        // The link is fixed at insert, since the join column is declared not updatable and later
        // updates cannot change ID_CRIMPORT.
        return crImport;
    }
    /**
	 * @param crImport the crImport to set
	 */
	public void setCrImport(CRImportMandats crImport) {
        this.crImport = crImport;
    }
    /**
     * The hash comes from the id alone: 31 while unsaved, then 31 + id.hashCode(), e.g. 38 for id
     * 7, so it changes once the entity is saved.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        CRImportInvocationErreur other = (CRImportInvocationErreur) obj;
        // Two unsaved instances, both with null ids, compare equal whatever their code or line.
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        return true;
    }

}
