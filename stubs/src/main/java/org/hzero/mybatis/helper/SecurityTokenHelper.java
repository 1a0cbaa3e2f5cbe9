/*
 * Stand-in for the framework's data token check (org.hzero.mybatis.helper.SecurityTokenHelper). The
 * stand-in issues no tokens for the rows it reads, so there is nothing to compare and every object
 * (or collection of objects) is accepted.
 */
package org.hzero.mybatis.helper;

public final class SecurityTokenHelper {

    private SecurityTokenHelper() {
    }

    /**
     * Checks the token of an object, or of each object of a collection, before it is written.
     */
    public static void validToken(Object object) {
        // accepted: no token was issued
    }

    /**
     * Same as {@link #validToken(Object)}, for collections that also hold objects still to be inserted.
     */
    public static void validTokenIgnoreInsert(Object object) {
        // accepted: no token was issued
    }
}
