/*
 * Builds a business key by filling a format template with a document ID and a tenant ID.
 */
package org.elvivan.source.share.infra.utils;

/**
 * 业务主键工具类
 * 此工具类业务主键默认由 %s = 单据id, %s = 租户ID
 */
public class BusinessKeyUtil {

    /**
     * 根据业务主键模板、单据ID、租户ID构造业务主键
     *
     * @param businessKeyTemp 业务主键模板
     * @param docId           单据id
     * @param tenantId        租户id
     * @return 业务主键
     */
    public static String generateBusinessKey(String businessKeyTemp, Long docId, Long tenantId) {
        // Arguments fill the %s slots by position: template "DOC-%s-%s" with 5 and 7 yields
        // "DOC-5-7".
        return String.format(businessKeyTemp, docId, tenantId);
    }
}
