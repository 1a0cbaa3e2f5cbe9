/*
 * Exposes organization-level REST endpoints for the lines of a price library document. They cover
 * a paged listing by document id, a bulk delete from a request-body list and a paged listing of
 * ladder prices for one detail line. Every handler forwards its path, query and body values to the
 * line service and wraps the result with Results.success.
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

import org.hzero.core.base.BaseController;
import org.hzero.core.util.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.elvivan.source.share.app.service.PriceLibraryDocLineService;
import org.elvivan.source.share.domain.entity.LadderPriceLib;
import org.elvivan.source.share.domain.entity.PriceLibraryDocLine;

import springfox.documentation.annotations.ApiIgnore;

/**
 * (PriceLibraryDocLine)表控制层
 *
 */
@RestController("priceLibraryDocLineController.v1")
@RequestMapping("/v1/{organizationId}/price-library-doc-lines")
public class PriceLibraryDocLineController extends BaseController {

    /**
     * Sole collaborator of this controller; every endpoint here delegates to it.
     */
    @Autowired
    private PriceLibraryDocLineService priceLibraryDocLineService;
    /**
     * 分页查询价格库单据数据表
     *
     * @param organizationId 组织Id
     * @param priceLibraryDocId 价格库单据Id
     * @param pageRequest 分页参数
     * @return 查询结果
     */
    @ApiOperation(value = "根据价格库单据头id查询价格库单据行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @GetMapping("{priceLibraryDocId}")
    public ResponseEntity<Page<PriceLibraryDocLine>> list(@PathVariable Long organizationId,
                                                          @PathVariable Long priceLibraryDocId,
                                                      @ApiIgnore @SortDefault(value = "priceLibraryDocLineId",
                                                              direction = Sort.Direction.DESC) PageRequest pageRequest) {
        // The document id comes from the path, and pages default to priceLibraryDocLineId
        // descending when the client gives no sort.
        Page<PriceLibraryDocLine> list = priceLibraryDocLineService.listByDocId(organizationId,priceLibraryDocId, pageRequest);
        return Results.success(list);
    }

    @ApiOperation(value = "删除价格库单据行")
    @Permission(level = ResourceLevel.ORGANIZATION)
    @DeleteMapping("/delete")
    public ResponseEntity<Void> deleteByLineIds(@PathVariable Long organizationId, @RequestBody List<PriceLibraryDocLine> priceLibraryDocLines) {
        // The lines to delete arrive as a JSON array in the DELETE request body. organizationId is
        // bound from the path but not forwarded.
        priceLibraryDocLineService.deleteLines(priceLibraryDocLines);
        return Results.success();
    }

  /**
   * Both priceLibraryId and newPriceLibraryId are required query parameters, so Spring rejects a
   * request missing either before the service runs. No default sort is declared for this page.
   */
  @ApiOperation(value = "明细行阶梯价格库表列表")
  @Permission(level = ResourceLevel.ORGANIZATION)
  @GetMapping("/ladder-price-lib")
  public ResponseEntity<Page<LadderPriceLib>> listLadderPriceLib(@PathVariable Long organizationId,
                                                                 @RequestParam("priceLibraryId") Long priceLibraryId,
                                                                 @RequestParam("newPriceLibraryId") Long newPriceLibraryId,
                                                                 PageRequest pageRequest) {
    // Arguments go to the service in the order organizationId, priceLibraryId, newPriceLibraryId,
    // pageRequest.
    return Results.success(priceLibraryDocLineService.listLineLadderPrice(organizationId, priceLibraryId, newPriceLibraryId, pageRequest));
  }
}
