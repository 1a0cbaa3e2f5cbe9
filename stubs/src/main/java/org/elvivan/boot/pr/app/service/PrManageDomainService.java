/*
 * Stand-in for the purchase-requisition library's domain service: holds requisition lines for a
 * sourcing document, releases them, or changes the quantity taken, through the requisition
 * service (srm-purchase-cooperation). An empty change list changes nothing and succeeds.
 */
package org.elvivan.boot.pr.app.service;

import java.util.List;
import java.util.function.Function;

import org.elvivan.boot.pr.domain.vo.PrChangeResultVO;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.elvivan.boot.pr.infra.feign.PrChangeRemoteService;

public class PrManageDomainService {

    private final PrChangeRemoteService prChangeRemoteService;

    public PrManageDomainService(PrChangeRemoteService prChangeRemoteService) {
        this.prChangeRemoteService = prChangeRemoteService;
    }

    public PrChangeResultVO holdPr(List<PrChangeVO> prChangeVOS) {
        return apply(prChangeVOS, prChangeRemoteService::hold);
    }

    public PrChangeResultVO releasePr(List<PrChangeVO> prChangeVOS) {
        return apply(prChangeVOS, prChangeRemoteService::release);
    }

    public PrChangeResultVO changeQuantity(List<PrChangeVO> prChangeVOS) {
        return apply(prChangeVOS, prChangeRemoteService::changeQuantity);
    }

    private PrChangeResultVO apply(List<PrChangeVO> prChangeVOS,
                                   Function<List<PrChangeVO>, PrChangeResultVO> change) {
        if (prChangeVOS == null || prChangeVOS.isEmpty()) {
            PrChangeResultVO nothing = new PrChangeResultVO();
            nothing.setSuccess(true);
            return nothing;
        }
        PrChangeResultVO result = change.apply(prChangeVOS);
        if (result == null) {
            result = new PrChangeResultVO();
            result.setResultMsg("error.pr_change.no_answer");
        }
        return result;
    }
}
