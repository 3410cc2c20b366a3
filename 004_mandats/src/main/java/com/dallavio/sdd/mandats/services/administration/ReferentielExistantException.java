package com.dallavio.sdd.mandats.services.administration;

import com.dallavio.sdd.mandats.utils.AbstractLocalisedException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

/**
 * Cette exception est déclenchée en cas d'essai de création d'un référentiel de mandats à
 * l'aide d'un identifiant correspondant à un référentiel déjà existant.
 *
 */
public class ReferentielExistantException extends AbstractLocalisedException {

    /** Version sérialisée */
    private static final long serialVersionUID = -4164195087558664640L;

    /** L'identifiant du référentiel */
    private String idReferentiel;

    /**
     * Constructeur.
     * @param idReferentiel Identifiant du référentiel de mandats correspondant.
     */
    public ReferentielExistantException(String idReferentiel) {
        // The error code is always ERR_ADM_001. The id is kept in its own field, not passed as a
        // message parameter.
        super(CodeErreurEnum.SEPAMandats_ERR_ADM_001);
        this.idReferentiel = idReferentiel;
    }

    /**
     * Retourne l'identifiant du référentiel existant.
     *
     * @return Identifiant du référentiel existant.
     */
    public String getIdReferentiel() {
        return idReferentiel;
    }
}
