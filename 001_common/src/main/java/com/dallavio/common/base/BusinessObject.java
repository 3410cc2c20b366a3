package com.dallavio.common.base;

import java.io.Serializable;

/**
 * Base of the business objects: a serializable object carrying a persistent identifier.
 *
 * @param <TypeId> type of the identifier
 */
public class BusinessObject<TypeId extends Serializable> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** persistent identifier, null while the object is not stored */
	private TypeId id;

	public BusinessObject() {
	}

	public TypeId getId() {
		return id;
	}

	public void setId(TypeId pId) {
		id = pId;
	}
}
