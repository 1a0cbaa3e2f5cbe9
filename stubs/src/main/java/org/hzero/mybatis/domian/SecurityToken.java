/*
 * Stand-in for the framework's data token contract (org.hzero.mybatis.domian.SecurityToken): an
 * object that carries a token (_token) issued for the row it was read from, and names the entity
 * class the token belongs to.
 */
package org.hzero.mybatis.domian;

public interface SecurityToken {

    String get_token();

    void set_token(String token);

    /**
     * @return the entity class whose rows the token is issued for; by default the object's own class
     */
    default Class<? extends SecurityToken> associateEntityClass() {
        return this.getClass();
    }
}
