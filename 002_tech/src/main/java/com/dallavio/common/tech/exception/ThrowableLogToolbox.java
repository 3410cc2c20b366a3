package com.dallavio.common.tech.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.slf4j.Logger;

/**
 * La Classe ThrowableLogToolbox<br>
 *
 */
public class ThrowableLogToolbox {
	
    /**
     * Afficher vers le LOG.
     *
     * @param pLogger logger à utiliser
     * @param pLogLevel le Niveau de LOG.
     * @param pMessage le Message à Afficher.
     */
    public static void _displayToLog(final Logger pLogger,
    final ExceptionLogLevel pLogLevel, final String pMessage) {
        // A null level makes the switch throw NullPointerException.
        switch (pLogLevel) {
            case DEBUG:
                pLogger.debug(pMessage);
                break;
            case ERROR:
                pLogger.error(pMessage);
                break;
            case INFO:
                pLogger.info(pMessage);
                break;
            case TRACE:
                pLogger.trace(pMessage);
                break;
            case WARNING:
                pLogger.warn(pMessage);
                break;
            // Only reached by an enum constant added later. Such a message is silently dropped
            // rather than logged.
            default:
                break;
        }
    }

	
    /**
     * Récupérer la trace.
     * 
     * @param pThrowable exception dont on veut la trace
     * @return String 
     */
    public static String _getStackTrace(final Throwable pThrowable) {
        // A null throwable makes printStackTrace throw NullPointerException.
        String mStrReturn = null;
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // Writes the trace and every nested cause into the in-memory writer, not to stderr.
        pThrowable.printStackTrace(printWriter);
        mStrReturn = result.toString();
        return mStrReturn;
    }
   
}
