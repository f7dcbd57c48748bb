package com.zalmefen.connect.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Swaps one of Typeface's static system fonts for a font from the assets, so text drawn with
 * that default takes the app's font.
 */
public class TypefaceUtil {

    /**
     * staticTypefaceFieldName is a static field of Typeface ("DEFAULT", "SERIF", ...);
     * fontAssetPath a font file under assets, e.g. "fonts/MuseoSans_500.otf".
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetPath) {
        // Runs before the try, so a missing or bad asset is not caught here.
        Typeface font = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            // Needed because the field is set by reflection.
            field.setAccessible(true);
            field.set(null, font);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A wrong field name is only printed; the system font stays.
            e.printStackTrace();
        }
    }
}
