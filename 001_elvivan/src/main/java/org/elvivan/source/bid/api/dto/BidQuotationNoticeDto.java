/*
 * Describes a bid notice by id, number, title, type and its bidding start, bidding end and opening
 * times; the class declares only private fields, with no constructor or accessors.
 */
package org.elvivan.source.bid.api.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * @description 招标单公告DTO
 */
public class BidQuotationNoticeDto {
    @ApiModelProperty("公告id")
    private Long noticeId;
    @ApiModelProperty("招标编号")
    private String bidNum;
    @ApiModelProperty("招标事项")
    private String bidTitle;
    @ApiModelProperty("招标类别")
    private String bidType;
    @ApiModelProperty("投标开始时间")
    private Date quotationStartDate;
    @ApiModelProperty("投标截止时间")
    private Date quotationEndDate;
    @ApiModelProperty("开标时间")
    private Date bidOpenDate;
}
