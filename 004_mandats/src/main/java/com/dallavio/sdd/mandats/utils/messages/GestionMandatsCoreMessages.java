package com.dallavio.sdd.mandats.utils.messages;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.NoSuchMessageException;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

@Component
public final class GestionMandatsCoreMessages
{
    private static final Logger LOGGER = LoggerFactory.getLogger(GestionMandatsCoreMessages.class);

    private static MessageSource staticMsgSrc;

    @Autowired
    private MessageSource msgSrc;

    /**
     * Constructeur privé.
     */
    private GestionMandatsCoreMessages()
    {
        // DO NOTHING
    }


    
    /**
     * Set up statique du MessageSource.
     */
    @PostConstruct
    public void setUp()
    {
        // Publishes the injected source to the static field so format() can be called without a
        // bean reference; until Spring runs this, lookups return the key.
        staticMsgSrc = msgSrc;
    }



    /**
     * Récupère dans les properties,  le "message" demandé depuis une clé donnée.
     *
     * @param cle  La clé du message.
     * @param args Les paramètres qui serviront au format de la clé
     * @return Le message.
     */
    public static String format(final String cle, final Object... args)
    {
        if (StringUtils.isBlank(cle))
        {
            return "";
        }
        // Before setUp or setStaticMsgSrc has run, the key itself is returned.
        if (staticMsgSrc == null)
        {
            LOGGER.warn("Aucun MessageSource d'injecté depuis l'ApplicationContext");
            return cle;
        }
        String format;
        try
        {
            // The locale comes from the current thread's LocaleContextHolder.
            format = staticMsgSrc.getMessage(cle, args, LocaleContextHolder.getLocale());
        }
        catch (final NoSuchMessageException e)
        {
            // A missing key falls back to the key text instead of throwing.
            LOGGER.warn("Pas de libelle trouvé pour la clé [{}]", cle);
            format = cle;
        }
        return format;
    }



    /**
     * Initialise le message source de manière statique.
     *
     * @param staticMsgSrc The staticMsgSrc to set.
     */
    public static void setStaticMsgSrc(final MessageSource staticMsgSrc)
    {
        // Allows setting the source without a Spring context; a later setUp overwrites it.
        GestionMandatsCoreMessages.staticMsgSrc = staticMsgSrc;
    }
}
