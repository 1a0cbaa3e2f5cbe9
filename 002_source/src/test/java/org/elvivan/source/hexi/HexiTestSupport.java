/*
 * Base of the tenant tests. hexing and hx send calls as user 1701 with HEXING and role 1701 and
 * require status 200. insert runs one statement and returns its generated key, which the tests use
 * as row ids. clean deletes a tenant's rows table by table before fixtures are built.
 */
package org.elvivan.source.hexi;

import java.sql.PreparedStatement;
import java.sql.Statement;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.elvivan.source.ApiTestSupport;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Calls as a user of tenant SRM-HEXING (tenant ids 1700-1799) and inserts rows with generated keys.
 */
abstract class HexiTestSupport extends ApiTestSupport {

    protected static final String HEXING = "SRM-HEXING";

    protected HttpHeaders hexing(long tenantId) {
        HttpHeaders headers = headers(tenantId, 1701L, HEXING);
        // Adds the role header on top of the common headers.
        headers.set("X-Role-Id", "1701");
        return headers;
    }

    protected JsonNode hx(HttpMethod method, String url, Object body, long tenantId) {
        return call(method, url, body, hexing(tenantId), 200);
    }

    /**
     * Inserts one row and returns its generated key.
     */
    protected long insert(String sql, Object... args) {
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbc.update(connection -> {
            PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < args.length; i++) {
                // JDBC parameters are 1-based, so args[0] binds to the first question mark.
                statement.setObject(i + 1, args[i]);
            }
            return statement;
        }, keyHolder);
        // getKey reads the single generated key. An insert that generates none leaves it null, so
        // only tables with generated keys fit this helper.
        return keyHolder.getKey().longValue();
    }

    /**
     * Removes what an earlier run left for the tenant.
     */
    protected void clean(long tenantId, String... tables) {
        // Deletes in the order given, each filtered on tenant_id, so every listed table needs that
        // column.
        for (String table : tables) {
            jdbc.update("DELETE FROM " + table + " WHERE tenant_id = ?", tenantId);
        }
    }
}
