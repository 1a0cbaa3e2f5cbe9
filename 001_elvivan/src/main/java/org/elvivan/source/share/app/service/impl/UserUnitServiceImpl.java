/*
 * Looks up the unit of the current user within the given tenant, taking the user id from the
 * logged-in session details rather than from the caller.
 */
package org.elvivan.source.share.app.service.impl;

import io.choerodon.core.oauth.DetailsHelper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.elvivan.source.rfx.domain.repository.CommonQueryRepository;
import org.elvivan.source.share.api.dto.UnitDto;
import org.elvivan.source.share.app.service.UserUnitService;

@Service
public class UserUnitServiceImpl implements UserUnitService {

    @Autowired
    private CommonQueryRepository commonQueryRepository;

    @Override
    public UnitDto selectUnitByUserId(Long tenantId) {
        // This needs an authenticated request context, since getUserId is called directly on the
        // returned details.
        Long userId = DetailsHelper.getUserDetails().getUserId();
        return commonQueryRepository.selectUnitByUserId(tenantId, userId);
    }
}
