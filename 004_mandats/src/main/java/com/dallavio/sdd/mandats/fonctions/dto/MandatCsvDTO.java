package com.dallavio.sdd.mandats.fonctions.dto;

import com.dallavio.sdd.mandats.fonctions.importexport.CsvCol;
import com.dallavio.sdd.mandats.fonctions.importexport.DefaultValueProcessor;
import com.dallavio.sdd.mandats.fonctions.importexport.TrimToNullProcessor;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.Bic;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.CountryCode;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.Iban;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.Ics;
import com.google.common.base.Joiner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.NotBlank;
import org.supercsv.cellprocessor.FmtBool;
import org.supercsv.cellprocessor.FmtDate;
import org.supercsv.cellprocessor.Optional;
import org.supercsv.cellprocessor.ParseBool;
import org.supercsv.cellprocessor.ParseDate;
import org.supercsv.cellprocessor.ParseInt;
import org.supercsv.cellprocessor.Trim;
import org.supercsv.cellprocessor.ift.CellProcessor;

/**
 * DTO contenant les informations d'un mandat pour l'import/export CSV.
 * ATTENTION : L'ordre des champs (@CsvCol order) ne doit pas être modifié !!!
 *
 */

public class MandatCsvDTO {

	/**
	 * Format de date.
	 */
	public static final String DATE_FORMAT = "dd/MM/yyyy";

	/**
	 * order fixes the export column position through listCsvFields, and value is the header name
	 * matched on import. Changing either breaks files already produced or expected.
	 */
	@CsvCol(value = "ICS", order = 1)
	@NotBlank
	@Size(max = 35)
	@Ics
	private String ics;
	@CsvCol(value = "CR_NAME", order = 2)
	@NotBlank
	@Size(max = 70)
	private String crName;
	@CsvCol(value = "DB_BIC", order = 3)
	@Size(max = 11)
	@Bic
	private String dbBic;
	@CsvCol(value = "DB_IBAN", order = 4)
	@NotBlank
	@Size(max = 35)
	@Iban
	private String dbIban;
	@CsvCol(value = "DB_RS", order = 5)
	@NotBlank
	@Size(max = 70)
	private String dbRs;
	@CsvCol(value = "DB_REF", order = 6)
	@Size(max = 70)
	private String dbRef;
	/**
	 * An empty value matches the pattern, but NotBlank rejects it.
	 */
	@CsvCol(value = "MD_RUM", order = 7)
	@NotBlank
	@Size(max = 35)
	@Pattern(regexp = "[a-zA-Z0-9/?:().,'+ \\-]*")
	private String mdRum;
	@CsvCol(value = "MD_LIB", order = 8)
	@Size(max = 70)
	private String mdLib;
	/**
	 * NotNull makes this column mandatory in verifieChampObligatoires, like every NotNull or
	 * NotBlank field.
	 */
	@CsvCol(value = "SDD_TYPE", order = 9)
	@NotNull
	@Pattern(regexp = "CORE|B2B")
	private String sddType;
	@CsvCol(value = "MD_TYPE", order = 10)
	@NotNull
	@Pattern(regexp = "OOFF|RCUR")
	private String mdType;
	/**
	 * Optional: a null value passes the Pattern check.
	 */
	@CsvCol(value = "MD_SUTI", order = 11)
	@Pattern(regexp = "FRST|RCUR|FNAL")
	private String mdSuti;
	/**
	 * Date fields are converted with DATE_FORMAT only if their Java name is listed in
	 * getProcessor. A new date field needs a case there.
	 */
	@CsvCol(value = "MD_DSGN", order = 12)
	private Date mdDsgn; // dd/MM/yyyy
	@CsvCol(value = "MD_DUTI", order = 13)
	private Date mdDuti; // dd/MM/yyyy
	@CsvCol(value = "MD_DREV", order = 14)
	private Date mdDrev; // dd/MM/yyyy
	/**
	 * Parsed with ParseInt on import; written without formatting on export.
	 */
	@CsvCol(value = "MD_SEQ", order = 15)
	private Integer mdSeq; // [0..9]*
	@CsvCol(value = "PR_REF", order = 16)
	@Size(max = 12)
	private String prRef;
	@CsvCol(value = "PR_LIB", order = 17)
	@Size(max = 31)
	private String prLib;
	@CsvCol(value = "DB_IDT", order = 18)
	@Size(max = 35)
	private String dbIdt;
	@CsvCol(value = "OC_NAME", order = 19)
	@Size(max = 70)
	private String ocName;
	@CsvCol(value = "OC_IDT", order = 20)
	@Size(max = 35)
	@Ics
	private String ocIdt;
	@CsvCol(value = "OD_RUM", order = 21)
	@Size(max = 35)
	private String odRum;
	@CsvCol(value = "OD_BIC", order = 22)
	@Size(max = 11)
	@Bic
	private String odBic;
	@CsvCol(value = "OD_IBAN", order = 23)
	@Size(max = 35)
	@Iban
	private String odIban;
	@CsvCol(value = "MD_DSUP", order = 24)
	private Date mdDsup; // dd/MM/yyyy
	/**
	 * Booleans need their names in getProcessor's boolean case, or they fall to the String
	 * processor.
	 */
	@CsvCol(value = "MD_MIGR", order = 25)
	private Boolean mdMigr; // true|false
	@CsvCol(value = "MD_AMEN", order = 26)
	private Boolean mdAmen; // true|false
	@CsvCol(value = "OD_DATE_NAME", order = 27)
	private Date odDateName; // dd/MM/yyyy
	@CsvCol(value = "OD_DATE_ICS", order = 28)
	private Date odDateICS; // dd/MM/yyyy
	@CsvCol(value = "OD_DATE_BIC", order = 29)
	private Date odDateBic; // dd/MM/yyyy
	@CsvCol(value = "OD_DATE_COMPTE", order = 30)
	private Date odDateCompte; // dd/MM/yyyy
	@CsvCol(value = "OD_DATE_RUM", order = 31)
	private Date odDateRum; // dd/MM/yyyy
	@CsvCol(value = "DB_ADR_1", order = 32)
	@Size(max = 70)
	private String dbLigneAdresse1;
	@CsvCol(value = "DB_ADR_2", order = 33)
	@Size(max = 70)
	private String dbLigneAdresse2;
	@CsvCol(value = "DB_CODE_PAYS", order = 34)
	@CountryCode
	private String dbCodePays;

	/**
	 * Liste tous les champs possédant l'annotation @CsvCol trié par le paramètre
	 * order
	 *
	 * @return
	 */
	public static List<Field> listCsvFields() {
		// Keyed by order, so iteration is ascending. Two fields sharing an order keep only one of
		// them.
		TreeMap<Integer, Field> fieldsMap = new TreeMap<Integer, Field>();
		for (Field field : MandatCsvDTO.class.getDeclaredFields()) {
			CsvCol csvCol = field.getAnnotation(CsvCol.class);
			if (csvCol != null) {
				fieldsMap.put(csvCol.order(), field);
			}

		}
		// Copied into a list in ascending order, e.g. ICS first, DB_CODE_PAYS (34) last.
		return new LinkedList<Field>(fieldsMap.values());
	}

	/**
	 * Retourne la liste de field depuis le header de l'import CSV
	 *
	 * @param header
	 * @return
	 * @throws IllegalArgumentException si une colonne du header est inconnue.
	 */
	public static List<Field> listeFieldsDepuisHeader(String[] header) {
		// Keyed by the CSV name from @CsvCol, not the Java field name.
		HashMap<String, Field> fieldsMap = new HashMap<String, Field>();
		for (Field field : MandatCsvDTO.class.getDeclaredFields()) {
			CsvCol csvCol = field.getAnnotation(CsvCol.class);
			if (csvCol != null) {
				fieldsMap.put(csvCol.value(), field);
			}

		}
		// Follows the header's order, so processors built from this list line up with the file's
		// columns. A column repeated in the header is added twice.
		List<Field> fields = new ArrayList<Field>(header.length);
		List<String> invalidFields = new ArrayList<String>();
		for (String col : header) {
			// A null header cell has no name to report, so it is listed as "N/A".
			if (col == null) {
				invalidFields.add("N/A"); // Colonne nulle
				continue;
			}

			// Names are trimmed before lookup, and the match is case-sensitive: " ICS " is found,
			// "ics" is not.
			Field field = fieldsMap.get(col.trim());

			if (field == null) {
				// Non-ASCII characters become '?' in the report, e.g. "DATÉ" is listed as "DAT?".
				invalidFields.add(col.trim().replaceAll("[^\\p{ASCII}]", "?"));
				continue;
			}

			fields.add(field);
		}

		// Every unknown column is collected before failing, so one exception names them all, e.g.
		// "FOO,N/A".
		if (invalidFields.isEmpty()) {
			return fields;
		}
		throw new IllegalArgumentException(Joiner.on(",").join(invalidFields));
	}

	public static CsvCol getAnnotationByFieldName(String fieldName) {
		for (Field field : MandatCsvDTO.class.getDeclaredFields()) {
			if (field.getName().equals(fieldName)) {
				CsvCol csvCol = field.getAnnotation(CsvCol.class);
				if (csvCol == null) {
					throw new IllegalStateException(
							"Le champ [" + field.getName() + "] n'a pas l'annotation @CsvCol.");
				}
				return csvCol;
			}
		}
		throw new IllegalStateException("Impossible de trouver le champ [" + fieldName + "].");
	}

	/**
	 * Vérifie la liste des champs qui sont obligatoires.
	 *
	 * @param csvFields Liste des champs lu depuis le CSV
	 * @throws ChampObligatoireException Une exception levée si un champ obligatoire
	 *                                   est manquant
	 */
	public static void verifieChampObligatoires(List<Field> csvFields) throws ChampObligatoireException {
		// On liste les champs obligatoires
		List<Field> fieldsList = new ArrayList<Field>();

		// Required means annotated NotNull or NotBlank. Here that is ics, crName, dbIban, dbRs,
		// mdRum, sddType and mdType.
		for (Field field : MandatCsvDTO.class.getDeclaredFields()) {

			NotNull notNull = field.getAnnotation(NotNull.class);
			NotBlank notBlank = field.getAnnotation(NotBlank.class);

			if (notNull != null || notBlank != null) {
				fieldsList.add(field);
			}
		}

		// On supprime les éléments qui sont parmi le CSV
		fieldsList.removeAll(csvFields);

		// Si un champ manque on lance une exception
		if (fieldsList.size() > 0) {
			// Reports CSV names, falling back to the Java name for a field without @CsvCol.
			StringBuilder nomChamps = new StringBuilder();
			String name;
			for (Field field : fieldsList) {
				name = field.getName();
				CsvCol csvCol = field.getAnnotation(CsvCol.class);
				if (csvCol != null) {
					name = csvCol.value();
				}
				nomChamps.append(name).append(",");
			}
			// Drops the trailing comma. The list is non-empty here, so the builder holds at least
			// one name plus a comma.
			nomChamps.setLength(nomChamps.length() - 1);
			throw new ChampObligatoireException(nomChamps.toString());
		}

	}

	/**
	 * Retourne la liste des cell processors pour import ou export.
	 *
	 * @param fields  liste des champs qui doivent être encodés
	 * @param writing flag qui détermine si c'est pour l'écriture
	 * @return
	 */
	public static CellProcessor[] listProcessors(List<Field> fields, boolean writing) {
		// Index i of the result is the processor for field i. Super CSV applies them by position,
		// so both lists must stay in the same order.
		CellProcessor[] processors = new CellProcessor[fields.size()];
		int i = 0;
		for (Field field : fields) {
			processors[i] = getProcessor(field, writing);

			i++;
		}
		return processors;
	}

	private static CellProcessor getProcessor(Field field, boolean writing) {
		// Dispatches on the Java field name. Renaming a date or boolean field without updating
		// this switch silently sends it to the default String processor.
		switch (field.getName()) {
		case "mdDsgn":
		case "mdDsup":
		case "mdDuti":
		case "mdDrev":
		case "odDateName":
		case "odDateICS":
		case "odDateBic":
		case "odDateCompte":
		case "odDateRum":
			// Optional turns an empty cell into null without parsing. On import the cell is
			// trimmed before ParseDate. On export day and month are zero-padded to two digits.
			return new Optional(writing ? new FmtDate(DATE_FORMAT) : new Trim(new ParseDate(DATE_FORMAT)));

		case "mdSeq":
			// A null processor means Super CSV does no conversion when writing. On import an empty
			// cell stays null, and others must be integers.
			return writing ? null : new Optional(new ParseInt());
		case "mdMigr":
		case "mdAmen":
			// Écriture: True|False
			// Lecture: true|vrai|false|faux
			return new Optional(writing ? new FmtBool("True", "False") : new Trim(
					new DefaultValueProcessor("true|vrai|false|faux", "faux",
							new ParseBool(new String[] { "true", "vrai" }, new String[] { "false", "faux" }))));

		// Every field that is not a date, mdSeq or a boolean lands here. A new non-String field
		// needs its own case.
		default:
			// Tous les autres champs sont des String ou null
			return new Optional(new TrimToNullProcessor());
		}
	}

	/**
	 * Identifiant créancier SEPA (ICS).
	 *
	 * @return the ics
	 */
	public String getIcs() {
		return ics;
	}

	/**
	 * @param ics the ics to set
	 */
	public void setIcs(String ics) {
		this.ics = ics;
	}

	/**
	 * Nom ou raison sociale du créancier
	 *
	 * @return the crName
	 */
	public String getCrName() {
		return crName;
	}

	/**
	 * @param crName the crName to set
	 */
	public void setCrName(String crName) {
		this.crName = crName;
	}

	/**
	 * Code BIC de la banque du débiteur.
	 *
	 * @return the dbBic
	 */
	public String getDbBic() {
		return dbBic;
	}

	/**
	 * @param dbBic the dbBic to set
	 */
	public void setDbBic(String dbBic) {
		this.dbBic = dbBic;
	}

	/**
	 * IBAN du compte à débiter pour le recouvrement.
	 *
	 * @return the dbIban
	 */
	public String getDbIban() {
		return dbIban;
	}

	/**
	 * @param dbIban the dbIban to set
	 */
	public void setDbIban(String dbIban) {
		this.dbIban = dbIban;
	}

	/**
	 * Nom ou raison sociale du débiteur.
	 *
	 * @return the dbRs
	 */
	public String getDbRs() {
		return dbRs;
	}

	/**
	 * @param dbRs the dbRs to set
	 */
	public void setDbRs(String dbRs) {
		this.dbRs = dbRs;
	}

	/**
	 * Référence unique du débiteur vis-à-vis du créancier.
	 *
	 * @return the dbRef
	 */
	public String getDbRef() {
		return dbRef;
	}

	/**
	 * @param dbRef the dbRef to set
	 */
	public void setDbRef(String dbRef) {
		this.dbRef = dbRef;
	}

	/**
	 * Référence Unique du Mandat (RUM), attribuée par le créancier.
	 *
	 * @return the mdRum
	 */
	public String getMdRum() {
		return mdRum;
	}

	/**
	 * @param mdRum the mdRum to set
	 */
	public void setMdRum(String mdRum) {
		this.mdRum = mdRum;
	}

	/**
	 * Libellé du mandat attribué par le créancier.
	 *
	 * @return the mdLib
	 */
	public String getMdLib() {
		return mdLib;
	}

	/**
	 * @param mdLib the mdLib to set
	 */
	public void setMdLib(String mdLib) {
		this.mdLib = mdLib;
	}

	/**
	 * Type de schéma SEPA Direct Debit (CORE ou B2B).
	 *
	 * @return the sddType
	 */
	public String getSddType() {
		return sddType;
	}

	/**
	 * @param sddType the sddType to set
	 */
	public void setSddType(String sddType) {
		this.sddType = sddType;
	}

	/**
	 * @return the mdType
	 */
	public String getMdType() {
		return mdType;
	}

	/**
	 * @param mdType the mdType to set
	 */
	public void setMdType(String mdType) {
		this.mdType = mdType;
	}

	/**
	 * Séquence de prélèvement : FRST (first=premier), RCUR (recurrent=récurrent), FNAL (final=dernier).
	 *
	 * @return the mdSuti
	 */
	public String getMdSuti() {
		return mdSuti;
	}

	/**
	 * @param mdSuti the mdSuti to set
	 */
	public void setMdSuti(String mdSuti) {
		this.mdSuti = mdSuti;
	}

	/**
	 * Date de création du mandat.
	 *
	 * @return the mdDsgn
	 */
	public Date getMdDsgn() {
		return mdDsgn;
	}

	/**
	 * @param mdDsgn the mdDsgn to set
	 */
	public void setMdDsgn(Date mdDsgn) {
		this.mdDsgn = mdDsgn;
	}

	/**
	 * Date de fin de validité du mandat.
	 *
	 * @return the mdDuti
	 */
	public Date getMdDuti() {
		return mdDuti;
	}

	/**
	 * @param mdDuti the mdDuti to set
	 */
	public void setMdDuti(Date mdDuti) {
		this.mdDuti = mdDuti;
	}

	/**
	 * Date de la dernière modification du mandat.
	 *
	 * @return the mdDrev
	 */
	public Date getMdDrev() {
		return mdDrev;
	}

	/**
	 * @param mdDrev the mdDrev to set
	 */
	public void setMdDrev(Date mdDrev) {
		this.mdDrev = mdDrev;
	}

	/**
	 * Séquence de prélèvement.
	 *
	 * @return the mdSeq
	 */
	public Integer getMdSeq() {
		return mdSeq;
	}

	/**
	 * @param mdSeq the mdSeq to set
	 */
	public void setMdSeq(Integer mdSeq) {
		this.mdSeq = mdSeq;
	}

	/**
	 * Référence unique attribuée par le créancier à chaque relation avec le
	 * débiteur. Possible seulement si la {@link #mdSuti mdSuti} est égale à RCUR.
	 *
	 * @return the prRef
	 */
	public String getPrRef() {
		return prRef;
	}

	/**
	 * @param prRef the prRef to set
	 */
	public void setPrRef(String prRef) {
		this.prRef = prRef;
	}

	/**
	 * Libellé du prélèvement = référence métier.
	 *
	 * @return the prLib
	 */
	public String getPrLib() {
		return prLib;
	}

	/**
	 * @param prLib the prLib to set
	 */
	public void setPrLib(String prLib) {
		this.prLib = prLib;
	}

	/**
	 * Identifiant attribué par le débiteur au créancier pour ce mandat.
	 *
	 * @return the dbIdt
	 */
	public String getDbIdt() {
		return dbIdt;
	}

	/**
	 * @param dbIdt the dbIdt to set
	 */
	public void setDbIdt(String dbIdt) {
		this.dbIdt = dbIdt;
	}

	/**
	 * Nom de l'ancien créancier.
	 *
	 * @return the ocName
	 */
	public String getOcName() {
		return ocName;
	}

	/**
	 * @param ocName the ocName to set
	 */
	public void setOcName(String ocName) {
		this.ocName = ocName;
	}

	/**
	 * Identifiant (ICS) de l'ancien créancier.
	 *
	 * @return the ocIdt
	 */
	public String getOcIdt() {
		return ocIdt;
	}

	/**
	 * @param ocIdt the ocIdt to set
	 */
	public void setOcIdt(String ocIdt) {
		this.ocIdt = ocIdt;
	}

	/**
	 * Nouvelle RUM attribuée par le nouveau créancier.
	 *
	 * @return the odRum
	 */
	public String getOdRum() {
		return odRum;
	}

	/**
	 * @param odRum the odRum to set
	 */
	public void setOdRum(String odRum) {
		this.odRum = odRum;
	}

	/**
	 * Nouveau code BIC de la banque du débiteur.
	 *
	 * @return the odBic
	 */
	public String getOdBic() {
		return odBic;
	}

	/**
	 * @param odBic the odBic to set
	 */
	public void setOdBic(String odBic) {
		this.odBic = odBic;
	}

	/**
	 * Nouvel IBAN du compte à débiter pour le recouvrement.
	 *
	 * @return the odIban
	 */
	public String getOdIban() {
		return odIban;
	}

	/**
	 * @param odIban the odIban to set
	 */
	public void setOdIban(String odIban) {
		this.odIban = odIban;
	}

	/**
	 * @return the mdDsup
	 */
	public Date getMdDsup() {
		return mdDsup;
	}

	/**
	 * @param mdDsup the mdDsup to set
	 */
	public void setMdDsup(Date mdDsup) {
		this.mdDsup = mdDsup;
	}

	/**
	 * Indicateur de migration du mandat.
	 *
	 * @return the mdMigr
	 */
	public Boolean getMdMigr() {
		return mdMigr;
	}

	/**
	 * @param mdMigr the mdMigr to set
	 */
	public void setMdMigr(Boolean mdMigr) {
		this.mdMigr = mdMigr;
	}

	/**
	 * Indicateur de modification du mandat.
	 *
	 * @return the mdAmen
	 */
	public Boolean getMdAmen() {
		return mdAmen;
	}

	/**
	 * @param mdAmen the mdAmen to set
	 */
	public void setMdAmen(Boolean mdAmen) {
		this.mdAmen = mdAmen;
	}

	/**
	 * Date d'effet du nouvel identifiant du créancier.
	 *
	 * @return the odDateICS
	 */
	public Date getOdDateICS() {
		return odDateICS;
	}

	/**
	 * @param odDateICS the odDateICS to set
	 */
	public void setOdDateICS(Date odDateICS) {
		this.odDateICS = odDateICS;
	}

	/**
	 * Date d'effet du nouveau code BIC de la banque du débiteur.
	 *
	 * @return the odDateBic
	 */
	public Date getOdDateBic() {
		return odDateBic;
	}

	/**
	 * @param odDateBic the odDateBic to set
	 */
	public void setOdDateBic(Date odDateBic) {
		this.odDateBic = odDateBic;
	}

	/**
	 * Date d'effet du nouveau compte à débiter pour le recouvrement
	 *
	 * @return the odDateCompte
	 */
	public Date getOdDateCompte() {
		return odDateCompte;
	}

	/**
	 * @param odDateCompte the odDateCompte to set
	 */
	public void setOdDateCompte(Date odDateCompte) {
		this.odDateCompte = odDateCompte;
	}

	/**
	 * Date d'effet de la nouvelle RUM.
	 *
	 * @return the odDateRum
	 */
	public Date getOdDateRum() {
		return odDateRum;
	}

	/**
	 * @param odDateRum the odDateRum to set
	 */
	public void setOdDateRum(Date odDateRum) {
		this.odDateRum = odDateRum;
	}

	/**
	 * Date d'effet du nouveau nom.
	 *
	 * @return the odDateName
	 */
	public Date getOdDateName() {
		return odDateName;
	}

	/**
	 * @param odDateName the odDateName to set
	 */
	public void setOdDateName(Date odDateName) {
		this.odDateName = odDateName;
	}

	/**
	 * Première ligne ou partie de ligne d'adresse du débiteur.
	 *
	 * @return the dbLigneAdresse1
	 */
	public String getDbLigneAdresse1() {
		return dbLigneAdresse1;
	}

	public void setDbLigneAdresse1(String dbLigneAdresse1) {
		this.dbLigneAdresse1 = dbLigneAdresse1;
	}

	/**
	 * Deuxième ligne ou partie de ligne d'adresse du débiteur.
	 *
	 * @return the dbLigneAdresse2
	 */
	public String getDbLigneAdresse2() {
		return dbLigneAdresse2;
	}

	public void setDbLigneAdresse2(String dbLigneAdresse2) {
		this.dbLigneAdresse2 = dbLigneAdresse2;
	}

	/**
	 * Code ISO du pays du débiteur.
	 *
	 * @return the dbCodePays
	 */
	public String getDbCodePays() {
		return dbCodePays;
	}

	public void setDbCodePays(String dbCodePays) {
		this.dbCodePays = dbCodePays;
	}

}
