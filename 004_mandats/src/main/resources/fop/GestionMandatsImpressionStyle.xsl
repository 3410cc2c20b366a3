<?xml version="1.0" encoding="UTF-8"?>
<!-- Mise en page (XSL-FO pour FOP) du formulaire de mandat de prélèvement SEPA, à partir du XML de MandatPdfDTO -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">

    <xsl:param name="versionParam"/>

    <xsl:template match="/Mandat">
        <fo:root font-family="Helvetica" font-size="9pt">
            <fo:layout-master-set>
                <fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="1.5cm">
                    <fo:region-body/>
                </fo:simple-page-master>
            </fo:layout-master-set>
            <fo:page-sequence master-reference="A4">
                <fo:flow flow-name="xsl-region-body">
                    <fo:block font-size="14pt" font-weight="bold" text-align="center" space-after="4mm">
                        <xsl:choose>
                            <xsl:when test="Nature = 'B2B'">Mandat de prélèvement SEPA interentreprises</xsl:when>
                            <xsl:otherwise>Mandat de prélèvement SEPA</xsl:otherwise>
                        </xsl:choose>
                    </fo:block>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Référence unique du mandat (RUM)</xsl:with-param>
                        <xsl:with-param name="valeur" select="Rum"/>
                    </xsl:call-template>
                    <fo:block space-before="3mm" space-after="3mm" text-align="justify">
                        <xsl:value-of select="PremierTextMentionLegal"/>
                        <xsl:text> </xsl:text>
                        <xsl:value-of select="DeuxiemeTextMentionLegal"/>
                    </fo:block>

                    <fo:block font-weight="bold" space-before="3mm" border-bottom="0.5pt solid black">Créancier</fo:block>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Nom</xsl:with-param>
                        <xsl:with-param name="valeur" select="NomCreancier"/>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Identifiant créancier SEPA (ICS)</xsl:with-param>
                        <xsl:with-param name="valeur" select="Ics"/>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Adresse</xsl:with-param>
                        <xsl:with-param name="valeur" select="AdresseCreancier"/>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Code postal et ville</xsl:with-param>
                        <xsl:with-param name="valeur" select="concat(CodePostalCreancier, ' ', VilleCreancier)"/>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Pays</xsl:with-param>
                        <xsl:with-param name="valeur" select="PaysCreancier"/>
                    </xsl:call-template>

                    <fo:block font-weight="bold" space-before="3mm" border-bottom="0.5pt solid black">Débiteur</fo:block>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Nom</xsl:with-param>
                        <xsl:with-param name="valeur" select="NomDebiteur"/>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Adresse</xsl:with-param>
                        <xsl:with-param name="valeur" select="AdresseDebiteur"/>
                    </xsl:call-template>
                    <xsl:choose>
                        <xsl:when test="AddrDebiteurFromInfoCompl = 'true'">
                            <xsl:call-template name="ligne">
                                <xsl:with-param name="libelle">Code postal et ville</xsl:with-param>
                                <xsl:with-param name="valeur" select="concat(CodePostalDebiteur, ' ', VilleDebiteur)"/>
                            </xsl:call-template>
                        </xsl:when>
                        <xsl:otherwise>
                            <xsl:call-template name="ligne">
                                <xsl:with-param name="libelle">Complément d'adresse</xsl:with-param>
                                <xsl:with-param name="valeur" select="CodePostalDebiteur"/>
                            </xsl:call-template>
                        </xsl:otherwise>
                    </xsl:choose>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Pays</xsl:with-param>
                        <xsl:with-param name="valeur" select="PaysDebiteur"/>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">IBAN</xsl:with-param>
                        <xsl:with-param name="valeur" select="CompteDebiteur"/>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">BIC</xsl:with-param>
                        <xsl:with-param name="valeur" select="BicDebiteur"/>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Identifiant du débiteur</xsl:with-param>
                        <xsl:with-param name="valeur" select="IdentifiantDebiteur"/>
                    </xsl:call-template>

                    <fo:block font-weight="bold" space-before="3mm" border-bottom="0.5pt solid black">Paiement</fo:block>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Type de paiement</xsl:with-param>
                        <xsl:with-param name="valeur">
                            <xsl:choose>
                                <xsl:when test="Type = 'RCUR'">Paiement récurrent / répétitif</xsl:when>
                                <xsl:when test="Type = 'OOFF'">Paiement ponctuel</xsl:when>
                                <xsl:otherwise>Non défini</xsl:otherwise>
                            </xsl:choose>
                        </xsl:with-param>
                    </xsl:call-template>
                    <xsl:call-template name="ligne">
                        <xsl:with-param name="libelle">Signé le</xsl:with-param>
                        <xsl:with-param name="valeur" select="DateSignature"/>
                    </xsl:call-template>
                    <fo:block space-before="8mm">Signature :</fo:block>
                    <fo:block-container border="0.5pt solid black" height="25mm" space-before="2mm" space-after="6mm"><fo:block/></fo:block-container>
                    <fo:block font-size="7pt" text-align="justify">Note : vos droits concernant le présent mandat sont expliqués dans un document que vous pouvez obtenir auprès de votre banque.</fo:block>
                    <fo:block font-size="6pt" text-align="right" space-before="2mm">Version <xsl:value-of select="$versionParam"/></fo:block>
                </fo:flow>
            </fo:page-sequence>
        </fo:root>
    </xsl:template>

    <!-- une ligne « libellé : valeur » du formulaire -->
    <xsl:template name="ligne">
        <xsl:param name="libelle"/>
        <xsl:param name="valeur"/>
        <fo:block space-before="1mm">
            <fo:inline font-weight="bold"><xsl:value-of select="$libelle"/> : </fo:inline>
            <xsl:value-of select="$valeur"/>
        </fo:block>
    </xsl:template>
</xsl:stylesheet>
