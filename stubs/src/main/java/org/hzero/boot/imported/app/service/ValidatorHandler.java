/*
 * Stand-in for the import service's row validator: the stand-in host sets the import's arguments and
 * the row (context) and calls validate with the row's JSON text; errors go to context.addErrorMsg.
 */
package org.hzero.boot.imported.app.service;

import java.util.Collections;
import java.util.Map;

import org.hzero.boot.imported.domain.entity.ImportData;

public abstract class ValidatorHandler {

    protected ImportData context;

    private Map<String, Object> args = Collections.emptyMap();

    /**
     * @param data the row, one JSON object
     * @return whether the row is valid
     */
    public boolean validate(String data) {
        return true;
    }

    public ImportData getContext() {
        return context;
    }

    public void setContext(ImportData context) {
        this.context = context;
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    public void setArgs(Map<String, Object> args) {
        this.args = args;
    }
}
