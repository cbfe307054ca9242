/*
 * Holds three String values, all set by the only constructor and changeable through the setters;
 * no value is checked.
 */
package com.belrolin.day3.Object;

public class Trans {

    /**
     * These fields are package-private. There is no no-argument constructor, so every instance
     * starts with the three constructor arguments, which may be null.
     */
    String trans_section_id, trans_part_id, trans_page_id;

    public Trans(String trans_section_id, String trans_part_id, String trans_page_id) {
        this.trans_section_id = trans_section_id;
        this.trans_part_id = trans_part_id;
        this.trans_page_id = trans_page_id;
    }

    public String getTrans_section_id() {
        return trans_section_id;
    }

    public void setTrans_section_id(String trans_section_id) {
        this.trans_section_id = trans_section_id;
    }

    public String getTrans_part_id() {
        return trans_part_id;
    }

    public void setTrans_part_id(String trans_part_id) {
        this.trans_part_id = trans_part_id;
    }

    public String getTrans_page_id() {
        return trans_page_id;
    }

    public void setTrans_page_id(String trans_page_id) {
        this.trans_page_id = trans_page_id;
    }
}
