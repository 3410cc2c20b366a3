/*
 * Plain mutable holder for identifying details: a signature date, a rum and an operation label. It
 * has no mapping or checks, every value starts null, and the setters keep the references they are
 * given.
 */
package com.dallavio.sdd.mandats.modele.rapprochement;

import java.util.Date;

/**
 * Contient les informations d'identification
 */
public class InfoIdentification {

    private Date signature;
    private String rum;
    private String libelleOperation;

    public Date getSignature() {
        return signature;
    }

    public void setSignature(Date signature) {
        this.signature = signature;
    }

    public String getRum() {
        return rum;
    }

    public void setRum(String rum) {
        this.rum = rum;
    }

    public String getLibelleOperation() {
        return libelleOperation;
    }

    public void setLibelleOperation(String libelleOperation) {
        this.libelleOperation = libelleOperation;
    }
}
