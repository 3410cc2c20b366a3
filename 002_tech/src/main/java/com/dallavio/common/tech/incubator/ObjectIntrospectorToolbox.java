/*
 * Declares an empty public class with no fields or methods.
 */
package com.dallavio.common.tech.incubator;

public class ObjectIntrospectorToolbox {

}
