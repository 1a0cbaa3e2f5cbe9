/*
 * Declares a paged PrLineVO listing for an organization. It also declares initialization and
 * validation steps, which both take a PreFullSourceHeaderDTO and return a PreSourceHeaderDTO.
 */
package org.elvivan.source.share.app.service;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import org.elvivan.source.share.api.dto.PrLineDTO;
import org.elvivan.source.share.api.dto.PreFullSourceHeaderDTO;
import org.elvivan.source.share.api.dto.PreSourceHeaderDTO;
import org.elvivan.source.share.domain.vo.PrLineVO;

/**
 * (PrLine)应用服务
 *
 */
public interface PrLineService{

    Page<PrLineVO> listPurchase(PageRequest pageRequest, PrLineDTO prLineDTO, Long organizationId);

    PreSourceHeaderDTO initPurchase(Long organizationId, PreFullSourceHeaderDTO preFullSourceHeaderDTO);

    PreSourceHeaderDTO validPurchase(Long organizationId, PreFullSourceHeaderDTO preFullSourceHeaderDTO);

}
