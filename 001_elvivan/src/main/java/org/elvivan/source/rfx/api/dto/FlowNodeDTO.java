/*
 * Models one node of a sourcing progress chain. initStatus folds a detailed RFX status into a
 * coarser stage code and stores a position flag. initNode stores the flag together with a sequence
 * number. Each LovValue annotation names a value list and the field that receives the meaning of
 * the code. beforeNode and nextNode link nodes both ways; JsonIgnore keeps those links out of
 * JSON, so serialization does not follow the cycle.
 */
package org.elvivan.source.rfx.api.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.hzero.boot.platform.lov.annotation.LovValue;

public class FlowNodeDTO {
    /**
     * The three flags mark a node as before (-1), current (0) or next (1) relative to the current
     * node; FIRST to THIRD hold the numbers 1 to 3.
     */
    public static final Integer CURRENT_FLAG = 0;
    public static final Integer BEFORE_FLAG = -1;
    public static final Integer NEXT_FLAG = 1;
    public static final Integer FIRST = 1;
    public static final Integer SECOND = 2;
    public static final Integer THIRD = 3;

    //当前节点标识
    private Integer nodeFlag;

    /**
     * Only initNode and the setter write this field; initStatus leaves it as it was.
     */
    private Integer nodeSeq;

    //当前节点状态
    @LovValue(lovCode = "SSRC.RFX_PROGRESS_STAGE", meaningField = "nodeStatusMeaning")
    private String nodeStatus;
    /**
     * Receives the meaning of nodeStatus, as named by the meaningField of its LovValue annotation;
     * no code in this class fills it except the setter.
     */
    private String nodeStatusMeaning;
    //终止状态
    @LovValue(lovCode = "SSRC.RFX_STATUS", meaningField = "stopStatusMeaning")
    private String stopStatus;
    /**
     * Receives the meaning of stopStatus from the SSRC.RFX_STATUS list; it is independent of
     * nodeStatus.
     */
    private String stopStatusMeaning;
    //前一个节点
    @JsonIgnore
    private FlowNodeDTO beforeNode;
    //下一个节点
    @JsonIgnore
    private FlowNodeDTO nextNode;

    public FlowNodeDTO() {
    }

    public FlowNodeDTO(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    /**
     * Maps groups of statuses to one stage code; for example, CHECK_APPROVING and CHECK_REJECTED
     * both become CHECK_PENDING, and OPENED becomes OPEN_BID_PENDING. nodeFlag is set after the
     * mapping and nodeSeq is left alone. A null rfxStatus throws NullPointerException, because a
     * switch on a String reads the value.
     */
    public void initStatus(String rfxStatus, Integer nodeFlag, boolean havePrequal) {
        switch (rfxStatus) {
            // NOT_START is the only case that reads havePrequal: with it the node starts at
            // IN_PREQUAL, without it at RELEASE_PREPARE.
            case "NOT_START":
                if (havePrequal){
                    this.nodeStatus = "IN_PREQUAL";
                }else {
                    this.nodeStatus = "RELEASE_PREPARE";
                }
                break;
            case "NEW":
            case "RELEASE_REJECTED":
            case "ROUNDED":
            case "RELEASE_APPROVING":
                this.nodeStatus = "RELEASE_PREPARE";
                break;
            case "IN_PREQUAL":
            case "PENDING_PREQUAL":
            case "PREQUAL_CUTOFF":
                this.nodeStatus = "IN_PREQUAL";
                break;
            case "IN_POSTQUAL":
            case "POSTQUAL_CUTOFF":
                this.nodeStatus = "IN_POSTQUAL";
                break;
            case "SCORING":
            case "RFX_EVALUATION_PENDING":
            case "PRE_EVALUATION_PENDING":
            case "PRE_EVALUATION_APPROVING":
                this.nodeStatus = "SCORING";
                break;
            case "CHECK_PENDING":
            case "CHECK_APPROVING":
            case "CHECK_REJECTED":
                this.nodeStatus = "CHECK_PENDING";
                break;
            case "LACK_QUOTED":
                this.nodeStatus = "IN_QUOTATION";
                break;
            case "OPENED":
            case "OPEN_BID_PENDING":
                this.nodeStatus = "OPEN_BID_PENDING";
                break;
            // A status with no case, such as IN_QUOTATION itself, is copied as it is.
            default:
                this.nodeStatus = rfxStatus;
        }
        this.nodeFlag = nodeFlag;
    }

    /**
     * nodeStatus is not touched; initStatus also writes nodeFlag, so whichever of the two runs
     * last decides its value.
     */
    public void initNode(Integer nodeFlag, Integer nodeSeq) {
        this.nodeFlag = nodeFlag;
        this.nodeSeq = nodeSeq;
    }

    public String getStopStatusMeaning() {
        return stopStatusMeaning;
    }

    public void setStopStatusMeaning(String stopStatusMeaning) {
        this.stopStatusMeaning = stopStatusMeaning;
    }

    public FlowNodeDTO getBeforeNode() {
        return beforeNode;
    }

    public void setBeforeNode(FlowNodeDTO beforeNode) {
        this.beforeNode = beforeNode;
    }

    public FlowNodeDTO getNextNode() {
        return nextNode;
    }

    public void setNextNode(FlowNodeDTO nextNode) {
        this.nextNode = nextNode;
    }

    public Integer getNodeSeq() {
        return nodeSeq;
    }

    public void setNodeSeq(Integer nodeSeq) {
        this.nodeSeq = nodeSeq;
    }

    public String getStopStatus() {
        return stopStatus;
    }

    public void setStopStatus(String stopStatus) {
        this.stopStatus = stopStatus;
    }

    public Integer getNodeFlag() {
        return nodeFlag;
    }

    public void setNodeFlag(Integer nodeFlag) {
        this.nodeFlag = nodeFlag;
    }

    public String getNodeStatus() {
        return nodeStatus;
    }

    public void setNodeStatus(String nodeStatus) {
        this.nodeStatus = nodeStatus;
    }

    public String getNodeStatusMeaning() {
        return nodeStatusMeaning;
    }

    public void setNodeStatusMeaning(String nodeStatusMeaning) {
        this.nodeStatusMeaning = nodeStatusMeaning;
    }
}
