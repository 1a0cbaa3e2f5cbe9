/*
 * Stand-in for the framework's sort specification (io.choerodon.mybatis.pagehelper.domain.Sort):
 * an ordered list of (property, direction) pairs, turned into an ORDER BY clause where the Java
 * property names become snake_case column names (optionally qualified by a table alias or mapped
 * to given columns).
 */
package io.choerodon.mybatis.pagehelper.domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Pattern;

public class Sort implements Iterable<Sort.Order> {

    /** Property names and column expressions that may go into ORDER BY (no SQL beyond a name). */
    private static final Pattern SAFE_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?");

    private final List<Order> orders;

    public Sort(List<Order> orders) {
        this.orders = orders == null ? new ArrayList<>() : new ArrayList<>(orders);
    }

    public Sort(Direction direction, String... properties) {
        this.orders = new ArrayList<>();
        for (String property : properties) {
            orders.add(new Order(direction, property));
        }
    }

    @Override
    public Iterator<Order> iterator() {
        return Collections.unmodifiableList(orders).iterator();
    }

    public boolean isEmpty() {
        return orders.isEmpty();
    }

    /**
     * @param alias   table alias put before each column, or null
     * @param columns property name to column expression, taken as is where given
     * @return the ORDER BY list, e.g. "srli.line_num ASC, srli.creation_date DESC"; "" when empty
     */
    public String toOrderBy(String alias, Map<String, String> columns) {
        StringJoiner orderBy = new StringJoiner(", ");
        for (Order order : orders) {
            String column = columns == null ? null : columns.get(order.getProperty());
            if (column == null) {
                column = toColumn(order.getProperty());
                if (alias != null && !alias.isEmpty() && column.indexOf('.') < 0) {
                    column = alias + "." + column;
                }
            }
            if (!SAFE_NAME.matcher(column).matches()) {
                throw new IllegalArgumentException("Invalid sort property: " + order.getProperty());
            }
            orderBy.add(column + " " + order.getDirection().name());
        }
        return orderBy.toString();
    }

    /**
     * camelCase property to snake_case column: "bidActionId" becomes "bid_action_id".
     */
    static String toColumn(String property) {
        StringBuilder column = new StringBuilder();
        for (char c : property.toCharArray()) {
            if (Character.isUpperCase(c)) {
                if (column.length() > 0 && column.charAt(column.length() - 1) != '.') {
                    column.append('_');
                }
                column.append(Character.toLowerCase(c));
            } else {
                column.append(c);
            }
        }
        return column.toString();
    }

    public enum Direction {
        ASC, DESC;

        /**
         * @return the direction named by "asc"/"desc" (any case)
         */
        public static Direction fromString(String value) {
            return Direction.valueOf(value.trim().toUpperCase(Locale.ROOT));
        }
    }

    public static class Order {

        private final Direction direction;
        private final String property;

        public Order(Direction direction, String property) {
            this.direction = direction == null ? Direction.ASC : direction;
            this.property = property;
        }

        public Direction getDirection() {
            return direction;
        }

        public String getProperty() {
            return property;
        }
    }
}
