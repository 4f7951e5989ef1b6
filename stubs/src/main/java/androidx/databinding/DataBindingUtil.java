// Stand-in for the Android data binding runtime (androidx.databinding). A layout's binding class
// is found from the layout's name, as the generated code names it: layout "fragment_home" of
// package "cn.milafen.android" is bound by cn.milafen.android.databinding.FragmentHomeBinding,
// built with its (View root) constructor. A view inflated by hand carries its layout's name in
// its root tag "layout/<name>_0".
package androidx.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return create(activity.getResources(), layoutId, content.getChildAt(0));
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return create(inflater.getContext().getResources(), layoutId, view);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String name = ((String) tag).substring("layout/".length()).replaceAll("_\\d+$", "");
        return create(root.getContext().getPackageName(), name, root);
    }

    private static <T extends ViewDataBinding> T create(Resources res, int layoutId, View root) {
        return create(res.getResourcePackageName(layoutId), res.getResourceEntryName(layoutId), root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T create(String pkg, String layoutName, View root) {
        StringBuilder name = new StringBuilder(pkg).append(".databinding.");
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        name.append("Binding");
        try {
            return (T) Class.forName(name.toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + name, e);
        }
    }
}
