/*
 * Serializable transform from T to T. identity() delegates to IdentityHolder, and the
 * package-private constructor keeps subclasses in this package.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.io.Serializable;

@GwtCompatible(serializable = true)
public abstract class Mapper<T> implements Serializable {

  private static final long serialVersionUID = 0;

  Mapper() {}

    public static <T> Mapper<T> identity() {
        return IdentityHolder.instance();
    }


  public abstract T transform(T input);


}
