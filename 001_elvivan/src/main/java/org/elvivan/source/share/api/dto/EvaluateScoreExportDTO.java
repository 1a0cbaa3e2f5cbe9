/*
 * Describes the expert-dimension sheet of a scoring export as nested objects, and their
 * ExcelColumn and ExcelSheet annotations carry the layout. A sheet holds a source number and title
 * and a list of suppliers. Each supplier holds a result and a list of scoring indicators, and each
 * indicator holds a list of per-expert entries. Each level links to the next through a list column
 * marked with an entity type. Every list starts as an empty ArrayList, so builders can add rows at
 * once, and the public fields can be set directly or through the setters.
 */
package org.elvivan.source.share.api.dto;

import java.util.ArrayList;
import java.util.List;

import org.elvivan.source.share.infra.annotation.ExcelColumn;
import org.elvivan.source.share.infra.annotation.ExcelSheet;

/**
 * 评分结果内容实体(专家维度)
 */
@ExcelSheet(zh = "专家维度", en = "Expert Dimension")
public class EvaluateScoreExportDTO {

    /**
     * 单号
     */
    @ExcelColumn(zh = "单号", en = "number")
    public String sourceNumber;

    /**
     * 标题
     */
    @ExcelColumn(zh = "标题", en = "title")
    public String sourceTitle;

    /**
     * 供应商信息
     */
    @ExcelColumn(entity = Supplier.class)
    public List<Supplier> supplierList = new ArrayList<>();

    /**
     * Leaves number and title null; supplierList is still an empty list because field initialisers
     * run in every constructor.
     */
    public EvaluateScoreExportDTO() {
    }

    public EvaluateScoreExportDTO(String sourceNumber, String sourceTitle) {
        this.sourceNumber = sourceNumber;
        this.sourceTitle = sourceTitle;
    }

    /**
     * 供应商
     */
    public static class Supplier {

        @ExcelColumn(zh = "供应商名称")
        public String supplierName;

        /**
         * Integer, so it is null after the no-argument constructor; the two-argument constructor
         * boxes its int argument, so it is never null there.
         */
        @ExcelColumn(zh = "评分结果")
        public Integer result;

        /**
         * Entity column that nests Score rows under each supplier, one Score per scoring
         * indicator.
         */
        @ExcelColumn(entity = Score.class)
        public List<Score> scoreList = new ArrayList<>();

        public Supplier() {
            // do nothing
        }

        /**
         * Takes result as a primitive int, so this path cannot leave the result empty; scoreList
         * still starts as an empty list.
         */
        public Supplier(String supplierName, int result) {
            this.supplierName = supplierName;
            this.result = result;
        }

        /**
         * 评分维度
         */
        public static class Score {

            @ExcelColumn(zh = "评分要素")
            public String indicateName;

            @ExcelColumn(zh = "评分细则")
            public String detailRule;

            /**
             * A free-text range label; it is not derived from any bounds inside this class.
             */
            @ExcelColumn(zh = "评分区间")
            public String range;

            @ExcelColumn(zh = "权重")
            public Integer weight;

            /**
             * The only list in this sheet flagged dynamicColumn; the other nested lists carry just
             * an entity type.
             */
            @ExcelColumn(entity = DynamicEntity.class, dynamicColumn = true)
            public List<DynamicEntity> dynamicEntityList = new ArrayList<>();

            /**
             * 动态字段
             * 每行数据grouped by name, value
             */
            public static class DynamicEntity {

                public DynamicEntity() {
                }

                /**
                 * Fills all four fields at once; score is a primitive here, as in the field.
                 */
                public DynamicEntity(String expertName, int score, String team, String suggest) {
                    this.expertName = expertName;
                    this.score = score;
                    this.team = team;
                    this.suggest = suggest;
                }

                /**
                 * The annotation marks expertName as a title and names score as its value field;
                 * score itself carries no ExcelColumn.
                 */
                @ExcelColumn(title = true, valueField = "score")
                public String expertName;

                /**
                 * Primitive int, so an entry that was never given a score reads as 0 and cannot be
                 * told apart from a real zero score.
                 */
                public int score;

                @ExcelColumn(zh = "所属组别")
                public String team;

                @ExcelColumn(zh = "专家意见")
                public String suggest;

                public String getExpertName() {
                    return expertName;
                }

                public void setExpertName(String expertName) {
                    this.expertName = expertName;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public String getTeam() {
                    return team;
                }

                public void setTeam(String team) {
                    this.team = team;
                }

                public String getSuggest() {
                    return suggest;
                }

                public void setSuggest(String suggest) {
                    this.suggest = suggest;
                }
            }

            public Score() {
                // do nothing
            }

            /**
             * The int weight is boxed into the Integer field, so this path always leaves weight
             * non-null, unlike the no-argument constructor.
             */
            public Score(String indicateName, String detailRule, String range, int weight) {
                this.indicateName = indicateName;
                this.detailRule = detailRule;
                this.range = range;
                this.weight = weight;
            }

            public List<DynamicEntity> getDynamicEntityList() {
                return dynamicEntityList;
            }

            /**
             * Replaces the list wholesale; passing null drops the empty-list default, and later
             * adds through getDynamicEntityList would then fail.
             */
            public void setDynamicEntityList(List<DynamicEntity> dynamicEntityList) {
                this.dynamicEntityList = dynamicEntityList;
            }

            public String getIndicateName() {
                return indicateName;
            }

            public void setIndicateName(String indicateName) {
                this.indicateName = indicateName;
            }

            public String getDetailRule() {
                return detailRule;
            }

            public void setDetailRule(String detailRule) {
                this.detailRule = detailRule;
            }

            public String getRange() {
                return range;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public Integer getWeight() {
                return weight;
            }

            public void setWeight(Integer weight) {
                this.weight = weight;
            }
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public Integer getResult() {
            return result;
        }

        public void setResult(Integer result) {
            this.result = result;
        }

        public List<Score> getScoreList() {
            return scoreList;
        }

        /**
         * Replaces the list wholesale; passing null drops the empty-list default that the field
         * initialiser set up.
         */
        public void setScoreList(List<Score> scoreList) {
            this.scoreList = scoreList;
        }
    }

    public String getSourceNumber() {
        return sourceNumber;
    }

    public void setSourceNumber(String sourceNumber) {
        this.sourceNumber = sourceNumber;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public List<Supplier> getSupplierList() {
        return supplierList;
    }

    /**
     * Replaces the supplier list wholesale; passing null drops the empty-list default that the
     * field initialiser set up.
     */
    public void setSupplierList(List<Supplier> supplierList) {
        this.supplierList = supplierList;
    }
}
