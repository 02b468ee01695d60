/*
 * Holds the row id that every stored model shares: AbstractDao sets it after insert and on load,
 * and getTypedId turns it into an Integer for code that works with int ids.
 */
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

	/**
	 * Any Object is accepted here, but getTypedId handles only Long and String.
	 */
	public void setId(Object id) {
		this.id = id;
	}

    /**
     * The stored id may arrive as a Long or a String. A null id takes the String branch, where
     * parseInt throws NumberFormatException. Any other type throws ClassCastException.
     */
    public Integer getTypedId() {
    	Integer pid = null;
    	if(getId() instanceof Long) {
    		Long id = (Long)getId();
    		// Narrowing keeps only the low 32 bits, so 4294967297L becomes 1.
    		pid = (int)id.longValue();
    	} else {
    		String id = (String)getId();
    		pid = Integer.parseInt(id);
    	}
    	return pid;
    }

}
