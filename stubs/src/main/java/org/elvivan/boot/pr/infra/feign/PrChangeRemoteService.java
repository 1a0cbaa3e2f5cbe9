/*
 * Stand-in for the purchase-requisition library's remote side: the requisition lines live in
 * srm-purchase-cooperation, which applies the changes (POST /v1/purchase-requests/source-changes/
 * hold|release|quantity, body: the PrChangeVO list, answer: a PrChangeResultVO).
 */
package org.elvivan.boot.pr.infra.feign;

import java.util.List;

import org.elvivan.boot.pr.domain.vo.PrChangeResultVO;
import org.elvivan.boot.pr.domain.vo.PrChangeVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "srm-purchase-cooperation", contextId = "prChangeRemoteService", path = "/v1")
public interface PrChangeRemoteService {

    @PostMapping("/purchase-requests/source-changes/hold")
    PrChangeResultVO hold(@RequestBody List<PrChangeVO> prChangeVOS);

    @PostMapping("/purchase-requests/source-changes/release")
    PrChangeResultVO release(@RequestBody List<PrChangeVO> prChangeVOS);

    @PostMapping("/purchase-requests/source-changes/quantity")
    PrChangeResultVO changeQuantity(@RequestBody List<PrChangeVO> prChangeVOS);
}
