/*
 * Keeps one shared SQLiteOpenHelper built for the application context. Its onCreate makes a table
 * for each entry in STORED_CLASSES from the fields found by reflection. getAllObjects uses the
 * same field list to fill new instances from rows. intialiseDBObject must run before any read or
 * delete, since those use helper directly. Every method is static and synchronized on the class,
 * so calls never interleave.
 */
package com.zalmefen.connect.dbhandlers;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalmefen.connect.models.ModelFilterSelectionItem;
import com.zalmefen.connect.models.ModelRedeemptionValues;
import com.zalmefen.connect.wlutils.WLCompanyConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's SQLite store. Each stored model class has a table of its simple name, with one TEXT
 * column per (String) field, named after the field. Values are always bound as parameters.
 */
public class EntertainerDatabaseHandler {

    /**
     * Tables are made from this list only when the database file is first created.
     */
    private static final Class<?>[] STORED_CLASSES = {ModelRedeemptionValues.class, ModelFilterSelectionItem.class};

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /**
     * Opens the database for the application of the given context; later calls reuse it.
     */
    public static synchronized void intialiseDBObject(Context context) {
        Context appContext = context.getApplicationContext();
        // A new helper is built only when none exists or the application context differs. Repeated
        // calls with any context of the same application keep the current helper.
        if (helper == null || helperContext != appContext) {
            helperContext = appContext;
            helper = new SQLiteOpenHelper(appContext, WLCompanyConstants.APP_DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (Class<?> storedClass : STORED_CLASSES) {
                        StringBuilder columns = new StringBuilder();
                        for (Field field : getColumns(storedClass)) {
                            // Example: fields id and name give the column list "id TEXT, name
                            // TEXT".
                            columns.append(columns.length() == 0 ? "" : ", ").append(field.getName()).append(" TEXT");
                        }
                        db.execSQL("CREATE TABLE " + storedClass.getSimpleName() + " (" + columns + ")");
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    private static List<Field> getColumns(Class<?> storedClass) {
        List<Field> columns = new ArrayList<>();
        for (Field field : storedClass.getDeclaredFields()) {
            // Static and synthetic fields are skipped, so only instance state becomes columns.
            // getDeclaredFields leaves out inherited fields.
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    /**
     * Every stored object of the class; an empty list when there are none or on a failure.
     */
    public static synchronized <T> List<T> getAllObjects(Class<T> storedClass) {
        List<T> objects = new ArrayList<>();
        List<Field> columns = getColumns(storedClass);
        try (Cursor cursor = helper.getReadableDatabase().query(storedClass.getSimpleName(), null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor. field.set stores the column's String, so a
                // non-String field makes set throw; the loop then ends in the catch and returns
                // only the objects built so far.
                T object = storedClass.getDeclaredConstructor().newInstance();
                for (Field field : columns) {
                    field.set(object, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                objects.add(object);
            }
        } catch (Exception e) {
            // A missing table or column, a failed instantiation or a bad field type all land here,
            // and the caller just sees fewer objects or none.
            e.printStackTrace();
        }
        return objects;
    }

    public static synchronized void removeAllItems(Class<?> storedClass) {
        helper.getWritableDatabase().delete(storedClass.getSimpleName(), null, null);
    }

    /**
     * Deletes the rows whose column holds one of the values.
     */
    public static synchronized void removeItemsIN(Class<?> storedClass, String columnName, List<String> values) {
        // An empty list would produce "IN ()", which is not valid SQL, so the method returns
        // early.
        if (values.isEmpty()) return;
        // Example: three values give "?,?,?", and the values are bound in that order.
        String placeholders = String.join(",", Collections.nCopies(values.size(), "?"));
        helper.getWritableDatabase().delete(storedClass.getSimpleName(), columnName + " IN (" + placeholders + ")",
                values.toArray(new String[0]));
    }
}
