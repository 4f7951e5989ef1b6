// Stand-in for the Android data binding runtime (androidx.databinding), of which a registry serves
// only Observable. Base of the generated binding classes: holds the root view of the bound layout.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
