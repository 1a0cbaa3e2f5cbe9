/*
 * Holds the fields of a scoring element, plus the id lists used as filters when scoring elements
 * are queried. Each constructor sets one subset of fields for a particular lookup: by id, by code,
 * by two id lists, or by parent id, level and source type. Everything else stays null. No method
 * checks or combines the fields, so the getters return exactly what was set.
 */
package org.elvivan.source.share.api.dto;

import java.util.List;

/**
 * <p>
 * 描述:评分要素DTO
 *
 * </p>
 */
public class ScoreIndicDTO {

    /**
     * 评分要素代码
     */
    private String indicateCode;

    /**
     * 评分要素名称
     */
    private String indicateName;

    /**
     * 来源类型
     */
    private String sourceType;

    /**
     * 查询评分要素使用字段
     */
    private List<Long> indicateIds;

    /**
     * 查询评分要素使用字段
     */
    private List<Long> indicateIdList;

	/**
	 * 是否启用
	 */
	private Integer enabledFlag;

	/**
	 * 所属层级
	 */
	private String indicateLevel;


    /**
     * 父评分要素ID
     */
	private Long parentIndicateId;

    /**
     * 查询评分要素使用字段
     */
	private List<Long> parentIndicateIdList;

    /**
     * 评分要素ID
     */
	private Long indicateId;
    /**
     * 评分要素类型
     */

    private String indicateType;

    /**
     * 是否修改
     */
    private Integer lovChangeFlag;

	/**
	 * Leaves every field null; callers fill it through the setters.
	 */
	public ScoreIndicDTO() {
	}

	public ScoreIndicDTO(Long indicateId) {
		this.indicateId = indicateId;
	}

    /**
     * Sets only the code; the id and all id lists stay null.
     */
    public ScoreIndicDTO(String indicateCode) {
        this.indicateCode = indicateCode;
    }

    /**
     * Sets indicateIdList and parentIndicateIdList only. The separate indicateIds list stays null
     * and must be set through its own setter if needed.
     */
    public ScoreIndicDTO(List<Long> indicateIdList, List<Long> parentIndicateIdList) {
        this.indicateIdList = indicateIdList;
        this.parentIndicateIdList = parentIndicateIdList;
	}

	/**
	 * Sets the parent id, the level and the source type together, leaving the element's own id,
	 * code and id lists null.
	 */
	public ScoreIndicDTO(Long parentIndicateId, String indicateLevel, String sourceType) {
		this.parentIndicateId = parentIndicateId;
		this.indicateLevel = indicateLevel;
		this.sourceType = sourceType;
	}

    /**
     * lovChangeFlag and enabledFlag are Integer, so an unset flag reads as null rather than any
     * default value.
     */
    public Integer getLovChangeFlag() {
        return lovChangeFlag;
    }

    public void setLovChangeFlag(Integer lovChangeFlag) {
        this.lovChangeFlag = lovChangeFlag;
    }

    public String getIndicateCode() {
		return indicateCode;
	}

	public void setIndicateCode(String indicateCode) {
		this.indicateCode = indicateCode;
	}

	public String getIndicateName() {
		return indicateName;
	}

	public void setIndicateName(String indicateName) {
		this.indicateName = indicateName;
	}

	/**
	 * indicateIds and indicateIdList are separate fields with separate accessors; setting one
	 * never fills the other.
	 */
	public List<Long> getIndicateIds() {
		return indicateIds;
    }

	public void setIndicateIds(List<Long> indicateIds) {
		this.indicateIds = indicateIds;
	}

	public Integer getEnabledFlag() {
		return enabledFlag;
	}

	public void setEnabledFlag(Integer enabledFlag) {
		this.enabledFlag = enabledFlag;
	}

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getIndicateLevel() {
        return indicateLevel;
    }

    public void setIndicateLevel(String indicateLevel) {
        this.indicateLevel = indicateLevel;
	}

    public Long getParentIndicateId() {
        return parentIndicateId;
    }

    public void setParentIndicateId(Long parentIndicateId) {
        this.parentIndicateId = parentIndicateId;
	}

	public Long getIndicateId() {
		return indicateId;
	}

	public void setIndicateId(Long indicateId) {
		this.indicateId = indicateId;
    }

    public List<Long> getIndicateIdList() {
        return indicateIdList;
    }

    public void setIndicateIdList(List<Long> indicateIdList) {
        this.indicateIdList = indicateIdList;
    }

    public List<Long> getParentIndicateIdList() {
        return parentIndicateIdList;
    }

    public void setParentIndicateIdList(List<Long> parentIndicateIdList) {
        this.parentIndicateIdList = parentIndicateIdList;
    }

    public String getIndicateType() {
        return indicateType;
    }

    public void setIndicateType(String indicateType) {
        this.indicateType = indicateType;
    }
}
