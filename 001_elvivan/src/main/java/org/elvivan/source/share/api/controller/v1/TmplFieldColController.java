/*
 * Reads and batch-saves the TmplFieldCol rows that belong to one source template in an
 * organization. The GET goes straight to TmplFieldColRepository, and its response body is passed
 * through LOV value processing. The POST sends the submitted list to TmplFieldColService and
 * returns the list the service gives back. Both routes take the template id from the same path
 * segment.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.iam.ResourceLevel;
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
import org.elvivan.source.share.app.service.TmplFieldColService;
import org.elvivan.source.share.domain.entity.TmplFieldCol;
import org.elvivan.source.share.domain.repository.TmplFieldColRepository;

@RestController("tmplFieldColController.v1")
@RequestMapping("/v1/{organizationId}/tmpl-field-cols")
public class TmplFieldColController extends BaseController {

    /**
     * Service used only for the batch save path.
     */
    @Autowired
    private TmplFieldColService tmplFieldColService;

    /**
     * Repository used only for the read path.
     */
    @Autowired
    private TmplFieldColRepository tmplFieldColRepository;

    @ApiOperation(value = "查询关键字段定义列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{sourceTemplateId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<List<TmplFieldCol>> listControlFields(@PathVariable Long organizationId,
                                                                      @PathVariable Long sourceTemplateId) {
        // The repository takes the template id first and the organization id second, the reverse
        // of the path order.
        return Results.success(tmplFieldColRepository.selectBySourceTemplateId(sourceTemplateId, organizationId));
    }

    @ApiOperation(value = "批量创建/更新模板字段控制表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping("/{sourceTemplateId}")
    public ResponseEntity<List<TmplFieldCol>> batchSaveOrUpdate(@PathVariable Long organizationId,
                                                                 @PathVariable Long sourceTemplateId,
                                                                 @RequestBody List<TmplFieldCol> tmplFieldCols) {
        // Both path ids go to the service together with the body list. The response carries the
        // service's returned list, not the request list.
        return Results.success(tmplFieldColService.batchSaveOrUpdate(organizationId, sourceTemplateId, tmplFieldCols));
    }
}
