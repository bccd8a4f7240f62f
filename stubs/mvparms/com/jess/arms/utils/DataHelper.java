/**
 * Stand-in for MVPArms' DataHelper (com.jess.arms): values in the SharedPreferences file "config"; objects are
 * Java-serialised to Base64 strings in the same file.
 */
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

public final class DataHelper {
    public static final String SP_NAME = "config";

    private DataHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The stored int, or -1 when there is none. */
    public static int getIntergerSF(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getStringSF(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setStringSF(Context context, String key, @Nullable String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeSF(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Stores a Serializable object under the key (a null object removes the key). */
    public static void saveDeviceData(Context context, String key, @Nullable Object device) {
        if (device == null) {
            removeSF(context, key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(device);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot serialise " + device.getClass().getName() + " for key " + key, e);
        }
        setStringSF(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    /** The object stored under the key, or null when there is none (or it can no longer be read). */
    @SuppressWarnings("unchecked")
    public static <T> T getDeviceData(Context context, String key) {
        String encoded = getStringSF(context, key);
        if (encoded == null) return null;
        try (ObjectInputStream in = new AppObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Resolves classes through the loader that loaded the app (and these stand-ins). */
    private static final class AppObjectInputStream extends ObjectInputStream {
        AppObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            try {
                return Class.forName(desc.getName(), false, DataHelper.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                return super.resolveClass(desc);
            }
        }
    }
}
