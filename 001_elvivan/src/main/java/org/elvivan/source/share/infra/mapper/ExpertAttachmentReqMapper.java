/*
 * MyBatis mapper for expert application attachments, adding one lookup by application id to
 * BaseMapper's generic CRUD.
 */
package org.elvivan.source.share.infra.mapper;

import io.choerodon.mybatis.common.BaseMapper;

import java.util.List;

import org.elvivan.source.share.domain.entity.ExpertAttachmentReq;

/**
 * @description 专家申请附件Mapper
 */
public interface ExpertAttachmentReqMapper extends BaseMapper<ExpertAttachmentReq> {

    /**
     * Returns all attachments for one expertReqId; no match gives an empty list.
     */
    List<ExpertAttachmentReq> queryById(Long expertReqId);
}
