/*
 * Stand-in for the framework's audited entity base (io.choerodon.mybatis.domain.AuditDomain): the
 * audit columns every entity table carries (created_by, creation_date, last_updated_by,
 * last_update_date, object_version_number) and the row's data token, which is no column.
 * The audit values are filled on insert and update (io.choerodon.mybatis.interceptor.AuditInterceptor);
 * object_version_number is the optimistic lock checked on updates by primary key.
 */
package io.choerodon.mybatis.domain;

import java.util.Date;

import javax.persistence.Transient;

import org.hzero.mybatis.domian.SecurityToken;

public class AuditDomain implements SecurityToken {

    private Long createdBy;
    private Date creationDate;
    private Long lastUpdatedBy;
    private Date lastUpdateDate;
    private Long objectVersionNumber;

    @Transient
    private String _token;

    public Long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Long createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Long getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(Long lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    @Override
    public String get_token() {
        return _token;
    }

    @Override
    public void set_token(String token) {
        this._token = token;
    }
}
