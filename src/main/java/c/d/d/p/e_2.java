/*
 * AutoValue-annotated abstract base with no members, which a_2 extends.
 */
package c.d.d.p;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class e_2 {

}
