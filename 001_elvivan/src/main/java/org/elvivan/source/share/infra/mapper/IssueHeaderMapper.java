package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.domain.entity.IssueHeader;

/**
 * <p>
 * 在线质疑头表 Mapper 接口
 * </p>
 *
 */
public interface IssueHeaderMapper extends BaseMapper<IssueHeader> {

    /**
     * 根据在线质疑Id得到详细信息
     * @param organizationId
     * @param issueHeaderId
     * @return
     */
    IssueHeader queryById(@Param("tenantId") Long organizationId,
                          @Param("issueHeaderId") Long issueHeaderId);

}
