/*
 * Writes one audit record per call. It resolves the action type by id through AuditActionTypeRepo,
 * turns the before and after objects into JSON text with the injected ObjectMapper, and saves an
 * AuditLogModel stamped with the current time through AuditLogRepo. Problems are reported through
 * the SLF4J logger rather than to the caller.
 */
package com.elvonex.auditlib.executer;

import com.elvonex.auditlib.model.AuditActionTypeModel;
import com.elvonex.auditlib.model.AuditLogModel;
import com.elvonex.auditlib.refs.AuditActionTypeRef;
import com.elvonex.auditlib.repo.AuditActionTypeRepo;
import com.elvonex.auditlib.repo.AuditLogRepo;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDateTime;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MainLogger {
    private static final Logger log = LoggerFactory.getLogger(MainLogger.class);

    private final AuditActionTypeRepo auditActionTypeRepo;
    private final AuditLogRepo auditLogRepo;
    private final ObjectMapper objectMapper;


    public void log(String apiName, AuditActionTypeRef actionType, String userName, Object oldData, Object newData) {
        try {
            // A null actionType fails here with a NullPointerException, which the catch below
            // handles.
            Optional<AuditActionTypeModel> action = this.auditActionTypeRepo.findById(actionType.id);

            // An unknown action id saves nothing, because every audit row must point at an
            // existing action.
            if (action.isEmpty()) {
                log.error("Action with Type: {} not found", actionType);
                return;
            }

            log.info("Logging Action {}", action.get().getName());


            // A null oldData or newData is stored as null, not as the JSON text "null".
            auditLogRepo.save(new AuditLogModel()
                  .setApiName(apiName)
                  .setAction(action.get())
                  .setCreatedAt(LocalDateTime.now())
                  .setUserName(userName)
                  .setOldData(oldData != null ? objectMapper.writeValueAsString(oldData) : null)
                  .setNewData(newData != null ? objectMapper.writeValueAsString(newData) : null)
            );
        } catch (Exception e) {
            // Serialization and save errors are only logged and not rethrown, so a failed audit
            // never interrupts the caller's own operation.
            log.error("Error while logging Action: {}", e.getLocalizedMessage());
        }
    }

    public MainLogger(final AuditActionTypeRepo auditActionTypeRepo,
                      final AuditLogRepo auditLogRepo,
                      final ObjectMapper objectMapper) {
        this.auditActionTypeRepo = auditActionTypeRepo;
        this.auditLogRepo = auditLogRepo;
        this.objectMapper = objectMapper;
    }
}
