// Stand-in for the afinal library's FinalActivity (not served by any registry): an Activity whose
// setContentView fills its @ViewInject fields; the static injectors do the same for other owners.
package net.tsz.afinal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.annotation.view.ViewInject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class FinalActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initInjectedView(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initInjectedView(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initInjectedView(this);
    }

    public static void initInjectedView(Activity activity) {
        initInjectedView(activity, activity.getWindow().getDecorView());
    }

    /** Sets each @ViewInject field of owner (its class and superclasses) from sourceView. */
    public static void initInjectedView(final Object owner, View sourceView) {
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) {
                    continue;
                }
                try {
                    View view = sourceView.findViewById(inject.id());
                    field.setAccessible(true);
                    field.set(owner, view);
                    if (view != null && inject.click().length() > 0) {
                        // Because getMethod is used here, only a public method is found, and a
                        // missing one throws at injection time. afinal looks the method up when
                        // the view is clicked.
                        final Method method = owner.getClass().getMethod(inject.click(), View.class);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    method.invoke(owner, v);
                                } catch (ReflectiveOperationException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
