/*
 * Loads .ttf fonts by name from the assets fonts folder and keeps each Typeface in one shared map,
 * so each name is loaded from assets once.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class TypefaceCache {
    public static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<String, Typeface>();

    public static Typeface loadTypeface(Context context, String fontName) {
        // Locking the map makes the check and put atomic, so a new name is created once even when
        // several threads ask for it. For example, "Roboto" loads fonts/Roboto.ttf.
        synchronized (cache) {
            if (!cache.containsKey(fontName)) {
                Typeface t = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s.ttf", fontName));
                cache.put(fontName, t);
                return t;
            }
            return cache.get(fontName);
        }
    }
}
