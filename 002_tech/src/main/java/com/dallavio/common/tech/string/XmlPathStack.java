package com.dallavio.common.tech.string;

import java.util.Stack;

import org.apache.commons.collections.CollectionUtils;

/**
 * Path of XML tag names held in a Stack, bottom element first. toString joins them with '/'.
 */
public class XmlPathStack  {

	private final static String XPATH_SEPARATOR = "/";

	private Stack<String> xmlPathStack;
	private int rootIndex;

	public XmlPathStack(String pXmlPath) {
		xmlPathStack = new Stack<String>();
		rootIndex = 0;
		
		setXmlPathStack(pXmlPath);
	}
	/**
	 * The given stack is used as is, not copied, so later changes to it show here.
	 */
	public XmlPathStack(Stack<String> pStack) {
		xmlPathStack = new Stack<String>();
		rootIndex = 0;
		
		xmlPathStack = pStack;
	}

	public XmlPathStack addLevel(String pXmlTag) {
		xmlPathStack.add(pXmlTag);
		return this;
	}
	
	/**
	 * Copies the elements into a new stack, so the clone changes independently. rootIndex is not
	 * copied and starts at 0.
	 */
	@Override
	public XmlPathStack clone() {
		Stack<String> aClonedXmlPathStack = new Stack<String>();
		for ( String aString : getStack() ) {
			aClonedXmlPathStack.add(aString);
		}
		return new XmlPathStack(aClonedXmlPathStack);
	}
	
	public String popLevel() {
		return xmlPathStack.pop();
	}
	
	/**
	 * Compares the two paths from their tops downward and stops at the shorter one. For example,
	 * "A/B/C" and "B/C" match, and an empty path matches any path.
	 */
	public boolean isTopMatching(XmlPathStack pXmlPathStack) {
		int aMyPathStackIndex = getStack().size()-1;
		int aOtherPathStackIndex = pXmlPathStack.getStack().size()-1;
		
		while ( aMyPathStackIndex >= 0 && aOtherPathStackIndex >= 0 ) {
			if ( !getStack().elementAt(aMyPathStackIndex).equals(pXmlPathStack.getStack().elementAt(aOtherPathStackIndex)) ) {
				return false;
			}
			aMyPathStackIndex--;
			aOtherPathStackIndex--;
		}

		return true;
	}

	public void setRootIndex(String pXmlTag) {
		if ( pXmlTag == null ) {
			rootIndex = 0;
		}
		else {
			for ( int aMyPathStackIndex=getStack().size()-1; aMyPathStackIndex >= 0; aMyPathStackIndex--) {
				if ( getStack().elementAt(aMyPathStackIndex).equals(pXmlTag) ) {
					rootIndex = aMyPathStackIndex;
					return;
				}
			}
			
			rootIndex = getStack().size();
		}
	

	}

	public int getRootIndex() {
		return rootIndex;
	}
	
	/** 
	 *  retourne la liste des éléments de ma sous branche qui ne correspondent pas au sous ensemble de la branche passé en paramètre
	 *  de index d'introspection 
	 *  
	 *  Exemple 
	 *     ma branche : A/B/C/1/D
	 * autre branche : A/B/C/F/G
	 * 
     *      l'algo part de ma branche à l'indice A/B/C/1/D/d_index
     *      il demande le rootIndex de autre branches
	 * 
	 * 
	 * ma branche : de l'index de ma branche jusqu'à la fin de ma branche
	 * ma branche, index racine, ma branche, index racine
	 * 
	 * 
	 * @return
	 */
	public Stack<String> getMyUnmatchingStack(XmlPathStack pXmlPathStack){
		// Skips the common run starting at each path's root index, then returns the rest of this
		// path. Example: with both roots at 0, A/B/C/1/D against A/B/C/F/G gives [1, D].
		int aMyPathStackIndex = this.getRootIndex();
		int aOtherPathStackIndex = pXmlPathStack.getRootIndex();

		Stack<String> aUnmatchingTopStack;
		aUnmatchingTopStack = new Stack<String>();

		while ( aMyPathStackIndex < getStack().size() && aOtherPathStackIndex < pXmlPathStack.getStack().size()
				&& this.getStack().elementAt(aMyPathStackIndex).equals(pXmlPathStack.getStack().elementAt(aOtherPathStackIndex)) ) {
			aMyPathStackIndex++;
			aOtherPathStackIndex++;
		}
		
		while ( aMyPathStackIndex < getStack().size() ) {
			aUnmatchingTopStack.add(getStack().get(aMyPathStackIndex));
			aMyPathStackIndex++;
		}

		return aUnmatchingTopStack;
	}

	public Stack<String> getStack() {
		return xmlPathStack;
	}
	
	/**
	 * Replaces the whole stack; null or empty input gives an empty stack. A leading '/' produces
	 * an empty first element.
	 */
	public void setXmlPathStack(String pXmlPath) {
		xmlPathStack = new Stack<String>();
		if ( pXmlPath != null && pXmlPath.length()>0 ){
			String[] aPathList = pXmlPath.split(XPATH_SEPARATOR);
			
			CollectionUtils.addAll(xmlPathStack, aPathList);
		}
	}
	
	public String getStringXmlPath(){
		return toString();
	}
	
	@Override
	public String toString(){
		StringBuilder aStringBuilder = new StringBuilder();
		int aNbrElement = xmlPathStack.size();
		
		for ( int i=0 ; i < aNbrElement; i++ ) {
			aStringBuilder.append(xmlPathStack.get(i));
			
			if ( i+1 < aNbrElement ) {
				// Ce n'est pas le dernier élément de la structure
				// ajout du séparateur
				aStringBuilder.append( XPATH_SEPARATOR );
			}
		}
		
		return aStringBuilder.toString();
	}
}
