/*
 * Stand-in for the framework's query condition (org.hzero.mybatis.domian.Condition): a tk.mybatis
 * Example (so BaseMapper.selectByExample/selectByCondition take it) built with
 * Condition.builder(Entity.class).where(Sqls...).andWhere(Sqls...).orderBy("property").build().
 */
package org.hzero.mybatis.domian;

import java.util.ArrayList;
import java.util.List;

import org.hzero.mybatis.util.Sqls;

import tk.mybatis.mapper.entity.Example;

/**
 * Collects the where and andWhere Sqls groups and ascending order properties, then build copies
 * them onto a new Condition.
 */
public class Condition extends Example {

    public Condition(Class<?> entityClass) {
        super(entityClass);
    }

    public static Builder builder(Class<?> entityClass) {
        return new Builder(entityClass);
    }

    public static class Builder extends Example.Builder {

        private final Class<?> entityClass;
        private final List<Sqls> andGroups = new ArrayList<>();
        private final List<String> orderByProperties = new ArrayList<>();

        public Builder(Class<?> entityClass) {
            super(entityClass);
            this.entityClass = entityClass;
        }

        /**
         * Conditions of the WHERE clause; further groups (andWhere) are joined with AND.
         */
        public Builder where(Sqls sqls) {
            andGroups.add(sqls);
            return this;
        }

        public Builder andWhere(Sqls sqls) {
            andGroups.add(sqls);
            return this;
        }

        /**
         * Orders ascending by the given properties, in turn.
         */
        @Override
        public Builder orderBy(String... properties) {
            for (String property : properties) {
                orderByProperties.add(property);
            }
            return this;
        }

        /**
         * Only Sqls groups and orderBy reach the result; other inherited builder settings such as
         * distinct or orderByDesc are dropped, unlike tk.mybatis, whose build applies them.
         */
        @Override
        public Condition build() {
            Condition condition = new Condition(entityClass);
            for (Sqls sqls : andGroups) {
                sqls.applyTo(condition.and());
            }
            for (String property : orderByProperties) {
                condition.orderBy(property).asc();
            }
            return condition;
        }
    }
}
