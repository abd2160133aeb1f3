/*
 * Entity for the FLOP_DATA02 table: an auto-numbered id and one text value, mapped by
 * FlopData02Dao.
 */
package com.pelletro.flopdecision.Enity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One option row of the template being edited.
 */
@Entity
public class FlopData02 {
    /**
     * Null before insert; the application's deleteById(Long) removes a row by this key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String value;

    public FlopData02(Long id, String value) {
        this.id = id;
        this.value = value;
    }

    public FlopData02() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
