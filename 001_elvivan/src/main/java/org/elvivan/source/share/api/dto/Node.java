/*
 * Builds an XML document with dom4j. getDefault starts a document whose root element is ROOT,
 * addNodeGroup appends a child element and returns a Node on it that shares the same document, and
 * addNode appends a text leaf. asXML serializes the whole shared document, whichever Node it is
 * called on.
 */
package org.elvivan.source.share.api.dto;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Node {

    private Document document;
    private Element element;

    public Node() {
    }

    public Node(Document document, Element element) {
        this.document = document;
        this.element = element;
    }

    public static Node getDefault() {
        Element root = DocumentHelper.createElement("ROOT");
        Document document = DocumentHelper.createDocument(root);
        return new Node(document, root);
    }

    public Node addNodeGroup(String nodeName) {
        Element element = this.element.addElement(nodeName);
        return new Node(document, element);
    }

    public void addNode(String nodeName, Object value) {
        // A null value becomes empty text, so the element is still written.
        if (value == null) {
            value = "";
        }

        element.addElement(nodeName).setText(value + "");
    }

    public String asXML() {
        return document.asXML();
    }

}
