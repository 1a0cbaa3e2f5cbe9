/*
 * Carries an RFX header id together with the password submitted for it. toString prints ******
 * whenever a password is set and null when it is not, so neither its content nor its length
 * appears.
 */
package org.elvivan.source.rfx.api.dto;

public class PasswordDTO {

    private Long rfxHeaderId;

    private String openPassword;

    public Long getRfxHeaderId() {
        return rfxHeaderId;
    }

    public void setRfxHeaderId(Long rfxHeaderId) {
        this.rfxHeaderId = rfxHeaderId;
    }

    public String getOpenPassword() {
        return openPassword;
    }

    public void setOpenPassword(String openPassword) {
        this.openPassword = openPassword;
    }

    @Override
    public String toString() {
        // the password is masked so it does not end up in logs
        return "PasswordDTO{" + "rfxHeaderId=" + rfxHeaderId + "," + "openPassword='" + (openPassword == null ? null : "******") + '\'' + '}';
    }
}
