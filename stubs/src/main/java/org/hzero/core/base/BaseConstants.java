/*
 * Stand-in for the framework's shared constants: the values the program reads.
 */
package org.hzero.core.base;

public final class BaseConstants {

    /**
     * The platform tenant.
     */
    public static final Long DEFAULT_TENANT_ID = 0L;

    public static final String DEFAULT_LOCALE_STR = "zh_CN";

    /**
     * Path of the body of a ResponseEntity, for annotations that name where a result is to be read.
     */
    public static final String FIELD_BODY = "body";

    private BaseConstants() {
    }

    /**
     * Values of yes/no flags.
     */
    public static final class Flag {

        public static final Integer YES = 1;

        public static final Integer NO = 0;

        private Flag() {
        }
    }

    /**
     * Symbols.
     */
    public static final class Symbol {

        /**
         * Line break.
         */
        public static final String LB = "\n";

        private Symbol() {
        }
    }
}
