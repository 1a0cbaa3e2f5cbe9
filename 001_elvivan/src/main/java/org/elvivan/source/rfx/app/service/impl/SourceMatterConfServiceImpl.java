/*
 * Manages per-company configuration of whether matter requirements apply to RFX and bids. Paging
 * lists the tenant's rows. Saving allows only one row per company in the submitted batch, then
 * splits the batch into updates and inserts by id. Lookup returns the stored row or a default with
 * both flags NO.
 */
package org.elvivan.source.rfx.app.service.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.core.exception.CommonException;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.hzero.core.base.BaseConstants;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.elvivan.source.rfx.app.service.SourceMatterConfService;
import org.elvivan.source.rfx.domain.entity.SourceMatterConf;
import org.elvivan.source.rfx.domain.repository.SourceMatterConfRepository;

/**
 * <p>
 * 事项满足情况配置 应用服务实现
 * </p>
 *
 */
@Service
public class SourceMatterConfServiceImpl implements SourceMatterConfService {
    @Autowired
    private SourceMatterConfRepository matterConfRepository;

    @Override
    public Page<SourceMatterConf> page(Long tenantId, PageRequest pageRequest) {
        SourceMatterConf sourceMatterConf = new SourceMatterConf();
        sourceMatterConf.setTenantId(tenantId);
        // The probe carries only the tenant id, so every company row of that tenant is listed,
        // paged and sorted by the request.
        return PageHelper.doPageAndSort(pageRequest, () -> matterConfRepository.list(sourceMatterConf));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(Long tenantId, List<SourceMatterConf> sourceMatterConfs) {
        // 查询同一个公司配置是否超过一行
        Map<Long, List<SourceMatterConf>> map = sourceMatterConfs.stream().collect(Collectors.groupingBy(SourceMatterConf::getCompanyId));
        // 是否超过一行配置
        for (SourceMatterConf sourceMatterConf : sourceMatterConfs) {
            // The tenant id from the path overrides any value in the request row before it is
            // written.
            sourceMatterConf.setTenantId(tenantId);

            int size = map.get(sourceMatterConf.getCompanyId()).size();
            // Duplicates are checked only within the submitted batch, not against stored rows. Two
            // rows with company 3 give a size of 2 and throw before any write. A null company id
            // already fails in groupingBy with NullPointerException.
            if (1 != size) {
                throw new CommonException("error.matter_conf_company_repeat");
            }
        }
        // Rows that have an id update only the listed columns. Updates run before inserts, and an
        // empty batch passes empty lists to both calls.
        matterConfRepository.batchUpdateOptional(sourceMatterConfs.stream().filter(s -> s.getMatterConfId() != null).collect(Collectors.toList()), "matterConfId", "tenantId", "companyId", "rfxRequireFlag", "bidRequireFlag");
        // Rows without an id are inserted selectively, so null fields are left to database
        // defaults.
        matterConfRepository.batchInsertSelective(sourceMatterConfs.stream().filter(s -> s.getMatterConfId() == null).collect(Collectors.toList()));
    }

    @Override
    public SourceMatterConf getMatterRequireAndDetail(Long tenantId, Long companyId) {
        SourceMatterConf sourceMatterConf = new SourceMatterConf();
        sourceMatterConf.setTenantId(tenantId);
        sourceMatterConf.setCompanyId(companyId);
        // Looks up the row by tenant and company. selectOne returns null when no row matches.
        sourceMatterConf = matterConfRepository.selectOne(sourceMatterConf);
        if (sourceMatterConf == null) {
            // When nothing is stored, an unsaved default with both require flags NO is returned,
            // so callers never receive null.
            return new SourceMatterConf(tenantId, companyId, BaseConstants.Flag.NO, BaseConstants.Flag.NO);
        }
        return sourceMatterConf;
    }
}
