/*
 * Spring Data repository that MainLogger uses to insert audit log rows.
 */
package com.elvonex.auditlib.repo;

import com.elvonex.auditlib.model.AuditLogModel;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AuditLogRepo extends JpaRepository<AuditLogModel, Long> {
}
