/*
 * Starts the Spring Boot application, turns the command-line arguments into one audit entry logged
 * through MainLogger with no old data, then prints each stored audit row in ascending id order and
 * closes the context.
 */
import com.elvonex.auditlib.AuditLibApplication;
import com.elvonex.auditlib.executer.MainLogger;
import com.elvonex.auditlib.model.AuditLogModel;
import com.elvonex.auditlib.refs.AuditActionTypeRef;
import com.elvonex.auditlib.repo.AuditLogRepo;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.domain.Sort;

/**
 * Does a caller's part: logs one API call through MainLogger and prints every audit row.
 * Arguments: apiName actionType userName [key=value ...], the pairs becoming the new data.
 */
public class LogExample {

    public static void main(final String[] args) {
        ConfigurableApplicationContext context = SpringApplication.run(AuditLibApplication.class);

        Map<String, String> newData = new LinkedHashMap<>();
        // Pairs start at index 3 because indexes 0 to 2 hold the API name, action constant and
        // user name.
        for (int i = 3; i < args.length; i++) {
            // The limit of 2 keeps later equals signs in the value, so "note=a=b" gives key "note"
            // and value "a=b".
            String[] pair = args[i].split("=", 2);
            newData.put(pair[0], pair[1]);
        }
        // valueOf needs the exact constant name and throws on any other; an empty map becomes null
        // so no pairs means null new data.
        context.getBean(MainLogger.class).log(args[0], AuditActionTypeRef.valueOf(args[1]), args[2], null,
                newData.isEmpty() ? null : newData);

        for (AuditLogModel row : context.getBean(AuditLogRepo.class).findAll(Sort.by("id"))) {
            System.out.println(row.getId() + " | " + row.getCreatedAt() + " | " + row.getApiName() + " | "
                    + row.getAction().getName() + " | " + row.getUserName() + " | " + row.getOldData() + " | "
                    + row.getNewData());
        }
        context.close();
    }
}
