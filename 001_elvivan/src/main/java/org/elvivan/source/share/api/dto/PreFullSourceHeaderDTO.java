/*
 * Holds a template id together with a list of PrLineVO objects and a set of ids, and inherits the
 * audit fields of AuditDomain; it has only getters and setters.
 */
package org.elvivan.source.share.api.dto;

import io.choerodon.mybatis.domain.AuditDomain;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Set;

import org.elvivan.source.share.domain.vo.PrLineVO;

public class PreFullSourceHeaderDTO extends AuditDomain {

    @ApiModelProperty(value = "寻源模板ID")
    private Long templateId;

    private List<PrLineVO> prLineList;

    /**
     * Although named a list, this is a Set, so duplicate ids collapse and there is no guaranteed
     * order.
     */
    private Set<Long> prLineIdList;

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public List<PrLineVO> getPrLineList() {
        return prLineList;
    }

    public void setPrLineList(List<PrLineVO> prLineList) {
        this.prLineList = prLineList;
    }

    public Set<Long> getPrLineIdList() {
        return prLineIdList;
    }

    public void setPrLineIdList(Set<Long> prLineIdList) {
        this.prLineIdList = prLineIdList;
    }
}
