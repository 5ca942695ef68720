package browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address in the user's browser.
 */
public class BrowserLauncher {

    public static void open(Context context, String url) {
        // Throws ActivityNotFoundException when no installed app can show the address.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
