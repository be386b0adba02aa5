/*
 * Plain serializable holder for one verse record: an id, ar, fa and en strings, an int start and a
 * sound string, all accessed through getters and setters.
 */
package com.raldeza.joz30.Entities;

import java.io.Serializable;

public class Verse implements Serializable {

    private int id;
    private String ar;
    private String fa;
    private String en;
    private int start;
    private String sound;

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return this.id;
    }

    public void setAr(String ar) {
        this.ar = ar;
    }
    public String getAr() {
        return this.ar;
    }

    public void setFa(String fa) {
        this.fa = fa;
    }
    public String getFa() {
        return this.fa;
    }

    public void setEn(String en) {
        this.en = en;
    }
    public String getEn() {
        return this.en;
    }

    public void setStart(int start) {
        this.start = start;
    }
    public int getStart() {
        return this.start;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
    public String getSound() {
        return this.sound;
    }

    /**
     * Sets every string to empty and both ints to 0, so a fresh Verse returns no null until a
     * setter stores one.
     */
    public Verse() {
        this.id = 0;
        this.ar = "";
        this.fa = "";
        this.en = "";
        this.start = 0;
        this.sound = "";
    }

}
