// Stand-in for pub.devrel.easypermissions.AfterPermissionGranted (EasyPermissions 1.x/2.x for the
// android.support library; the registry serves only 3.0.0, which takes AndroidX Fragments).
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method that runs once every permission asked for under this request code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
