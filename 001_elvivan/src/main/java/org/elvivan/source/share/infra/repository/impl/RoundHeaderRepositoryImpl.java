/*
 * Reads round-related quotation data for RfxQuotationLine filters: a paged list of all quotations,
 * an unpaged list across rounds, and two per-round total price lists. Every query passes the same
 * RfxQuotationLine to RoundHeaderMapper unchanged. RoundHeader itself gets its generic operations
 * from the base repository.
 */
package org.elvivan.source.share.infra.repository.impl;

import io.choerodon.core.domain.Page;
import io.choerodon.mybatis.pagehelper.PageHelper;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.mybatis.base.impl.BaseRepositoryImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.elvivan.source.rfx.api.dto.RfxQuotationLineDTO;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.api.dto.RoundQuotationLineDTO;
import org.elvivan.source.share.domain.entity.RoundHeader;
import org.elvivan.source.share.domain.repository.RoundHeaderRepository;
import org.elvivan.source.share.infra.mapper.RoundHeaderMapper;

/**
 * @description 轮次头Repository
 */
@Component
public class RoundHeaderRepositoryImpl extends BaseRepositoryImpl<RoundHeader>
		implements RoundHeaderRepository {

	@Autowired
	RoundHeaderMapper roundHeaderMapper;

	@Override
	public Page<RfxQuotationLineDTO> selectAllQuotation(PageRequest pageRequest, RfxQuotationLine rfxQuotationLine) {
		// PageHelper.doPageAndSort applies the page number, size and sort of pageRequest to the
		// mapper query run inside the lambda, and returns the result as a Page.
		return PageHelper.doPageAndSort(pageRequest, () -> roundHeaderMapper.selectAllQuotation(rfxQuotationLine));
	}

	@Override
	@ProcessLovValue
	public List<RfxQuotationLineDTO> selectAllRoundQuotation(RfxQuotationLine rfxQuotationLine) {
		return roundHeaderMapper.selectAllRoundQuotation(rfxQuotationLine);
	}

	@Override
	public List<RoundQuotationLineDTO.RoundQuotation> selectItemRoundTotalPrice(RfxQuotationLine rfxQuotationLine) {
		// Returns RoundQuotationLineDTO.RoundQuotation rows, the same element type as
		// selectSupplierRoundTotalPrice, so callers can handle both lists with the same code.
		return roundHeaderMapper.selectItemRoundTotalPrice(rfxQuotationLine);
	}

	@Override
	public List<RoundQuotationLineDTO.RoundQuotation> selectSupplierRoundTotalPrice(RfxQuotationLine rfxQuotationLine) {
		return roundHeaderMapper.selectSupplierRoundTotalPrice(rfxQuotationLine);
	}
}
