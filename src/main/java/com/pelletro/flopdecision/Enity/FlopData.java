/*
 * Entity for the FLOP_DATA table: one template with a title, a time text, a type text and its
 * option list, which FlopDataDao writes and reads through MovieCastsConvert as one text column.
 */
package com.pelletro.flopdecision.Enity;

import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.util.List;

/**
 * A saved template: its title, the time it was saved, its kind and its options.
 */
@Entity
public class FlopData {
    /**
     * Null until the row is inserted, when FlopDataDao sets it to the new row id; a non-null id
     * makes insertOrReplace replace that row instead of adding one.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String time;
    private String type;
    /**
     * Stored as one TEXT column; a null list is left unbound, so it is stored as NULL and read
     * back as null, not as an empty list.
     */
    @Convert(converter = MovieCastsConvert.class, columnType = String.class)
    private List<String> data01;

    public FlopData(Long id, String title, String time, String type, List<String> data01) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.type = type;
        this.data01 = data01;
    }

    public FlopData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getData01() {
        return this.data01;
    }

    public void setData01(List<String> data01) {
        this.data01 = data01;
    }
}
