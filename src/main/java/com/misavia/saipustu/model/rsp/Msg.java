/*
 * Holds one message: its id, a type code, and a content string whose meaning depends on that code.
 */
package com.misavia.saipustu.model.rsp;

/**
 * Message; in_type "02" is a link, "03" markdown, in_content the target or text.
 */
public class Msg {
    private String id;
    /**
     * A code other than "02" or "03", or a null code, matches neither case.
     */
    private String in_type;
    private String in_content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIn_type() {
        return in_type;
    }

    public void setIn_type(String in_type) {
        this.in_type = in_type;
    }

    public String getIn_content() {
        return in_content;
    }

    public void setIn_content(String in_content) {
        this.in_content = in_content;
    }
}
