package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.ClarifyParamDTO;
import org.elvivan.source.share.api.dto.IssueLineParamDTO;
import org.elvivan.source.share.domain.entity.IssueLine;

/**
 * <p>
 * 在线质疑行表 Mapper 接口
 * </p>
 *
 */
public interface IssueLineMapper extends BaseMapper<IssueLine> {

    /**
     * 根据在线质疑头id查到该在线质疑下所有在线质疑行
     * @param  param 查询参数
     * @return List
     */
    List<IssueLine> queryList(@Param("paramDTO") IssueLineParamDTO param);

    /**
     * 根据在线质疑行id得到详细信息
     * @param organizationId
     * @param issueLineId
     * @return
     */
    IssueLine queryById(@Param("tenantId") Long organizationId,
                        @Param("issueLineId") Long issueLineId);

    /**
     *
     * @param param 查询参数
     * @return
     */
    List<IssueLine> queryIssueLineList(@Param("param") IssueLineParamDTO param);

    /**
     * 查询已发布的澄清
     * @param param
     * @param ids
     * @return
     */
    List<IssueLine> listReferIssue(@Param("paramDTO") ClarifyParamDTO param, @Param("issueLineIds") String ids);

    /**
     * 查询未提交的供应商在线质疑数list
     * @param issueLineParamDTO
     * @return
     */
    List queryIssueLineBySubmit(@Param("issueLineParamDTO") IssueLineParamDTO issueLineParamDTO);
}
