// Stand-in for Favor (com.cocosw.favor): implements a preference interface over the
// SharedPreferences file "favor". A one-argument @Favor("key") method stores its argument (null
// removes the key; int and String as such, anything else as JSON); a getter reads the key back as
// its return type, or gives its @Default while the key holds nothing (an int parsed, a String as
// is, any other type null when the default is empty, else parsed from JSON). Writes are committed.
package com.cocosw.favor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public class FavorAdapter {
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private FavorAdapter(Context context) {
        prefs = context.getSharedPreferences("favor", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    Favor favor = method.getAnnotation(Favor.class);
                    if (favor == null) {
                        return method.invoke(this, args);
                    }
                    return args != null && args.length == 1 ? write(favor.value(), args[0]) : read(favor.value(), method);
                });
    }

    private Object write(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, gson.toJson(value));
        }
        editor.commit();
        return null;
    }

    private Object read(String key, Method method) {
        Class<?> type = method.getReturnType();
        Type generic = method.getGenericReturnType();
        if (prefs.contains(key)) {
            if (type == int.class) {
                return prefs.getInt(key, 0);
            }
            String stored = prefs.getString(key, null);
            return type == String.class ? stored : gson.fromJson(stored, generic);
        }
        Default def = method.getAnnotation(Default.class);
        String value = def == null ? "" : def.value();
        if (type == int.class) {
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }
        if (type == String.class) {
            return def == null ? null : value;
        }
        return value.isEmpty() ? null : gson.fromJson(value, generic);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public FavorAdapter build() {
            return new FavorAdapter(context);
        }
    }
}
