package unnamed;

import com.sankuai.ngboss.R;

/**
 * Array resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class ArrayRes {
    public static final int ng_table_unlucky_num_array = R.array.ng_table_unlucky_num_array;
}
