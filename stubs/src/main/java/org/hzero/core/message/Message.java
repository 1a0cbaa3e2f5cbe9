/*
 * Stand-in for the framework's resolved message: the code asked for and its text.
 */
package org.hzero.core.message;

public class Message {

    private final String code;

    private final String desc;

    public Message(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String code() {
        return code;
    }

    public String desc() {
        return desc;
    }

    @Override
    public String toString() {
        return desc;
    }
}
