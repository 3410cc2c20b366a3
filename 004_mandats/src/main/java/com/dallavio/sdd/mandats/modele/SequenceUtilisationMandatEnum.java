/*
 * Converts incoming sequence values into the next-use sequence kept on a mandate, either from a
 * SEPA text code (getFromCode) or from an IOrderSDD.Sequence (getFromSequence). On null or unknown
 * input, both log a warning and throw ChampMandatInvalideException with error
 * SEPAMandats_ERR_CTRL_017 for the SEQUENCE field. toString gives back the SEPA code rather than
 * the constant name.
 */
package com.dallavio.sdd.mandats.modele;

import com.dallavio.common.order.IOrderSDD;
import com.dallavio.sdd.mandats.services.ChampMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Enum relative à la séquence de prochaine utilisation de mandat : Premier prélèvement, récurrent ou encore dernier
 * prélèvement
 */
public enum SequenceUtilisationMandatEnum {
    PREMIER("FRST"), // Premier
    RECURRENT("RCUR"), // Récurrent
    FINAL("FNAL"); // Dernière utilisation

    private static final Logger LOGGER = LoggerFactory.getLogger(SequenceUtilisationMandatEnum.class);

    /**
     * Code SEPA de la séquence : FRST, RCUR ou FNAL
     */
    private String code;

    private SequenceUtilisationMandatEnum(final String code) {
        this.code = code;
    }

    public static SequenceUtilisationMandatEnum getFromCode(String code) throws ChampMandatInvalideException{
        if (code != null) {
            for (final SequenceUtilisationMandatEnum sequence : SequenceUtilisationMandatEnum.values()) {
                // The input is trimmed but matched case-sensitively: " RCUR " gives RECURRENT,
                // while "rcur" matches nothing and leads to the exception.
                if (StringUtils.equals(sequence.getCode(), code.trim())) {
                    return sequence;
                }
            }
        }
        LOGGER.warn("Imposible de convertir le code correspondant à la séquence. Code inconnu de l'énumération ({}).", code);
        throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.SEQUENCE, code, ChampMandatEnum.SEQUENCE.getNomChamp());
    }

    public static SequenceUtilisationMandatEnum getFromSequence(IOrderSDD.Sequence sequence) throws ChampMandatInvalideException {
        if (sequence == null) {
            LOGGER.warn("Imposible de convertir le code correspondant à la séquence. Code fourni nul.");
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.SEQUENCE, null, ChampMandatEnum.SEQUENCE.getNomChamp());
        } else if (IOrderSDD.Sequence.FINAL.equals(sequence)) {
            return FINAL;
        } else if (IOrderSDD.Sequence.FIRST.equals(sequence)) {
            return PREMIER;
        } else if (IOrderSDD.Sequence.RECURRENT.equals(sequence)) {
            return RECURRENT;
        } else if (IOrderSDD.Sequence.UNIQUE.equals(sequence)) {
            return PREMIER;
        } else {
            LOGGER.warn("Imposible de convertir le code correspondant à la séquence. Code inconnu de l'énumération ({}).", sequence);
            throw new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_017, ChampMandatEnum.SEQUENCE, sequence, ChampMandatEnum.SEQUENCE.getNomChamp());
        }
    }

    /**
     * Retourne le code SEPA de la séquence
     */
    public String getCode() {
        return this.code;
    }

    /**
     * toString yields the code ("FRST" for PREMIER) while name() stays "PREMIER"; EnumType.STRING
     * in Mandat persists name(), so the SEQUENCE column holds constant names and not codes.
     */
    @Override
    public String toString(){
        return this.code;
    }
}
