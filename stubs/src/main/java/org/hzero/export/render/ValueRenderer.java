/*
 * Stand-in for the export framework's cell renderer: turns a field value into the value written.
 */
package org.hzero.export.render;

public interface ValueRenderer {

    Object render(Object dataFieldValue, Object rowData);
}
