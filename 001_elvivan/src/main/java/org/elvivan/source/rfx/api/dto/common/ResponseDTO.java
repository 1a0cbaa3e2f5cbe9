/*
 * Holds the outcome of processing one document: its code, a response message and status, and a
 * list of ItfBaseBO records, in a plain bean whose accessors read and write fields directly.
 */
package org.elvivan.source.rfx.api.dto.common;

import java.util.List;

public class ResponseDTO  {

    private String documentCode;
    private String responseMessage;
    private String responseStatus;
    /**
     * The wildcard lets callers pass a list of any ItfBaseBO subtype, but code that reads it
     * through the getter cannot add any element other than null.
     */
    private List<? extends ItfBaseBO> itfBaseBOS;

    public String getDocumentCode() {
        return documentCode;
    }

    public void setDocumentCode(String documentCode) {
        this.documentCode = documentCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<? extends ItfBaseBO> getItfBaseBOS() {
        return itfBaseBOS;
    }

    public void setItfBaseBOS(List<? extends ItfBaseBO> itfBaseBOS) {
        this.itfBaseBOS = itfBaseBOS;
    }

    @Override
    public String toString() {
        // itfBaseBOS is left out of the text, so two responses that differ only in their records
        // print the same.
        return "ResponseDTO{" +
                "documentCode='" + documentCode + '\'' +
                ", responseMessage='" + responseMessage + '\'' +
                ", responseStatus='" + responseStatus + '\'' +
                '}';
    }
}
