/*
 * Stand-in for the framework's update statements of BaseMapper, written as a tk.mybatis provider:
 * UPDATE ... SET ... WHERE <key> built from the entity's tk.mybatis column mapping, where
 * - created_by and creation_date are never written by an update;
 * - object_version_number, when the record carries a value, is checked in the WHERE clause and
 *   incremented by 1 in the same statement (optimistic lock; AuditInterceptor reports 0 rows).
 */
package io.choerodon.mybatis.common.provider;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.ibatis.mapping.MappedStatement;

import tk.mybatis.mapper.entity.EntityColumn;
import tk.mybatis.mapper.mapperhelper.EntityHelper;
import tk.mybatis.mapper.mapperhelper.MapperHelper;
import tk.mybatis.mapper.mapperhelper.MapperTemplate;
import tk.mybatis.mapper.mapperhelper.SqlHelper;

/**
 * Builds the update script of each mapper method. ALL writes every updatable non-key column.
 * SELECTIVE writes only non-null properties. OPTIONAL writes only the properties named in
 * optionalFields plus the last-update audit columns, read from the record parameter.
 */
public class AuditUpdateProvider extends MapperTemplate {

    /** Parameter names of updateOptional. */
    public static final String RECORD = "record";
    public static final String OPTIONAL_FIELDS = "optionalFields";

    public static final String VERSION_PROPERTY = "objectVersionNumber";
    private static final Set<String> CREATION_PROPERTIES = new HashSet<>(Arrays.asList("createdBy", "creationDate"));
    private static final Set<String> UPDATE_AUDIT_PROPERTIES = new HashSet<>(Arrays.asList("lastUpdatedBy", "lastUpdateDate"));

    private enum Mode { ALL, SELECTIVE, OPTIONAL }

    public AuditUpdateProvider(Class<?> mapperClass, MapperHelper mapperHelper) {
        super(mapperClass, mapperHelper);
    }

    public String updateByPrimaryKey(MappedStatement ms) {
        return update(ms, Mode.ALL);
    }

    public String updateByPrimaryKeySelective(MappedStatement ms) {
        return update(ms, Mode.SELECTIVE);
    }

    public String updateOptional(MappedStatement ms) {
        return update(ms, Mode.OPTIONAL);
    }

    /**
     * Called from the statement of updateOptional: is the property among the fields to update?
     */
    public static boolean isOptional(Collection<?> optionalFields, String property) {
        return optionalFields != null && optionalFields.contains(property);
    }

    private String update(MappedStatement ms, Mode mode) {
        Class<?> entityClass = getEntityClass(ms);
        String entityName = mode == Mode.OPTIONAL ? RECORD : null;
        String prefix = entityName == null ? "" : entityName + ".";
        EntityColumn versionColumn = null;
        StringBuilder sql = new StringBuilder(SqlHelper.updateTable(entityClass, tableName(entityClass)));
        sql.append("<set>");
        for (EntityColumn column : EntityHelper.getColumns(entityClass)) {
            String property = column.getProperty();
            if (column.isId() || !column.isUpdatable() || CREATION_PROPERTIES.contains(property)) {
                continue;
            }
            if (VERSION_PROPERTY.equals(property)) {
                versionColumn = column;
                sql.append("<if test=\"").append(prefix).append(property).append(" != null\">")
                        .append(column.getColumn()).append(" = ").append(column.getColumn()).append(" + 1,</if>");
                continue;
            }
            String assignment = column.getColumnEqualsHolder(entityName) + ",";
            if (mode == Mode.SELECTIVE) {
                sql.append("<if test=\"").append(prefix).append(property).append(" != null\">")
                        .append(assignment).append("</if>");
            } else if (mode == Mode.OPTIONAL && !UPDATE_AUDIT_PROPERTIES.contains(property)) {
                sql.append("<if test=\"@").append(AuditUpdateProvider.class.getName()).append("@isOptional(")
                        .append(OPTIONAL_FIELDS).append(", '").append(property).append("')\">")
                        .append(assignment).append("</if>");
            } else {
                sql.append(assignment);
            }
        }
        sql.append("</set>");
        sql.append("<where>");
        for (EntityColumn column : EntityHelper.getPKColumns(entityClass)) {
            sql.append(" AND ").append(column.getColumnEqualsHolder(entityName));
        }
        // The version check joins the WHERE only when the record's version is non-null, so a stale
        // version, e.g. 3 against a row at 4, matches no row.
        if (versionColumn != null) {
            sql.append("<if test=\"").append(prefix).append(VERSION_PROPERTY).append(" != null\">")
                    .append(" AND ").append(versionColumn.getColumnEqualsHolder(entityName)).append("</if>");
        }
        sql.append("</where>");
        return sql.toString();
    }
}
