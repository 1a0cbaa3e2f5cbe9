/*
 * One variable (name and value) of a workflow start request.
 */
package org.elvivan.source.share.domain.vo;

public class VariablesBeanDTO {

    private String name;

    private Object value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

}
