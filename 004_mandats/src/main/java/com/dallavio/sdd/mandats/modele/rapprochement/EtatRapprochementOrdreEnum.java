/*
 * Two reconciliation states for an ordre, each holding a message key that getLibelle turns into
 * display text through GestionMandatsCoreMessages.format on every call.
 */
package com.dallavio.sdd.mandats.modele.rapprochement;

import com.dallavio.sdd.mandats.utils.messages.GestionMandatsCoreMessages;

/**
 * Le statut d'un rapprochement d'un ordre
 */
public enum EtatRapprochementOrdreEnum {

    EN_ERREUR("etat.rapprochement.ordre.en.erreur"), RAPPROCHEE("etat.rapprochement.ordre.rapprochee");

    private String cle;

    EtatRapprochementOrdreEnum(String cle) {
        this.cle = cle;
    }

    public String getLibelle() {
        return GestionMandatsCoreMessages.format(cle);
    }

}
