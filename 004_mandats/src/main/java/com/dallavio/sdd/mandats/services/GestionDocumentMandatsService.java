package com.dallavio.sdd.mandats.services;

import com.dallavio.sdd.mandats.modele.DocumentMandat;
import com.dallavio.sdd.mandats.modele.Mandat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;
import javax.validation.constraints.Size;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service de gestion des documents associés à un mandat.
 *
 */
@Service
@Transactional
public class GestionDocumentMandatsService {

	private static final Logger LOGGER = LoggerFactory.getLogger(GestionDocumentMandatsService.class);

	@Autowired
	private SessionFactory sessionFactory;

	// champs injectés depuis la conf :
	@Value("${gestionmandats.documents.nombreMax}")
	private int nbDocsMaxParMandats;

	/**
	 * Byte limit passed to toByteArrayImpl on import. A value of 0 means no limit.
	 */
	@Value("${gestionmandats.documents.tailleMax}")
	private long tailleMaxDoc;

	@Autowired
	protected Validator validator;

	/**
	 * Recherche les documents du mandat.
	 *
	 * @param mandat
	 * @return Collection of {@link DocumentMandat}
	 */
	@SuppressWarnings("unchecked")
	public List<DocumentMandat> lister(Mandat mandat) {
		if (mandat == null) {
			// Collections.EMPTY_LIST is immutable, so callers must not add to the returned list.
			return Collections.EMPTY_LIST;
		} else {
			final Query query = getSession().getNamedQuery("DocumentMandat.REQ_RECHERHCER_DOCS_SUR_MANDAT");
			query.setParameter("mandat", mandat);
			return query.list();
		}
	}

	/**
	 * Retourne le nombre de documents du mandat
	 * 
	 */
	public long countDocs(Mandat mandat) {
		if (mandat == null) {
			return 0;
		} else {
			// COUNT(*) in HQL returns a Long, hence the cast below.
			final String hql = "SELECT COUNT(*) FROM DocumentMandat WHERE mandat = :mandat";
			final Query query = getSession().createQuery(hql);
			query.setParameter("mandat", mandat);
			final long count = (Long) query.uniqueResult();				
			return count;
		}
	}

	/**
	 * Importe un document pour un mandat.
	 * 
	 * @param document le document mandat à créer.
	 * @param documentStream
	 * @throws DocumentMandatException
	 */
	public void importer(DocumentMandat document, InputStream documentStream) throws DocumentMandatException {
		if (document == null || document.getMandat() == null) {
			return;
		}

		// Vérification du nombre de documents actuellement associés au mandat
		final long nbDocs = countDocs(document.getMandat());
		// Refused once the count equals the maximum, so a mandate holds at most
		// nbDocsMaxParMandats documents.
		if (nbDocs >= nbDocsMaxParMandats) {
			throw new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_MAX_DOCS);
		}

		// lecture du document et sauvegarde en base :
		try {
			// The key is checked before the first save. The document is saved without content,
			// then its content is set and it is saved again.
			validateCleDocUnique(document);
			getSession().save(document);

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();

			// The whole stream is buffered in memory. Exceeding tailleMaxDoc throws
			// DOCMANDAT_TAILLE_MAX, and the stream is closed in every case.
			toByteArrayImpl(documentStream, baos, tailleMaxDoc);
			final Blob blob = Hibernate.createBlob(baos.toByteArray());
			document.setContent(blob);

			getSession().save(document);

		} catch (IOException ex) {
			throw  new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_ECRITURE_ERREUR,"Une erreur est apparue lors de l'écriture du fichier."  , ex );
		} 

	}

	/**
	 * Exporte le contenu du document mandat donné.
	 * 
	 * @param document
	 * @return le contenu du document, null si le document est incomplet
	 */
	public byte[] exporter(DocumentMandat document) throws DocumentMandatException {
		// Incomplete input returns null rather than throwing.
		if (document == null || document.getCleDoc() == null || document.getMandat() == null) {
			return null;
		}

		// Vérification que le document existe bien en BDD !
		final Query query = getSession().getNamedQuery("DocumentMandat.REQ_RECHERHCER_DOC_SUR_MANDAT_DOCUMENT");
		query.setParameter("mandat", document.getMandat());
		query.setParameter("document", document.getCleDoc());

		@SuppressWarnings("unchecked")
		final List<DocumentMandat> list = query.list();
		if (list.size() == 0) {
			throw new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_NON_TROUVE,
					"Document non trouvé lors de la récupération du fichier.");
		} else {
			final DocumentMandat doc = list.get(0);
			// Copies the stored fields into the caller's object, so after the call it reflects the
			// database row.
			document.setChampsDocumentMandat(doc);

			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				// A limit of 0 reads the stored content without any size check.
				toByteArrayImpl(doc.getContent().getBinaryStream(), baos, 0);
			} catch (SQLException | IOException ex) {
				LOGGER.info("Une erreur est apparue lors de la récupération du fichier en base: " + ex.getMessage(), ex);
				throw new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_LECTURE_ERREUR, "Une erreur est apparue lors de la récupération du fichier.", ex);
			}

			return baos.toByteArray();
		}
	}

	/**
	 * Permet de sauvegarder en base le document mandat donné. Le document est supposé correspondre à un document existant.
	 * 
	 * @param doc
	 */
	public void sauve(DocumentMandat doc) throws DocumentMandatException {
		validateDocMandat(doc);
		// The uniqueness check runs only when a key is set.
		if (doc.getCleDoc() != null) {
			validateCleDocUnique(doc);
		}

		getSession().update(doc);
	}

	/**
	 * Suppression d'un document associé au mandat.
	 * 
	 * @param mandat
	 * @param document le nom du document.
	 * @throws DocumentMandatException
	 */
	public void supprimer(Mandat mandat, String document) throws DocumentMandatException {
		if (mandat == null || document == null) {
			return;
		}

		// recherche du document :
		final Query query = getSession().getNamedQuery("DocumentMandat.REQ_RECHERHCER_DOC_SUR_MANDAT_DOCUMENT");
		query.setParameter("mandat", mandat);
		query.setParameter("document", document);

		@SuppressWarnings("unchecked")
		final List<DocumentMandat> list = query.list();
		if (list.size() == 0) {
			throw new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_NON_TROUVE);
		} else {
			final DocumentMandat doc = list.get(0);
			getSession().delete(doc);
		}
	}

	/**
	 * Suppression du document mandat.
	 * 
	 * @param document
	 */
	public void supprimer(DocumentMandat document) {
		getSession().delete(document);
	}

	/**
	 * Valide l'état d'un document mandat.
	 *
	 * @param doc
	 * @throws DocumentMandatException
	 */
	private void validateDocMandat(DocumentMandat doc) throws DocumentMandatException {
		// Only one violation is reported. Set order is not fixed, so with several violations the
		// reported one may vary.
		final Set<ConstraintViolation<DocumentMandat>> violations = validator.validate(doc);
		if (violations.size() > 0) {
			final ConstraintViolation<DocumentMandat> violation = violations.iterator().next();
			final Class<? extends Annotation> constraintAnn = violation.getConstraintDescriptor().getAnnotation()
					.annotationType();
			final String nomChamp = violation.getPropertyPath().toString();
			final String msgErr = violation.getMessage();

			if (constraintAnn.equals(Size.class) && nomChamp.equals("libelle")) {
				throw new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_LIBELLE_SIZE, msgErr);

			} else if (constraintAnn.equals(Size.class) && nomChamp.equals("cleDoc")) {
				throw new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_CLEDOC_SIZE, msgErr);

			} else {
				throw new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_CHAMP_VALIDATION, nomChamp + " : " + msgErr);
			}
		}
	}

	/**
	 * Validation de l'unicité du document mandat.
	 * @param document
	 * @throws DocumentMandatException
	 */
	private void validateCleDocUnique(DocumentMandat document) throws DocumentMandatException  {
		final Query query = getSession().getNamedQuery("DocumentMandat.REQ_RECHERHCER_DOC_SUR_MANDAT_DOCUMENT");
		query.setParameter("mandat", document.getMandat());
		query.setParameter("document", document.getCleDoc());
		// At most one row is fetched, so uniqueResult cannot fail on duplicates already in the
		// database.
		query.setMaxResults(1);

		final DocumentMandat docBase = (DocumentMandat) query.uniqueResult();
		// Detaching the loaded copy keeps two persistent instances with the same id out of the
		// session when the caller's object is later saved or updated.
		getSession().evict(docBase);

		// A match with the same id is the document itself, which happens when sauve keeps its own
		// key.
		if(docBase != null && ! docBase.getId().equals(document.getId()))
		{
			throw new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_UNICITE,"Un document " + document.getCleDoc() + " existe deja pour le mandat");
		}
	}


	/**
	 * Méthode de conversion d'un InputStream vers un  ByteArrayOutputStream.
	 * 
	 * @param is
	 * @param baos
	 * @param limite
	 * @throws IOException
	 * @throws DocumentMandatException 
	 */
	private void toByteArrayImpl(InputStream is, ByteArrayOutputStream baos, long limite) throws IOException, DocumentMandatException {
		// 2 << 14 = 32768 bytes.
		final byte[] buf = new byte[2 << 14]; // 32k max buffer

		if (is == null) {
			return;
		}

		int dataSize;
		long totalSize = 0;

		try {
			while ((dataSize = is.read(buf)) != -1) {
				baos.write(buf, 0, dataSize);
				totalSize += dataSize;
				// The check runs after writing, so up to limite + 32768 bytes may be buffered
				// before the throw. Exactly limite bytes are accepted.
				if (limite != 0 && totalSize > limite) {
					final DocumentMandatException exc = new DocumentMandatException(DocumentMandatException.CodeErreur.DOCMANDAT_TAILLE_MAX);
					throw exc;
				}
			}
		} finally {
			// The caller's stream is always closed, including on a size error.
			is.close();
		}
	}

	// Méthode qui retourne l'accès à la session d'Hibernate.
	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	//////////
	// getters / setters

	/**
	 * Retourne le nombre max de documents associables à un mandat.
	 * 
	 * @return le nombre max de documents par mandat.
	 */
	public int getNbDocsMaxParMandats() {
		return nbDocsMaxParMandats;
	}

	/**
	 * Retourne la taille max des documents en octets.
	 * 
	 * @return la taille max des documents en octets.
	 */
	public long getTailleMaxDoc() {
		return tailleMaxDoc;
	}

	/**
	 * Définit la taille max des documents en octets.
	 * 
	 * @param tailleMaxDoc la taille max des documents en octets.
	 */
	protected void setTailleMaxDoc(long tailleMaxDoc) {
		this.tailleMaxDoc = tailleMaxDoc;
	}

}
