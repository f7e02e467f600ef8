/*
 * Holds the three GcAttribute values as plain fields with direct accessors and reports them to a
 * TopiaEntityVisitor. accept brackets the property visits between start and end. accept0 reports
 * id, code and text in that order, each with its declared type.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntityVisitor;
import org.nuiton.topia.persistence.TopiaException;
import org.nuiton.topia.persistence.internal.AbstractTopiaEntity;

public abstract class GcAttributeAbstract extends AbstractTopiaEntity implements GcAttribute {

    protected String id;

    /**
     * A primitive int, so code reads 0 until setCode is called and can never be null.
     */
    protected int code;

    protected String text;


    private static final long serialVersionUID = 7017561729650473318L;

    @Override
    public void accept(TopiaEntityVisitor visitor) throws TopiaException {
        // start must come before the property visits and end after them, so the visitor sees one
        // bracketed pass over this entity.
        visitor.start(this);
        accept0(visitor);
        visitor.end(this);
    }

    /**
     * Protected and separate from accept, so a subclass can override it to report more properties
     * while still getting the start and end calls.
     */
    protected void accept0(TopiaEntityVisitor visitor) throws TopiaException {
        visitor.visit(this, PROPERTY_ID, String.class, id);
        // int.class tells the visitor that code is a primitive property, unlike the String-typed
        // id and text.
        visitor.visit(this, PROPERTY_CODE, int.class, code);
        visitor.visit(this, PROPERTY_TEXT, String.class, text);
    }

    @Override
    public void setId(String id) {
        // Setters store the value as given with no check, so null ids and texts are accepted.
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

}

//GcAttributeAbstract
