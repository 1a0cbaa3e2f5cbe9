/*
 * Provides CRUD endpoints for ladder price history records under
 * /v1/{organizationId}/ladder-price-historys and calls LadderPriceHistoryRepository directly, with
 * no service layer. Reads page through records or fetch one by primary key. Create validates the
 * entity before inserting it. Update and delete first pass the entity to
 * SecurityTokenHelper.validToken. Only the detail endpoint compares a record's tenant with the
 * path organizationId.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.Objects;

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.hzero.mybatis.helper.SecurityTokenHelper;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.domain.entity.LadderPriceHistory;
import org.elvivan.source.share.domain.repository.LadderPriceHistoryRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 阶梯价格历史表 管理 API
 *
 */
@RestController("ladderPriceHistoryController.v1")
@RequestMapping("/v1/{organizationId}/ladder-price-historys")
public class LadderPriceHistoryController extends BaseController {

    /**
     * Repository behind every read and write in this controller.
     */
    @Autowired
    private LadderPriceHistoryRepository ladderPriceHistoryRepository;

    /**
     * The entity bound from query parameters is handed to pageAndSort as the query object. When
     * the request sets no sort, results are ordered by ladderPriceHistoryId descending.
     */
    @ApiOperation(value = "阶梯价格历史表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<LadderPriceHistory>> list(LadderPriceHistory ladderPriceHistory, @ApiIgnore @SortDefault(value = "ladderPriceHistoryId", direction = Sort.Direction.DESC) PageRequest pageRequest) {
        Page<LadderPriceHistory> list = ladderPriceHistoryRepository.pageAndSort(pageRequest, ladderPriceHistory);
        return Results.success(list);
    }

    @ApiOperation(value = "阶梯价格历史表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{ladderPriceHistoryId}")
    public ResponseEntity<LadderPriceHistory> detail(@PathVariable Long organizationId, @PathVariable Long ladderPriceHistoryId) {
        LadderPriceHistory ladderPriceHistory = ladderPriceHistoryRepository.selectByPrimaryKey(ladderPriceHistoryId);
        // A record from another tenant becomes null, so the caller gets a success response with an
        // empty body. A missing id gives the same result, so the two cases look alike.
        if (ladderPriceHistory != null && !Objects.equals(organizationId, ladderPriceHistory.getTenantId())) {
            ladderPriceHistory = null;
        }
        return Results.success(ladderPriceHistory);
    }

    @ApiOperation(value = "创建阶梯价格历史表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<LadderPriceHistory> create(@RequestBody LadderPriceHistory ladderPriceHistory) {
        // Checks the entity's validation constraints before anything is written.
        validObject(ladderPriceHistory);
        // The selective insert writes only non-null fields. The same entity object is then
        // returned to the caller.
        ladderPriceHistoryRepository.insertSelective(ladderPriceHistory);
        return Results.success(ladderPriceHistory);
    }

    @ApiOperation(value = "修改阶梯价格历史表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<LadderPriceHistory> update(@RequestBody LadderPriceHistory ladderPriceHistory) {
        // The token check on the submitted entity runs before the update, so the write happens
        // only once the check returns.
        SecurityTokenHelper.validToken(ladderPriceHistory);
        // The selective update leaves a column unchanged when its field is null in the request.
        ladderPriceHistoryRepository.updateByPrimaryKeySelective(ladderPriceHistory);
        return Results.success(ladderPriceHistory);
    }

    @ApiOperation(value = "删除阶梯价格历史表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity<?> remove(@RequestBody LadderPriceHistory ladderPriceHistory) {
        // Same token check as update, then a delete by the entity's primary key.
        SecurityTokenHelper.validToken(ladderPriceHistory);
        ladderPriceHistoryRepository.deleteByPrimaryKey(ladderPriceHistory);
        return Results.success();
    }

}
