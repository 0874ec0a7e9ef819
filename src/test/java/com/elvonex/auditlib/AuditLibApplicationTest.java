/*
 * Integration tests that check startup seeds one action row per AuditActionTypeRef constant and
 * that MainLogger writes one row per call, stores maps as JSON, keeps nulls, and writes nothing
 * when the action row is missing or the action type is null. The tests share one database, so the
 * logging tests compare counts taken before and after.
 */
package com.elvonex.auditlib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.elvonex.auditlib.executer.MainLogger;
import com.elvonex.auditlib.model.AuditLogModel;
import com.elvonex.auditlib.refs.AuditActionTypeRef;
import com.elvonex.auditlib.repo.AuditActionTypeRepo;
import com.elvonex.auditlib.repo.AuditLogRepo;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs against the PostgreSQL database named in application.properties. Rows written by the log
 * tests stay, so they count rows before and after.
 */
@SpringBootTest
class AuditLibApplicationTest {

    @Autowired
    private MainLogger mainLogger;

    @Autowired
    private AuditActionTypeRepo auditActionTypeRepo;

    @Autowired
    private AuditLogRepo auditLogRepo;

    @Test
    void startSeedsOneActionPerConstant() {
        for (AuditActionTypeRef ref : AuditActionTypeRef.values()) {
            // Each constant's id field must find a row whose name equals the constant's name.
            assertEquals(ref.name(), auditActionTypeRepo.findById(ref.id).orElseThrow().getName());
        }
    }

    @Test
    void logWritesOneRowPerCallWithJsonDataAndNullsKept() {
        long before = auditLogRepo.count();

        mainLogger.log("reports", AuditActionTypeRef.SAVE_REPORT, "alice", Map.of("title", "Q3"), Map.of("title", "Q4"));
        mainLogger.log("reports", AuditActionTypeRef.SAVE_REPORT, "alice", null, null);

        assertEquals(before + 2, auditLogRepo.count());
        // The two newest rows by descending id: index 0 is the second call with nulls, index 1 the
        // first call with maps; this holds only if nothing else writes rows between the calls.
        List<AuditLogModel> rows = auditLogRepo.findAll(PageRequest.of(0, 2, Sort.by(Sort.Direction.DESC, "id"))).getContent();
        AuditLogModel withData = rows.get(1);
        assertEquals("reports", withData.getApiName());
        assertEquals(AuditActionTypeRef.SAVE_REPORT.id, withData.getAction().getId());
        assertEquals("alice", withData.getUserName());
        assertNotNull(withData.getCreatedAt());
        // A one-entry map is expected as compact JSON with no spaces.
        assertEquals("{\"title\":\"Q3\"}", withData.getOldData());
        assertEquals("{\"title\":\"Q4\"}", withData.getNewData());
        assertNull(rows.get(0).getOldData());
        assertNull(rows.get(0).getNewData());
    }

    @Test
    @Transactional
    void logWritesNothingWhenTheActionRowIsMissing() {
        // Rows that reference the action would block its removal; all of it rolls back.
        auditLogRepo.deleteAllInBatch();
        // Delete_Channel is used as named; with its row gone the logger has no action to
        // reference.
        auditActionTypeRepo.deleteById(AuditActionTypeRef.Delete_Channel.id);
        // Flushing sends the deletes to the database before logging inside the same transaction.
        auditActionTypeRepo.flush();

        mainLogger.log("channels", AuditActionTypeRef.Delete_Channel, "alice", null, null);

        // Zero holds because every row was deleted earlier in this transaction, so any row written
        // by the call would show.
        assertEquals(0, auditLogRepo.count());
    }

    @Test
    void logSwallowsANullActionType() {
        long before = auditLogRepo.count();

        // The test also fails if this call throws, so a null action type must be absorbed without
        // an exception.
        mainLogger.log("reports", null, "alice", null, null);

        assertEquals(before, auditLogRepo.count());
    }
}
