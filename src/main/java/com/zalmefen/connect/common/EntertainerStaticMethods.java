package com.zalmefen.connect.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Small shared helpers of the home screens.
 */
public class EntertainerStaticMethods {

    /**
     * Colour of a server colour string such as "#FF8800" or "FF8800".
     */
    public static int getParsedColor(String color) {
        // Example: "FF8800" becomes "#FF8800". A null colour throws NullPointerException, and an
        // unparsable one throws IllegalArgumentException.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    public static void loadSingleImage(ImageView imageView, String url) {
        EntertainerConstants.loadSingleImage(imageView, url);
    }

    /**
     * The getaways booking is not part of this app: the link goes to whatever app handles it,
     * only when one does.
     */
    public static void openGetaways(Activity activity, String deepLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        // When no app handles the link, nothing happens, and startActivity never meets
        // ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
