/*
 * Saves a batch of custom field columns for a sourcing document template after checking that the
 * template exists, stamping each entry with the tenant and template id before choosing insert or
 * update.
 */
package org.elvivan.source.share.app.service.impl;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.elvivan.source.share.app.service.TmplFieldColService;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.domain.repository.SourceTemplateRepository;
import org.elvivan.source.share.domain.repository.TmplFieldColRepository;

/**
 * 来源单据模版自定义字段 TmplFieldCol Impl
 */
@Service
public class TmplFieldColServiceImpl implements TmplFieldColService {

    @Autowired
    private SourceTemplateRepository sourceTemplateRepository;
    @Autowired
    private TmplFieldColRepository tmplFieldColRepository;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<TmplFieldCol> batchSaveOrUpdate(Long organizationId, Long sourceTemplateId, List<TmplFieldCol> tmplFieldCols) {
        // A null or empty list returns an empty list before the template lookup, so a missing
        // template goes unreported in that case.
        if (CollectionUtils.isEmpty(tmplFieldCols)) {
            return Collections.emptyList();
        }
        // Assert.notNull throws IllegalArgumentException carrying this message key when no
        // template has the id, which also rolls back the transaction.
        Assert.notNull(sourceTemplateRepository.selectByPrimaryKey(sourceTemplateId), "source.template.not.found");
        tmplFieldCols.forEach(e->{
            e.setTenantId(organizationId);
            e.setSourceTemplateId(sourceTemplateId);
        });
        List<TmplFieldCol> result;
        // The whole batch is inserted or updated based only on the first element's id, so new and
        // existing entries should not be mixed in one call.
        if (tmplFieldCols.get(0).getTmplFieldColId() == null) {
            result = tmplFieldColRepository.batchInsert(tmplFieldCols);
        } else {
            result = tmplFieldColRepository.batchUpdateByPrimaryKey(tmplFieldCols);
        }
        return result;
    }
}
