/*
 * Seeds two users of organization 1660 through JDBC and makes one of them an enabled expert. It
 * then checks that the sub-account picker, filtered by the shared login prefix, offers only the
 * other user.
 */
package org.elvivan.source.share.project;

import org.elvivan.source.ApiTestSupport;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The user picker for new experts leaves out users who already are enabled experts (tenant 1660).
 */
class SubAccountLovTest extends ApiTestSupport {

    @Test
    void usersAlreadyExpertsAreNotOffered() {
        // INSERT IGNORE and the count check before the expert insert let both seed steps run again
        // when the rows remain from an earlier run.
        jdbc.update("INSERT IGNORE INTO iam_user (id, login_name, real_name, organization_id) VALUES (1660001, 'h16.ann', 'Ann', 1660), (1660002, 'h16.bob', 'Bob', 1660)");
        if (jdbc.queryForObject("SELECT COUNT(*) FROM ssrc_expert WHERE tenant_id = 1660 AND user_id = 1660002", Integer.class) == 0) {
            jdbc.update("INSERT INTO ssrc_expert (tenant_id, user_id, expert_name, enabled_flag) VALUES (1660, 1660002, 'Bob', 1)");
        }
        JsonNode users = get("/v1/1660/sub_account_lov?organizationId=1660&loginName=h16.", 1660).get("content");
        Assertions.assertEquals(1, users.size());
        Assertions.assertEquals("Ann", users.get(0).get("realName").asText());
    }
}
