/*
 * Feign client that reads and updates purchase request lines of the purchase-cooperation service
 * from the sourcing side. selectPrLine pages through line details, with page and size as query
 * parameters and a Map of filter values bound under the name prLineDTO, and returns a choerodon
 * Page of PrLineVO. The three POST calls send JSON bodies: a FullPrDTO to update lines, a
 * PrLineDTO list for the batch in-progress call and a PrLine list for batch cancellation. The
 * batch calls return the body as a String, while prLineUpdate declares an untyped ResponseEntity.
 */
package org.elvivan.source.share.infra.feign;

import io.choerodon.core.domain.Page;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.elvivan.source.rfx.api.dto.FullPrDTO;
import org.elvivan.source.share.api.dto.PrLine;
import org.elvivan.source.share.api.dto.PrLineDTO;
import org.elvivan.source.share.config.SourceFeignClientsConfig;
import org.elvivan.source.share.domain.vo.PrLineVO;
import org.elvivan.source.share.infra.feign.fallback.SpucRemoteServiceImpl;

/**
 * Routes to the fixed service name srm-purchase-cooperation with path v1 prefixed to each mapping,
 * and uses SourceFeignClientsConfig. SpucRemoteServiceImpl is registered as the fallback factory
 * for failed calls.
 */
@FeignClient(
        value = "srm-purchase-cooperation",
        configuration = SourceFeignClientsConfig.class,
        fallbackFactory = SpucRemoteServiceImpl.class,
        path = "v1"
)
public interface SpucRemoteService {


    /**
     * 分页查询采购申请行明细
     *
     * @param organizationId organizationId
     * @param prLineDTO      查询条件
     * @param page           页码
     * @param size           每页条数
     * @return 采购申请行分页
     */
    @GetMapping("/{organizationId}/purchase-request/query-detail/page")
    ResponseEntity<Page<PrLineVO>> selectPrLine(@PathVariable(name = "organizationId") Long organizationId,
                                                @RequestParam(name = "prLineDTO") Map<String, Object> prLineDTO,
                                                @RequestParam(name = "page") Integer page,
                                                @RequestParam(name = "size") Integer size);

    /**
     * <p>
     * 功能描述:更新采购申请中行信息
     * </p>
     *
     * @param organizationId 组织id
     * @param fullPrDTO      采购申请全量信息
     * @return ResponseEntity
     */
    @PostMapping("/{organizationId}/purchase-requests/lines/update")
    ResponseEntity prLineUpdate(@PathVariable("organizationId") Long organizationId, @RequestBody FullPrDTO fullPrDTO);

    /**
     * 批量采购申请在途
     *
     * @param organizationId organizationId
     * @param prLineDTOList  prLineDTOList
     * @return 处理结果
     */
    @PostMapping("/{organizationId}/purchase-requests/execution-line/batch")
    ResponseEntity<String> batchPurchaseExecutionInLine(@PathVariable(name = "organizationId") Long organizationId,
                                                        @RequestBody List<PrLineDTO> prLineDTOList);

    /**
     * 采购申请行取消
     *
     * @param organizationId organizationId
     * @param prLineList     prLineList
     * @return 成功与否
     */
    @PostMapping("/{organizationId}/purchase-requests/cancel-line/batch")
    ResponseEntity<String> batchCancelLines(@PathVariable(name = "organizationId") Long organizationId,
                                            @RequestBody List<PrLine> prLineList);
}
