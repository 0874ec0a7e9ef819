/*
 * JPA entity for one AUDIT_LOG row. It records which action happened, when, by which user and
 * through which API, plus the before and after state as text. MainLogger fills it through the
 * chained setters, which each return this, and then persists it with AuditLogRepo.
 */
package com.elvonex.auditlib.model;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "AUDIT_LOG")
public class AuditLogModel {

    /**
     * Ids come from audit_log_seq one value per insert, because allocationSize is 1.
     */
    @Id
    @SequenceGenerator(name = "audit_log_seq", sequenceName = "audit_log_seq", initialValue = 1, allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "audit_log_seq")
    @Column(name = "ID")
    private long id;

    /**
     * Only the action's ID is stored, in ACTION_ID. MainLogger passes an action already loaded
     * from AuditActionTypeRepo, so the reference points at an existing row.
     */
    @OneToOne
    @JoinColumn(name = "ACTION_ID", referencedColumnName = "ID")
    private AuditActionTypeModel action;

    @Column(name = "CREATED_DATE")
    private LocalDateTime createdAt;

    @Column(name = "USER_NAME")
    private String userName;

    @Column(name = "API_NAME")
    private String apiName;

    /**
     * Holds JSON text made by MainLogger's ObjectMapper, or null when no old object was passed.
     */
    @Column(name = "OLD_DATA")
    private String oldData;

    /**
     * Holds JSON text in the same way as oldData, or null when no new object was passed.
     */
    @Column(name = "NEW_DATA")
    private String newData;

    public long getId() {
        return id;
    }

    public AuditActionTypeModel getAction() {
        return action;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public String getUserName() {
        return userName;
    }

    public String getApiName() {
        return apiName;
    }

    public String getOldData() {
        return oldData;
    }

    public String getNewData() {
        return newData;
    }

    public AuditLogModel setId(final long id) {
        this.id = id;

        return this;
    }

    public AuditLogModel setAction(final AuditActionTypeModel action) {
        this.action = action;

        return this;
    }

    public AuditLogModel setCreatedAt(final LocalDateTime createdAt) {
        this.createdAt = createdAt;

        return this;
    }

    public AuditLogModel setUserName(final String userName) {
        this.userName = userName;

        return this;
    }

    public AuditLogModel setApiName(final String apiName) {
        this.apiName = apiName;

        return this;
    }

    public AuditLogModel setOldData(final String oldData) {
        this.oldData = oldData;

        return this;
    }

    public AuditLogModel setNewData(final String newData) {
        this.newData = newData;

        return this;
    }
}
