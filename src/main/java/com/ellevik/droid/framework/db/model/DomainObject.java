package com.ellevik.droid.framework.db.model;

/**
 * Base of every stored model. The id is the row's _id: a Long once saved or loaded through a DAO,
 * a String when set from text, and null while the object is not stored yet.
 */
public abstract class DomainObject {

	private Object id;

	public DomainObject() {
		super();
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

}
