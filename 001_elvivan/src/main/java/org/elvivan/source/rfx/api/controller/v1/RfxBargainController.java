/*
 * Drives the bargaining stage of an RFX through tenant-scoped POST endpoints under
 * /v1/{organizationId}/rfx/bargain. Each handler reads the tenant from the path and the RFX header
 * id from a required query parameter, then delegates to RfxBargainService. The controller keeps no
 * state and performs no checks, so any rule about which call may follow which lives in the
 * service. Separate routes exist for online saving and for offline price entry (batch-offline,
 * save-offline). Handlers return either the header the service hands back, the request body, or an
 * empty body.
 */
package org.elvivan.source.rfx.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.rfx.api.dto.BatchBargainDTO;
import org.elvivan.source.rfx.app.service.RfxBargainService;
import org.elvivan.source.rfx.app.service.RfxHeaderService;
import org.elvivan.source.rfx.domain.entity.RfxHeader;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;

/**
 * Description 议价 web
 */
@Api(tags = "Rfx Bargain")
@RestController("rfxBargainController.v1")
@RequestMapping("/v1/{organizationId}/rfx/bargain")
public class RfxBargainController {

    @Autowired
    private RfxHeaderService rfxHeaderService;
    /**
     * Every endpoint below delegates its work to this service and adds only argument wiring.
     */
    @Autowired
    private RfxBargainService rfxBargainService;
    /**
     * 开始讨价
     *
     * @param organizationId 组织ID
     * @param rfxHeaderId    rfx头ID
     * @param bargainMethod  讨价方式
     * @return rfx
     */
    @ApiOperation(value = "开始议价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/open")
    public ResponseEntity<RfxHeader> openBargain(@PathVariable Long organizationId,
                                                 @RequestParam Long rfxHeaderId,
                                                 @RequestParam(required = false) String bargainMethod) {
        // bargainMethod is optional and reaches the service as null when the client omits it. The
        // returned header is the service's result, not a reloaded copy.
        RfxHeader rfxHeader = rfxBargainService.openBargain(organizationId, rfxHeaderId, bargainMethod);
        return Results.success(rfxHeader);
    }
    /**
     * 在线保存
     *
     * @param organizationId         组织ID
     * @param rfxHeaderId            rfx头ID
     * @param rfxQuotationLineLists  rfx报价行
     * @return success
     */
    @ApiOperation(value = "议价保存")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save-online")
    public ResponseEntity saveBargain(@PathVariable Long organizationId,
                                      @RequestParam Long rfxHeaderId,
                                      @RequestBody List<RfxQuotationLine> rfxQuotationLineLists) {
        // Responds with an empty success body, so the saved lines are not sent back and clients
        // must query again to see stored values.
        rfxBargainService.saveBargain(organizationId, rfxHeaderId, rfxQuotationLineLists);
        return Results.success();
    }

    /**
     * 发起议价
     *
     * @param organizationId         组织ID
     * @param rfxHeaderId            rfx头ID
     * @param bargainEndDate         议价截止时间
     * @param rfxQuotationLineLists  rfx报价行list
     * @return RfxHeader
     */
    @ApiOperation(value = "发起议价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/start")
    public ResponseEntity<RfxHeader> startBargain(@PathVariable Long organizationId,
                                                  @RequestParam Long rfxHeaderId,
                                                  @RequestParam Date bargainEndDate,
                                                  @RequestBody List<RfxQuotationLine> rfxQuotationLineLists) {
        // bargainEndDate is a required query parameter converted to Date by Spring, so a missing
        // or unparseable value fails binding before the service is called. The quotation lines to
        // bargain on come in the body with it.
        RfxHeader rfxHeader = rfxBargainService.startBargain(organizationId, rfxHeaderId, bargainEndDate, rfxQuotationLineLists);
        return Results.success(rfxHeader);
    }

    /**
     * 结束语议价
     *
     * @param organizationId 组织ID
     * @param rfxHeaderId    rfx头ID
     * @return Rfx Header
     */
    @ApiOperation(value = "结束议价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/end")
    public ResponseEntity<RfxHeader> endBargain(@PathVariable Long organizationId,
                                                @RequestParam Long rfxHeaderId) {
        // Needs only the header id; no lines are sent, so ending acts on the header as a whole.
        RfxHeader rfxHeader = rfxBargainService.endBargain(organizationId, rfxHeaderId);
        return Results.success(rfxHeader);
    }

    /**
     * 批量还价(议价)
     *
     * @param organizationId 组织ID
     * @param rfxHeaderId    rfx头ID
     * @return rfx Header
     */
    @ApiOperation(value = "批量还价(议价)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/batch-all")
    public ResponseEntity<RfxHeader> batchBargain(@PathVariable Long organizationId,
                                                  @RequestParam Long rfxHeaderId ,
                                                  @RequestBody BatchBargainDTO batchBargainDTO) {
        // The service result is not used, and the response carries no body; callers read the
        // header state through another request.
        rfxBargainService.batchBargain(organizationId, rfxHeaderId, batchBargainDTO);
        return Results.success();
    }

    /**
     * 批量填写单价(议价)
     *
     * @param organizationId     组织ID
     * @param rfxHeaderId        询价头ID
     * @param batchBargainDTO    batchBargainDTO
     * @return RfxHeader
     */
    @ApiOperation(value = "批量填写单价(议价)")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/batch-offline")
    public ResponseEntity<RfxHeader> batchBargainOffline(@PathVariable Long organizationId,
                                                         @RequestParam Long rfxHeaderId,
                                                         @RequestBody BatchBargainDTO batchBargainDTO) {
        // Same shape as batch-all but routed to the offline batch price entry; again nothing from
        // the service is returned in the body.
        rfxBargainService.batchBargainOffline(organizationId, rfxHeaderId, batchBargainDTO);
        return Results.success();
    }

    /**
     * 保存线下议价
     *
     * @param organizationId         组织ID
     * @param rfxHeaderId            询价头ID
     * @param rfxQuotationLineLists  rfx报价行list
     * @return RfxHeader
     */
    @ApiOperation(value = "保存线下议价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/save-offline")
    public ResponseEntity<RfxHeader> saveOfflineBargain(@PathVariable Long organizationId,
                                                        @RequestParam Long rfxHeaderId,
                                                        @RequestBody List<RfxQuotationLine> rfxQuotationLineLists) {
        // Returns the header produced by the offline save, so callers get the updated header state
        // in one round trip.
        RfxHeader rfxHeader = rfxBargainService.saveOfflineBargain(organizationId, rfxHeaderId, rfxQuotationLineLists);
        return Results.success(rfxHeader);
    }

    /**
     * 完成议价
     *
     * @param organizationId         组织ID
     * @param rfxHeaderId            rfx头ID
     * @param rfxQuotationLineLists  rfx报价行List
     * @return RfxHeader
     */
    @ApiOperation(value = "完成议价")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/finish")
    public ResponseEntity<RfxHeader> finishBargain(@PathVariable Long organizationId,
                                                   @RequestParam Long rfxHeaderId,
                                                   @RequestBody List<RfxQuotationLine> rfxQuotationLineLists) {
        // Completes bargaining with the final set of quotation lines from the body; the header
        // returned is the one the service built, not the request input.
        RfxHeader rfxHeader = rfxBargainService.finishBargain(organizationId, rfxHeaderId, rfxQuotationLineLists);
        return Results.success(rfxHeader);
    }


    /**
     * 上传附件
     * @param organizationId organizationId
     * @param rfxHeader Rfx头
     * @return Rfx头
     */
    @ApiOperation(value = "上传附件")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/update-bargain-attachment")
    public ResponseEntity<RfxHeader> updateBargainAttachment(@PathVariable Long organizationId,
                                                             @RequestBody RfxHeader rfxHeader) {
        // Echoes the request header after the service call rather than the stored record. The
        // tenant from the path is passed separately and is not copied into the body here.
        rfxBargainService.updateBargainAttachment(organizationId, rfxHeader);
        return Results.success(rfxHeader);
    }

}
