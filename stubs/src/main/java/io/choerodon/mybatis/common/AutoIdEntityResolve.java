/*
 * Stand-in for the framework's entity mapping of generated keys: the project's entities mark their
 * key with a bare @GeneratedValue (auto-increment column), which tk.mybatis's default resolver
 * refuses. This resolver maps it to JDBC generated keys; every other form is left to tk.mybatis.
 * Installed by io.choerodon.mybatis.autoconfigure.MybatisStandInAutoConfiguration.
 */
package io.choerodon.mybatis.common;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.entity.EntityTable;
import tk.mybatis.mapper.mapperhelper.resolve.DefaultEntityResolve;

public class AutoIdEntityResolve extends DefaultEntityResolve {

    @Override
    protected void processGeneratedValue(EntityTable entityTable, EntityColumn entityColumn, GeneratedValue generatedValue) {
        if (generatedValue.strategy() == GenerationType.AUTO && "".equals(generatedValue.generator())) {
            entityColumn.setIdentity(true);
            entityColumn.setGenerator("JDBC");
            entityTable.setKeyProperties(entityColumn.getProperty());
            entityTable.setKeyColumns(entityColumn.getColumn());
            return;
        }
        super.processGeneratedValue(entityTable, entityColumn, generatedValue);
    }
}
