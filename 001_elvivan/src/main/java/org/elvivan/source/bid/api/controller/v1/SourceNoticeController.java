/*
 * Exposes REST endpoints under one organization path for previewing, saving, releasing, listing
 * and querying source notices, and delegates every call to SourceNoticeService. The preview and
 * list handlers take the organization segment as a string, so the literal NO_TENANT can mean no
 * tenant; they turn it into a nullable tenant id before calling the service. The save, release and
 * query handlers bind the segment straight to Long. Public and organization-level variants of the
 * same operation differ only in their permission settings, their path suffix and, for previews,
 * the flag passed to the service.
 */
package org.elvivan.source.bid.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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
import org.elvivan.source.bid.api.dto.SourceNoticePreviewDTO;
import org.elvivan.source.bid.app.service.SourceNoticeService;
import org.elvivan.source.bid.domain.entity.SourceNotice;

/**
 * 招标公告Controller
 *
 */
@RestController("sourceNoticeController.v1")
@RequestMapping("/v1/{organizationId}/source-notices")
@Api(tags = "SourceNotice")
public class SourceNoticeController extends BaseController {

    /**
     * The single collaborator: every handler only shapes path and query input, forwards it here,
     * and wraps the result with Results.success.
     */
    @Autowired
    private SourceNoticeService sourceNoticeService;

    /**
     * Organization-level preview of an accepted notice; the service is called with the same key
     * object as the public variant below.
     */
    @ApiOperation(value = "中标/中询价公告预览")
    @Permission(
            level = ResourceLevel.ORGANIZATION
    )
    @GetMapping(value = "/accepted/{sourceFrom}/{sourceType}/{sourceHeaderId}/preview")
    public ResponseEntity<SourceNoticePreviewDTO> acceptedNoticePreview(@PathVariable(value = "organizationId") String organizationId,
                                                                        @PathVariable(value = "sourceFrom") String sourceFrom,
                                                                        @PathVariable(value = "sourceType") String sourceType,
                                                                        @PathVariable(value = "sourceHeaderId") Long sourceHeaderId) {

        // NO_TENANT is the only value that leaves the tenant null; any other text must parse as a
        // long (e.g. "7" gives 7L), otherwise Long.parseLong throws NumberFormatException before
        // the service is reached.
        Long tenantId = null;
        if(!"NO_TENANT".equals(organizationId)){
            tenantId = Long.parseLong(organizationId);
        }

        // The constructor takes its arguments in the order header id, tenant, sourceFrom,
        // sourceType, which differs from the order of the path segments, so keep this order if the
        // signature changes.
        SourceNoticePreviewDTO result = sourceNoticeService.acceptedNoticePreview(new SourceNotice(sourceHeaderId, tenantId, sourceFrom, sourceType));

        return Results.success(result);
    }

    /**
     * Marked permissionPublic at SITE level, so it can be called without organization permissions;
     * its body is identical to acceptedNoticePreview.
     */
    @ApiOperation(value = "中标/中询价公告预览(二级门户)")
    @Permission(
            permissionPublic = true,
            level = ResourceLevel.SITE
    )
    @GetMapping(value = "/accepted/{sourceFrom}/{sourceType}/{sourceHeaderId}/preview/public")
    public ResponseEntity<SourceNoticePreviewDTO> acceptedNoticePreviewSite(@PathVariable(value = "organizationId") String organizationId,
                                                                        @PathVariable(value = "sourceFrom") String sourceFrom,
                                                                        @PathVariable(value = "sourceType") String sourceType,
                                                                        @PathVariable(value = "sourceHeaderId") Long sourceHeaderId) {

        // Same tenant resolution as the organization endpoint, so a public caller can still pass
        // NO_TENANT or a numeric id.
        Long tenantId = null;
        if(!"NO_TENANT".equals(organizationId)){
            tenantId = Long.parseLong(organizationId);
        }

        SourceNoticePreviewDTO result = sourceNoticeService.acceptedNoticePreview(new SourceNotice(sourceHeaderId, tenantId, sourceFrom, sourceType));

        return Results.success(result);
    }

    /**
     * Organization-level preview of a bid notice; unlike the accepted preview, the service call
     * takes an extra boolean.
     */
    @ApiOperation(value = "招标公告预览")
    @Permission(
            level = ResourceLevel.ORGANIZATION
    )
    @GetMapping(value = "/{sourceFrom}/{sourceType}/{sourceHeaderId}/preview")
    public ResponseEntity<SourceNoticePreviewDTO> noticePreview(@PathVariable(value = "organizationId") String organizationId,
                                                                 @PathVariable(value = "sourceFrom") String sourceFrom,
                                                                 @PathVariable(value = "sourceType") String sourceType,
                                                                 @PathVariable(value = "sourceHeaderId") Long sourceHeaderId) {

        Long tenantId = null;
        if(!"NO_TENANT".equals(organizationId)){
            tenantId = Long.parseLong(organizationId);
        }

        // false marks this as the organization-level call; noticePreviewSite passes true for the
        // same key, and that flag is the only difference between the two paths.
        SourceNoticePreviewDTO result = sourceNoticeService.noticePreview(new SourceNotice(sourceHeaderId, tenantId, sourceFrom, sourceType), false);

        return Results.success(result);
    }

    /**
     * Publicly callable SITE-level variant of noticePreview, served under the preview-site suffix.
     */
    @ApiOperation(value = "招标公告预览-全平台公开")
    @Permission(
            permissionPublic = true,
            level = ResourceLevel.SITE
    )
    @GetMapping(value = "/{sourceFrom}/{sourceType}/{sourceHeaderId}/preview-site")
    public ResponseEntity<SourceNoticePreviewDTO> noticePreviewSite(@PathVariable(value = "organizationId") String organizationId,
                                                                     @PathVariable(value = "sourceFrom") String sourceFrom,
                                                                     @PathVariable(value = "sourceType") String sourceType,
                                                                     @PathVariable(value = "sourceHeaderId") Long sourceHeaderId) {

        Long tenantId = null;
        if(!"NO_TENANT".equals(organizationId)){
            tenantId = Long.parseLong(organizationId);
        }

        // true tells the service that the preview comes from the site-wide public endpoint.
        SourceNoticePreviewDTO result = sourceNoticeService.noticePreview(new SourceNotice(sourceHeaderId, tenantId, sourceFrom, sourceType), true);

        return Results.success(result);
    }

    /**
     * Here organizationId binds directly to Long, so NO_TENANT is not accepted: a non-numeric
     * segment fails type conversion before the method runs.
     */
    @ApiOperation(value = "招标书维护-招标公告保存/变更/发布")
    @Permission(
            level = ResourceLevel.ORGANIZATION
    )
    @PostMapping(value = "/{sourceFrom}/{sourceType}/{sourceHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<SourceNotice> saveOrUpdateSourceNotice(@PathVariable Long organizationId,
                                                                 @PathVariable String sourceFrom,
                                                                 @PathVariable String sourceType,
                                                                 @PathVariable Long sourceHeaderId,
                                                                 @RequestBody SourceNotice sourceNotice) {
        // Path identifiers and the body are passed to the service separately; the notice it
        // returns after saving, changing or releasing is sent back as the response.
        return Results.success(sourceNoticeService.saveOrUpdateSourceNotice(organizationId, sourceFrom, sourceType, sourceHeaderId, sourceNotice));
    }

    /**
     * Has no path variables apart from the organization, so the notice to release is identified
     * only by the request body.
     */
    @ApiOperation(value = "中标书公告发布")
    @Permission(
            level = ResourceLevel.ORGANIZATION
    )
    @PostMapping(value = "/release-br-accepted")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<SourceNotice> releaseSourceNotice(@PathVariable Long organizationId,
                                                            @RequestBody SourceNotice sourceNotice) {
        // The service result is not used: the response is an empty success body even though the
        // declared type is SourceNotice.
        sourceNoticeService.releaseSourceNotice(organizationId, sourceNotice);
        return Results.success();
    }

    /**
     * Public list of notices; bidTitle and sourceFrom have no annotation, so Spring binds them
     * from query parameters of the same name and they may be null when absent.
     */
    @ApiOperation(value = "招标寻源公告列表查询")
    @Permission(
            permissionPublic = true,
            level = ResourceLevel.SITE
    )
    @GetMapping(value = "/br-list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<SourceNotice>> listBRSourceNotice(@PathVariable String organizationId, String bidTitle, String sourceFrom,
                                                                 @SortDefault(
                                                                         value = "noticeId",
                                                                         direction = Sort.Direction.DESC
                                                                 ) PageRequest pageRequest) {

        // NO_TENANT leaves the tenant null for the service; a numeric segment limits the call to
        // that tenant.
        Long tenantId = null;
        if(!"NO_TENANT".equals(organizationId)){
            tenantId = Long.parseLong(organizationId);
        }
        // The notice type is fixed to "BR" here, while the caller chooses sourceFrom.
        Page<SourceNotice> list = sourceNoticeService.listSourceNotice(pageRequest, tenantId, bidTitle, "BR", sourceFrom);
        return Results.success(list);
    }

    /**
     * Requires a logged-in user at organization level; paging defaults to noticeId descending, as
     * in the other lists.
     */
    @ApiOperation(value = "中标公告列表查询")
    @Permission(
            permissionLogin = true,
            level = ResourceLevel.ORGANIZATION
    )
    @GetMapping(value = "/br-accepted-list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<SourceNotice>> listBRAccSourceNotice(@PathVariable String organizationId, String bidTitle,
                                                                 @SortDefault(
                                                                         value = "noticeId",
                                                                         direction = Sort.Direction.DESC
                                                                 ) PageRequest pageRequest) {

        Long tenantId = null;
        if(!"NO_TENANT".equals(organizationId)){
            tenantId = Long.parseLong(organizationId);
        }
        // The notice type BR_ACCEPTED and the source BID are fixed, so only bidTitle and paging
        // vary between calls.
        Page<SourceNotice> list = sourceNoticeService.listBRAccSourceNotice(pageRequest, tenantId, bidTitle, "BR_ACCEPTED", "BID");
        return Results.success(list);
    }

    /**
     * Public counterpart of listBRAccSourceNotice; it still declares organizationId but never
     * reads it.
     */
    @ApiOperation(value = "中标公告列表查询(公共)")
    @Permission(
            permissionPublic = true,
            level = ResourceLevel.SITE
    )
    @GetMapping(value = "/pub/br-accepted-list")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<SourceNotice>> listBRAccSourceNoticePub(@PathVariable String organizationId, String bidTitle,
                                                                 @SortDefault(
                                                                         value = "noticeId",
                                                                         direction = Sort.Direction.DESC
                                                                 ) PageRequest pageRequest) {

        // Always passes null as tenant, whatever the path segment holds, with the same fixed type
        // and source as the logged-in list.
        Page<SourceNotice> list = sourceNoticeService.listBRAccSourceNotice(pageRequest, null, bidTitle, "BR_ACCEPTED", "BID");
        return Results.success(list);
    }

    /**
     * Like the save endpoint, this binds organizationId as Long, so only numeric organizations are
     * accepted.
     */
    @ApiOperation(value = "招标书维护-招标公告查询")
    @Permission(
            level = ResourceLevel.ORGANIZATION
    )
    @GetMapping(value = "/{sourceFrom}/{sourceType}/{sourceHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<SourceNotice> querySourceNotice(@PathVariable Long organizationId,
                                                            @PathVariable String sourceFrom,
                                                            @PathVariable String sourceType,
                                                            @PathVariable Long sourceHeaderId) {
        SourceNotice sourceNotice = sourceNoticeService.querySourceNotice(organizationId, sourceFrom, sourceType, sourceHeaderId);
        return Results.success(sourceNotice);
    }

}
