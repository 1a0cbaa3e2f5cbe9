/*
 * Stand-in for the framework's business refusal: a RuntimeException carrying a message code and the
 * parameters of that message. Its message is the code itself; CommonExceptionHandler turns it into
 * the program's refusal answer.
 */
package io.choerodon.core.exception;

public class CommonException extends RuntimeException {

    private final String code;

    private final transient Object[] parameters;

    public CommonException(String code, Object... parameters) {
        super(code);
        this.code = code;
        this.parameters = parameters == null ? new Object[0] : parameters;
    }

    public String getCode() {
        return code;
    }

    public Object[] getParameters() {
        return parameters;
    }
}
