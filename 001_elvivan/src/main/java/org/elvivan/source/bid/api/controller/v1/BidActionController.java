/*
 * Exposes one read-only paged endpoint listing the operation records of a bid, identified by the
 * organization and bid header ids taken from the path. It hands both ids with the paging request
 * to BidActionService and wraps the returned page in a success response.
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.bid.api.dto.BidActionDTO;
import org.elvivan.source.bid.app.service.BidActionService;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 招标或招标书操作记录 管理 API
 *
 */
@Api(tags = "BidAction")
@RestController("bidActionController.v1")
@RequestMapping("/v1/{organizationId}/bid/actions")
public class BidActionController extends BaseController {

    /**
     * Does the paged query itself; the controller adds no filtering of its own beyond the two path
     * ids.
     */
    @Autowired
    private BidActionService bidActionService;
	
	/**
	 * 分页查询招标或招标书操作记录
	 *
	 * @param organizationId 组织Id
	 * @param bidHeaderId    bidHeaderId
	 * @param pageRequest    分页参数
	 * @return Page<BidActionDTO>
	 */
    @ApiOperation(value = "招标书操作记录查询")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("/{bidHeaderId}")
    @ProcessLovValue(targetField = "body")
    public ResponseEntity<Page<BidActionDTO>> list(@PathVariable Long organizationId,
                                                 @PathVariable Long bidHeaderId,
                                                 @ApiIgnore @SortDefault(value = "bidActionId",
                                                         direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // When the client gives no sort, @SortDefault orders by bidActionId descending, so the
        // highest ids come first; ProcessLovValue targets the response body, so it is applied to
        // the returned page.
        Page<BidActionDTO> list = bidActionService.queryForPage(pageRequest,organizationId,bidHeaderId);
        return Results.success(list);
    }
	
}
