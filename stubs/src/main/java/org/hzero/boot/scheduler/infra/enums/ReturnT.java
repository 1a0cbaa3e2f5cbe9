/*
 * Stand-in for the scheduler's job result: a code and a message.
 */
package org.hzero.boot.scheduler.infra.enums;

public class ReturnT {

    public static final ReturnT SUCCESS = new ReturnT(200, "success");
    public static final ReturnT FAILURE = new ReturnT(500, "failure");

    private final int code;
    private final String msg;

    public ReturnT(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
