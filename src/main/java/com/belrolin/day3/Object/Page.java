/*
 * Holds five String values with plain getters and setters; nothing is checked or converted, so any
 * value, including null, is stored and returned unchanged.
 */
package com.belrolin.day3.Object;

public class Page {
    /**
     * These fields are package-private, so classes in the same package can read and write them
     * directly without going through the setters.
     */
    String page_id , page_num, page_txt, page_part_id;


    /**
     * Neither constructor sets this field, so it stays null until setPart_name is called.
     */
    String part_name;

    public Page(String page_id, String page_num, String page_txt, String page_part_id) {
        this.page_id = page_id;
        this.page_num = page_num;
        this.page_txt = page_txt;
        this.page_part_id = page_part_id;
    }

    /**
     * Leaves every field null.
     */
    public Page(){

    }


    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }


    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getPage_num() {
        return page_num;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public String getPage_txt() {
        return page_txt;
    }

    public void setPage_txt(String page_txt) {
        this.page_txt = page_txt;
    }

    public String getPage_part_id() {
        return page_part_id;
    }

    public void setPage_part_id(String page_part_id) {
        this.page_part_id = page_part_id;
    }
}
