/*
 * Holds the title and body of a dialog notice plus up to two buttons.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Notice shown in a dialog; a button shows only when its target is set.
 */
public class NewAlert {
    private String title;
    private String content;
    /**
     * btn1 and btn2 are null unless set, so code that shows them must treat a missing button the
     * same way as a button with no target.
     */
    private Btn btn1;
    private Btn btn2;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Btn getBtn1() {
        return btn1;
    }

    public void setBtn1(Btn btn1) {
        this.btn1 = btn1;
    }

    public Btn getBtn2() {
        return btn2;
    }

    public void setBtn2(Btn btn2) {
        this.btn2 = btn2;
    }
}
