/*
 * Part of the stand-in server for the other services: a small access layer over its in-memory
 * H2 tables. Rows travel as maps whose keys are the camelCase forms of the snake_case columns, so
 * a JSON body can be stored as sent (keys without a column are dropped) and a row can be answered
 * as the callers read it.
 */
package org.elvivan.stub.services.support;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.stereotype.Component;

@Component
public class TableStore {

    private final NamedParameterJdbcTemplate jdbc;

    /**
     * Column name (upper case) to SQL data type, per table (upper case).
     */
    private final Map<String, Map<String, String>> columns = new ConcurrentHashMap<>();

    public TableStore(NamedParameterJdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    /**
     * Runs a query with named parameters and answers its rows with camelCase keys.
     */
    public List<Map<String, Object>> query(String sql, Map<String, ?> params) {
        return jdbc.queryForList(sql, params).stream().map(TableStore::camelRow).collect(Collectors.toList());
    }

    /**
     * The first row of the query, or null when it has none.
     */
    public Map<String, Object> one(String sql, Map<String, ?> params) {
        List<Map<String, Object>> rows = query(sql, params);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count(String sql, Map<String, ?> params) {
        Long value = jdbc.queryForObject(sql, params, Long.class);
        return value == null ? 0L : value;
    }

    public int execute(String sql, Map<String, ?> params) {
        return jdbc.update(sql, params);
    }

    /**
     * Inserts the values that have a column in the table and answers the generated key of idColumn.
     */
    public long insert(String table, String idColumn, Map<String, ?> values) {
        Map<String, Object> row = columnValues(table, values);
        String sql = "INSERT INTO " + table + " (" + String.join(", ", row.keySet()) + ") VALUES ("
                + row.keySet().stream().map(c -> ":" + c).collect(Collectors.joining(", ")) + ")";
        GeneratedKeyHolder keyHolder = new GeneratedKeyHolder();
        jdbc.update(sql, new MapSqlParameterSource(row), keyHolder, new String[]{idColumn.toUpperCase(Locale.ROOT)});
        Number key = keyHolder.getKey();
        return key == null ? 0L : key.longValue();
    }

    /**
     * Updates the columns named by the values (those the table has) on the row with the given id.
     */
    public int update(String table, String idColumn, Object id, Map<String, ?> values) {
        Map<String, Object> row = columnValues(table, values);
        row.remove(idColumn.toUpperCase(Locale.ROOT));
        if (row.isEmpty()) {
            return 0;
        }
        String sql = "UPDATE " + table + " SET " + row.keySet().stream().map(c -> c + " = :" + c).collect(Collectors.joining(", "))
                + " WHERE " + idColumn + " = :stubRowId";
        row.put("stubRowId", id);
        return jdbc.update(sql, row);
    }

    private Map<String, Object> columnValues(String table, Map<String, ?> values) {
        Map<String, String> known = columnsOf(table);
        Map<String, Object> row = new LinkedHashMap<>();
        values.forEach((key, value) -> {
            String column = snake(key);
            String type = known.get(column);
            if (type != null) {
                row.put(column, convert(value, type));
            }
        });
        return row;
    }

    private Map<String, String> columnsOf(String table) {
        return columns.computeIfAbsent(table.toUpperCase(Locale.ROOT), name -> {
            Map<String, String> types = new HashMap<>();
            jdbc.queryForList("SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = :name",
                    Collections.singletonMap("name", name))
                    .forEach(r -> types.put(String.valueOf(r.get("COLUMN_NAME")), String.valueOf(r.get("DATA_TYPE"))));
            return types;
        });
    }

    /**
     * JSON numbers sent for date columns are epoch milliseconds; booleans stored in number columns are 1/0.
     */
    private static Object convert(Object value, String type) {
        if (value instanceof Number && (type.startsWith("TIMESTAMP") || "DATE".equals(type))) {
            return new Timestamp(((Number) value).longValue());
        }
        if (value instanceof Boolean && !type.startsWith("BOOLEAN")) {
            return Boolean.TRUE.equals(value) ? 1 : 0;
        }
        if (value instanceof Map || value instanceof Collection) {
            return String.valueOf(value);
        }
        return value;
    }

    public static Map<String, Object> camelRow(Map<String, Object> row) {
        Map<String, Object> result = new LinkedHashMap<>();
        row.forEach((key, value) -> result.put(camel(key), value));
        return result;
    }

    /**
     * itemCode -> ITEM_CODE
     */
    public static String snake(String camel) {
        StringBuilder sb = new StringBuilder();
        for (char ch : camel.toCharArray()) {
            if (Character.isUpperCase(ch) && sb.length() > 0) {
                sb.append('_');
            }
            sb.append(Character.toUpperCase(ch));
        }
        return sb.toString();
    }

    /**
     * ITEM_CODE -> itemCode
     */
    public static String camel(String column) {
        StringBuilder sb = new StringBuilder();
        boolean upper = false;
        for (char ch : column.toLowerCase(Locale.ROOT).toCharArray()) {
            if (ch == '_') {
                upper = true;
            } else {
                sb.append(upper ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }
        return sb.toString();
    }

    /**
     * Builds a parameter map from alternating names and values.
     */
    public static Map<String, Object> params(Object... nameValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            params.put(String.valueOf(nameValues[i]), nameValues[i + 1]);
        }
        return params;
    }

    /**
     * Reads a Long from a JSON value that may be a number or numeric text; null when absent.
     */
    public static Long asLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String && !((String) value).trim().isEmpty()) {
            return Long.valueOf(((String) value).trim());
        }
        return null;
    }

    /**
     * The first key of the map that holds a value, read as a Long.
     */
    public static Long firstLong(Map<?, ?> map, String... keys) {
        for (String key : keys) {
            Long value = asLong(map.get(key));
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public static <T> List<T> nonNull(Collection<T> values) {
        List<T> result = new ArrayList<>();
        if (values != null) {
            values.stream().filter(Objects::nonNull).forEach(result::add);
        }
        return result;
    }
}
