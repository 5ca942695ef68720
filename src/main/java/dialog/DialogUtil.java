/*
 * Builds alert dialogs with the support-library builder and shows each at once, returning nothing
 * to the caller. The OK buttons use a literal label, while the confirmation takes both labels from
 * resources and routes only its accept button to a callback.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Small dialogs shared by the screens.
 */
public class DialogUtil {

    public interface AcceptListener {
        void onAccept();
    }

    public static void showAlert(Context context, int messageId) {
        // A null click listener makes the OK button simply close the dialog.
        new AlertDialog.Builder(context).setMessage(messageId).setPositiveButton("OK", null).show();
    }

    public static void showMessage(Context context, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", onOk).show();
    }

    /**
     * The listener runs only when the accept button is pressed.
     */
    public static void showConfirm(Context context, int messageId, int acceptId, int declineId,
                                   final AcceptListener listener) {
        new AlertDialog.Builder(context).setMessage(messageId)
                .setPositiveButton(acceptId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onAccept();
                    }
                })
                .setNegativeButton(declineId, null).show();
    }
}
