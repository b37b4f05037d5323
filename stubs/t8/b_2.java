// Stand-in for the ad SDK's JSON field-name annotation (Gson SerializedName-like): names a field in JSON.
package t8;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    String value();
}
