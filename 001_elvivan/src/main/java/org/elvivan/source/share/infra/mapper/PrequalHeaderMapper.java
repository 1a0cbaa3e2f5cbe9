package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.share.api.dto.PrequalHeaderDTO;
import org.elvivan.source.share.api.dto.PrequalLineDTO;
import org.elvivan.source.share.api.dto.PrequalScoreDetailDTO;
import org.elvivan.source.share.domain.entity.PrequalHeader;
import org.elvivan.source.share.domain.entity.PrequalScoreAssign;

/**
 * <p>
 * 预审资格头表 Mapper 接口
 * </p>
 *
 */
public interface PrequalHeaderMapper extends BaseMapper<PrequalHeader> {

    /**
     * 预审资格行界面查询所有信息
     *
     * @param prequalHeaderDTO 查询依据
     * @return 所有预审资格行
     */
    List<PrequalHeaderDTO> listPrequalHeaders(PrequalHeaderDTO prequalHeaderDTO);

    /**
     * 预审资格行查询详细信息
     *
     * @param prequalHeaderId  预审资格头id
     * @param organizationId   租户id
     * @return PrequalHeaderDTO 查询结果
     */
    PrequalHeaderDTO prequalHeaderDetail(@Param("prequalHeaderId") Long prequalHeaderId,
                                         @Param("organizationId")Long organizationId);



    /**
     * 查询每个类型总的评分
     *
     * @param prequalHeaderDTO 查询条件
     * @return List<PrequalLinePlanDTO> 规划行
     */
    List<PrequalLineDTO> listPrequalLines(PrequalHeaderDTO prequalHeaderDTO);

    /**
     * 查询明细评分
     * @param prequalLineIds 查询条件
     * @return List<PrequalScoreDetail> 明细评分
     */
    List<PrequalScoreDetailDTO> listPrequalScoreDetails(@Param("prequalLineIds")List<Long> prequalLineIds,
                                                        @Param("organizationId")Long organizationId);

    /**
     * 供应商评分明细查询
     * @param prequalHeaderId
     * @return List<PrequalScoreDetail> 评分明细
     */
    List<PrequalScoreAssign> selectPrequalScoreDetails(@Param("prequalHeaderId")Long prequalHeaderId);

    /**
     * 查询某一个询价单对应的预审单
     * @param organizationId 租户id
     * @param sourceHeaderId 源头id(询价单id)
     * @return PrequalHeaderDTO
     */
    PrequalHeaderDTO selectPrequalHeaderByRfxHeaderId(@Param("organizationId") Long organizationId,
                                                      @Param("sourceHeaderId") Long sourceHeaderId);

    /**
     * 查询某一个竞拍单对应的预审单
     * @param organizationId 租户id
     * @param sourceHeaderId 源头id
     * @return PrequalHeaderDTO
     */
    PrequalHeaderDTO selectPrequalHeaderByBidHeaderId(@Param("organizationId") Long organizationId,
                                                      @Param("sourceHeaderId") Long sourceHeaderId);

    /**
     * 查询供应商预审明细
     * @param prequalHeaderDTO 查询条件
     * @return
     */
    List<PrequalLineDTO> listSupplierPrequalDetails(PrequalHeaderDTO prequalHeaderDTO);
}
