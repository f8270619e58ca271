/*
 * Deprecated Lombok holder for a backup path whose display text drops the "backup_" prefix and
 * ".json" suffix.
 */
package com.aldavo.workoutengine.model;

import lombok.AllArgsConstructor;
import lombok.Data;

@Deprecated
@Data
@AllArgsConstructor
public class BackupInfo {
    String path;

    public String getDateTimeText(){
        return path.replace("backup_","").replace(".json","");
    }
}
