/*
 * Persistent attribute record with a String id, an int code and a String text. The PROPERTY_
 * constants hold the names under which GcAttributeAbstract reports these values to a visitor.
 */
package io.rennoria.gc.db.entity;

import org.nuiton.topia.persistence.TopiaEntity;

public interface GcAttribute extends TopiaEntity {

    String PROPERTY_ID = "id";
    
    String PROPERTY_CODE = "code";
    
    String PROPERTY_TEXT = "text";

    void setId(String id);

    String getId();

    void setCode(int code);

    int getCode();

    void setText(String text);

    String getText();

}
