/*
 * JPA entity for one rejected input line of a mandate import, holding the raw line, its number and
 * a list of CRErreurMandat details. The ajouter overloads turn field-validation, mandate-not-found
 * or generic exceptions into those details and ignore null input. The list is persisted through a
 * join table with cascade on every operation, so saving or removing the line does the same to its
 * details. The owning CRImportMandats is attached by its ajouterErreur method, and equality and
 * hashing rely only on the generated id.
 */
package com.dallavio.sdd.mandats.modele.importexport;

import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.services.MandatNonTrouveException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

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
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "GM_CRIMPORT_LIGNEERREUR")
public class CRImportLigneErreur implements Serializable {

	private static final long serialVersionUID = -320553864115479574L;

	private Integer id;
    private CRImportMandats crImport;
    private String ligne;
    private int numeroLigne;

    /**
     * Starts empty so ajouter can add at once; the provider may replace it through the private
     * setter.
     */
    private List<CRErreurMandat> erreurs = new ArrayList<CRErreurMandat>();

    public CRImportLigneErreur() {
        super();
    }
    /**
     * The owning report is still null here and has to be attached before saving.
     */
    public CRImportLigneErreur(int numeroLigne, String ligne) {
        super();
        this.ligne = ligne;
        this.numeroLigne = numeroLigne;
    }

    /**
     * Overloads are chosen from the argument's compile-time type, so this exception held in a
     * variable of type Exception goes to the generic overload and loses its field details.
     */
    public void ajouter(ChampMandatInvalideException exception) {
        if (exception == null) {
            return;
        }
        // Keeps the code, the localized message, the field name and the value converted with
        // String.valueOf.
        CRErreurMandat erreur = new CRErreurMandat(exception.getCodeErreur(), exception.getLocalizedMessage(),
                exception.getChampEnErreur(), String.valueOf(exception.getValeurEnErreur()));
        this.erreurs.add(erreur);
    }

    public void ajouter(CRErreurMandat erreur) {
        if (erreur == null) {
            return;
        }
        this.erreurs.add(erreur);
    }

    public void ajouter(MandatNonTrouveException exception) {
        if (exception == null) {
            return;
        }
        // Only the code and the message are kept; no field or value is recorded.
        CRErreurMandat erreur = new CRErreurMandat(exception.getCodeErreur(), exception.getLocalizedMessage());
        this.erreurs.add(erreur);
    }

    public void ajouter(Exception exception) {
        if (exception == null) {
            return;
        }
        // Exceptions reaching this overload all get the fixed code SEPAMandats_ERR_IMP_022,
        // whatever their actual cause.
        CRErreurMandat erreur = new CRErreurMandat(CodeErreurEnum.SEPAMandats_ERR_IMP_022,
                exception.getLocalizedMessage());
        this.erreurs.add(erreur);
    }

    /**
     * @return the ligne
     */
    @Column(name="LIGNE", length=1000)
    public String getLigne() {
        return this.ligne;
    }
    /**
     * @param ligne the ligne to set
     */
    public void setLigne(String ligne) {
        this.ligne = ligne;
    }
    /**
     * @return the numeroLigne
     */
    @Column(name = "NUM_LIGNE")
    public int getNumeroLigne() {
        return this.numeroLigne;
    }
    /**
     * @param numeroLigne the numeroLigne to set
     */
    public void setNumeroLigne(int numeroLigne) {
        this.numeroLigne = numeroLigne;
    }
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CRImportLigneErreur [ligne=");
        builder.append(this.ligne);
        builder.append(", numeroLigne=");
        builder.append(this.numeroLigne);
        builder.append(", erreurs=[");
        // Any exception while walking or printing the details is replaced by an ellipsis, so
        // toString still returns and closes with ]].
        try {
            if (this.erreurs != null && !this.erreurs.isEmpty()) {
                for (CRErreurMandat erreur : this.erreurs) {
                    // Details are appended back to back with no separator.
                    builder.append(erreur);
                }
            }
        } catch (Exception e) {
            builder.append("...");
        }
        builder.append("]]");
        return builder.toString();
    }

    /**
     * @return the erreurs
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "GM_CRIMPORT_JOIN_LIGNE_ERREURSMANDAT",
        joinColumns = @JoinColumn(name = "ID_LIGNEERREUR"),
        inverseJoinColumns = @JoinColumn(name = "ID_ERREURMANDAT") )
    public List<CRErreurMandat> getErreurs() {
        // Returns the live list, so entries added to it are saved along with the line.
        return this.erreurs;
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
     * @param erreurs the erreurs to set
     */
    private void setErreurs(List<CRErreurMandat> erreurs) {
        this.erreurs = erreurs;
    }

    /**
     * @return the crImport
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "ID_CRIMPORT", nullable = false, updatable = false)
    public CRImportMandats getCrImport() {
        return this.crImport;
    }

    /**
     * @param crImport the crImport to set
     */
    public void setCrImport(CRImportMandats crImport) {
        // Once inserted, the link cannot be changed, because the join column is declared not
        // updatable.
        this.crImport = crImport;
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash comes from the id alone: 31 while unsaved, 31 + id.hashCode() afterwards, so it
        // changes when the line is saved.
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
        CRImportLigneErreur other = (CRImportLigneErreur) obj;
        // Two unsaved lines, both with null ids, compare equal whatever their content.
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
