package text;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns HTML string resources into styled text.
 */
public class TextUtil {

    public static Spanned getText(Context context, int resId) {
        // Html.fromHtml with a flags argument exists from API level 24.
        return Html.fromHtml(context.getString(resId), Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The first resource is a format string whose argument is the second resource.
     */
    public static Spanned getFormattedText(Context context, int formatResId, int argResId) {
        // The argument is inserted before parsing, so any markup in it is parsed as well.
        return Html.fromHtml(context.getString(formatResId, context.getString(argResId)), Html.FROM_HTML_MODE_LEGACY);
    }
}
