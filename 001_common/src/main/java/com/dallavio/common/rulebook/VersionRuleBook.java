/*
 * Lists SDD rulebook versions; getCodeVersionRuleBook returns the constant name, such as
 * VERSION_SDD_RULE_BOOK_V9, while getCleLibelleVersionRuleBook returns the string given to the
 * constructor.
 */
package com.dallavio.common.rulebook;

/**
 * Versions des regles sdd.
 */
public enum VersionRuleBook {
    VERSION_SDD_RULE_BOOK_V9("common.sdd.version.rule.book.v9"),
    VERSION_SDD_RULE_BOOK_V8("common.sdd.version.rule.book.v8");

    public String getCodeVersionRuleBook() {
        return name();
    }

    public String getCleLibelleVersionRuleBook() {
        return cleLibelle;
    }

    VersionRuleBook(String pCleLibelle) {
        cleLibelle = pCleLibelle;
    }

    private String cleLibelle;
}
