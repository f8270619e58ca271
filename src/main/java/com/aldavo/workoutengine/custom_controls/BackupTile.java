/*
 * Shows a backup's timestamp as separate date and time text, using the date and time formats held
 * in AppConfig. bind parses the backup's date-time string and writes both views. The subclass
 * supplies appConfig and the two TextViews.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aldavo.workoutengine.Consts;
import com.aldavo.workoutengine.enums.FormatDate;
import com.aldavo.workoutengine.enums.FormatTime;
import com.aldavo.workoutengine.model.BackupInfo;
import com.aldavo.workoutengine.utils.AppConfig;

import java.text.ParseException;
import java.util.Date;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(resName = "view_backup_tile")
public class BackupTile extends LinearLayout {

    @Bean
    AppConfig appConfig;

    @ViewById
    TextView dateView;

    @ViewById
    TextView timeView;

    public BackupTile(Context context) {
        super(context);
    }

    public BackupTile(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this only after inflation, because dateView and timeView are null before it. If the
     * text fails to parse, the stack trace is printed and the current moment is shown instead.
     */
    public void bind(BackupInfo backup) {

        FormatDate formatDate = appConfig.getFormatDate();
        FormatTime formatTime = appConfig.getFormatTime();

        Date date = new Date();

        try {
            date = Consts.BACKUP_DATE_FORMAT.parse(backup.getDateTimeText());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dateView.setText(formatDate.format(date));
        timeView.setText(formatTime.format(date));

    }
}
