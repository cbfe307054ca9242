package com.belrolin.day3.Object;

public class Font {

    /**
     * font is a file name under assets/fonts; txt is the sample line shown in that font.
     */
    int font_id;
    String txt, font;

    public Font(int font_id, String txt, String font) {
        this.font_id = font_id;
        this.txt = txt;
        this.font = font;
    }

    public String getTxt() {
        return txt;
    }

    public String getFont() {
        return font;
    }
}
