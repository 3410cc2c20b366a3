package com.dallavio.common.exception;

public class CedinvalidDataException extends CedFunctionalException
{
    private static final long serialVersionUID = -2758655973198224023L;
    /**
     * Both values are stored as given, with no type or null check. Callers must cast them to
     * whatever type the failed comparison used.
     */
    private Object expectedValue;
    private Object actualValue;

    /**
     * Crée une nouvelle instance d'une exception de donnée invalide.
     * 
     * @param pCallerClass Classe à l'origine de l'exception levée.
     * @param pMessage Message explicatif de l'erreur.
     * @param pExpectedValue Valeur attendue.
     * @param pActualValue Valeur constatée.
     */
    public CedinvalidDataException(Class<?> pCallerClass, 
                                   String pMessage, 
                                   Object pExpectedValue, 
                                   Object pActualValue)
    {
        super(pCallerClass, pMessage);
        expectedValue = pExpectedValue;
        actualValue = pActualValue;
    }
    
    public Object getExpectedValue()
    {
        return expectedValue;
    }
    
    public Object getActualValue()
    {
        return actualValue;
    }
}
