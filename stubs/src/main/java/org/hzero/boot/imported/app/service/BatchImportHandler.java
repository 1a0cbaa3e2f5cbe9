/*
 * Stand-in for the import service's batch handler: the stand-in host sets the import's arguments and
 * hands it the valid rows (JSON text each), getSize() rows at a time.
 */
package org.hzero.boot.imported.app.service;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class BatchImportHandler {

    private Map<String, Object> args = Collections.emptyMap();

    /**
     * @param data rows, one JSON object each
     * @return whether the rows were imported
     */
    public abstract Boolean doImport(List<String> data);

    /**
     * Rows per doImport call.
     */
    public int getSize() {
        return 500;
    }

    public Map<String, Object> getArgs() {
        return args;
    }

    public void setArgs(Map<String, Object> args) {
        this.args = args;
    }
}
