/*
 * Business rules for SEPA direct-debit mandates, applied to an IMandat. Every method rejects a
 * null mandate with IllegalArgumentException. Most validators then check one rule and return a
 * ChampMandatInvalideException describing the first failure, or null when the mandate passes,
 * leaving the caller to decide whether to throw it. validerChampsObligatoires instead gathers
 * every missing or oversized field into one ListeGestionMandatException and throws it.
 * validerSequenceUtilisation throws on failure and changes the mandate's sequence in place. The
 * class holds no state and its methods never call one another, so any order of calls gives the
 * same results.
 */
package com.dallavio.sdd.mandats.services;

import com.dallavio.common.tech.string.StringToolbox;
import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum;
import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;
import com.dallavio.sdd.mandats.utils.MetierValidateur;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Implémentation des services métier de gestion de mandats de prélèvement SEPA.
 */
public class ReglesMandats {

    /**
     * Service de validation de la coherence du compte debiteur du mandat. Prerequis : mandat.compteDebiteur est valorise.
     * @param mandat
     *            : mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerCompteMandat(IMandat mandat) {
        // A null mandate is treated as a programming error and gets an unchecked exception rather
        // than a returned result; every method below starts with this same guard.
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }

        // Préconditions.
        ChampMandatInvalideException resultat = null;
        // The null test comes first, so isIbanValide is only reached with a non-null account. A
        // missing value uses ERR_CTRL_017 with the field name as the extra argument, the same
        // pattern used for absent fields throughout this class.
        if (mandat.getCompteDebiteur() == null) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                    ChampMandatEnum.COMPTE_DEBITEUR, null, ChampMandatEnum.COMPTE_DEBITEUR.getNomChamp());

        } else if (!MetierValidateur.isIbanValide(mandat.getCompteDebiteur())) {
            // A present but malformed IBAN is reported with ERR_CTRL_028 and carries the rejected
            // account value itself.
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_028,
                    ChampMandatEnum.COMPTE_DEBITEUR, mandat.getCompteDebiteur());
        }

        // Null here means the account is present and passes the IBAN check.
        return resultat;
    }

    /**
     * Service de validation de la coherence des champs sequence et nombre d'utilisations du mandat.
     * @param mandat
     *            mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerCoherenceSequenceNombreUtilisations(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        // Préconditions
        if (mandat.getSequence() == null) {
            // Returning early on a missing sequence keeps the comparisons below from ever seeing a
            // null sequence, and getCode() from being called on null.
            return new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.SEQUENCE, null, ChampMandatEnum.SEQUENCE.getNomChamp());

        }
        // A negative count is rejected with ERR_CTRL_023 before any consistency test, so the
        // sequence rules below only see counts of zero or more.
        if (mandat.getNombreUtilisations() < 0) {
            return new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_023,
                ChampMandatEnum.NOMBRE_UTILISATIONS, mandat.getNombreUtilisations());
        }

        ChampMandatInvalideException resultat = null;
        SequenceUtilisationMandatEnum sequence = mandat.getSequence();
        int nombreUtilisations = mandat.getNombreUtilisations();
        // PREMIER requires a count of exactly 0, while RECURRENT and FINAL require at least 1. A
        // sequence matching none of these three branches leaves the result null.
        if (SequenceUtilisationMandatEnum.PREMIER.equals(sequence)) {
            if (nombreUtilisations != 0) {
                resultat =
                    new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_IMP_013,
                        ChampMandatEnum.NOMBRE_UTILISATIONS, nombreUtilisations, Integer.toString(mandat
                            .getNombreUtilisations()), mandat.getSequence().getCode());
            }
        } else if (SequenceUtilisationMandatEnum.RECURRENT.equals(sequence)
            || SequenceUtilisationMandatEnum.FINAL.equals(sequence)) {
            // Example: sequence FINAL with count 0 fails here and yields ERR_IMP_013 carrying "0"
            // and the sequence code, while FINAL with count 4 passes.
            if (nombreUtilisations < 1) {
                resultat =
                    new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_IMP_013,
                        ChampMandatEnum.NOMBRE_UTILISATIONS, nombreUtilisations, Integer.toString(mandat
                            .getNombreUtilisations()), mandat.getSequence().getCode());
            }
        }
        // Null when the count matches what the sequence requires.
        return resultat;
    }

    /**
     * Service de validation de la cohérence du nombre d'utilisations et de la date d'utilisation du mandat.
     * @param mandat
     *            mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerCoherenceNbUtilisationsDateUtilisationMandat(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }

        ChampMandatInvalideException resultat = null;
        // A negative count takes priority and the date test is skipped; this repeats the
        // ERR_CTRL_023 check from validerCoherenceSequenceNombreUtilisations so this method can
        // also be used on its own.
        if (mandat.getNombreUtilisations() < 0) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_023,
                    ChampMandatEnum.NOMBRE_UTILISATIONS, mandat.getNombreUtilisations());
        } else if (mandat.getDateUtilisation() != null) {
            // A usage date with a count below 1 is inconsistent and is reported with ERR_IMP_014
            // on DATE_UTILISATION. The date is formatted as day/month/four-digit year for the
            // message, with a local SimpleDateFormat because that class is not thread-safe. With
            // no usage date, any non-negative count passes.
            int nombreUtilisations = mandat.getNombreUtilisations();
            if (nombreUtilisations < 1) {
                resultat =
                    new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_IMP_014,
                        ChampMandatEnum.DATE_UTILISATION, mandat.getDateUtilisation(), new SimpleDateFormat(
                            "dd/MM/yyyy").format(mandat.getDateUtilisation()));
            }
        }

        return resultat;
    }

    /**
     * Service de validation de la cohérence entre la sequence d'utilisation du mandat et la date d'utilisation.
     * @param mandat
     *            mandat à valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerCoherenceSequenceUtilisationMandatDateUtilisationMandat(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        // Préconditions.
        if (mandat.getSequence() == null) {
            // Same early return on a missing sequence as in the other sequence checks.
            return new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.SEQUENCE, null, ChampMandatEnum.SEQUENCE.getNomChamp());

        }
        SequenceUtilisationMandatEnum sequence = mandat.getSequence();

        ChampMandatInvalideException resultat = null;

        // A mandate still at PREMIER must not have a usage date, matching the rule elsewhere that
        // PREMIER means a count of 0. Any other sequence passes whatever the date.
        if (mandat.getDateUtilisation() != null && SequenceUtilisationMandatEnum.PREMIER.equals(sequence)) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_IMP_015,
                    ChampMandatEnum.DATE_UTILISATION, mandat.getDateUtilisation());
        }
        return resultat;
    }

    /**
     * Service de validation du pattern de la RUM.
     * @param mandat
     *            mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerPatternRumMandat(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }

        ChampMandatInvalideException resultat;
        // StringUtils.isBlank accepts null, so the short-circuit keeps getRum() from being
        // dereferenced when absent. A present RUM must equal its
        // StringToolbox.normalizeCFONBString form ignoring case, so a value that normalisation
        // would change fails with ERR_CTRL_032, the same code as a blank one.
        if (StringUtils.isBlank(mandat.getRum())
            || !mandat.getRum().equalsIgnoreCase(StringToolbox.normalizeCFONBString(mandat.getRum()))) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_032, ChampMandatEnum.RUM, null,
                    ChampMandatEnum.RUM.getNomChamp());
        } else if (StringUtils.length(mandat.getRum()) > 35) {
            // Only reached once the content is acceptable; a 36-character RUM fails with
            // ERR_CTRL_036 while a 35-character one passes.
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_036, ChampMandatEnum.RUM, null,
                    ChampMandatEnum.RUM.getNomChamp());
        } else {
            // Null when the RUM is non-blank, unchanged by normalisation, and at most 35
            // characters.
            resultat = null;
        }

        return resultat;
    }

    /**
     * Service de validation du pattern de la reference d'origine.
     * @param mandat
     *            mandat à valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerPatternReferenceMandat(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        ChampMandatInvalideException resultat = null;
        // The reference is optional: null or blank passes. Only a present value is held to the
        // same normalisation rule as the RUM, failing with ERR_CTRL_033.
        if (!StringUtils.isBlank(mandat.getReferenceDD())
            && !mandat.getReferenceDD()
                .equalsIgnoreCase(StringToolbox.normalizeCFONBString(mandat.getReferenceDD()))) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_033, ChampMandatEnum.REFERENCE_DD,
                    null, ChampMandatEnum.REFERENCE_DD.getNomChamp());
        }
        return resultat;
    }

    /**
     * Service de validation du renseignement obligatoire des champs du mandat.
     * @param mandat
     *            mandat a valider.
     * @throws ListeGestionMandatException
     *             si un champ obligatoire n'est pas initialisé.
     */
    public void validerChampsObligatoires(IMandat mandat) throws ListeGestionMandatException {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        // The container is built before any test and collects every failure, so the caller
        // receives all missing or oversized fields at once instead of only the first one.
        ListeGestionMandatException exc = new ListeGestionMandatException(mandat);

        // A null ICS and a blank or over-35-character ICS both produce the same ERR_CTRL_017
        // entry; for example, a 36-character ICS is rejected.
        if (mandat.getIcs() == null) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.ICS, null, ChampMandatEnum.ICS.getNomChamp()));
        } else if (StringUtils.isBlank(mandat.getIcs()) || mandat.getIcs().length() > 35) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.ICS, null, ChampMandatEnum.ICS.getNomChamp()));
        }

        // The creditor name must be non-blank; a non-blank name longer than 71 characters is
        // recorded with the same code.
        if (StringUtils.isBlank(mandat.getNomCreancier())) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.NOM_CREANCIER, null, ChampMandatEnum.NOM_CREANCIER.getNomChamp()));
        } else if (mandat.getNomCreancier().length() < 0 || mandat.getNomCreancier().length() > 71) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.NOM_CREANCIER, null, ChampMandatEnum.NOM_CREANCIER.getNomChamp()));
        }

        // Only a null BIC or one longer than 12 characters is recorded; an empty BIC passes this
        // check.
        if (mandat.getBicDebiteur() == null) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.BIC, null, ChampMandatEnum.BIC.getNomChamp()));
        } else if (mandat.getBicDebiteur().length() > 12) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.BIC, null, ChampMandatEnum.BIC.getNomChamp()));
        }

        // Only presence is checked here; IBAN validity is tested separately by
        // validerCompteMandat.
        if (mandat.getCompteDebiteur() == null) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.COMPTE_DEBITEUR, null, ChampMandatEnum.COMPTE_DEBITEUR.getNomChamp()));
        }

        // The debtor name only has to be non-blank; no length limit is applied.
        if (StringUtils.isBlank(mandat.getRaisonSocialeDebiteur())) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.RAISON_SOCIALE_DEBITEUR, null, ChampMandatEnum.RAISON_SOCIALE_DEBITEUR.getNomChamp()));
        }
        // A null RUM or one longer than 36 characters is recorded; blankness and character content
        // are left to validerPatternRumMandat.
        if (mandat.getRum() == null) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.RUM,
                null, ChampMandatEnum.RUM.getNomChamp()));
        } else if (mandat.getRum().length() < 0 || mandat.getRum().length() > 36) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.RUM,
                null, ChampMandatEnum.RUM.getNomChamp()));
        }

        // Nature, type and sequence are checked for presence only, each adding its own entry.
        if (mandat.getNature() == null) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.NATURE, null, ChampMandatEnum.NATURE.getNomChamp()));
        }

        if (mandat.getType() == null) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.TYPE,
                null, ChampMandatEnum.TYPE.getNomChamp()));
        }

        if (mandat.getSequence() == null) {
            exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.SEQUENCE, null, ChampMandatEnum.SEQUENCE.getNomChamp()));
        }

        // The exception is only thrown when at least one field failed; otherwise the method
        // returns normally.
        if (!exc.getExceptions().isEmpty()) {
            throw exc;
        }
    }

    /**
     * Service de validation de la date de signature du mandat.
     * @param mandat
     *            mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerDateSignatureMandat(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        ChampMandatInvalideException resultat = null;
        // The current time comes from the default calendar. A signature date strictly after it
        // fails with ERR_CTRL_019, and a signature equal to now passes because before is strict.
        Date aujourdhui = Calendar.getInstance().getTime();

        if (mandat.getDateSignature() != null && aujourdhui.before(mandat.getDateSignature())) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_019, ChampMandatEnum.DATE_SIGNATURE);

        } else {
            // Reached when the signature is missing or not in the future. A mandate already used
            // must be signed: a count of 2 with no signature yields ERR_CTRL_017 on
            // DATE_SIGNATURE, whereas a count of 0 with no signature passes.
            int nombreUtilisations = mandat.getNombreUtilisations();
            if (nombreUtilisations > 0 && mandat.getDateSignature() == null) {
                resultat =
                    new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                        ChampMandatEnum.DATE_SIGNATURE, null, ChampMandatEnum.DATE_SIGNATURE.getNomChamp());
            }
        }
        return resultat;
    }

    /**
     * Service de validation de la coherence des champs date du mandat. Prerequis : date de signature est renseignee.
     * @param mandat
     *            mandat à valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerCoherenceDateMandat(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        ChampMandatInvalideException resultat = null;
        // Each comparison needs both dates present; any null date skips it. A usage date earlier
        // than the signature yields ERR_CTRL_030 and is tested first, so a revocation earlier than
        // the signature is only reported when the usage date is in order.
        if (mandat.getDateSignature() != null && mandat.getDateUtilisation() != null
            && mandat.getDateUtilisation().before(mandat.getDateSignature())) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_030,
                    ChampMandatEnum.DATE_SIGNATURE, null, ChampMandatEnum.DATE_SIGNATURE.getNomChamp());

        } else if (mandat.getDateSignature() != null && mandat.getDateRevocation() != null
            && mandat.getDateRevocation().before(mandat.getDateSignature())) {
            // A revocation date strictly earlier than the signature yields ERR_CTRL_029 carrying
            // the revocation date.
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_029,
                    ChampMandatEnum.DATE_REVOCATION, mandat.getDateRevocation(), ChampMandatEnum.DATE_REVOCATION);
        }
        return resultat;
    }

    /**
     * Service d'avoir l'amendement renseigne alors que la date de signature est nulle pour un mandat. Prerequis :
     * mandat.amendement est valorise.
     * @param mandat
     *            : mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerCoherenceAmendement(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }

        ChampMandatInvalideException resultat = null;
        // An amendment without a signature date is reported as a missing signature date rather
        // than as an error on the amendment.
        if (mandat.getDateSignature() == null && mandat.getAmendement() != null) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                    ChampMandatEnum.DATE_SIGNATURE, null, ChampMandatEnum.DATE_SIGNATURE.getNomChamp());

        }
        return resultat;
    }

    /**
     * Service de validation de la coherence des champs date de signature, date d'utilisation et date de revocation.
     * @param mandat
     *            : mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerCoherenceRevocation(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        ChampMandatInvalideException resultat = null;
        // A revocation on an unsigned mandate yields ERR_GEST_002. Otherwise a revocation strictly
        // before the usage date yields ERR_GEST_004; equal dates pass.
        if (mandat.getDateRevocation() != null && mandat.getDateSignature() == null) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_002,
                    ChampMandatEnum.DATE_REVOCATION, mandat.getDateRevocation());

        } else if (mandat.getDateRevocation() != null && mandat.getDateUtilisation() != null
            && mandat.getDateRevocation().before(mandat.getDateUtilisation())) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_004,
                    ChampMandatEnum.DATE_REVOCATION, mandat.getDateRevocation());

        }
        return resultat;

    }

    /**
     * Service de validation de la suppression d'un mandat.
     * @param mandat
     *            : mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerSuppression(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        // Préconditions.
        if (mandat.getSequence() == null) {
            // Same early return on a missing sequence, so getCode() below is never called on null.
            return new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017,
                ChampMandatEnum.SEQUENCE, null, ChampMandatEnum.SEQUENCE.getNomChamp());

        }
        ChampMandatInvalideException resultat = null;
        // Only a mandate still at PREMIER may be deleted; any other sequence yields ERR_SUP_001
        // with the sequence code.
        if (!SequenceUtilisationMandatEnum.PREMIER.equals(mandat.getSequence())) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_SUP_001, ChampMandatEnum.SEQUENCE,
                    mandat.getSequence().getCode());
        }
        return resultat;
    }

    /**
     * Service de validation de la notification via AccesCRFP d'un mandat. Prerequis : date de signature est renseignee.
     * @param mandat
     *            : mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerNotification(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        ChampMandatInvalideException resultat = null;

        // Notification needs a signed mandate that is neither revoked nor deleted. All three cases
        // share ERR_GEST_005 and are told apart by the field, tested in the order signature,
        // revocation, suppression, so only the first failure is reported.
        if (mandat.getDateSignature() == null) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_005,
                    ChampMandatEnum.DATE_SIGNATURE);
        } else if (mandat.getDateRevocation() != null) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_005,
                    ChampMandatEnum.DATE_REVOCATION, mandat.getDateRevocation());
        } else if (mandat.getDateSuppression() != null) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_005,
                    ChampMandatEnum.DATE_SUPPRESSION, mandat.getDateSuppression());
        }
        return resultat;
    }

    /**
     * Service de positionnement de la séquence d'utilisation d'un mandat. Prerequis : mandat.sequence est valorise.
     * @param mandat
     *            : mandat a utiliser.
     * @return mandat à utiliser.
     * @throws ChampMandatInvalideException
     *             si le type n'est pas positionné.
     */
    public IMandat validerSequenceUtilisation(IMandat mandat) throws ChampMandatInvalideException {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        // Unlike the validators above, failures are thrown rather than returned, because this
        // method also changes the mandate.
        if (mandat.getType() == null) {
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.TYPE, null,
                ChampMandatEnum.TYPE.getNomChamp());

        }
        if (mandat.getSequence() == null) {
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.SEQUENCE,
                null, ChampMandatEnum.SEQUENCE.getNomChamp());

        }
        // The null checks above keep the switch from receiving a null enum, which would throw
        // NullPointerException.
        TypePaiementMandatEnum type = mandat.getType();
        SequenceUtilisationMandatEnum utilisation = mandat.getSequence();
        switch (utilisation) {

            case PREMIER:
                // A first use moves the sequence on: a PONCTUEL mandate jumps straight to FINAL
                // since it is used only once, and a RECURRENT mandate moves to RECURRENT. Any
                // other type yields ERR_GEST_006 and leaves the sequence unchanged.
                if (TypePaiementMandatEnum.PONCTUEL.equals(type)) {
                    mandat.setSequence(SequenceUtilisationMandatEnum.FINAL);
                } else if (TypePaiementMandatEnum.RECURRENT.equals(type)) {
                    mandat.setSequence(SequenceUtilisationMandatEnum.RECURRENT);
                } else {
                    throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_006,
                        ChampMandatEnum.TYPE);

                }
                break;
            // RECURRENT is left as it is; this method never moves it on to FINAL. It only rejects
            // the PONCTUEL type, which cannot be in a recurring sequence.
            case RECURRENT:
                if (TypePaiementMandatEnum.PONCTUEL.equals(type)) {
                    throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_006,
                        ChampMandatEnum.TYPE);
                }
                break;
            // FINAL is also left unchanged and is rejected for a PONCTUEL type.
            case FINAL:
                if (TypePaiementMandatEnum.PONCTUEL.equals(type)) {
                    throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_GEST_006,
                        ChampMandatEnum.TYPE);
                }
                break;
            default:
        }
        // The same instance is returned, with any sequence change already applied to it.
        return mandat;
    }

    /**
     * Service de validation de l'initialisation du nombre d'utilisations à 0.
     * @param mandat
     *            : mandat a valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerInitialisationSequenceNombreUtilisation(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        ChampMandatInvalideException resultat = null;
        // A new mandate must start at PREMIER. A null sequence also fails this test, since
        // PREMIER.equals(null) is false, and yields ERR_CTRL_024 carrying null.
        if (!SequenceUtilisationMandatEnum.PREMIER.equals(mandat.getSequence())) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_024,
                    ChampMandatEnum.SEQUENCE, mandat.getSequence());
        } else if (mandat.getNombreUtilisations() != 0) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_025,
                    ChampMandatEnum.NOMBRE_UTILISATIONS, mandat.getNombreUtilisations());
        }
        return resultat;
    }

    /**
     * Service de validation de l'initialisation de la date d'utilisation, date de revocation et du nombre
     * d'utilisations à null. Prerequis : champs utiles sont valorises.
     * @param mandat
     *            : mandat à valider.
     * @return resultat de la validation.
     */
    public ChampMandatInvalideException validerInitialisationDateUtilisationRevocationNombreUtilisation(IMandat mandat) {
        if (mandat == null) {
            throw new IllegalArgumentException("Le mandat est obligatoire");
        }
        ChampMandatInvalideException resultat = null;
        // A new mandate must have no usage date, no revocation date and a count of 0. All three
        // cases use ERR_CTRL_025 and are tested in that order, so a count of 3 is only reported
        // when both dates are null.
        if (mandat.getDateUtilisation() != null) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_025,
                    ChampMandatEnum.DATE_UTILISATION, mandat.getDateUtilisation());

        } else if (mandat.getDateRevocation() != null) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_025,
                    ChampMandatEnum.DATE_REVOCATION, mandat.getDateRevocation());

        } else if (mandat.getNombreUtilisations() != 0) {
            resultat =
                new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_025,
                    ChampMandatEnum.NOMBRE_UTILISATIONS, mandat.getNombreUtilisations());
        }
        return resultat;
    }

}
