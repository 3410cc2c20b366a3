package com.dallavio.sdd.mandats.fonctions.importexport;

import com.dallavio.common.exception.CedValidationException;
import com.dallavio.common.utils.account.IbanToolbox;
import com.dallavio.common.utils.bank.BicToolbox;
import com.dallavio.sdd.mandats.fonctions.CRPersistanceMandat;
import com.dallavio.sdd.mandats.fonctions.GestionMandats;
import com.dallavio.sdd.mandats.fonctions.dto.ChampObligatoireException;
import com.dallavio.sdd.mandats.fonctions.dto.MandatCsvDTO;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.Bic;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.CountryCode;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.Iban;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.Ics;
import com.dallavio.sdd.mandats.modele.AmendementMandat;
import com.dallavio.sdd.mandats.modele.CRErreurMandat;
import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;
import com.dallavio.sdd.mandats.modele.importexport.CRImportInvocationErreur;
import com.dallavio.sdd.mandats.modele.importexport.CRImportLigneErreur;
import com.dallavio.sdd.mandats.modele.importexport.CRImportMandats;
import com.dallavio.sdd.mandats.services.ChampMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.services.CriteresRechercheMandats;
import com.dallavio.sdd.mandats.services.cache.CacheMandats;
import com.dallavio.sdd.mandats.services.historisation.CacheHistorisationRumIcs;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;
import org.beanio.stream.RecordIOException;
import org.dozer.DozerBeanMapper;
import org.hibernate.SessionFactory;
import org.hibernate.validator.constraints.NotBlank;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.supercsv.cellprocessor.ParseDate;
import org.supercsv.cellprocessor.ParseInt;
import org.supercsv.cellprocessor.ift.CellProcessor;
import org.supercsv.exception.SuperCsvCellProcessorException;
import org.supercsv.exception.SuperCsvException;
import org.supercsv.io.CsvBeanReader;
import org.supercsv.io.CsvBeanWriter;
import org.supercsv.io.ICsvBeanReader;
import org.supercsv.io.ICsvBeanWriter;
import org.supercsv.prefs.CsvPreference;
import org.supercsv.util.CsvContext;

/**
 * Service métier permettant l'import et l'export des mandats.
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class ImportExportMandats {

	/**
	 * Logger de classe.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(ImportExportMandats.class);

	/**
	 * Service de gestion des mandats.
	 */
	@Autowired
	protected GestionMandats mandatsService;

	/**
	 * Cache des mandats utilisé pendant l'import.
	 */
	@Autowired
	protected CacheMandats cacheMandats;

	/**
	 * Cache de l'historisation RUM/ICS utilisé pendant l'import.
	 */
	@Autowired
	protected CacheHistorisationRumIcs cacheHistorisationRumIcs;

	/**
	 * Fabrique de sessions Hibernate
	 */
	@Autowired
	protected SessionFactory sessionFactory;

	/**
	 * Objet de mapping de Mandat
	 */
	@Autowired
	protected DozerBeanMapper mapper;

	/**
	 * Validateur
	 */
	@Autowired
	protected Validator validator;

	/**
	 * Exporte une liste de mandats au format CSV.
	 * @param referentiel le référentiel courant
	 * @param mandats la liste des mandats à exporter
	 * @param fichierCSV le flux de sortie vers le fichier CSV généré
	 * @param retourChariot le code de retour chariot à utiliser, ajouté en fin de ligne du fichier
	 * CSV
	 * @throws GestionReferentielMandatsException en cas d'erreur
	 * @throws IOException si l'écriture sur le flux échoue
	 */
	public void exporterCSV(
		ReferentielMandats referentiel,
		List<IMandat> mandats,
		OutputStream fichierCSV,
		String retourChariot) throws GestionReferentielMandatsException, IOException {
		if (fichierCSV == null) { throw new IllegalArgumentException("Le paramètre fichierCSV est obligatoire."); }
		LOGGER.debug("Nombre de mandats à exporter {}", mandats.size());
		// Closing this writer also closes fichierCSV.
		try(OutputStreamWriter csvWriter = new OutputStreamWriter(fichierCSV, "UTF-8")) { //NON-NLS
			// The quote is '"', the separator is ';', and retourChariot is written after every row
			// including the header.
			try (ICsvBeanWriter beanWriter = new CsvBeanWriter(csvWriter,new CsvPreference.Builder('"', ';', retourChariot).build())) {
				// Header names, field names and processors come from the same list, so index i
				// refers to the same column in all three arrays.
				List<Field> csvFields = MandatCsvDTO.listCsvFields();
				String[] header = listeHeader(csvFields);
				String[] nomsChamps = listeNomChamps(csvFields);
				CellProcessor[] processors = MandatCsvDTO.listProcessors(csvFields, true);

				beanWriter.writeHeader(header);
				MandatCsvDTO csvMandat;
				for (IMandat mandat : mandats) {
					csvMandat = mapper.map(mandat, MandatCsvDTO.class);
					beanWriter.write(csvMandat,nomsChamps,processors);
				}

			} // end try
		} // end try
	}

	/**
	 * Exporte une liste de mandats au format CSV.<br>
	 * <ul>
	 * <li>Le changement de ligne est réalisé avec un retour chariot Unix (\n).</li>
	 * </ul>
	 * @param referentiel le référentiel courant
	 * @param mandats la liste des mandats à exporter
	 * @param fichierCSV le flux de sortie vers le fichier CSV généré
	 * @throws GestionReferentielMandatsException en cas d'erreur
	 * @throws IOException si l'écriture sur le flux échoue
	 */
	public void exporterCSV(
		ReferentielMandats referentiel,
		List<IMandat> mandats,
		OutputStream fichierCSV) throws GestionReferentielMandatsException, IOException {
		// (char) 10 + "" is the single character "\n".
		exporterCSV(referentiel,mandats,fichierCSV,(char) 10 + "");
	}
	
	/**
     * Exporte les mandats correspondants d'un référentiel au format CSV.
     * @param referentiel le référentiel courant
     * @param criteresRechercheMandats les critères de recherche des mandats à exporter
     * @param fichierCSV le flux de sortie vers le fichier CSV généré
     * @throws GestionReferentielMandatsException en cas d'erreur
     * @throws IOException si l'écriture sur le flux échoue
     */
    public void exporterCSV(ReferentielMandats referentiel, CriteresRechercheMandats criteresRechercheMandats, OutputStream fichierCSV) throws GestionReferentielMandatsException, IOException {
        if (referentiel == null) {
            LOGGER.warn("Appel du service d'export d'un référentiel sans paramètre utilisateur. Ceci est probablement une erreur de programmation: "
                + "le code appelant doit vérifier que le paramètre est non nul.");
            throw new IllegalArgumentException("Le paramètre utilisateur est obligatoire.");
        }
        // The output is checked before the search, so no query runs when there is nowhere to
        // write.
        if (fichierCSV == null) {
            throw new IllegalArgumentException("Le paramètre fichierCSV est obligatoire.");
        }
    	List<IMandat> mandats = mandatsService.rechercherMandats(referentiel, criteresRechercheMandats);
        exporterCSV(referentiel, mandats, fichierCSV);
    }

    /**
     * Importe un fichier de mandats complet au format CSV.
     * @param referentiel le référentiel courant
     * @param fichierCSV le flux du fichier CSV à importer
     * @return la synthèse globale du traitement
     * @throws GestionReferentielMandatsException en cas d'erreur
     */
    @Transactional(propagation = Propagation.REQUIRED)
    public CRImportMandats importerCSV(ReferentielMandats referentiel, InputStream fichierCSV) throws GestionReferentielMandatsException {
    	// A null validator skips the external authorisation and pre-import steps.
    	return importerCSV(referentiel, fichierCSV, null);
    }

	/**
	 * Importe un fichier de mandats complet au format CSV, en mode non persistant : aucune modification 
	 * n'est réellement écrite en base.
	 * @param referentiel le référentiel courant
	 * @param fichierCSV le flux du fichier CSV à importer
	 * @return la synthèse globale du traitement
	 * @throws GestionReferentielMandatsException en cas d'erreur
	 */
	@Transactional(propagation = Propagation.REQUIRES_NEW)
	public CRImportMandats importerCSVNonPersistant(ReferentielMandats referentiel, InputStream fichierCSV) throws GestionReferentielMandatsException {
		// The new transaction is marked rollback-only before the import runs, so everything the
		// import flushes is undone at the end. This holds even when the import returns normally.
		TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
		return importerCSV(referentiel, fichierCSV);
	}

	/**
	 * Importe un fichier de mandats complet au format CSV.
	 * @param referentiel le référentiel courant
	 * @param fichierCSV le flux du fichier CSV à importer
	 * @param validateurImportMandats l'implémentation de {@link IValidateurImportMandats}. Cette implémentation
	 * permet de lever des vérifications et contrôles supplémentaires si nécessaire, ou simplement d'exécuter des traitements
	 * annexes lors de l'import.
	 * @return la synthèse globale du traitement
	 * @throws GestionReferentielMandatsException en cas d'erreur
	 */
	@Transactional(propagation = Propagation.REQUIRED)
	public CRImportMandats importerCSV(ReferentielMandats referentiel, InputStream fichierCSV,
		IValidateurImportMandats validateurImportMandats) throws GestionReferentielMandatsException {
		if (referentiel == null) {
            LOGGER.warn("Appel du service d'import d'un référentiel sans paramètre utilisateur. Ceci est probablement une erreur de programmation: "
			+ "le code appelant doit vérifier que le paramètre est non nul.");
            throw new IllegalArgumentException("Le paramètre Référentiel est obligatoire.");
		}
		if (fichierCSV == null) {
			// A null stream raises an exception. Header problems, by contrast, are returned inside
			// the report.
			throw new GestionReferentielMandatsException(CodeErreurEnum.SEPAMandats_ERR_IMP_016);
		}

		CRImportMandats cr = new CRImportMandats();
		try (InputStreamReader csvReader = new InputStreamReader(fichierCSV,"UTF-8") ) { //NON-NLS
			// Excel north-Europe preferences use ';' as the separator and '"' as the quote,
			// matching what exporterCSV writes.
			try (ICsvBeanReader beanReader = new CsvBeanReader(csvReader,CsvPreference.EXCEL_NORTH_EUROPE_PREFERENCE)) {
				// en-tête
				final String[] header = beanReader.getHeader(true);
				// An unknown header column comes back as IllegalArgumentException and is handled
				// below. A message containing a comma gives ERR_IMP_024, otherwise ERR_IMP_001.
				List<Field> csvFields = MandatCsvDTO.listeFieldsDepuisHeader(header);
				// A missing mandatory column aborts the whole file with ERR_IMP_003, reported on
				// line 1.
				MandatCsvDTO.verifieChampObligatoires(csvFields);
				String[] nomsChamps = listeNomChamps(csvFields);
				final CellProcessor[] processors = MandatCsvDTO.listProcessors(csvFields, false);
				// initialiser le cache
				cacheMandats.initialiser();
				cacheHistorisationRumIcs.initialiser();
				
				boolean enCours = true;
				while (enCours) {
					CRImportLigneErreur ligneErreur = new CRImportLigneErreur();
					LOGGER.debug("Traitement de la ligne n°{}", beanReader.getLineNumber());
					try {
						try {
							MandatCsvDTO mandatCsvDTO;
							try {
								mandatCsvDTO = readMandatCsvDTO(beanReader, nomsChamps, header, processors, ligneErreur);
								if (mandatCsvDTO == null) {
									// Setting enCours and continuing ends the loop, but the
									// finally block below still flushes and clears the session
									// once more.
									enCours = false; //Si pas de mandat retourné, c'est qu'on a atteint la fin du fichier CSV
									continue;
								}
							} catch (LigneErreurException e) {
								//Exceptions liées à un problème de format dans le fichier CSV donc dans le MandatCsvDTO.
								String ligne = beanReader.getUntokenizedRow(); //Récupération du contenu de la ligne pour le compte-rendu en erreur
								if (ligne != null) {
									// Non-ASCII characters are replaced by '?' in the report. For
									// example, "Société" becomes "Soci?t?".
									ligne = ligne.replaceAll("[^\\p{ASCII}]", "?");
								}
								ligneErreur.setLigne(ligne);
								// After a read, the line number points at the row just consumed. A
								// quoted value spanning several physical lines gives the last of
								// those lines.
								ligneErreur.setNumeroLigne(beanReader.getLineNumber());
								cr.ajouterErreur(ligneErreur);
								cr.incrementerNbMandatsErreur();
								continue;
							}

							validerValeurs(mandatCsvDTO, ligneErreur);

							Mandat mandat = mapper.map(mandatCsvDTO, Mandat.class);
							creerMandat(mandat, referentiel, cr, ligneErreur, validateurImportMandats);
						} catch (LigneErreurException e) {
							//Exceptions liées à un problème de format dans le fichier CSV, classe Mandat ou de création de mandats.
							String ligne = beanReader.getUntokenizedRow(); //Récupération du contenu de la ligne pour le compte-rendu en erreur
							if (ligne != null) {
								ligne = ligne.replaceAll("[^\\p{ASCII}]", "?");
							}
							ligneErreur.setLigne(ligne);
							ligneErreur.setNumeroLigne(beanReader.getLineNumber());
							cr.ajouterErreur(ligneErreur);
							cr.incrementerNbMandatsErreur();
						} finally {
							/*
							 * Vide les objets encodés dans la session Hibernate
							 * après chaque ligne : flush puis clear.
							 */
							sessionFactory.getCurrentSession().flush();
							sessionFactory.getCurrentSession().clear();
						}
					} catch (Exception e) { //NOSONAR 
						/* Une exception inconnue a été catchée : arrêt de la boucle de lecture */
						LOGGER.warn("Une erreur inattendue est apparue lors du traitement d'import de mandats à la ligne {}. "
							+ "L'import de ce fichier est stoppé.", beanReader.getLineNumber(), e);
						enCours = false;
						
						String ligne = beanReader.getUntokenizedRow(); //Récupération du contenu de la ligne pour le compte-rendu en erreur
						if (ligne != null) {
							ligne = ligne.replaceAll("[^\\p{ASCII}]", "?");
						}
						ligneErreur.setLigne(ligne);
						ligneErreur.setNumeroLigne(beanReader.getLineNumber());
						// The exception itself is kept in the line report so that the cause is
						// visible to the caller.
						ligneErreur.ajouter(e); //Remontée en erreur dans le compte-rendu
						cr.ajouterErreur(ligneErreur);
						cr.incrementerNbMandatsErreur();
					}
				}

			}
		} catch (ChampObligatoireException e) {
			/* Si une des colonnes obligatoire n'est pas défini alors le fichier n'est pas importable. */
			LOGGER.debug("Une erreur est apparue lors de la lecture du flux CSV, une colonne obligatoire est non présente.", e);
			// Header errors are always reported on line 1, the header line.
			cr.ajouterErreur(new CRImportInvocationErreur(CodeErreurEnum.SEPAMandats_ERR_IMP_003,"",1, CodeErreurEnum.SEPAMandats_ERR_IMP_003.format(e.getNomChamp())));
			return cr;
		} catch (IllegalArgumentException e) {
			/* Si une colonne d'en-tête n'existe pas alors le fichier n'est pas importable. */
			LOGGER.debug("Une erreur est apparue lors de la lecture du flux CSV, au moins une colonne définie en en-tête n'existe pas.", e);
			if (e.getMessage() != null && e.getMessage().contains(",")) {
				cr.ajouterErreur(new CRImportInvocationErreur(
						CodeErreurEnum.SEPAMandats_ERR_IMP_024,"",1,CodeErreurEnum.SEPAMandats_ERR_IMP_024.format(e.getMessage())));
				return cr;
			} else {
				cr.ajouterErreur(new CRImportInvocationErreur(CodeErreurEnum.SEPAMandats_ERR_IMP_001,"",1,CodeErreurEnum.SEPAMandats_ERR_IMP_001.format(e.getMessage())));
				return cr;
			}
		} catch (IOException e) {
			LOGGER.info("Une erreur est apparue lors de la lecture du flux CSV pour importer des mandats.", e);
			cr.ajouterErreur(new CRImportInvocationErreur(CodeErreurEnum.SEPAMandats_ERR_IMP_002));
			return cr;
		} finally {
			// vider le cache
			cacheMandats.terminer();
			cacheHistorisationRumIcs.terminer();
		}
		return cr;
	}

	/**
	 * Appelle la méthode read de l'objet BeanReader pour récupérer un DTO MandatCsvDTO.
	 * Hydratation complète de l'objet DTO.
	 * Traduction des erreurs de lecture en ChampMandatInvalideException ajoutées au ligneErreur.
	 * @param beanReader l'objet de lecture CSV
	 * @param nomsChamps la liste des noms des champs du mandat
	 * @param header la liste des noms des champs du fichier CSV
	 * @param processors la liste des algo de traitements des champs
	 * @param ligneErreur l'objet de ligne en erreur
	 * @return Un objet MandatCsvDTO, ou null en fin de fichier
	 * @throws IOException en cas d'erreur d'IO
	 * @throws LigneErreurException en cas d'erreur
	 */
	private MandatCsvDTO readMandatCsvDTO(
	    ICsvBeanReader beanReader,
	    String[] nomsChamps,
	    String[] header,
	    CellProcessor[] processors,
	    CRImportLigneErreur ligneErreur) throws IOException, LigneErreurException {
		try {
			MandatCsvDTO mandatCsvDTO = beanReader.read(MandatCsvDTO.class, nomsChamps, processors);
			return mandatCsvDTO;

		} catch (SuperCsvCellProcessorException e) {
			//Erreur de format
			//Erreur sur une cellule de format de mandat donc de DTO
			CsvContext csvContext = e.getCsvContext();
			// CsvContext column numbers start at 1, hence the minus one. For example, column 3
			// maps to header[2].
			String colName = header[csvContext.getColumnNumber() - 1];
			String value = csvContext.getRowSource().get(csvContext.getColumnNumber() -1).toString();
			ChampMandatEnum champ = ChampMandatEnum.getByIdCsv(colName);
			ChampMandatInvalideException erreur;
			// A date parse failure gives ERR_IMP_011, an integer parse failure gives ERR_IMP_012,
			// and any other cell processor gives ERR_IMP_018.
			if (e.getProcessor() instanceof ParseDate) {
				erreur = new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_IMP_011, champ, value, champ, value, e.getCause());
			} else if (e.getProcessor() instanceof ParseInt) {
				erreur = new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_IMP_012, champ, value, champ, value, e.getCause());
			} else {
				erreur = new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_IMP_018, champ, value, champ, value, e.getCause());
			}
			ligneErreur.ajouter(erreur);

			throw new LigneErreurException();

		} catch (SuperCsvException e) {
			//Erreur lors du découpage du fichier CSV (problème de retour chariot dans un libellé, presence de plus de colonnes que
			//les valeurs indiquées...)
			int nbCols = e.getCsvContext().getRowSource().size();
			// A column count different from the header is reported as ERR_IMP_019 with no field.
			// Other splitting errors are reported as the exception itself.
			if (nbCols != header.length) {
				ligneErreur.ajouter(new ChampMandatInvalideException(
					CodeErreurEnum.SEPAMandats_ERR_IMP_019, null, e.getCause()));
			} else {
				ligneErreur.ajouter(e);
			}

			throw new LigneErreurException();

		} catch (IllegalArgumentException e) {
			ligneErreur.ajouter(new ChampMandatInvalideException(
				CodeErreurEnum.SEPAMandats_ERR_IMP_019, null, e.getCause()));

			throw new LigneErreurException();
		}
	}

	/**
	 * Contrôle toutes les valeurs du mandatCsvDTO compte-tenu des annotations
	 * de validation du bean.
	 * Toutes les violations sont traduites en ChampMandatInvalideException et ajoutées à l'objet
	 * ligneErreur, puis une LigneErreurException est levée s'il y en a au moins une.
	 * @param mandatCsvDTO le DTO dont les valeurs sont à valider.
	 * @param ligneErreur le compte-rendu de la ligne en erreur
	 * @throws LigneErreurException en cas d'erreur
	 */
	private void validerValeurs(MandatCsvDTO mandatCsvDTO, CRImportLigneErreur ligneErreur) throws LigneErreurException {
		// All violations are collected before throwing, so one line can report several invalid
		// fields at once.
		Set<ConstraintViolation<MandatCsvDTO>> violations = validator.validate(mandatCsvDTO);
		if (violations.size() > 0) {
			for (ConstraintViolation<MandatCsvDTO> violation : violations) {
				Class<? extends Annotation> constraintAnn =
					violation.getConstraintDescriptor().getAnnotation().annotationType();
				String value = null;
				if (violation.getInvalidValue() != null) {
					value = violation.getInvalidValue().toString();
					value = value.replaceAll("[^\\p{ASCII}]", "?");
				}
				CsvCol csvCol = MandatCsvDTO.getAnnotationByFieldName(violation.getPropertyPath().toString());
				ChampMandatEnum champ = ChampMandatEnum.getByIdCsv(csvCol.value());

				// NotNull and NotBlank both mean the mandatory value is missing, so both give
				// ERR_IMP_003.
				if (constraintAnn.equals(NotNull.class) ||
					constraintAnn.equals(NotBlank.class)) { // NotBlank est une annotation Hibernate Validator
					ligneErreur.ajouter(new ChampMandatInvalideException(
						CodeErreurEnum.SEPAMandats_ERR_IMP_003, champ, value, champ));

				} else if (constraintAnn.equals(Size.class)) {
					// The message uses the max attribute of @Size. For example, @Size(max = 35)
					// gives "35".
					String maxSize = violation.getConstraintDescriptor().getAttributes().get("max").toString(); //NON-NLS
					ligneErreur.ajouter(new ChampMandatInvalideException(
						CodeErreurEnum.SEPAMandats_ERR_IMP_005, champ, value, champ, value, maxSize));

				} else if (constraintAnn.equals(Bic.class) 
						|| constraintAnn.equals(Iban.class)) { // contrôle détaillé pour obtenir le motif d'invalidité
					// The toolbox is called again only to get the reason for the invalid value. If
					// it does not throw, nothing is added for this violation, but the line still
					// fails through the throw at the end.
					try {
						if (constraintAnn.equals(Bic.class)) {
							BicToolbox._checkBic(value);
						} else {
							IbanToolbox._checkIban(value);
						}
					} catch (CedValidationException e) {
						ligneErreur.ajouter(new ChampMandatInvalideException(
								CodeErreurEnum.SEPAMandats_ERR_IMP_023, champ, value, champ, value, e.getMessage()));
					}
				} else if (constraintAnn.equals(Ics.class)) {
					ligneErreur.ajouter(new ChampMandatInvalideException(
						CodeErreurEnum.SEPAMandats_ERR_IMP_007, champ, value, champ, value));

				} else if (constraintAnn.equals(Pattern.class)) {
					CodeErreurEnum err;
					// Pattern errors are told apart by field: ERR_IMP_008 for the nature,
					// ERR_IMP_009 for the type, ERR_IMP_010 for the sequence, and ERR_IMP_007 for
					// any other field.
					switch (champ) {
						case NATURE:
							err = CodeErreurEnum.SEPAMandats_ERR_IMP_008;
							break;
						case TYPE:
							err = CodeErreurEnum.SEPAMandats_ERR_IMP_009;
							break;
						case SEQUENCE:
							err = CodeErreurEnum.SEPAMandats_ERR_IMP_010;
							break;
						default:
							err = CodeErreurEnum.SEPAMandats_ERR_IMP_007;
					}
					ligneErreur.ajouter(new ChampMandatInvalideException(
						err, champ, value, champ, value, violation.getMessage()));

				} else if (constraintAnn.equals(CountryCode.class)) {
					ligneErreur.ajouter(new ChampMandatInvalideException(
						CodeErreurEnum.SEPAMandats_ERR_CTRL_037, champ, value, value));

				} else { // Autres validations
					ligneErreur.ajouter(new ChampMandatInvalideException(
						//Par default on lance l'erreur 7 : format invalide.
						CodeErreurEnum.SEPAMandats_ERR_IMP_007, champ, value, champ, value, violation.getMessage()));
				}
			}
			// This is reached only when there was at least one violation, after each one has been
			// added to ligneErreur.
			throw new LigneErreurException();
		}
	}

    /**
	 * Exécute la création, la modification ou la suppression du mandat de la ligne actuelle.
	 * @param mandat le mandat à traiter
	 * @param referentielMandats le référentiel cible
	 * @param cr le compte-rendu global
	 * @param ligneErreur le compte-rendu de la ligne en erreur 
	 * @param validateurImportMandats un validateur externe
	 * @throws LigneErreurException en cas d'erreur
	 */
	private void creerMandat(
		Mandat mandat,
		ReferentielMandats referentielMandats,
		CRImportMandats cr,
		CRImportLigneErreur ligneErreur,
		IValidateurImportMandats validateurImportMandats) throws LigneErreurException {
	    try {
            // Si le contenu de l'amendement est vide alors ignorer l'amendement.
            AmendementMandat amendement = mandat.getAmendement();
            if (amendement != null) {
                // An amendment whose five origin fields are all null is treated as absent. This
                // keeps its empty contents out of the lookup key and out of persistence.
                if (amendement.getNomCreancierOrigine() == null &&
                    amendement.getIcsOrigine() == null &&
                    amendement.getBicDebiteurOrigine() == null &&
                    amendement.getCompteDebiteurOrigine() == null &&
                    amendement.getRumOrigine() == null) {
                    mandat.setAmendement(null);
                    amendement = null;
                }
            }

            String icsOrig = amendement != null ? amendement.getIcsOrigine() : null;
            String rumOrig = amendement != null ? amendement.getRumOrigine() : null;
            // A blank or null origin value falls back to the current one. When an amendment gives
            // an original ICS or RUM, the existing mandate is looked up, and later modified or
            // deleted, under that original key.
            String icsRecherche = StringUtils.isBlank(icsOrig) ? mandat.getIcs() : icsOrig;
            String rumRecherche = StringUtils.isBlank(rumOrig) ? mandat.getRum() : rumOrig;

            // déterminer si mandat existe déjà
            Integer idMandatExistant = mandatsService.rechercherIdMandat(referentielMandats, icsRecherche, rumRecherche);

            // Ajout validation supplémentaire
            if (validateurImportMandats != null) {
                // s'assurer que le validateur externe soit initialisé correctement pour contrôle
                // des mandats importés
                validateurImportMandats.initialiserImporterMandat(mandat);

                // le validateur externe autorise-t-il l'import de ce mandat
                List<CRErreurMandat> lstErreursAutorisation = validateurImportMandats.autoriserImport(mandat);
                if (lstErreursAutorisation != null && !lstErreursAutorisation.isEmpty()) {
                    // l'import des mandats est interdit par le validateur externe
                    for (CRErreurMandat crErreurMandat : lstErreursAutorisation) {
                        ligneErreur.ajouter(crErreurMandat);
                    }
                    throw new LigneErreurException();
                } else {
                    // l'import est autorisé
                    LOGGER.debug("{} est autorisé à l'import", mandat);
                }

                // préimport
                validateurImportMandats.preImporterMandat(mandat);
            }

            // si aucune erreur de validation, alors procéder à l'ajout/maj/suppression du mandat
            if (ligneErreur.getErreurs().isEmpty()) {
                // The action depends on whether the mandate exists: no existing id means creation,
                // an existing id with a deletion date means deletion, otherwise modification.
                if (idMandatExistant == null) {
                    // creation du mandat
                    mandat.setNotifierCreation(false);
                    CRPersistanceMandat crPersistanceMandat = mandatsService.creerMandat(referentielMandats, mandat);
                    
                    if (crPersistanceMandat != null) {
                        // Any non-null error list, even an empty one, makes the line fail. A
                        // result without an error list counts the line in the specific created,
                        // deleted or updated counter.
                        if (crPersistanceMandat.getErreurs() != null) {
                            for (CRErreurMandat crErreurMandat : crPersistanceMandat.getErreurs()) {
                                ligneErreur.ajouter(crErreurMandat);
                            }
                            throw new LigneErreurException();
                        }
                        cr.incrementerNbMandatsCrees();
                    }

                } else if (mandat.getDateSuppression() != null) {
                    // suppression du mandat
                    CRPersistanceMandat crPersistanceMandat =
                        mandatsService.supprimer(referentielMandats, icsRecherche, rumRecherche, false);
                    
                    if (crPersistanceMandat != null) {
                        if (crPersistanceMandat.getErreurs() != null) {
                            for (CRErreurMandat crErreurMandat : crPersistanceMandat.getErreurs()) {
                                ligneErreur.ajouter(crErreurMandat);
                            }
                            throw new LigneErreurException();
                        }
                        cr.incrementerNbMandatsSupprimes();
                    }

                } else {
                    // modification du mandat
                    mandat.setReferentielMandats(referentielMandats);
                    // The existing id is set so that the modification targets the stored mandate
                    // and does not create a new one.
                    mandat.setId(idMandatExistant);
                    CRPersistanceMandat crPersistanceMandat =
                        mandatsService.modifierMandat(referentielMandats, mandat, icsRecherche, rumRecherche, null);

                    if (crPersistanceMandat != null) {
                        if (crPersistanceMandat.getErreurs() != null) {
                            for (CRErreurMandat crErreurMandat : crPersistanceMandat.getErreurs()) {
                                ligneErreur.ajouter(crErreurMandat);
                            }
                            throw new LigneErreurException();
                        }
                        cr.incrementerNbMandatsMaj();
                    }
                }
            }
            // Every line that reaches this point without throwing is counted here.
            cr.incrementerNbMandats();
            
        } catch (RecordIOException e) {
            cr.ajouterErreur(new CRImportInvocationErreur(CodeErreurEnum.SEPAMandats_ERR_IMP_007));
        }
	}

	/**
	 * Transforme la liste de champs en tableau des noms de colonnes CSV
	 * définis par l'annotation {@link CsvCol}.
	 * @param csvFields la liste des champs DTO
	 * @return le tableau des noms de colonnes
	 */
	private String[] listeHeader(List<Field> csvFields) {
		String[] header = new String[csvFields.size()];
		int i = 0;
		CsvCol csvCol;
		// The counter i keeps header[i] aligned with the i-th field, in the same order as
		// listeNomChamps.
		for (Field field : csvFields) {
			csvCol = field.getAnnotation(CsvCol.class);
			header[i] = csvCol.value();
			i++;
		}
		return header;
	}

	/**
	 * Transforme une liste de champs en son tableau de string des noms de ces champs.
	 * @param fields la liste des champs
	 * @return le tableau des noms de champs.
	 */
	private String[] listeNomChamps(List<Field> fields) {
		String[] noms = new String[fields.size()];
		int i = 0;
		for (Field field : fields) {
			noms[i] = field.getName();
			i++;
		}
		return noms;
	}
}
