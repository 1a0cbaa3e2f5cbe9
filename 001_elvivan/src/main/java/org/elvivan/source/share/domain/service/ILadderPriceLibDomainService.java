/*
 * Saves lists of ladder price library rows through createOrUpdateList and validates such a list
 * through checkLadderPriceLibs; neither method returns a value.
 */
package org.elvivan.source.share.domain.service;

import java.util.List;

import org.elvivan.source.share.domain.entity.LadderPriceLib;

public interface ILadderPriceLibDomainService {

    /**
     * 创建或更新阶梯价格库
     *
     * @param ladderPriceLibList 阶梯价格库列表
     */
    void createOrUpdateList(List<LadderPriceLib> ladderPriceLibList);

    /**
     * 校验阶梯价格是否合法
     *
     * @param ladderPriceLibList 阶梯价格
     */
    void checkLadderPriceLibs(List<LadderPriceLib> ladderPriceLibList);
}
