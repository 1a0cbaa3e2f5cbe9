package org.elvivan.source.rfx.domain.service;

import java.util.List;

import org.elvivan.source.rfx.api.dto.HexiSourceResultExpDTO;
import org.elvivan.source.rfx.domain.entity.HexiSourceResult;

/**
 * 自定义报价实体接口
 */
public interface hexiIRfxLineSupplierDomainService {
    /**
     * 实体类参数返回
     * @param sourceResultList
     * @return
     */
    List<HexiSourceResultExpDTO> getExpDTO(List<HexiSourceResult> sourceResultList);
}
