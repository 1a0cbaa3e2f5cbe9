package org.elvivan.source.share.infra.feign;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.elvivan.source.share.config.SourceFeignClientsConfig;
import org.elvivan.source.share.domain.entity.Item;
import org.elvivan.source.share.infra.feign.fallback.SmdmRemoteFallbackImpl;

/**
 * <p>
 * 物料远程服务
 * </p>
 *
 */
@FeignClient(
        value = "srm-mdm",
        configuration = SourceFeignClientsConfig.class,
        fallbackFactory = SmdmRemoteFallbackImpl.class,
        path = "v1"
)
public interface SmdmRemoteService {

    /**
     * 来源为【寻源】的物料同步
     *
     * @param organizationId organizationId
     * @param items          创建物料的信息集合
     * @return 创建完的物料对象
     */
    @PostMapping("/{organizationId}/items/create-ssrc")
    ResponseEntity<List<Item>> createItemFromSrmSource(@PathVariable(name = "organizationId") Long organizationId,
                                                       @RequestBody List<Item> items);

    /**
     * 校验物料编码，若重复则返回重复的物料编码
     *
     * @param sourceCode sourceCode
     * @param codeList   codeList
     * @return 标记了重复信息的物料
     */
    @GetMapping(value = "/{organizationId}/items/code/valid")
    ResponseEntity<List<Item>> validItemCodeRepetition(@PathVariable(name = "organizationId") Long organizationId,
                                                       @RequestParam(value = "sourceCode", required = false) String sourceCode,
                                                       @RequestParam(value = "codeList") List<String> codeList);


}
