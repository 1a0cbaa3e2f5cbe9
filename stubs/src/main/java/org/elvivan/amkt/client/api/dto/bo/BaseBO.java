/*
 * Stand-in for the enterprise-credit platform client's base request: the calling client's code.
 */
package org.elvivan.amkt.client.api.dto.bo;

public class BaseBO {

    private String client;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
