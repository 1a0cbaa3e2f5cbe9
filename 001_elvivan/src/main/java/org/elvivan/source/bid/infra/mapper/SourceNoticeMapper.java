/*
 * MyBatis mapper for sourcing notices. To BaseMapper CRUD it adds previews for accepted and
 * not-accepted notices, and list queries filtered by tenant, source type, title and source origin.
 * It also offers single-record lookups and a list further scoped by user and supplier tenant.
 * Every multi-argument method binds by @Param name, so the statements depend on those names rather
 * than on argument position.
 */
package org.elvivan.source.bid.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.elvivan.source.bid.api.dto.SourceNoticePreviewDTO;
import org.elvivan.source.bid.domain.entity.SourceNotice;

public interface SourceNoticeMapper extends BaseMapper<SourceNotice> {

    /**
     * 中标通知预览
     *
     * @param sourceNotice 寻源通知
     * @return 预览信息
     */
    SourceNoticePreviewDTO sourceAcceptedPreview(SourceNotice sourceNotice);

    /**
     * 未中标通知预览
     *
     * @param sourceNotice 寻源通知
     * @return 预览信息
     */
    SourceNoticePreviewDTO sourceNoticeProeview(SourceNotice sourceNotice);

    /**
     * The title filter is bound as bidTitle here but as sourceTitle in queryRFxSourceNoticeList,
     * so the two statements use different names for the same kind of value.
     */
    List<SourceNotice> querySourceNoticeList(@Param("organizationId") Long organizationId, @Param("sourceType") String sourceType, @Param("bidTitle") String bidTitle, @Param("sourceFrom") String sourceFrom);
    /**
     * 查询单条记录
     *
     * @param organizationId 租户Id
     * @param sourceFrom 来源
     * @param sourceType 寻源类型
     * @param sourceHeaderId 寻源头Id
     * @return 寻源通知
     */
    SourceNotice querySourceNotice(@Param("organizationId") Long organizationId, @Param("sourceFrom") String sourceFrom, @Param("sourceType") String sourceType, @Param("sourceHeaderId") Long sourceHeaderId);

    List<SourceNotice> queryRFxSourceNoticeList(@Param("organizationId") Long organizationId, @Param("sourceType") String sourceType, @Param("sourceTitle") String sourceTitle, @Param("sourceFrom") String sourceFrom);

    /**
     * 根据ID进行查询
     * @param sourceNotice 寻源通知
     * @return 寻源通知
     */
    SourceNotice selectOneNotice(SourceNotice sourceNotice);

    /**
     * Argument order differs from querySourceNoticeList, with bidTitle placed before sourceType,
     * so calls must follow this signature.
     */
    List<SourceNotice> listBRAccSourceNotice(@Param("organizationId") Long organizationId,
                                             @Param("bidTitle") String bidTitle,
                                             @Param("sourceType") String sourceType,
                                             @Param("sourceFrom") String sourceFrom,
                                             @Param("userId") Long userId,
                                             @Param("supplierTenantId") Long supplierTenantId);
}
