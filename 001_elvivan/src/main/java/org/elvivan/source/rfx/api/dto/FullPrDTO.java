/*
 * Plain holder for a bidNum, a tag and a map from one Long id to another; the meaning of the map
 * comes only from whoever fills it.
 */
package org.elvivan.source.rfx.api.dto;

import java.util.Map;

public class FullPrDTO {
    private String bidNum;
    private String tag;
    private Map<Long, Long> mapIds;

    public String getBidNum() {
        return bidNum;
    }

    public void setBidNum(String bidNum) {
        this.bidNum = bidNum;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Map<Long, Long> getMapIds() {
        return mapIds;
    }

    public void setMapIds(Map<Long, Long> mapIds) {
        this.mapIds = mapIds;
    }
}
