/*
 * Keeps one price-assistant configuration per user and RFx header, always tied to the logged-in
 * user from DetailsHelper rather than to any user id the client sends. Reads force the current
 * user into the query. A write without configId inserts after checking that the user has no record
 * for that header. A write with configId updates only configItem, and only on a record the user
 * owns.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.rfx.app.service.PriceAssistantConfigService;
import org.elvivan.source.rfx.domain.entity.PriceAssistantConfig;
import org.elvivan.source.rfx.domain.repository.PriceAssistantConfigRepository;

@Service
public class PriceAssistantConfigServiceImpl implements PriceAssistantConfigService {
    @Autowired
    private PriceAssistantConfigRepository priceConfigRepository;

    @Override
    @Transactional
    public PriceAssistantConfig findOne(PriceAssistantConfig priceAssistantConfig) {
        Assert.notNull(priceAssistantConfig.getRfxHeaderId(), "error.param");
        Assert.notNull(priceAssistantConfig.getConfigType(), "error.param");
        // This overwrites any userId in the argument, so a user only ever reads their own
        // configuration; the passed object itself is changed.
        priceAssistantConfig.setUserId(DetailsHelper.getUserDetails().getUserId());
        return priceConfigRepository.selectOne(priceAssistantConfig);
    }

    @Override
    @Transactional
    public void createOrUpdate(Long tenantId, PriceAssistantConfig priceAssistantConfig) {

        if (priceAssistantConfig.getRfxHeaderId() == null) {
            throw new CommonException("error.param");
        }

        CustomUserDetails customUserDetails = DetailsHelper.getUserDetails();
        // No configId means create. A second create for the same user and header is rejected, so
        // to update, the client must send back the id of the existing record.
        if (priceAssistantConfig.getConfigId() == null) {
            PriceAssistantConfig priceAssistantConfigDB = priceConfigRepository
                    .selectOne(new PriceAssistantConfig(customUserDetails.getUserId(), priceAssistantConfig.getRfxHeaderId()));
            if (priceAssistantConfigDB != null) {
                throw new CommonException("error.param【configId can not be null】");
            }

            priceAssistantConfig.setUserId(customUserDetails.getUserId());
            priceConfigRepository.insert(priceAssistantConfig);
        } else {
            // A missing record and one owned by another user fail with the same error.param, so
            // the caller cannot tell the two apart.
            PriceAssistantConfig priceAssistantConfigDB = priceConfigRepository.selectByPrimaryKey(priceAssistantConfig.getConfigId());
            if (priceAssistantConfigDB == null || !Objects.equals(priceAssistantConfigDB.getUserId(), customUserDetails.getUserId())) {
                throw new CommonException("error.param");
            }
            // Only configItem is written, so the stored header, type and owner of the row can't be
            // changed through this call.
            priceConfigRepository.updateOptional(priceAssistantConfig, "configItem");
        }
    }
}
