package com.dallavio.common.utils.parser.bankfile;

/**
 * Niveau de parsing d'un fichier bancaire.
 */
public enum ParsingLevel {
	
	/**
	 * {@link IBankFile} = données brutes, aucun parsing
	 */
	RAW_DATA_LEVEL {
		// The levels are cumulative and declared from shallowest to deepest. Parsing orders
		// implies parsing the file, and parsing operations implies both. ordinal() and compareTo
		// therefore rank levels by depth.
		@Override
		public boolean isParseFile() {
			return false;
		}
		@Override
		public boolean isParseOrder() {
			return false;
		}
		@Override
		public boolean isParseOperation() {
			return false;
		}
	}, 
	
	/**
	 * {@link IBankFileParsed} = parsing uniquement du file
	 */
	FILE_LEVEL {
		@Override
		public boolean isParseFile() {
			return true;
		}
		@Override
		public boolean isParseOrder() {
			return false;
		}
		@Override
		public boolean isParseOperation() {
			return false;
		}
	}, 
	
	/**
	 * {@link IBankFileParsed} = parsing du file et des orders
	 */
	ORDER_LEVEL {
		@Override
		public boolean isParseFile() {
			return true;
		}
		@Override
		public boolean isParseOrder() {
			return true;
		}
		@Override
		public boolean isParseOperation() {
			return false;
		}
	}, 
	
	/**
	 * {@link IBankFileParsed} = parsing du file, des orders et des operations
	 */
	OPERATION_LEVEL_ALL {
		// This is the only level with all three flags true, and the only one that parses
		// operations.
		@Override
		public boolean isParseFile() {
			return true;
		}
		@Override
		public boolean isParseOrder() {
			return true;
		}
		@Override
		public boolean isParseOperation() {
			return true;
		}
	};
	
	/**
	 * @return <code>true</code> si le parsing du file est effectif
	 */
	public abstract boolean isParseFile();
	
	/**
	 * @return <code>true</code> si le parsing des orders est effectif
	 */
	public abstract boolean isParseOrder();
	
	/**
	 * @return <code>true</code> si le parsing des opérations est effectif
	 */
	public abstract boolean isParseOperation();
	
}
