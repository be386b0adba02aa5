/*
 * Plain serializable data for one entry, read and written only through getters and setters. It
 * holds an int id, tblname, name, en_name, des, light_ico and dark_ico strings, and a verse count.
 * Each string field starts empty and each int starts at 0, so getters never return null unless a
 * setter stored null.
 */
package com.raldeza.joz30.Entities;

import java.io.Serializable;

/**
 * Implements Serializable, so adding a field of a non-serializable type would make serializing an
 * instance fail.
 */
public class Doa implements Serializable {

    private int id = 0;
    private String tblname = "";
    private String name = "";
    private String en_name = "";
    private String des = "";
    private String light_ico = "";
    private String dark_ico = "";
    private int count_verses = 0;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setTblname(String tblname) {
        this.tblname = tblname;
    }

    public String getTblname() {
        return this.tblname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public String getEn_name() {
        return this.en_name;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDes() {
        return this.des;
    }

    public void setLight_ico(String light_ico) {
        this.light_ico = light_ico;
    }

    public String getLight_ico() {
        return this.light_ico;
    }

    public void setDark_ico(String dark_ico) {
        this.dark_ico = dark_ico;
    }

    public String getDark_ico() {
        return this.dark_ico;
    }

    public void setCount_verses(int count_verses) {
        this.count_verses = count_verses;
    }

    public int getCount_verses() {
        return this.count_verses;
    }

}
