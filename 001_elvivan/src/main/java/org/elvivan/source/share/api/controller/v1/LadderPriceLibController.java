/*
 * Manages ladder price rows of a price library under /v1/{organizationId}/ladder-price-libs.
 * Listing, batch save and batch delete go through LadderPriceLibService. Single-record detail and
 * update use LadderPriceLibRepository directly. The POST endpoint both creates and updates a whole
 * list in one call. Single update is the only endpoint here that checks a security token.
 */
package org.elvivan.source.share.api.controller.v1;

import io.choerodon.core.domain.Page;
import io.choerodon.core.iam.ResourceLevel;
import io.choerodon.mybatis.pagehelper.annotation.SortDefault;
import io.choerodon.mybatis.pagehelper.domain.PageRequest;
import io.choerodon.mybatis.pagehelper.domain.Sort;
import io.choerodon.swagger.annotation.Permission;
import io.swagger.annotations.ApiOperation;

import java.util.List;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.LadderPriceLibService;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.repository.LadderPriceLibRepository;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 阶梯价格库表 管理 API
 *
 */
@RestController("ladderPriceLibController.v1")
@RequestMapping("/v1/{organizationId}/ladder-price-libs")
public class LadderPriceLibController extends BaseController {

    /**
     * Repository used for the per-record detail and update endpoints.
     */
    @Autowired
    private LadderPriceLibRepository ladderPriceLibRepository;
    /**
     * Service used for listing by library, batch save and batch delete.
     */
    @Autowired
    private LadderPriceLibService ladderPriceLibService;

    /**
     * priceLibraryId is a required query parameter, so a request without it fails before reaching
     * the service. When no sort is given, rows come by ladderLineNum ascending, lowest line number
     * first.
     */
    @ApiOperation(value = "阶梯价格库表列表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping
    public ResponseEntity<Page<LadderPriceLib>> list(@PathVariable Long organizationId,
                                                     @RequestParam(name = "priceLibraryId") Long priceLibraryId,
                                                     @ApiIgnore @SortDefault(value = "ladderLineNum",
                                                     direction = Sort.Direction.ASC) PageRequest pageRequest) {
        Page<LadderPriceLib> list = ladderPriceLibService.listByPriceLibraryId(organizationId, priceLibraryId, pageRequest);
        return Results.success(list);
    }

    @ApiOperation(value = "阶梯价格库表明细")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping(value = "/{ladderPriceLibId}")
    public ResponseEntity<LadderPriceLib> detail(@PathVariable Long organizationId, @PathVariable Long ladderPriceLibId) {
        LadderPriceLib ladderPriceLib = ladderPriceLibRepository.selectByPrimaryKey(ladderPriceLibId);
        // Hides another tenant's row by returning a success response with a null body, the same as
        // for an unknown id.
        if (ladderPriceLib != null && !Objects.equals(organizationId, ladderPriceLib.getTenantId())) {
            ladderPriceLib = null;
        }
        return Results.success(ladderPriceLib);
    }

    /**
     * Sends the entire list to saveLadderPriceLibList, which both creates and updates rows. The
     * response is the same list object that was passed in, after the service has handled it.
     */
    @ApiOperation(value = "创建或修改阶梯价格库表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PostMapping
    public ResponseEntity<List<LadderPriceLib>> create(@RequestBody List<LadderPriceLib> ladderPriceLibs) {
        ladderPriceLibService.saveLadderPriceLibList(ladderPriceLibs);
        return Results.success(ladderPriceLibs);
    }

    @ApiOperation(value = "修改阶梯价格库表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @PutMapping
    public ResponseEntity<LadderPriceLib> update(@RequestBody LadderPriceLib ladderPriceLib) {
        // The token check happens before the selective update, which skips fields that are null.
        SecurityTokenHelper.validToken(ladderPriceLib);
        ladderPriceLibRepository.updateByPrimaryKeySelective(ladderPriceLib);
        return Results.success(ladderPriceLib);
    }

    @ApiOperation(value = "删除阶梯价格库表")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping
    public ResponseEntity remove(@RequestBody List<LadderPriceLib> ladderPriceLibs) {
        // Deletes the submitted rows as one batch through the service; this controller runs no
        // token check first.
        ladderPriceLibService.batchDeleteLadderPriceLib(ladderPriceLibs);
        return Results.success();
    }

}
