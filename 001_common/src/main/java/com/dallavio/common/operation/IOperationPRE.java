package com.dallavio.common.operation;

import com.dallavio.common.company.Nne;

/**
 * Une opération de prélèvement
 * */
public interface IOperationPRE extends IOperationBasePRE{

    /**
     * Zone libellée "libre" mais qui doit être positionnée à un autre identifiant
     * unique, celui d'OpérationIdBanque
     */
    void setLibelleComp(String libelleComp);

    String getLibelleComp();

    /**
     * Getter/setter pour NNE (Numéro National d'Emetteur). Zone Gvrn Id de l'AcctPrty (sous-bloc AcctId)
     * */
    void setNne(Nne nne);
    /**
     * The NNE is typed as Nne rather than String.
     */
    Nne getNne();

    /**
     * Reserved1 to Reserved3 are held as text and have no meaning in this interface.
     */
    void setReserved1(String reserved1);
    String getReserved1();

    void setReserved2(String reserved2);
    String getReserved2();

    void setReserved3(String reserved3);
    String getReserved3();
}
