/*
 * Stand-in for the maker's shared constants (org.elvivan.boot.common): only the flag values the
 * code reads.
 */
package org.elvivan.boot.common;

public final class BaseConstants {

    private BaseConstants() {
    }

    /**
     * Integer yes/no flags as stored in the *_flag columns.
     */
    public static final class Flag {

        public static final Integer YES = 1;

        private Flag() {
        }
    }
}
