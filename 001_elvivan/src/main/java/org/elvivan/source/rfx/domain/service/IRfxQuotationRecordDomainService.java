/*
 * Declares the quotation ranking operations for an RFX: building rank DTOs for a header, filling
 * rank and chart lists for a source template, assigning ranks, shielding prices, and computing
 * per-line rank against a previous page of quotation lines. sendCacheMessage takes tenant and
 * header ids as Strings and returns rank DTOs. The two setRankCache methods take the same ids with
 * a template and the rank and chart lists, and the plural variant also takes quotation line ids.
 * initQuotationRankAndRankChart, initChartRankPrice and initRank return nothing, so their results
 * reach the caller only through the lists passed in or through storage.
 */
package org.elvivan.source.rfx.domain.service;

import io.choerodon.core.domain.Page;

import java.util.Collection;
import java.util.List;

import org.elvivan.source.rfx.api.dto.QuotationRankDTO;
import org.elvivan.source.rfx.api.dto.RankChartDTO;
import org.elvivan.source.rfx.domain.entity.RfxLineItem;
import org.elvivan.source.rfx.domain.entity.RfxQuotationLine;
import org.elvivan.source.share.domain.entity.SourceTemplate;

/**
 * Ids are Strings in the cache and messaging methods but Longs in initQuotationLineRank, so
 * callers holding Long ids convert them for the first group. initShieldPrice mixes the two, with a
 * Long header id and a String tenant id. initQuotationLineRank pairs a quotation type String with
 * one line item id and a Page of RfxQuotationLine.
 */
public interface IRfxQuotationRecordDomainService {

    /**
     * 发送MQ消息
     * 第一个是询价状态
     * 第二个是询价单据ID
     * 第三个是countRank
     * 以下通过递增遍历排名的增量来分别各自组合报价排名
     * 如果不存在报价并且为CHECK,那么需要针对供应商构建排名
     * 如果存在报价而且是分项报价,那么就需要构建分项报价的组合
     * 首先是获取到供应商排名VO的Code
     * 然后获取到物料排名VO的物品Code,如果没有物料排名VO,那么获取到行排名信息的物品Code
     * 如果是供应商报价或分项报价,那么groupCode属性为供应商Code+供应商Site
     * 否则为供应商Code
     * 所有报价都会构建出组报价
     * 如果当前循环排名的时候是最后一个值
     * 那么组合的当前参与比价供应商和当前分组内最低报价与最高报价的差额,只计算一次,不需要每次循环的时候都计算
     * 那么就需要判断是否需要并列排名
     * 如果构建出的tempPrice为供应商报价或分项报价,那么groupCode就是供应商Code+供应商Site
     * 如果构建出的tempPrice为分项报价,那么groupCodet就是分项报价的名称
     * 其余的都是物料code
     * 如果rfxExtendSettings为空,那么就抽取一个默认的值
     *
     * @param tenantId           租户id
     * @param rfxHeaderId        询价头id
     * @param quotationType      (SUPPLIER/ITEM)
     * @param rfxLineItem        rfxLineItem
     * @return List<QuotationRankDTO>
     */
    List<QuotationRankDTO> sendCacheMessage(String tenantId, String rfxHeaderId, String quotationType, RfxLineItem rfxLineItem);

    /**
     * 初始化报价排名与图表排名
     * 第一个是询价状态
     * 第二个是询价单据ID
     *
     * @param tenantId 租户id
     * @param rfxHeaderId rfxHeaderId
     * @param template template
     * @param quotationRankDTOList quotationRankDTOList
     * @param rankChartDTOList rankChartDTOList
     * @param rfxLineItem      rfxLineItem
     */
    void setRankCacheAndSendMessage(String tenantId, String rfxHeaderId, SourceTemplate template, List<QuotationRankDTO> quotationRankDTOList, List<RankChartDTO> rankChartDTOList, RfxLineItem rfxLineItem);

    /**
     * 初始化报价排名与图表排名
     * 而不是发送MQ
     *
     * @param tenantId 租户id
     * @param rfxHeaderId rfxHeaderId
     * @param template template
     * @param quotationRankDTOList quotationRankDTOList
     * @param rankChartDTOList rankChartDTOList
     * @param quotationLineId quotationLineId
     * @param rfxLineItem     rfxLineItem
     */
    void setRankCacheAndSendMessages(String tenantId, String rfxHeaderId, SourceTemplate template, List<QuotationRankDTO> quotationRankDTOList, List<RankChartDTO> rankChartDTOList, List<Long> quotationLineId, RfxLineItem rfxLineItem);

    /**
     * initQuotationRankAndRankChart
     *
     * @param template template
     * @param quotationRankDTOList quotationRankDTOList
     * @param rankChartDTOList rankChartDTOList
     */
    void initQuotationRankAndRankChart(SourceTemplate template, List<QuotationRankDTO> quotationRankDTOList, List<RankChartDTO> rankChartDTOList);

    /**
     * initChartRankPrice
     *
     * @param template template
     * @param rankChartDTOList rankChartDTOList
     */
    void initChartRankPrice(SourceTemplate template, List<RankChartDTO> rankChartDTOList);

    /**
     * 初始化排名排名处理
     * 在多过程下,想要确保排序中的集合顺序是正确的,需要把countRank中的count只存到Map中的value
     *
     * @param quotationRankDTOList 未排名列表
     */
    void initRank(List<QuotationRankDTO> quotationRankDTOList);

    /**
     *
     * 设置屏蔽价格
     *
     * @param rfxHeaderId rfxHeaderId
     * @param tenantId               租户id
     * @param quotationRankDTOList   quotationRankDTOList
     */
    void initShieldPrice(Long rfxHeaderId, String tenantId, List<QuotationRankDTO> quotationRankDTOList);

    /**
     * 针对特定供应商发送列表排名消息
     *
     * @param rfxHeaderId                询价单头id
     * @param quotationRanksCurrentRound 本轮次报价信息
     * @param supplierTenantIds          报名供应商Ids
     * @param quotationHeaderId          报价单头Id
     * @param abandonQuotations          放弃参与行
     * @param rfxLineItems               询价物料行
     * @param sourceTemplate             寻源模板
     * @return 发送的排名信息
     */
    List<QuotationRankDTO> sendUpdateListRank(Long rfxHeaderId, List<QuotationRankDTO> quotationRanksCurrentRound, Collection<Long> supplierTenantIds,
                                              Long quotationHeaderId, List<RfxQuotationLine> abandonQuotations, List<RfxLineItem> rfxLineItems, SourceTemplate sourceTemplate);

    /**
     * 1.查询offset值,如果offset值大于0,那么从缓存中获取信息
     * 2.校验rfxQuotationLineList不为空,缓存中对比updateTime,
     * 3.如果quotationRankDTOList为空,那么表示缓存未过期,获取第一条quotationRankDTOList中的时间
     * 如果获取到的时间为空,那么表示所有的报价都被撤回了,设置所有未报价供应商
     * 循环rfxQuotationLineList，检查它们是否存在于quotationRankDTOList中
     * 如果中间发现有新行，且rfxHeaderId没有新的行信息，则重新开始
     *
     * @param rfxHeaderId rfxHeaderId
     * @param rfxLineItemId rfxLineItemId
     * @param quotationType quotationType
     * @param prevRankList 报价排名历史
     */
    void initQuotationLineRank(Long rfxHeaderId, Long rfxLineItemId, String quotationType, Page<RfxQuotationLine> prevRankList);
}
