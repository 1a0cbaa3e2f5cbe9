/*
 * Stand-in for the maker's extensible domain base: an audited domain (who and when created or
 * changed it, version number) that DTOs extend.
 */
package org.elvivan.common.mybatis.domain;

import io.choerodon.mybatis.domain.AuditDomain;

public class ExpandDomain extends AuditDomain {
}
