/*
 * Dialog button handler on the home screen that starts a database backup. It shows a toast naming
 * the target file under external storage, then sends an explicit intent with the backup action to
 * InstaPressService.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.ellevik.instapress.activity.Home;
import com.ellevik.instapress.service.InstaPressService;

public class BackupDialogListener implements DialogInterface.OnClickListener {
    final Home home;

    public BackupDialogListener ( final Home home ) {
        this.home = home;
    }

    @Override
    public void onClick (final DialogInterface dialog, final int which) {
        // The toast appears before the service is started, so it only announces the backup and
        // says nothing about when it finishes.
        Toast.makeText(
                home,
                "Backup is being created in the background, and will be saved to "
                        + Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/instapress.xml.gz",
                Toast.LENGTH_SHORT).show();

        final Intent actionIntent = new Intent();
        actionIntent.setClass(home,
                InstaPressService.class);
        actionIntent.setAction("com.ellevik.instapress.action.BACKUP_DB_ACTION");
        home.startService(actionIntent);
    }
}
