/*
 * Spring Data repository for action types; MainLogger uses findById on it.
 */
package com.elvonex.auditlib.repo;

import com.elvonex.auditlib.model.AuditActionTypeModel;

import org.springframework.data.jpa.repository.JpaRepository;

public interface AuditActionTypeRepo extends JpaRepository<AuditActionTypeModel, Long> {
}
