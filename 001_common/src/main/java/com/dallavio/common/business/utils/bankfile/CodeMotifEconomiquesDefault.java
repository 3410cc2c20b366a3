package com.dallavio.common.business.utils.bankfile;

import com.dallavio.common.business.bankfile.CodeMotifEconomique;
import com.dallavio.common.tech.utils.dynenum.IStaticEnumToDynEnum;

/** Code motif économique de la transaction / CodeOrder Sepa. */

public enum CodeMotifEconomiquesDefault implements IStaticEnumToDynEnum<CodeMotifEconomique> {

    /**
     * Each constant's code is its name minus the five-character "SEPA_" prefix, e.g. SEPA_008
     * gives "008". The prefix is there because a Java identifier cannot start with a digit.
     * Renaming a constant therefore changes the code it carries. Every new constant must keep the
     * prefix and be longer than five characters. Otherwise the substring in the constructor yields
     * a wrong code or fails while the enum class is being initialised.
     */
    SEPA_008,   //008 - Paiement des cotisations pour les caisses de retraite
    SEPA_060,   //060 - Opérations sur instruments financiers, reçus d'un investisseur (autre qu'un débiteur), payés par devises ou chèque (paiement d'actions)
    SEPA_061,   //061 - Contrevaleurs de vente reçues d'un investisseur autre qu'un débiteur
    SEPA_062,   //062 - Paiement par un investisseur autre qu'un débiteur de commissions  ou de taxes se rapportant à la transaction
    SEPA_065,   //065 - Paiement direct par un investisseur autre qu'un débiteur de commissions se rapportant à la transaction
    SEPA_080,   //080 - Paiement au débiteur des coupons, si les coupons ont été remis pour le paiement au guichet du remboursement des investissements
    SEPA_082,   //082 - Paiement au débiteur des dividendes non distribués de l'OPC
    SEPA_083,   //083 - Paiement au débiteur des contrevaleurs des parts remboursées
    SEPA_090,   //090 - Paiement par l'émetteur/l'agent payeur des intérêts ou dividendes, à un investisseur autre qu'un débiteur (bénéficiaire)
    SEPA_091,  //091 - Remboursement de l'investissement au bénéficiaire autre qu'un débiteur
    SEPA_095,  //095 - Paiement d'impôts et/ou de taxes sur des investissements réalisés au bénéfice d'un investisseur autre qu'un débiteur
    /**
     * SEPA_100 yields "100". Codes keep their leading zeros as text, so "008" and "8" are
     * different keys.
     */
    SEPA_100,  //100 - Virement
    SEPA_103,  //103 - Crédit de traite en compte/promesse de paiement du fait des chèques/traites détenu en nantissement,  si l'un des objets était impayé
    SEPA_150,  //150 - Exécution d'instructions permanentes pour une opération individuelle spécifique, qui entraîne le paiement par l'un des participants autre que le débiteur
    SEPA_151, //151 - Exécution d'instructions permanentes pour une opération globale spécifique, qui entraîne le paiement par l'un des participants autre que le débiteur
    SEPA_152, //152 - Paiement à une contrepartie participant à une opération administrée, payé par le débiteur
    SEPA_200, //200 - Virement de trésorerie entre comptes ouverts dans la même banque (même groupe financier et/ou juridique)
    SEPA_213, //213 - Crédit de traite en compte/ promesse de paiement dû au non paiement par le tiré/payeur ou à son refus d'accepter
    SEPA_214, //214 - Crédit d'un avis de rejet, impayé  au compte du vendeur, dû au non paiement par le tiré/payeur ou à  son refus d'accepter
    SEPA_215, //215 - Crédit de la contrevaleur des traites rejetées et remises en compte (non payées)
    SEPA_223, //223 - Paiements relatifs à des opérations garanties ou non, sans distinction du mode de paiement (Paiement d'un prêt aux accédants à la propriété)
    SEPA_224, //224 - Paiements relatifs à des prêts autres que ceux pour l'accession aux logements ou d'investissements financiers, sans distinction du mode de paiement
    SEPA_225, //225 - Paiements d'emprunts pour les investissements autorisés
    SEPA_226, //226 - Paiement intérêts liés à des opérations garanties ou non, sans distinction du mode de paiement
    SEPA_227, //227 - Paiements d'intérêts pour les investissements
    SEPA_233, //233 - Paiements entre des institutions financières, afin d'organiser le refinancement de l'élément sous-jacent
    SEPA_234, //234 - Paiement effectué à une institution financière, afin de réaliser des paiements dans le cadre de certains investissements
    SEPA_240, //240 - Remboursement d'avances
    SEPA_250, //250 - Chèque(s) payable(s) par le créancier sur présentation de documents justificatifs
    SEPA_251, //251 - Paiement effectué par virement sur présentation d'un chèque
    SEPA_252, //252 - Paiement au créancier en vertu de l'ouverture d'un crédit documentaire, celui-ci étant payable par le créancier sur présentation de documents justificatifs
    SEPA_253, //253 - Paiement au créancier en vertu de l'ouverture d'un crédit documentaire, celui-ci étant payable par virement sur  présentation de documents justificatifs
    SEPA_254, //254 - Paiement du débiteur au créancier dans le cadre de l'ouverture d'un crédit documentaire, sur présentation de documents justificatifs
    SEPA_260, //260 - Transfert intralocal
    SEPA_261, //261 - Paiement effectué dans le cadre d'une lettre de crédit standby ou d'une garantie payée sur appel d'une telle lettre de crédit standby ou garantie
    SEPA_262, //262 - Paiement effectué dans le cadre d'une demande en paiement couvert par une telle lettre de crédit standby ou d'une garantie/d'un cautionnement
    SEPA_263, //263 - Paiement payé à la société cédante dans le cadre de factures payées sous escompte (Factoring)
    SEPA_264, //264 - Paiement de l'affacturage effectué par le factor à un fournisseur
    SEPA_270, //270 - Paiement des immobilisations
    SEPA_271, //271 - Paiement du loyer relatif à un contrat de location-acquisition
    SEPA_272, //272 - Paiement relatif à d'autres types de contrats de location
    SEPA_280, //280 - Paiement de la taxe sur la valeur ajoutée
    SEPA_281, //281 - Paiement relatif à d'autres impôts directs
    SEPA_282, //282 - Paiement relatif à d'autres impôts indirects
    SEPA_284, //284 - Paiement à la douane des droits de douane
    SEPA_286, //286 - Paiement au bureau d'embarquement d'accises
    SEPA_288, //288 - Paiement de taxes à un Etat/gouvernement national, local ou  autre
    SEPA_290, //290 - Paiement à des organismes chargés du prélèvement de cotisations pour la sécurité sociale, protection sociale
    SEPA_291, //291 - Paiement à des organismes gouvernementaux chargés du  prélèvement de cotisations autres que la sécurité sociale ou la protection sociale
    SEPA_292, //292 - Paiement à des organismes non gouvernementaux chargés du  prélèvement de cotisations pour la sécurité sociale ou la protection sociale
    SEPA_293, //293 - Paiement à des organismes non gouvernementaux chargés du  prélèvement de cotisations autres que pour la sécurité sociale ou la  protection sociale
    SEPA_294, //294 - Paiement de frais de justice
    SEPA_295, //295 - Paiement des impôts, taxes ou droits de douane par l'exportateur  en bénéficiant d'une réduction, d'une remise ou d'un remboursement
    SEPA_301, //301 - Paiement de frais de douane sur produits importés par le créancier avec les documents envoyés directement à lui,  conformément aux instructions figurant dans l'ordre d'achat
    SEPA_302, //302 - Paiement des frais de douane par un vendeur domicilié hors de France.Les documents sont envoyés directement à son acheteur (le créancier) domicilié en France. Les instructions figurant dans l'ordre d'achat indiquent que les documents sont envoyés directement à l'acheteur
    SEPA_303, //303 - Paiement du commissionnaire en douane par un vendeur domicilié en France pour le compte de son acheteur (le créancier) domicilié hors de France
    SEPA_308, //308 - Paiement à un commissionnaire, effectué par un acheteur domicilié en France pour le compte de son vendeur (créancier) domicilié hors de France
    SEPA_310, //310 - Paiement de commissions/redevances de licence
    SEPA_312, //312 - Paiement par une banque pour la commission d'un prêt syndiqué
    SEPA_313, //313 - Paiement des honoraires des distributeurs de l'OPC
    SEPA_314, //314 - Paiement des commissions et des autres frais du distributeur de l'OPC
    SEPA_330, //330 - Remboursement dans le cadre d'une annulation de vente
    SEPA_332, //332 - Remboursement par une banque de commission excédentaire
    SEPA_335, //335 - Crédit de la contrevaleur des commissions relatives à un  marché des emprunteurs pour des fonds empruntés au nom du débiteur
    SEPA_336, //336 - Crédit de la contrevaleur des intérêts dus sur  les investissements réalisés pour le compte du débiteur
    SEPA_340, //340 - Paiement de factures droits de douane par le créancier
    SEPA_342, //342 - Paiement de droits de douane et de factures par le créancier et payés à un commissionnaire en douane
    SEPA_343, //343 - Paiement de droits de douane à l'entrée et de factures par le créancier, effectué par le vendeur à un commissionnaire en douane
    SEPA_344, //344 - Paiement de droits de douane à l'entrée et de factures par le créancier, effectué par un commissionnaire en douane à un commissionnaire en douane étranger correspondant
    SEPA_350, //350 - Paiement relatif à la souscription initiale relative à des fonds investis
    SEPA_351, //351 - Paiement pour la souscription  relative à la prochaine période comptable
    SEPA_352, //352 - Paiement relatif à des contributions à long terme d'un OPC
    SEPA_353, //353 - Paiement relatif à des contributions à long terme d'un OPC pour une période ultérieure à la prochaine période comptable
    SEPA_354, //354 - Paiement périodique de contributions à une catégorie particulière d'un OPC.
    SEPA_355, //355 - Paiement des dividendes de liquidité aux actionnaires de l'OPC
    SEPA_356, //356 - Paiement relatif à un versement échelonné à un OPC
    SEPA_357, //357 - Paiement relatif à une contribution ponctuelle à un OPC
    SEPA_359, //359 - Paiement ponctuel relatif à une souscription à une catégorie d'investissements identifiée, dans le cadre d'un changement de catégorie d'investissements
    SEPA_360, //360 - Paiement périodique relatif à une souscription à une catégorie d'investissements identifiée, dans le cadre d'un changement de catégorie d'investissements
    SEPA_361, //361 - Contribution en nature à un OPC
    SEPA_370, //370 - Paiement de l'escompte du bon du Trésor
    SEPA_377, //377 - Paiement lié à un prêt de liquidité entre banques
    SEPA_380, //380 - Réduction  sur chèques/traites détenus en nantissement du fait de la  réduction wpour le compte d'instruments financiers
    SEPA_381, //381 - Bonification d'intérêts
    SEPA_382, //382 - Paiement de la différence applicable au taux d'un prêt garanti par l'Etat
    SEPA_383, //383 - Paiement ou réinvestissement de la part des intérêts de portefeuilles pour le compte de l'investisseur
    SEPA_384, //384 - Paiement des intérêts commerciaux par le factor à l'entreprise
    SEPA_388, //388 - Paiement (exécution) d'un "swap"
    SEPA_390, //390 - Paiement relatif à une transaction de présentation en bourse, autre attestation spécifiée, retenue sous "autre"
    SEPA_400, //400 - Paiement d'espèces pour la majorité des enveloppes bancaires
    SEPA_403, //403 - Paiement d'espèces d'un distributeur de billets lors de la présentation d'une carte de débit ou de crédit
    SEPA_406, //406 - Paiement d'espèces par une entreprise de vente au détail
    SEPA_410, //410 - Dividende du certificat d'investissement au comptant
    SEPA_411, //411 - Dividende du certificat d'investissement en nature
    SEPA_420, //420 - Paiement relatif à un contrat d'assurance non-vie
    SEPA_424, //424 - Paiement relatif à un contrat d'assurance accident
    SEPA_428, //428 - Paiement relatif à un contrat d'assurance maladie
    SEPA_430, //430 - Paiement de dédommagements relatifs aux biens assurés (assurance non-vie)
    SEPA_434, //434 - Paiement des dédommagements relatifs à la vie
    SEPA_438, //438 - Paiement de l'indemnité d'assurance maladie
    SEPA_442, //442 - Remboursement partiel ou intégral local des frais de voyage
    SEPA_443, //443 - Remboursement international  (transactions voyages) des fonds remis par le débiteur au voyageur qui voyage pour le compte du débiteur
    SEPA_445, //445 - Paiement de frais de mission convertis en règlements locaux aux  résidents permanents, au profit de bénéficiaires généraux payables par virement
    SEPA_446, //446 - Paiement de frais de mission payables à des bénéficiaires non récurrents payables par virement
    SEPA_447, //447 - Paiement de taxes des entreprises sur un contrat de voyage à terre
    SEPA_452, //452 - Paiement au détaillant une indemnité de réapprovisionnement
    SEPA_453, //453 - Paiement des frais d'escompte d'un mandat social
    SEPA_455, //455 - Distribution des coupons encaissés pour le compte du pensionnaire,  si les coupons ont été transférés à sa banque
    SEPA_456, //456 - Distribution des dividendes encaissés pour le compte du pensionnaire,  chaque fois que les dividendes avaient été convertis en espèces
    SEPA_457, //457 - Remboursement au pensionnaire d'effets de commerce remis pour le règlement
    SEPA_460, //460 - Paiement relatif au rachat de parts de l'OPC à un investisseur autre qu'un débiteur
    SEPA_464, //464 - Paiements aux investisseurs autres que les débiteurs des intérêts liés aux espèces faisant partie du capital du fonds
    SEPA_468, //468 - Paiement relatif à des contributions à long terme d'un OPC pour la prochaine période comptable
    SEPA_470, //470 - Paiement des arrérages d'un effet de commerce non réescompté
    SEPA_474, //474 - Changement dans le type de paiement attendu pour la prochaine période comptable d'un montant périodique relatif à un investissement
    SEPA_478, //478 - Paiement d'un investissement complémentaire sur une souscription ponctuelle
    SEPA_497, //497 - Paiement des frais bancaires
    SEPA_498, //498 - Paiement de frais pour des services gérés
    SEPA_520, //520 - Paiement relatif à certaines obligations
    SEPA_524, //524 - Remboursement de frais relatifs à certaines obligations
    SEPA_526, //526 - Crédit provenant du compte de réinvestissement
    SEPA_527, //527 - Transfert du compte rémunéré au compte de cautionnement
    SEPA_528, //528 - Paiement par un compte de réinvestissement à un  débiteur de ses réserves
    SEPA_530, //530 - Paiement de commission à une enchère automatique
    SEPA_534, //534 - Paiement du prix de vente à un vendeur  (change, instruments, évaluation, céréales)
    SEPA_535, //535 - Trésorerie transférée d'un principal au contrevalorisé
    SEPA_536, //536 - Paiement effectué par une plate-forme d'évaluation à un vendeur autre qu'un débiteur, soit au nom du débiteur, soit en son nom propre (instruments, céréales)
    SEPA_537, //537 - Montant estimé de la valeur du quantum d'espèces vendue à une plate-forme d'évaluation
    /**
     * Numeric codes end here. SEPA_999 yields "999", which is still a plain three-character string
     * key.
     */
    SEPA_999, //999 - Divers types de paiements
    /**
     * Codes can also contain letters, e.g. SEPA_A42 gives "A42". The key is compared as text, so
     * case and every character count.
     */
    SEPA_A42, //A42 - Paiement d'une commission par le commercialisateur / redistributeur autre que le débiteur
    SEPA_A43, //A43 - Crédit à l'assureur de la contrevaleur de la commission réduite/amoindrie, payée par le commercialisateur / redistributeur
    SEPA_A46, //A46 - Paiement de commissions au bénéfice du commercialisateur / redistributeur par l'assureur autre que le débiteur (commission regroupée)
    SEPA_A47, //A47 - Paiement de commissions au bénéfice du courtier/demandeur d'assurance par la compagnie d'assurance autre que le débiteur
    SEPA_B42, //B42 - Paiement effectué directement par un courtier / demandeur d'assurance domicilié en France à la compagnie d'assurance débiteur domiciliée hors de France (simultanément à l'encaissement de la prime auprès de l'assuré en France)
    SEPA_B43, //B43 - Paiement du courtier/demandeur d'assurance domicilié en France pour le compte de l'assureur domicilié hors de France (simultanément à l'encaissement de la prime auprès de l'assuré en France)
    SEPA_B46, //B46 - Paiement d'assurance par un courtier /demandeur d'assurance domicilié en France pour le compte d'un assureur domicilié hors de France
    SEPA_B47, //B47 - Paiement d'assurance par un ressortissant domicilié hors de France à son courtier/demandeur d'assurance domicilié en France
    SEPA_E01, //E01 - Paiements relatifs à des quotes-parts pour des opérations referencées
    SEPA_E02, //E02 - Paiements relatifs à des quotes-parts pour des opérations non référencées
    SEPA_E03, //E03 - Paiements relatifs à des commissions
    SEPA_E04, //E04 - Paiements relatifs à des quotes-parts et à des commissions
    SEPA_E05, //E05 - Paiements Stop Loss
    SEPA_E06, //E06 - Paiements relatifs à des corrections et remboursements complémentaires
    SEPA_E07, //E07 - Paiement relatif à des correction et remboursements non référencés
    SEPA_E08, //E08 - Paiements relatifs à des quotes-parts pour une opération restructurée
    SEPA_E09, //E09 - Paiements relatifs à des primes
    SEPA_E10, //E10 - Paiements liés aux demandes de compensation
    SEPA_E11, //E11 - Paiements liés aux remboursements
    SEPA_E12, //E12 - Paiements liés à des ristournes
    SEPA_E13, //E13 - Paiement de comptes de titres au bénéfice des comptes en espèces
    SEPA_E14, //E14 - Paiement de fusion entre un compte en espèces et de titres
    SEPA_E15, //E15 - Règlements liés à une récupération
    /**
     * SEPA_NNN yields the literal key "NNN". It is an ordinary entry that takes part in lookups
     * like any other code.
     */
    SEPA_NNN, //NNN - Code non défini
    /**
     * The semicolon ends the constant list; the fields and constructor below apply to every
     * constant.
     */
    ;

    /**
     * Instance field initialisers run before the constructor body, so CODE_PREFIX is already set
     * when the constructor reads its length. Its length is 5.
     */
    private final String CODE_PREFIX = new String("SEPA_");
    /**
     * Built once per constant in the constructor; getEnumValue hands back this same instance on
     * every call.
     */
    private final CodeMotifEconomique codeMotifEconomique;

    CodeMotifEconomiquesDefault() {
        // Strips the prefix by length, so only the first five characters are dropped. For example,
        // "SEPA_E15".substring(5) is "E15".
        this.codeMotifEconomique = new CodeMotifEconomique(name().substring((CODE_PREFIX.length())));
    }

    @Override
    public CodeMotifEconomique getEnumValue() {
        // Returns the instance created when the enum class was initialised, never a new one.
        return this.codeMotifEconomique;
    }
}
