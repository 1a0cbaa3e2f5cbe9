/*
 * MyBatis mapper that fetches one role as a HexiIamRoleDTO by its IAM role id.
 */
package org.elvivan.source.rfx.infra.mapper;

import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.HexiIamRoleDTO;

@Component
public interface HexiIamRoleMapper {
    public HexiIamRoleDTO selectIamRoleById(Long iamRoleId);
}
