/*
 * Concrete GcAttribute entity. All its state and behaviour come from GcAttributeAbstract.
 */
package io.rennoria.gc.db.entity;

public class GcAttributeImpl extends GcAttributeAbstract {

    private static final long serialVersionUID = 7161342854415344952L;

} //GcAttributeImpl
