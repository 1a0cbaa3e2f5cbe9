/*
 * Serves the tenant-scoped expert-scoring REST endpoints and hands every call to one of two
 * services, taking the tenant from the organizationId path segment. Read calls list sheets still
 * being scored and sheets already scored, and they fetch suppliers, quoted item lines, the score
 * header and the scoring indicators. Write calls save indicator scores or dimension data, and a
 * separate submit call finishes the scoring. Query handlers bind request parameters into an
 * EvaluateScoreQueryDTO and then overwrite its tenant and path-derived fields, so path values
 * always replace same-named query parameters before the service sees them.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.hzero.boot.platform.lov.annotation.ProcessLovValue;
import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.api.dto.EvaluateExpertFullDTO;
import org.elvivan.source.share.api.dto.EvaluateListDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreFullDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreLineDTO;
import org.elvivan.source.share.api.dto.EvaluateScoreQueryDTO;
import org.elvivan.source.share.app.service.EvaluateScoreLineService;
import org.elvivan.source.share.app.service.EvaluateScoreService;
import org.elvivan.source.share.domain.entity.EvaluateScore;

/**
 * 专家评分控制层
 */
@RestController("evaluateScoreController.v1")
@RequestMapping("/v1/{organizationId}/evaluate-scores")
public class EvaluateScoreController extends BaseController {

    /**
     * Handles the list, supplier, item, header, dimension-data and submit calls.
     */
    @Autowired
    private EvaluateScoreService evaluateScoreService;

    /**
     * Handles indicator queries and both save operations.
     */
    @Autowired
    private EvaluateScoreLineService evaluateScoreLineService;

    @ApiOperation("专家评分-评分中列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ProcessLovValue(targetField = "body")
    @GetMapping ("/scoring-list")
    public ResponseEntity<Page<EvaluateListDTO>> scoringList(@PathVariable("organizationId") Long tenantId, EvaluateListDTO evaluateListDTO, PageRequest pageRequest) {
        // The service takes the page request before the filter, which is the reverse of this
        // handler's parameter order.
        Page<EvaluateListDTO> list = evaluateScoreService.scoringList(tenantId, pageRequest, evaluateListDTO);
        return Results.success(list);
    }

    @ApiOperation("专家评分-历史评分列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @ProcessLovValue(targetField = "body")
    @GetMapping ("/scored-list")
    public ResponseEntity<Page<EvaluateListDTO>> scoredList(@PathVariable("organizationId") Long tenantId,
                                                            EvaluateListDTO evaluateListDTO, PageRequest pageRequest) {
        // Uses the same filter shape and paging as the scoring list; only the service query
        // differs.
        Page<EvaluateListDTO> list = evaluateScoreService.scoredList(tenantId, pageRequest, evaluateListDTO);
        return Results.success(list);
    }


    @ApiOperation("专家评分-评分所有供应商查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping ("/{sourceHeaderId}/suppliers")
    public ResponseEntity selectAllSups(@PathVariable Long sourceHeaderId,
            @PathVariable Long organizationId, EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // These setters run after binding, so a sourceHeaderId or tenantId sent as a query
        // parameter is discarded in favour of the path values.
        evaluateScoreQueryDTO.setSourceHeaderId(sourceHeaderId);
        evaluateScoreQueryDTO.setTenantId(organizationId);
        // Returns the full expert view covering every supplier under the source header, wrapped
        // unchanged by Results.success.
        EvaluateExpertFullDTO evaluateExpertFullDTO = evaluateScoreService.queryAllEvaluateScoreByExpertIdAndSourceHeaderId(evaluateScoreQueryDTO);
        return Results.success(evaluateExpertFullDTO);
    }

    @ApiOperation("供应商投标物料行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping ("/{quotationHeaderId}/items")
    public ResponseEntity<Page> selectQuotationItems(String sourceFrom,
                                                     @PathVariable Long quotationHeaderId,
                                                     @PathVariable Long organizationId, Long sectionId, Long supplierId,
                                                     PageRequest pageRequest) {
        // sourceFrom, sectionId and supplierId are plain query parameters and arrive as null when
        // omitted; they go to the service unchecked, together with the paging request.
        return Results.success(evaluateScoreService.selectItemsBySectionIdAndQuoHeaderId(sourceFrom, sectionId, quotationHeaderId, organizationId, supplierId, pageRequest));
    }

    @ApiOperation("专家评分单头查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping ("/{quotationHeaderId}/{sourceFrom}/header")
    public ResponseEntity<EvaluateScoreDTO> selectEvaluateScoreHeader(@PathVariable Long quotationHeaderId, @PathVariable String sourceFrom,
            @PathVariable("organizationId") Long tenantId, EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // Tenant, quotation header and sourceFrom all come from the path and override any bound
        // values, leaving the header lookup keyed by the path.
        evaluateScoreQueryDTO.setTenantId(tenantId);
        evaluateScoreQueryDTO.setQuotationHeaderId(quotationHeaderId);
        evaluateScoreQueryDTO.setSourceFrom(sourceFrom);
        EvaluateScoreDTO evaluateScoreDTO = evaluateScoreService.selectEvaluateScoreHeaderByEvalSroreQueryDTO(evaluateScoreQueryDTO);
        return Results.success(evaluateScoreDTO);
    }

    @ApiOperation("专家评分要素查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceHeaderId}/score-indic")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<EvaluateScoreLineDTO>> selectEvaluateScoreIndic(@PathVariable Long sourceHeaderId,
            @PathVariable("organizationId") Long tenantId, EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // Only the tenant and source header are forced here; other filters on the query DTO come
        // from request parameters as sent.
        evaluateScoreQueryDTO.setTenantId(tenantId);
        evaluateScoreQueryDTO.setSourceHeaderId(sourceHeaderId);
        // The list body goes through value-list translation before it is returned.
        List<EvaluateScoreLineDTO> list = evaluateScoreLineService.selectEvaluateScoreIndicByEvalScoreQueryDTO(evaluateScoreQueryDTO);
        return Results.success(list);
    }

    @ApiOperation("专家评分要素保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{sourceHeaderId}/score-indic")
    public ResponseEntity<List<EvaluateScore>> saveOrUpdateEvaluateScoreIndic(@PathVariable Long sourceHeaderId,
            @PathVariable("organizationId") Long tenantId, @RequestBody EvaluateScoreFullDTO evaluateScoreFullDTO) {
        // The path's source header and tenant are passed separately instead of being set on the
        // body DTO, and the saved score entities are returned.
        List<EvaluateScore> evaluateScores = evaluateScoreLineService.saveOrUpdateEvaluateScoreAndIndic(sourceHeaderId, tenantId, evaluateScoreFullDTO);
        return Results.success(evaluateScores);
    }

    @ApiOperation("专家评分提交")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/submit")
    public ResponseEntity submit(@PathVariable("organizationId") Long tenantId,@RequestBody EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // The tenant is passed alongside the body, so the body must carry everything else that
        // identifies what is submitted; only an empty success is returned.
        evaluateScoreService.submit(tenantId,evaluateScoreQueryDTO);
        return Results.success();
    }

    @ApiOperation("专家评分-评分要素维度数据查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceHeaderId}/{sourceFrom}/score-indic/indicate")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<EvaluateExpertFullDTO> selectAllEvaluateScore(@PathVariable("sourceFrom")String sourceFrom,
            @PathVariable("organizationId") Long tenantId, @PathVariable("sourceHeaderId") Long sourceHeaderId, EvaluateScoreQueryDTO evaluateScoreQueryDTO) {
        // All three path values override the bound DTO, in the same way as the other query
        // handlers.
        evaluateScoreQueryDTO.setTenantId(tenantId);
        evaluateScoreQueryDTO.setSourceHeaderId(sourceHeaderId);
        evaluateScoreQueryDTO.setSourceFrom(sourceFrom);
        return Results.success(evaluateScoreService.selectAllEvaluateScore(evaluateScoreQueryDTO));
    }

    @ApiOperation("专家评分-评分要素维度数据保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{sourceHeaderId}/{sourceFrom}/score-indic/indicate")
    public ResponseEntity<EvaluateExpertFullDTO> saveOrUpdateAllEvaluateScore(@PathVariable("sourceFrom")String sourceFrom,
            @PathVariable("organizationId") Long tenantId, @PathVariable("sourceHeaderId") Long sourceHeaderId,
            @RequestBody EvaluateExpertFullDTO evaluateExpertFullDTO) {
        // Arguments go in the order DTO, sourceFrom, sourceHeaderId, tenant, and the response type
        // matches the GET on the same path, so a client can resend what it read.
        return Results.success(evaluateScoreLineService.saveOrUpdateAllEvaluateScore(evaluateExpertFullDTO, sourceFrom, sourceHeaderId, tenantId));
    }

}
