package com.dallavio.sdd.mandats.modele.importexport;

import com.dallavio.sdd.mandats.dmdeimport.modele.DemandeImportMandats;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * Compte rendu d'un import de mandats.
 * Les erreurs de lignes sont enregistrées sous forme de CRImportLigneErreur, les erreurs affectant l'invocation sous forme de
 * CRImportInvocationErreur.
 *
 */
@Entity
@Table(name = "GM_CRIMPORTMANDATS")
public class CRImportMandats implements Serializable {

	private static final long serialVersionUID = -6223990071824277830L;

	private Integer id;

    private DemandeImportMandats demandeImport;

    /**
     * Counters start at 0 and are incremented with plain ++, with no overflow check.
     */
    private int nbMandatsCrees = 0;
    private int nbMandatsMaj = 0;
    private int nbMandatsSupprimes = 0;
    private int nbMandatsErreur = 0;
    /**
     * nbMandats is counted separately. Nothing here keeps it equal to created + updated + deleted
     * + errors, so callers increment each one. For example, 3 created and 1 in error plus four
     * calls to incrementerNbMandats give 4.
     */
    private int nbMandats = 0;

    private List<CRImportInvocationErreur> erreursInvocation = new ArrayList<CRImportInvocationErreur>();

    private List<CRImportLigneErreur> erreursImportLigne = new ArrayList<CRImportLigneErreur>();

    public CRImportMandats() {
        super();
    }

    /**
     * demandeImport must be non-null by the time the report is persisted.
     */
    public CRImportMandats(DemandeImportMandats demandeImport) {
        super();
        this.demandeImport = demandeImport;
    }

    /**
     * @return the id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "ID")
    public Integer getId() {
        return this.id;
    }

    /**
     * @param id the id to set
     */
    private void setId(Integer id) {
        this.id = id;
    }
    /**
     * @return the nbMandatsCrees
     */
    @Column(name = "NB_MANDATS_CREES")
    public int getNbMandatsCrees() {
        return this.nbMandatsCrees;
    }
    /**
     * Incrémenter le nombre de mandats crées
     */
    public void incrementerNbMandatsCrees() {
        this.nbMandatsCrees++;
    }
    /**
     * @return the nbMandatsMaj
     */
    @Column(name = "NB_MANDATS_MAJ")
    public int getNbMandatsMaj() {
        return this.nbMandatsMaj;
    }
    /**
     * Incrémenter le nombre de mandats mis à jour
     */
    public void incrementerNbMandatsMaj() {
        this.nbMandatsMaj++;
    }

    /**
     * @return the nbMandatsSupprimes
     */
    @Column(name = "NB_MANDATS_SUP")
    public int getNbMandatsSupprimes() {
        return this.nbMandatsSupprimes;
    }
    /**
     * incrémenter le nb de mandats supprimés
     */
    public void incrementerNbMandatsSupprimes() {
        this.nbMandatsSupprimes++;
    }
    /**
     * @return the nbMandatsErreur
     */
    @Column(name = "NB_MANDATS_ERR")
    public int getNbMandatsErreur() {
        return this.nbMandatsErreur;
    }

    /**
     * incrémenter le nb de mandats erreurs
     */
    public void incrementerNbMandatsErreur() {
        this.nbMandatsErreur++;
    }

    /**
     * @return the erreursImportLigne
     */
    @OneToMany(mappedBy = "crImport", cascade = CascadeType.ALL)
    public List<CRImportLigneErreur> getErreursImportLigne() {
        return this.erreursImportLigne;
    }

    /**
     * Ajout d'une erreur à la liste des erreurs
     * @param erreurImportLigne
     */
    public void ajouterErreur(CRImportLigneErreur erreurImportLigne) {
        // mappedBy makes the child's crImport the owning side of the foreign key, so the
        // back-reference set here is what gets written. Adding directly to the list returned by
        // the getter skips it and leaves the required ID_CRIMPORT empty at insert. A null argument
        // is ignored.
        if (erreurImportLigne != null) {
            this.erreursImportLigne.add(erreurImportLigne);
            erreurImportLigne.setCrImport(this);
        }
    }

    /**
     * @return the erreursInvocation
     */
    @OneToMany(mappedBy = "crImport", cascade = CascadeType.ALL)
    public List<CRImportInvocationErreur> getErreursInvocation() {
        return this.erreursInvocation;
    }
    /**
     * @return the nbMandats
     */
    @Column(name = "NB_MANDATS_TOT")
    public int getNbMandats() {
        return this.nbMandats;
    }

    /**
     * @param nbMandats the nbMandats to set
     */
    public void setNbMandats(int nbMandats) {
        this.nbMandats = nbMandats;
    }
    /**
     * Ajout d'une erreur à la liste des erreurs
     * @param erreurInvocation
     */
    public void ajouterErreur(CRImportInvocationErreur erreurInvocation) {
        // Same rule as the line-error overload: add invocation errors only through here so the
        // back-reference is set.
        if (erreurInvocation != null) {
            this.erreursInvocation.add(erreurInvocation);
            erreurInvocation.setCrImport(this);
        }
    }

    @Override
    public String toString() {
        // Only four counters are printed. id, nbMandats, the request and the error lists are left
        // out, so printing reads no association.
        return "CRImportMandats [nbMandatsCrees=" + this.nbMandatsCrees + ", nbMandatsMaj=" + this.nbMandatsMaj
                + ", nbMandatsSupprimes=" + this.nbMandatsSupprimes + ", nbMandatsErreur=" + this.nbMandatsErreur
                + "]";
    }

    /**
     * Incrémenter le nombre total de mandats
     */
    public void incrementerNbMandats() {
        this.nbMandats++;
    }

    /**
     * @param nbMandatsCrees the nbMandatsCrees to set
     */
    public void setNbMandatsCrees(int nbMandatsCrees) {
        this.nbMandatsCrees = nbMandatsCrees;
    }

    /**
     * @param nbMandatsMaj the nbMandatsMaj to set
     */
    public void setNbMandatsMaj(int nbMandatsMaj) {
        this.nbMandatsMaj = nbMandatsMaj;
    }

    /**
     * @param nbMandatsSupprimes the nbMandatsSupprimes to set
     */
    public void setNbMandatsSupprimes(int nbMandatsSupprimes) {
        this.nbMandatsSupprimes = nbMandatsSupprimes;
    }

    /**
     * @param nbMandatsErreur the nbMandatsErreur to set
     */
    public void setNbMandatsErreur(int nbMandatsErreur) {
        this.nbMandatsErreur = nbMandatsErreur;
    }
    /**
     * @return the demandeImport
     */
    @OneToOne(optional = false)
    @JoinColumn(name = "ID_DMDEIMPORT", nullable = false, updatable = false)
    public DemandeImportMandats getDemandeImport() {
        return this.demandeImport;
    }

    /**
     * @param demandeImport the demandeImport to set
     */
    public void setDemandeImport(DemandeImportMandats demandeImport) {
        this.demandeImport = demandeImport;
    }

    /**
     * @param erreursInvocation the erreursInvocation to set
     */
    private void setErreursInvocation(List<CRImportInvocationErreur> erreursInvocation) {
        this.erreursInvocation = erreursInvocation;
    }

    /**
     * @param erreursImportLigne the erreursImportLigne to set
     */
    private void setErreursImportLigne(List<CRImportLigneErreur> erreursImportLigne) {
        this.erreursImportLigne = erreursImportLigne;
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Id-only hash: every unsaved report hashes to 31, and unsaved reports all compare equal.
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
        CRImportMandats other = (CRImportMandats) obj;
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
