/*
 * JPA entity for the AUDIT_ACTIONS table, which holds the named action types that audit log rows
 * refer to. Its setters return this, so calls can be chained.
 */
package com.elvonex.auditlib.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "AUDIT_ACTIONS")
public class AuditActionTypeModel {

    /**
     * With allocationSize 1, every insert takes the next value from audit_actions_seq, so ids
     * follow the database sequence with no gaps from preallocated blocks.
     */
    @Id
    @SequenceGenerator(name = "audit_actions_seq", sequenceName = "audit_actions_seq", initialValue = 1, allocationSize = 1)
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "audit_actions_seq")
    @Column(name = "ID")
    private long id;

    @Column(name = "ACTION_NAME")
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AuditActionTypeModel setId(final long id) {
        this.id = id;

        return this;
    }

    public AuditActionTypeModel setName(final String name) {
        this.name = name;

        return this;
    }
}
