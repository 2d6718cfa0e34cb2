/*
 * Plain mutable holder for a chapter's id, title and description strings; BookAdapter renders the
 * title and description of each one as HTML on its own page.
 */
package com.lorvelor.rhymesvideoeng.adapter.DB;

public class Chapter {
    String ID;
    String TITLE;
    String DESC;

    public Chapter(String ID, String TITLE, String DESC) {
        this.ID = ID;
        this.TITLE = TITLE;
        this.DESC = DESC;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getDESC() {
        return DESC;
    }

    public void setDESC(String DESC) {
        this.DESC = DESC;
    }
}
