/*
 * Stand-in for the message client's attachment: a named file sent with a message.
 */
package org.hzero.boot.message.entity;

public class Attachment {

    private String fileName;
    private byte[] file;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFile() {
        return file;
    }

    public void setFile(byte[] file) {
        this.file = file;
    }
}
