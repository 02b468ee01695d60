/*
 * Counts clicks on an About screen view in a shared counter and shows a toast on every tenth
 * click.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.ellevik.instapress.activity.About;

import java.util.concurrent.atomic.AtomicInteger;

public class EasterEggClickListener implements View.OnClickListener {
    final About activity;
    private final AtomicInteger clickCount;

    public EasterEggClickListener ( final About activity,
                                    final AtomicInteger clickCount ) {
        this.activity = activity;
        this.clickCount = clickCount;
    }

    @Override
    public void onClick (final View v) {
        // Get the click count for easter egg
        final int count = clickCount.incrementAndGet();

        // The counter resets after the toast, so clicks 10, 20, 30 each trigger it: click 10 makes
        // the count 10, which passes this test.
        if (count > 9) {
            clickCount.set(0);
            Toast.makeText(activity,
                    "Dedicated to the Manosphere",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
