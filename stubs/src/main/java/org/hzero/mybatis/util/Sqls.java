/*
 * Stand-in for the framework's criteria builder (org.hzero.mybatis.util.Sqls): a group of
 * conditions on entity properties joined by AND, handed on to tk.mybatis's Example.Criteria when
 * the Condition is built (property names are mapped to columns there; null values are skipped as
 * tk.mybatis does).
 */
package org.hzero.mybatis.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import tk.mybatis.mapper.entity.Example;

public class Sqls {

    private final List<Consumer<Example.Criteria>> criterions = new ArrayList<>();

    protected Sqls() {
    }

    public static Sqls custom() {
        return new Sqls();
    }

    public Sqls andEqualTo(String property, Object value) {
        criterions.add(criteria -> criteria.andEqualTo(property, value));
        return this;
    }

    public Sqls andNotEqualTo(String property, Object value) {
        criterions.add(criteria -> criteria.andNotEqualTo(property, value));
        return this;
    }

    /**
     * @param optional true: no condition at all when the value is null
     */
    public Sqls andNotEqualTo(String property, Object value, boolean optional) {
        if (optional && value == null) {
            return this;
        }
        return andNotEqualTo(property, value);
    }

    public Sqls andIn(String property, Iterable<?> values) {
        criterions.add(criteria -> criteria.andIn(property, values));
        return this;
    }

    public Sqls andNotIn(String property, Iterable<?> values) {
        criterions.add(criteria -> criteria.andNotIn(property, values));
        return this;
    }

    public Sqls andIsNull(String property) {
        criterions.add(criteria -> criteria.andIsNull(property));
        return this;
    }

    public Sqls andIsNotNull(String property) {
        criterions.add(criteria -> criteria.andIsNotNull(property));
        return this;
    }

    /**
     * Adds this group's conditions to a tk.mybatis criteria.
     */
    public void applyTo(Example.Criteria criteria) {
        criterions.forEach(criterion -> criterion.accept(criteria));
    }
}
