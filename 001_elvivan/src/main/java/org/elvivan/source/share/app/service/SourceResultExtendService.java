package org.elvivan.source.share.app.service;

import java.util.List;

import org.elvivan.source.rfx.domain.entity.SourceResult;
import org.elvivan.source.share.domain.entity.SourceResultExtend;

/**
 * 寻源结果扩展应用服务
 *
 */
public interface SourceResultExtendService {

    /**
     * 保存寻源结果扩展数据
     * @param sourceResultExtends 寻源结果扩展
     */
    void save(List<SourceResultExtend> sourceResultExtends);

    /**
     * 根据结果数据初始化
     * @param organizationId 租户
     * @param sourceResults 寻源结果数据
     * @param roundNumber 轮次 当选中后同时初始化入围结果 roundNumber=+1
     */
    void initBySourceResults(Long organizationId, List<SourceResult> sourceResults, Integer roundNumber);
}
